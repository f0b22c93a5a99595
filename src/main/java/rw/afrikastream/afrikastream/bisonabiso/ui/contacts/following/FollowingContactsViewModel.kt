/*
 * Holds two lists for the following tab: the followed users, fetched in pages of
 * PER_PAGE_RECIPIENT, and the suggestions, fetched once when the view model is built. getFollowing
 * keeps loads from overlapping through isLoading and the job handle. After the server confirms a
 * change, changeFollow rewrites the is_followed flag of the matching rows in both lists, then
 * emits a screen event and a global one.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.following

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsFragment

/**
 * The users the signed-in user follows, a page at a time, and the users suggested to follow. A
 * follow change made here is announced on the global "FOLLOWING" channel.
 */
class FollowingContactsViewModel(
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : BaseViewModel<FollowingContactsFragment.Events>() {
    val BEFORE_LOAD = 30
    /**
     * Page size sent with every following request.
     */
    val PER_PAGE_RECIPIENT = 50

    val followingLiveData = MutableLiveData<List<FollowingUser>>()
    val suggestedContactsLiveData = MutableLiveData<List<User>>()
    /**
     * Page that getFollowing requests; within this class only a clearing call writes it, resetting
     * it to 1.
     */
    var currentPage = 1
    /**
     * Total reported by the last successful response; a failed request leaves the previous value
     * in place.
     */
    var totalContacts = 0
    /**
     * True while a request is in flight; getFollowing returns at once while it is set, and both
     * the result path and the error path clear it.
     */
    var isLoading = false

    private var job: Job? = null

    init {
        getSuggestedContacts()
    }

    private fun getSuggestedContacts() {
        launchCoroutine({
            suggestedContactsLiveData.value = contactsRepository.getSuggestedContacts()?.results ?: emptyList()
        }, { showToast(it.message) })
    }

    /** With [clear] the list restarts from the first page, dropping a load still running. */
    fun getFollowing(clear: Boolean, query: String?) {
        if (clear) {
            currentPage = 1
            isLoading = false
            // Cancelling first stops an older page from landing after the reset, where it would
            // replace or extend the fresh first page.
            job?.cancel()
        }
        // A non-clearing call made during a load is dropped, not queued.
        if (isLoading) return
        isLoading = true
        job = launchCoroutine({
            val response = contactsRepository.getFollowingContacts(currentPage, PER_PAGE_RECIPIENT, search = query)
            if (response != null) {
                totalContacts = response.total
                // Page 1 replaces the list and any later page is appended, e.g. 50 rows plus a
                // page of 20 gives 70.
                followingLiveData.value =
                    if (currentPage == 1) response.results else (followingLiveData.value ?: emptyList()) + response.results
            } else showToast(R.string.error)
            isLoading = false
        }, {
            isLoading = false
            showToast(it.message)
        })
    }

    fun followUser(userId: Int) = changeFollow(userId, true)

    fun unFollowUser(userId: Int) = changeFollow(userId, false)

    /** Takes the user off the suggestions shown here. */
    fun hideUser(user: User) {
        suggestedContactsLiveData.value = suggestedContactsLiveData.value?.filter { it.userId != user.userId }
    }

    private fun changeFollow(userId: Int, follow: Boolean) {
        launchCoroutine({
            showLoading()
            val done = if (follow) bisoUserRepository.followUser(userId) else bisoUserRepository.unFollowUser(userId)
            if (done) {
                // Only the is_followed flag of matching rows changes, matched by follower_id here
                // and by userId in the suggestions, so positions and other data stay put.
                followingLiveData.value = followingLiveData.value?.map {
                    if (it.follower_id == userId) it.copy(is_followed = follow) else it
                }
                suggestedContactsLiveData.value = suggestedContactsLiveData.value?.map {
                    if (it.userId == userId) it.copy(is_followed = follow) else it
                }
                events.value = Event(if (follow) FollowingContactsFragment.Events.FOLLOW_SUCCESS else FollowingContactsFragment.Events.UNFOLLOW_SUCCESS)
                GlobalEventController.getGlobalEvent("FOLLOWING").value =
                    Event(if (follow) ContactsFragment.Events.GLOBAL_FOLLOW else ContactsFragment.Events.GLOBAL_UNFOLLOW)
            } else showToast(R.string.error)
            hideLoading()
        }, {
            hideLoading()
            showToast(it.message)
        })
    }
}
