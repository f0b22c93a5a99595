/*
 * Returns a LiveTvsContentFragmentViewModel wrapping the given repository. It ignores modelClass,
 * and the unchecked cast assumes callers want exactly this type.
 */
package rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.Repository

class LiveTvsContentFragmentViewModelFactory(private val repository: Repository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LiveTvsContentFragmentViewModel(repository) as T
}
