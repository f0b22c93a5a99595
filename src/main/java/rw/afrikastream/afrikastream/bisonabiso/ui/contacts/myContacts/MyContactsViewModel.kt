/*
 * Fetches the contacts matching a search, marks each with whether it is linked to a user, and
 * handles the two row actions: looking a contact up by phone, and following or unfollowing its
 * linked user. processUser hands its outcome to the fragment through processedUser and
 * proccessedContact and then an event, so those fields are only meaningful once the event arrives.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsFragment

/**
 * The phone book contacts as the server knows them. A contact linked to a user is on the
 * platform (shown with follow buttons); the others can be invited. A follow change made here is
 * announced on the global "MYCONTACTS" channel.
 */
class MyContactsViewModel(
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : BaseViewModel<MyContactsFragment.Events>() {

    val contactsLiveData = MutableLiveData<List<Contact>>()
    /**
     * Set only when the phone lookup finds a user; later lookups overwrite it, and nothing here
     * clears it.
     */
    var processedUser: User? = null
    var proccessedContact: Contact? = null

    private var job: Job? = null

    fun getContacts(search: String?) {
        // A new search cancels the previous one, so an older, slower result cannot overwrite the
        // newer list.
        job?.cancel()
        job = launchCoroutine({
            val contacts = contactsRepository.getContacts(search)?.results ?: emptyList()
            // is_invited is overwritten from the linked user id: any contact with one becomes
            // true, any without one becomes false.
            contacts.forEach { it.is_invited = it.contact_user_id != null }
            contactsLiveData.value = contacts
            hideLoading()
        }, {
            hideLoading()
            showToast(it.message)
        })
    }

    /** Looks the contact up by phone number: found, its profile opens; not found, it is invited. */
    fun processUser(contact: Contact) {
        launchCoroutine({
            showLoading()
            // A missing number is sent as an empty string rather than skipping the request.
            val result = contactsRepository.getContactByPhone(contact.mobile_number ?: "").await()
            // The contact is marked processed before the response status is checked, so it stays
            // marked on a 404 or any other error status too.
            contact.processed = true
            if (result.isSuccessful) {
                // A successful response with no body emits no event.
                result.body()?.let {
                    processedUser = it
                    proccessedContact = contact
                    events.value = Event(MyContactsFragment.Events.CONTACT_SUCCESS)
                }
            } else if (result.code() == 404) {
                proccessedContact = contact
                events.value = Event(MyContactsFragment.Events.CONTACT_ERROR)
            } else showToast(R.string.error)
            hideLoading()
        }, {
            hideLoading()
            showToast(it.message)
        })
    }

    fun followUser(contact: Contact) = changeFollow(contact, true)

    fun unFollowUser(contact: Contact) = changeFollow(contact, false)

    private fun changeFollow(contact: Contact, follow: Boolean) {
        // A contact with no linked user id has nobody to follow, so the call returns without a
        // request.
        val userId = contact.contact_user_id ?: return
        launchCoroutine({
            showLoading()
            val done = if (follow) bisoUserRepository.followUser(userId) else bisoUserRepository.unFollowUser(userId)
            if (done) {
                contactsLiveData.value = contactsLiveData.value?.map {
                    if (it.contact_user_id == userId) it.copy(is_followed = follow) else it
                }
                GlobalEventController.getGlobalEvent("MYCONTACTS").value =
                    Event(if (follow) ContactsFragment.Events.GLOBAL_FOLLOW else ContactsFragment.Events.GLOBAL_UNFOLLOW)
            } else showToast(R.string.error)
            hideLoading()
        }, {
            hideLoading()
            showToast(it.message)
        })
    }
}
