/*
 * Supplies ViewModelProvider with a CreateGroupChatViewModel built from the contacts repository,
 * chat repository and chat DAO handed to this factory.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao

class CreateGroupChatViewModelFactory(
    private val contactsRepository: ContactsRepository,
    private val chatRepository: ChatRepository,
    private val chatDao: ChatDao
): ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and casts unchecked, so the result is always a
        // CreateGroupChatViewModel whatever class is requested.
        return CreateGroupChatViewModel(contactsRepository, chatRepository, chatDao) as T
    }
}
