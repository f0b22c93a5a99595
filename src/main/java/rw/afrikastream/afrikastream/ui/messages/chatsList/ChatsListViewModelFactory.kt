/*
 * Hands ViewModelProvider a ChatsListViewModel built from the repository, DAO and database it was
 * given.
 */
package rw.afrikastream.afrikastream.ui.messages.chatsList

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.ChatDatabase

class ChatsListViewModelFactory(
        private val chatRepository: ChatRepository,
        private val chatDao: ChatDao,
        private val chatDatabase: ChatDatabase
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not checked: every request gets a new ChatsListViewModel, cast to T without a
     * check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ChatsListViewModel(chatRepository, chatDao, chatDatabase) as T
    }
}
