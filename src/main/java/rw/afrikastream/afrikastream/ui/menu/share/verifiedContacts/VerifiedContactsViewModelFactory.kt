/*
 * Builds a VerifiedContactsViewModel from the contacts repository, not from the general
 * Repository. modelClass is ignored and the cast to T is unchecked, so only that type fits.
 */
package rw.afrikastream.afrikastream.ui.menu.share.verifiedContacts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository

class VerifiedContactsViewModelFactory(private val contactsRepository: ContactsRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VerifiedContactsViewModel(contactsRepository) as T
}
