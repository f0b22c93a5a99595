/*
 * Builds ParticipantsRoomViewModel for a ViewModelProvider from the room id, group flag, DAO and
 * repository it was given.
 */
package rw.afrikastream.afrikastream.ui.messages.participants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao

class ParticipantsRoomViewModelFactory(
        private val roomId: Int,
        private val isGroup: Boolean,
        private val chatDao: ChatDao,
        private val chatRepository: ChatRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ParticipantsRoomViewModel(roomId, isGroup, chatDao, chatRepository) as T
    }
}
