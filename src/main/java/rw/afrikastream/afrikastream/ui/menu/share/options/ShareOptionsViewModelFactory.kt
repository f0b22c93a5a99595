/*
 * Produces a ShareOptionsViewModel from the repository it holds, whatever class is passed. The
 * cast is unchecked, so callers must ask for that view model.
 */
package rw.afrikastream.afrikastream.ui.menu.share.options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.Repository

class ShareOptionsViewModelFactory(private val repository: Repository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ShareOptionsViewModel(repository) as T
}
