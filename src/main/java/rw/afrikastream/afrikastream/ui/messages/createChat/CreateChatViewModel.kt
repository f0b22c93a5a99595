/*
 * Backs the create-chat screen. It loads contacts into contactsLiveData, looks up a contact's app
 * user by phone number, and creates a chat room between the current user and a chosen contact. The
 * new room, its members and their users are saved locally through chatDao. Results reach the
 * screen as Events on eventsLiveData, while the looked-up user, contact and created room are kept
 * in public fields for the screen to read when it handles each event.
 */
package rw.afrikastream.afrikastream.ui.messages.createChat

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao
import rw.afrikastream.afrikastream.repository.database.converters.chat.RoomConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.RoomMembersConverter
import rw.afrikastream.afrikastream.repository.database.converters.chat.UserConverter
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity
import rw.afrikastream.afrikastream.ui.messages.createChat.CreateChatFragment.Events

class CreateChatViewModel(
    private val contactsRepository: ContactsRepository,
    private val chatRepository: ChatRepository,
    private val chatDao: ChatDao
): BaseViewModel<Events>() {

    /**
     * Holds the latest contacts fetch, so a new search cancels the earlier one instead of letting
     * it post stale results.
     */
    private var job: Job? = null
    val search : MutableLiveData<String?> = MutableLiveData(null)
    var processedUser: User? = null
    var proccessedContact: Contact? = null
    var createdRoom: RoomEntity?= null
    val contactsLiveData: MutableLiveData<List<Contact>> = contactsRepository.contactsData
    fun getChatContacts(search: String?){
        job?.cancel()
        job = launchCoroutine({
            // A null response or null results becomes an empty list. A contact counts as invited
            // whenever contact_user_id is non-null; for example, id 42 is marked invited, while
            // null is not.
            contactsLiveData.postValue((contactsRepository.getContacts(search)?.results ?: emptyList()).toMutableList().onEach {
                it.is_invited = it.contact_user_id!=null
            })
        },{
            showToast(it.message)
        })
    }

    fun processUser(contact: Contact) {
        launchCoroutine({
            showLoading()
            // A missing mobile number is sent as an empty string.
            val call = contactsRepository.getContactByPhone(contact.mobile_number?:"")
            val phoneResponse = call.await()
            // Only a successful response with a body, or a 404, sends an event. Any other status,
            // or a success with a null body, just hides loading.
            when {
                phoneResponse.isSuccessful -> {
                    phoneResponse.body()?.let {
                        processedUser = it
                        proccessedContact = contact
                        eventsLiveData.value = Event(Events.CONTACT_SUCCESS)
                    }
                }
                // A 404 records only the contact, so the screen gets CONTACT_ERROR for a contact
                // that has no matching user.
                phoneResponse.code() == 404 -> {
                    proccessedContact = contact
                    eventsLiveData.value = Event(Events.CONTACT_ERROR)
                }
            }
            hideLoading()
        },{
            hideLoading()
        })
    }

    fun createChat(chatContact: Contact) {
        // Loading is shown before the coroutine starts, so each exit path inside it must hide it
        // again.
        showLoading()
        launchCoroutine({
            // Members are the current user's id and the contact's user id, with 0 used when
            // contact_user_id is null.
            val response = chatRepository.createRoom(
                chatContact.full_name?:"",
                arrayListOf(rw.afrikastream.afrikastream.models.User.get().id,chatContact.contact_user_id?:0)
            )
            val resp = response.await()
            resp.data()
            // Errors in the response show a generic toast and stop before anything is saved.
            if(resp.hasErrors()){
                showToast(R.string.error)
                hideLoading()
                return@launchCoroutine
            }
            val roomAll = resp.data()
            // A response with no room stops silently after hiding loading.
            var chatRoom = roomAll?.createRoom?.fragments?.chatRoomFragment ?: run {
                hideLoading()
                return@launchCoroutine
            }
            val createRoom = RoomConverter.toDatabase(chatRoom)
            chatRoom.members.map {
                it.fragments.chatRoomMemberFragment
            }.filter {
                // Members whose userId or embedded user id is 0 are dropped. For example, members
                // with ids 5 and 0 keep only 5.
                it.userId!=0 && it.tnnUser.fragments.tnnUserFragment.id != 0
            }.map {
                RoomMembersConverter.toDatabase(createRoom.id ,it)
            }.also { members ->
                chatRoom.members.map {
                    it.fragments.chatRoomMemberFragment
                }.filter {
                    // The same filter is repeated so the users list matches the members list entry
                    // for entry.
                    it.userId!=0 && it.tnnUser.fragments.tnnUserFragment.id != 0
                }.map {
                    // Each kept member's embedded user is converted, then the room, its id,
                    // members and users are upserted in one call.
                    UserConverter.toDatabase(it.tnnUser.fragments.tnnUserFragment)
                }.also{ users ->
                    chatDao.upsertRooms(arrayListOf(createRoom).toList(), listOf(createRoom.id),members,users)
                }
            }
            // The room is set before CHAT_CREATED is sent, so the screen can read it while
            // handling the event.
            createdRoom = createRoom
            eventsLiveData.value = Event(Events.CHAT_CREATED)
            hideLoading()
        },{
            // On failure, loading is hidden and the error's message is shown.
            hideLoading()
            showToast(it.message)
        })
    }

}
