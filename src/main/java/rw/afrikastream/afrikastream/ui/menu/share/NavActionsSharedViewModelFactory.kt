/*
 * Returns a new NavActionsSharedViewModel for any request. It never consults modelClass, and the
 * unchecked cast assumes callers want this type.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.ui.menu.NavActionsSharedViewModel

class NavActionsSharedViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NavActionsSharedViewModel() as T
}
