/*
 * Backs a group-chat contact picker. getChatContacts loads contacts for a search term into
 * contactsLiveData, marking those with a linked user id as invited and those already in
 * selectedUsersLiveData as selected. updateContact toggles one contact in both lists. processUser
 * looks a contact up by phone and reports the outcome as an event. selectedUsersLiveData must be
 * assigned before either list method runs.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.chat.ChatRepository
import rw.afrikastream.afrikastream.repository.database.ChatDao

class CreateGroupChatViewModel(private val contactsRepository: ContactsRepository,
                               private val chatRepository: ChatRepository,
                               private val chatDao: ChatDao
): BaseViewModel<CreateGroupChatFragment.Events>() {

    /**
     * Holds the running contact load, so a new search cancels the previous one and only the latest
     * results are posted.
     */
    private var job: Job? = null

    var proccessedContact: Contact? = null

    /**
     * Shared selection; being lateinit, reading it before it is assigned throws.
     */
    lateinit var selectedUsersLiveData: MutableLiveData<List<Contact>>

    val search = MutableLiveData<String?>(null)

    /**
     * Starts from whatever contacts the repository holds at construction, which may be null.
     */
    val contactsLiveData = MutableLiveData<List<Contact>>().apply {
        value = contactsRepository.contactsData.value
    }

    var processedUser: User? = null

    fun getChatContacts(search:String?) {
        job?.cancel()
        job = launchCoroutine({
            // A null response falls back to an empty list, so an empty list is posted rather than
            // nothing.
            val contacts = contactsRepository.getContacts(search)?.results ?: emptyList()
            val result = contacts.toMutableList()
            // a contact with a linked user id is already on the platform
            result.forEach { it.is_invited = it.contact_user_id != null }

            // Matching needs a non-null contact_user_id, so a contact without a linked user is
            // never pre-selected here.
            selectedUsersLiveData.value?.let { selectedUsers ->
                result.forEach { contact ->
                    selectedUsers.find { it.contact_user_id == contact.contact_user_id && it.contact_user_id != null }?.let {
                        contact.selected = true
                    }
                }
            }

            contactsLiveData.postValue(result)
        }, { showToast(it.message) })
    }

    fun processUser(contact: Contact) {
        launchCoroutine ({
            showProgress()
            // A missing mobile number is sent as an empty string.
            val result = contactsRepository.getContactByPhone(contact.mobile_number ?: "").await()
            if (result.isSuccessful) {
                result.body()?.let {
                    processedUser = it
                    proccessedContact = contact
                    events.value = Event(CreateGroupChatFragment.Events.CONTACT_SUCCESS)
                }
            } else if (result.code() == 404) {
                proccessedContact = contact
                events.value = Event(CreateGroupChatFragment.Events.CONTACT_ERROR)
            }
            hideProgress()
        }, {
            hideProgress()
        })
    }

    fun updateContact(contact: Contact, selected: Boolean) {
        // Rebuilds the list, replacing entries whose contact_user_id equals the given contact's
        // with copies carrying the new selected flag.
        contactsLiveData.value?.map {
            if (it.contact_user_id == contact.contact_user_id) it.copy(selected = selected) else it }
                ?.toMutableList()
                .apply {
                    // Dropping any entry with the same id before re-adding keeps the selection
                    // free of duplicates: selection [A, B] minus B gives [A], and selecting C
                    // gives [A, B, C].
                    val data = selectedUsersLiveData.value?.filter { it.contact_user_id != contact.contact_user_id }?.toMutableList() ?: mutableListOf()
                    if (selected) {
                        data.add(contact)
                    }

                    selectedUsersLiveData.postValue(data)
                    // If contactsLiveData had no value, the receiver here is null and null is
                    // posted.
                    contactsLiveData.postValue(this)
                }
    }
}
