package rw.afrikastream.afrikastream.ui.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity

/**
 * Activity-scoped state shared by the chat screens: the room the chat list should scroll to, a
 * room just created (opened once by the chat list) and the users picked for a new group chat.
 */
class MessagesSharedViewModel : ViewModel() {
    val updateRoomId = MutableLiveData<Int?>()
    val createdRoom = MutableLiveData<RoomEntity?>()
    val selectedCreateGroupChatUsersLiveData = MutableLiveData<List<Contact>>()
}
