/*
 * Backs the screen showing another user's profile. It loads that user from the local database and
 * then from the repository, pages through their video feed, and sends follow, unfollow and share
 * requests. Work runs through the base class's launchCoroutine, and results reach the screen
 * through LiveData (user, videosFeed) and one-shot values on events. Paging state (currentPage,
 * totalVideos, isLoading, loadGeneration) is advanced only by getVideosFeed, and clearPages resets
 * the page and total.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserConverter
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewModel

class OtherProfileViewModel(
    val userId: Int,
    private val bisoDao: BisoDao,
    private val bisoUserRepository: BisoUserRepository,
    private val commentRepo: CommentRepository,
    private val videoRepository: BisoVideoRepository
) : BaseVideoViewModel<OtherProfileFragment.Events>(
    bisoDao,
    bisoUserRepository,
    videoRepository,
    commentRepo
) {
    var isLoading = false
    /**
     * Raised on every cleared feed request; each request keeps the value it started with and drops
     * its result if the two no longer match.
     */
    private var loadGeneration = 0
    var totalVideos = 0
    val user = MutableLiveData<User>()
    val myUser = bisoDao.getMyUserProfileLiveData()
    var isfollow = MutableLiveData<Int>()
    val BEFORE_LOAD = 30
    val PER_PAGE_RECIPIENT = 50
    /**
     * One-based page number for the next request; it advances only after a page has been applied.
     */
    var currentPage = 1

    fun clearPages() {
        currentPage = 1
        totalVideos = 0
    }

    fun followUser() {
        launchCoroutine({
            val success = bisoUserRepository.followUser(userId)
            if (success) events.value =
                Event(OtherProfileFragment.Events.FOLLOW_SUCCESS) else showToast(
                R.string.error
            )
        }, {
            showToast(it.message)
        })
    }

    fun getMyUserInfo() {
        launchCoroutine({
            // -1 requests the signed-in user's own profile
            val myUser = bisoUserRepository.getUserProfile(-1)
            if (myUser != null)
                // The last argument is true here and false in loadUser, which keeps the signed-in
                // user's row apart from other profiles.
                bisoDao.insertUserProfileAsync(
                    UserConverter.toDatabase(
                        myUser,
                        SyncState.STATE_RECEIVED,
                        System.currentTimeMillis(),
                        true
                    )
                )
            // Success and failure both end in loadMyUser, which does nothing, so the cached
            // profile stays in place when the request fails.
            loadMyUser()
        }, {
            loadMyUser()
        })
    }

    /**
     * myUser is the database's LiveData: it brings the profile just saved, or the cached one when
     * offline, to its observers by itself, so nothing more is loaded here.
     */
    private fun loadMyUser() = Unit

    fun loadUser() {
        launchCoroutine({
            val otherUserDatabase = bisoDao.getUserProfileAsync(userId)
            if (otherUserDatabase != null) {
                // The cached copy is posted first, so the screen has data before the network reply
                // arrives.
                user.postValue(
                    UserConverter.fromDatabase(otherUserDatabase)
                )
            }
            // A null reply ends the work here, leaving the cached profile on screen.
            val otherUser = bisoUserRepository.getUserProfile(
                userId
            ) ?: return@launchCoroutine
            val myUser = bisoDao.getMyUserProfileAsync()
            // When the viewed profile is the signed-in user, the row saved with the true flag is
            // not overwritten. If no own profile is stored, the profile is always saved.
            if (myUser?.userId != otherUser.userId){
                val otherUserDatabase = UserConverter.toDatabase(
                    otherUser, SyncState.STATE_RECEIVED,
                    System.currentTimeMillis(), false
                )
                bisoDao.insertUserProfileAsync(otherUserDatabase)
            }
            user.postValue(otherUser)

        })
    }

    override fun getVideosFeed(clear: Boolean, isPullToRefresh: Boolean) {
        // Only one page request runs at a time, so pages are not fetched twice or appended out of
        // order. A clear starts a new request and the older one's result is ignored.
        if (clear) {
            clearPages()
            loadGeneration++
        } else if (isLoading) return
        isLoading = true
        // Example: request A starts with generation 1, a pull-to-refresh raises it to 2, and when
        // A returns 1 != 2, so A changes nothing and B owns isLoading.
        val generation = loadGeneration
        launchCoroutine({
            val videoFeed = videoRepository.getUserFeed(
                userId,
                currentPage, PER_PAGE_RECIPIENT
            )
            if (generation != loadGeneration) return@launchCoroutine
            // Each video takes user.value as it is when the page arrives, so it is null if the
            // profile has not loaded yet; a null feed gives an empty list.
            val videos = videoFeed?.results?.map {
                it.copy(user = user.value)
            }?.toMutableList() ?: mutableListOf()
            if (clear) videosFeed.postValue(videos.toMutableList())
            else {
                val currentList =
                    videosFeed.value?.toMutableList() ?: mutableListOf()
                currentList.addAll(videos)
                videosFeed.postValue(currentList)
            }
            // Holds the server's total count, not the number loaded so far; a null feed sets it to
            // 0.
            totalVideos = videoFeed?.total ?: 0
            currentPage += 1
            isLoading = false
        }, {
            // A stale failure must not clear isLoading for the newer request or show a toast for
            // it.
            if (generation != loadGeneration) return@launchCoroutine
            isLoading = false
            val error = it.message
            showToast(error)
        })
    }

    fun shareUser() {
        launchCoroutine({
            val shareLink = bisoUserRepository.shareUser(userId)
            // A missing link is treated as blank and ends in the error toast.
            val link = shareLink?.link ?: ""
            if (link.isNotBlank()) {
                // The link is stored before the event is sent, so the screen finds it when it
                // handles SHARE_USER.
                sharedLink = link
                events.value =
                    Event(OtherProfileFragment.Events.SHARE_USER)
            } else showToast(R.string.error)
        }, {
            showToast(it.message)
        })
    }

    fun unFollowUser() {
        launchCoroutine({
            val success = bisoUserRepository.unFollowUser(userId)
            if (success) events.value =
                Event(OtherProfileFragment.Events.UNFOLLOW_SUCCESS) else showToast(
                R.string.error
            )
        }, {
            showToast(it.message)
        })
    }

}
