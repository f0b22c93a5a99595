/*
 * Loads the users who viewed one video from BisoUserRepository, a page of 50 at a time, into
 * viewedUsersLiveData. After a confirmed follow or unfollow, it flips that user's is_followed flag
 * in the list. Only one load runs at a time. An initial load asked for meanwhile is remembered in
 * pendingInitialLoad; once the running load ends, its response is dropped and the list reloads
 * from page 1.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

/**
 * The users who viewed video [videoId], a page at a time, each of which the signed-in user can
 * follow.
 */
class ViewedVideoViewModel(
    private val bisoUserRepository: BisoUserRepository,
    private val videoId: Int
) : BaseViewModel<ViewedVideoFragment.Events>() {
    val BEFORE_LOAD = 30
    val PER_PAGE_RECIPIENT = 50

    val viewedUsersLiveData = MutableLiveData<List<User>>()
    var currentPage = 1
    var totalContacts = 0
    private var loading = false
    /**
     * Set when an initial load is asked for during a running load, and checked and cleared when
     * that load succeeds or fails.
     */
    private var pendingInitialLoad = false

    /**
     * Read-only view of the loading flag for callers.
     */
    fun isLoading() = loading

    /** An initial load restarts the list from the first page. */
    fun getViewedUsers(isInitialLoad: Boolean = false) {
        if (loading) {
            if (isInitialLoad) pendingInitialLoad = true
            return
        }
        if (isInitialLoad) currentPage = 1
        loading = true
        launchCoroutine({
            val response = bisoUserRepository.getViewedVideoUsers(videoId, currentPage, PER_PAGE_RECIPIENT)
            if (pendingInitialLoad) {
                pendingInitialLoad = false
                // Loading must be cleared first, or the restarted call would just set the pending
                // flag again and return.
                loading = false
                getViewedUsers(true)
                return@launchCoroutine
            }
            if (response != null) {
                totalContacts = response.total
                // currentPage is read after the response arrives; page 1 replaces the list and
                // later pages append.
                viewedUsersLiveData.value =
                    if (currentPage == 1) response.results else (viewedUsersLiveData.value ?: emptyList()) + response.results
            } else showToast(R.string.error)
            loading = false
        }, {
            loading = false
            showToast(it.message)
            if (pendingInitialLoad) {
                pendingInitialLoad = false
                getViewedUsers(true)
            }
        })
    }

    fun followUser(userId: Int) = changeFollow(userId, true)

    fun unFollowUser(userId: Int) = changeFollow(userId, false)

    private fun changeFollow(userId: Int, follow: Boolean) {
        launchCoroutine({
            val done = if (follow) bisoUserRepository.followUser(userId) else bisoUserRepository.unFollowUser(userId)
            if (done) {
                viewedUsersLiveData.value = viewedUsersLiveData.value?.map {
                    if (it.userId == userId) it.copy(is_followed = follow) else it
                }
            } else showToast(R.string.error)
        }, { showToast(it.message) })
    }
}
