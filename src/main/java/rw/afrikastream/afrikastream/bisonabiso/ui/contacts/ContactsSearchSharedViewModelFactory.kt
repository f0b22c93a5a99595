/*
 * Creates a new ContactsSearchSharedViewModel whatever modelClass is. Sharing comes from the
 * ViewModelStore that caches it, not from this factory.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContactsSearchSharedViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ContactsSearchSharedViewModel() as T
    }
}
