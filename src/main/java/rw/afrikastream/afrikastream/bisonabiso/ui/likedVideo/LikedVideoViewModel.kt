/*
 * Loads the users who liked one video from BisoUserRepository, a page of 50 at a time, into
 * likedUsersLiveData. After the server confirms a follow or unfollow, it flips that user's
 * is_followed flag in the list. A generation counter lets a cleared reload throw away the result
 * of any page request still running. The isLoading flag stops a second append load from starting
 * while one is in progress.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

/**
 * The users who liked video [videoId], a page at a time, each of which the signed-in user can
 * follow.
 */
class LikedVideoViewModel(
    private val bisoUserRepository: BisoUserRepository,
    private val videoId: Int
) : BaseViewModel<LikedVideoFragment.Events>() {
    val BEFORE_LOAD = 30
    /**
     * Count of users asked for with each page request.
     */
    val PER_PAGE_RECIPIENT = 50

    val likedUsersLiveData = MutableLiveData<List<User>>()
    var currentPage = 1
    var totalContacts = 0
    var isLoading = false
    /**
     * Bumped by each cleared load; a load whose captured value no longer matches drops its
     * response and its error.
     */
    private var loadGeneration = 0

    /** With [clear] the list restarts from the first page. */
    fun getLikedUsers(clear: Boolean = false) {
        if (clear) {
            currentPage = 1
            loadGeneration++
        } else if (isLoading) return
        isLoading = true
        // Page and generation are captured now, so the response is judged by the values at request
        // time rather than by later changes.
        val page = currentPage
        val generation = loadGeneration
        launchCoroutine({
            val response = bisoUserRepository.getLikedVideoUsers(videoId, page, PER_PAGE_RECIPIENT)
            if (generation != loadGeneration) {
                // A newer load has replaced this one.
            } else if (response != null) {
                totalContacts = response.total
                // Page 1 replaces the list and later pages append, e.g. 50 users shown plus a page
                // of 50 gives 100.
                likedUsersLiveData.value =
                    if (page == 1) response.results else (likedUsersLiveData.value ?: emptyList()) + response.results
                isLoading = false
            } else {
                showToast(R.string.error)
                isLoading = false
            }
        }, {
            if (generation == loadGeneration) {
                isLoading = false
                showToast(it.message)
            }
        })
    }

    fun followUser(userId: Int) = changeFollow(userId, true)

    fun unFollowUser(userId: Int) = changeFollow(userId, false)

    private fun changeFollow(userId: Int, follow: Boolean) {
        launchCoroutine({
            val done = if (follow) bisoUserRepository.followUser(userId) else bisoUserRepository.unFollowUser(userId)
            if (done) {
                likedUsersLiveData.value = likedUsersLiveData.value?.map {
                    if (it.userId == userId) it.copy(is_followed = follow) else it
                }
            } else showToast(R.string.error)
        }, { showToast(it.message) })
    }
}
