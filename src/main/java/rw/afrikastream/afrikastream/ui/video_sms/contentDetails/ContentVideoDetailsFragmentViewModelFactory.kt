/*
 * Builds a ContentVideoDetailsViewModel from the held repository for every request. modelClass is
 * not checked, so only that view model should be asked for.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentDetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.Repository

class ContentVideoDetailsFragmentViewModelFactory(private val repository: Repository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ContentVideoDetailsViewModel(repository) as T
}
