/*
 * Builds CreateChatViewModel for ViewModelProvider, passing in the two repositories and the DAO,
 * since the view model has no no-argument constructor.
 */
package rw.afrikastream.afrikastream.ui.messages.createChat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao

class CreateChatViewModelFactory(private val contactsRepository: ContactsRepository,
                                 private val chatRepository: ChatRepository,
                                 private val chatDao: ChatDao): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This always returns a CreateChatViewModel, so the unchecked cast holds only when that
        // class is requested.
        return CreateChatViewModel(contactsRepository,chatRepository,chatDao) as T
    }
}
