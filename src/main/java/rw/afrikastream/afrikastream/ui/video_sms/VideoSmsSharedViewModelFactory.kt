/*
 * Creates a new VideoSmsSharedViewModel whatever modelClass says. The unchecked cast fits only
 * that type.
 */
package rw.afrikastream.afrikastream.ui.video_sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoSmsSharedViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoSmsSharedViewModel() as T
}
