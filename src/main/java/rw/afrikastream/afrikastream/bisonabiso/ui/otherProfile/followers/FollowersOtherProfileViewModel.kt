/*
 * Loads the followers of one user from ContactsRepository, a page of 50 at a time, into
 * followersLiveData. After BisoUserRepository confirms a follow or unfollow, it flips that
 * follower's is_followed flag and posts a success event. Each started load takes a new number from
 * requestCount, and only the latest may update the list, isLoading or the spinner. A cleared
 * reload therefore overrides a page that is still in flight.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

/**
 * The followers of user [userId], a page at a time, each of which the signed-in user can follow.
 */
class FollowersOtherProfileViewModel(
    private val userId: Int,
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : BaseViewModel<FollowersOtherProfileFragment.Events>() {
    val BEFORE_LOAD = 30
    val PER_PAGE_RECIPIENT = 50

    val followersLiveData = MutableLiveData<List<FollowerUser>>()
    var currentPage = 1
    var totalContacts = 0
    var isLoading = false
    /**
     * Number of the most recently started load; an older load's result or error is ignored.
     */
    private var requestCount = 0

    /** With [clear] the list restarts from the first page. */
    fun getFollowers(clear: Boolean = false) {
        if (clear) currentPage = 1
        // A non-cleared call is dropped while a load runs; a cleared one always starts and
        // supersedes it.
        if (isLoading && !clear) return
        isLoading = true
        val request = ++requestCount
        val page = currentPage
        // The full-screen spinner shows only for a cleared reload, and only the latest load hides
        // it.
        if (clear) showLoading()
        launchCoroutine({
            val response = contactsRepository.getFollowersContacts(page, PER_PAGE_RECIPIENT, userId)
            if (request != requestCount) return@launchCoroutine
            if (response != null) {
                totalContacts = response.total
                followersLiveData.value =
                    if (page == 1) response.results else (followersLiveData.value ?: emptyList()) + response.results
            } else showToast(R.string.error)
            isLoading = false
            hideLoading()
        }, {
            if (request != requestCount) return@launchCoroutine
            isLoading = false
            hideLoading()
            showToast(it.message)
        })
    }

    fun followUser(contact: FollowerUser) = changeFollow(contact, true)

    fun unFollowUser(contact: FollowerUser) = changeFollow(contact, false)

    private fun changeFollow(contact: FollowerUser, follow: Boolean) {
        // A follower without a user_id gets no request.
        val followerId = contact.user_id ?: return
        launchCoroutine({
            val done = if (follow) bisoUserRepository.followUser(followerId) else bisoUserRepository.unFollowUser(followerId)
            if (done) {
                followersLiveData.value = followersLiveData.value?.map {
                    if (it.user_id == followerId) it.copy(is_followed = follow) else it
                }
                // Posted only after the list already shows the new follow state.
                events.value = Event(if (follow) FollowersOtherProfileFragment.Events.FOLLOW_SUCCESS else FollowersOtherProfileFragment.Events.UNFOLLOW_SUCCESS)
            } else showToast(R.string.error)
        }, { showToast(it.message) })
    }
}
