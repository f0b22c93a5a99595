package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository

class SuggestedContactsViewModelFactory(
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SuggestedContactsViewModel(bisoUserRepository, contactsRepository) as T
    }
}
