/*
 * Loads the users one profile follows from ContactsRepository, a page of 50 at a time, into
 * followingLiveData. After BisoUserRepository confirms a follow or unfollow, it updates the
 * matching entry's is_followed flag and posts a success event. Every started load gets a new
 * loadRequest number. A load that is no longer the latest returns without touching the list,
 * isLoading or the spinner, so a cleared reload wins over a page still in flight.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

/**
 * The users that user [userId] follows, a page at a time, each of which the signed-in user can
 * follow.
 */
class FollowingOtherProfileViewModel(
    private val userId: Int,
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : BaseViewModel<FollowingOtherProfileFragment.Events>() {
    val BEFORE_LOAD = 30
    val PER_PAGE_RECIPIENT = 50

    val followingLiveData = MutableLiveData<List<FollowingUser>>()
    var currentPage = 1
    var totalContacts = 0
    var isLoading = false
    /**
     * Number of the newest started load.
     */
    private var loadRequest = 0

    /** With [clear] the list restarts from the first page. */
    fun getFollowing(clear: Boolean = false) {
        // While a load runs, only a cleared call starts another; an append call is dropped.
        if (isLoading && !clear) return
        if (clear) currentPage = 1
        isLoading = true
        val request = ++loadRequest
        val page = currentPage
        if (clear) showLoading()
        launchCoroutine({
            val response = contactsRepository.getFollowingContacts(page, PER_PAGE_RECIPIENT, userId)
            if (request != loadRequest) return@launchCoroutine
            if (response != null) {
                totalContacts = response.total
                // Page 1 replaces the list and a later page appends, e.g. 50 entries plus a page
                // of 50 gives 100.
                followingLiveData.value =
                    if (page == 1) response.results else (followingLiveData.value ?: emptyList()) + response.results
            } else showToast(R.string.error)
            isLoading = false
            hideLoading()
        }, {
            if (request != loadRequest) return@launchCoroutine
            isLoading = false
            hideLoading()
            showToast(it.message)
        })
    }

    fun followUser(followedId: Int) = changeFollow(followedId, true)

    fun unFollowUser(followedId: Int) = changeFollow(followedId, false)

    private fun changeFollow(followedId: Int, follow: Boolean) {
        launchCoroutine({
            val done = if (follow) bisoUserRepository.followUser(followedId) else bisoUserRepository.unFollowUser(followedId)
            if (done) {
                followingLiveData.value = followingLiveData.value?.map {
                    // Entries are matched by follower_id against the id just followed or
                    // unfollowed; a list not loaded yet stays null.
                    if (it.follower_id == followedId) it.copy(is_followed = follow) else it
                }
                events.value = Event(if (follow) FollowingOtherProfileFragment.Events.FOLLOW_SUCCESS else FollowingOtherProfileFragment.Events.UNFOLLOW_SUCCESS)
            } else showToast(R.string.error)
        }, { showToast(it.message) })
    }
}
