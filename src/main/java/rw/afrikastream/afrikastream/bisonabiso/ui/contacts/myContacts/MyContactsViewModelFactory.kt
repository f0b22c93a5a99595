/*
 * Supplies MyContactsViewModel instances built from the user and contacts repositories that this
 * factory holds.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository

class MyContactsViewModelFactory(
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked, so whatever T is requested receives a MyContactsViewModel
        // cast to it.
        return MyContactsViewModel(bisoUserRepository, contactsRepository) as T
    }
}
