package rw.afrikastream.afrikastream.ui.video_sms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped: holds the id of the category whose content tab must scroll back to the top,
 * or null when there is none.
 */
class VideoSmsSharedViewModel : ViewModel() {
    val updateContentLiveData = MutableLiveData<Int?>()
}
