/*
 * Builds a MessagesViewModel for one room from the id, group flag, repository, DAO and database
 * given to the factory.
 */
package rw.afrikastream.afrikastream.ui.messages.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.ChatDatabase

@Suppress("UNCHECKED_CAST")
class MessagesViewModelFactory(private val roomId: Int,
                               private val isGroup: Boolean,
                               private val chatRepository: ChatRepository,
                               private val chatDao: ChatDao,
                               private val chatDatabase: ChatDatabase
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored and the cast is unchecked, so asking for any other ViewModel type
     * fails only where the caller uses the result.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MessagesViewModel(roomId, isGroup, chatRepository, chatDao, chatDatabase) as T
    }
}
