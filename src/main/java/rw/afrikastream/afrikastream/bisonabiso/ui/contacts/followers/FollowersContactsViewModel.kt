/*
 * getFollowers fills followersLiveData one page at a time, with currentPage, totalContacts and
 * isLoading as public state the screen reads and sets. getFollowers never advances currentPage, so
 * the page is set before asking for the next one. Follow changes go through BisoUserRepository. On
 * success they patch the loaded list in place instead of reloading it.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.followers

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.ContactsFragment

/**
 * The signed-in user's followers, a page at a time. A follow change made here is announced on the
 * global "FOLLOWERS" channel so the other contacts tabs reload.
 */
class FollowersContactsViewModel(
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : BaseViewModel<FollowersContactsFragment.Events>() {
    val BEFORE_LOAD = 30
    /**
     * Sent as per_page on every followers request.
     */
    val PER_PAGE_RECIPIENT = 50

    val followersLiveData = MutableLiveData<List<FollowerUser>>()
    var currentPage = 1
    var totalContacts = 0
    /**
     * Blocks overlapping loads. It is reset on success, on failure and by a clearing call.
     */
    var isLoading = false

    private var job: Job? = null

    /** With [clear] the list restarts from the first page, dropping a load still running. */
    fun getFollowers(clear: Boolean, search: String?) {
        // A clearing call resets paging and overrides isLoading, so it always starts a load.
        if (clear) {
            currentPage = 1
            isLoading = false
            // Cancelling the running load keeps its late answer from being merged into the
            // restarted list.
            job?.cancel()
        }
        // A non-clearing call made while a page is loading is dropped, not queued.
        if (isLoading) return
        isLoading = true
        job = launchCoroutine({
            val response = contactsRepository.getFollowersContacts(currentPage, PER_PAGE_RECIPIENT, search = search)
            if (response != null) {
                // The server's total lets the screen tell when the loaded count has reached every
                // follower.
                totalContacts = response.total
                // Page 1 replaces the list and later pages append. With 50 loaded and page 2
                // returning 50, the list grows to 100.
                followersLiveData.value =
                    if (currentPage == 1) response.results else (followersLiveData.value ?: emptyList()) + response.results
            } else showToast(R.string.error)
            isLoading = false
        }, {
            isLoading = false
            showToast(it.message)
        })
    }

    fun followUser(contact: FollowerUser) = changeFollow(contact, true)

    fun unFollowUser(contact: FollowerUser) = changeFollow(contact, false)

    private fun changeFollow(contact: FollowerUser, follow: Boolean) {
        // A contact without user_id is ignored silently, with no toast and no loading shown.
        val userId = contact.user_id ?: return
        launchCoroutine({
            showLoading()
            val done = if (follow) bisoUserRepository.followUser(userId) else bisoUserRepository.unFollowUser(userId)
            if (done) {
                // Only the matching entries are copied with the new is_followed; the others keep
                // their instances.
                followersLiveData.value = followersLiveData.value?.map {
                    if (it.user_id == userId) it.copy(is_followed = follow) else it
                }
                events.value = Event(if (follow) FollowersContactsFragment.Events.FOLLOW_SUCCESS else FollowersContactsFragment.Events.UNFOLLOW_SUCCESS)
                // Posting on the shared "FOLLOWERS" channel lets the other contacts tabs react to
                // this change.
                GlobalEventController.getGlobalEvent("FOLLOWERS").value =
                    Event(if (follow) ContactsFragment.Events.GLOBAL_FOLLOW else ContactsFragment.Events.GLOBAL_UNFOLLOW)
            } else showToast(R.string.error)
            // Runs after either branch, so the loading indicator also clears when the repository
            // reports failure.
            hideLoading()
        }, {
            hideLoading()
            showToast(it.message)
        })
    }
}
