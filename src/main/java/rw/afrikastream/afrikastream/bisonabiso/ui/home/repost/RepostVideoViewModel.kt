/*
 * Backs the repost dialog in three ways: it refreshes the signed-in user's profile into the local
 * database, reposts the chosen video with a description, and looks up usernames and hashtags for
 * mentions. Each remote call runs through launchCoroutine with a success block and a failure
 * block. Results reach the dialog either as LiveData lists or as one-shot Events on eventLiveData.
 * The video property must be assigned before repostVideo is called.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.repost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserConverter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class RepostVideoViewModel(
    private val bisoDao: BisoDao,
    private val bisoUserRepository: BisoUserRepository,
    private val videoRepository: BisoVideoRepository
) : BaseViewModel<RepostVideoDialogFragment.Events>() {

    /**
     * Reading this before it is assigned throws; repostVideo reads it first.
     */
    lateinit var video: UserVideo
    /**
     * Observes the database rather than the network, so it updates once getUserInfo inserts the
     * fetched profile.
     */
    var myUser: LiveData<UserEntity?> = bisoDao.getMyUserProfileLiveData()

    fun getUserInfo() {
        launchCoroutine(
            {
                // A null profile skips the database write, but loading is still hidden below.
                val user = bisoUserRepository.getUserProfile(-1)
                user?.also {
                    val result =
                        UserConverter.toDatabase(it, SyncState.STATE_RECEIVED, System.currentTimeMillis(), true)
                    bisoDao.insertUserProfileAsync(result)
                }

                // Loading is hidden on both success and failure, although this method never shows
                // it.
                hideLoading()
            },
            {
                hideLoading()
            })
    }

    fun repostVideo(description: String) {
        // Returns before loading is shown when there is no id; the `?: 0` below only satisfies the
        // nullable type.
        if (video.id == null) return
        launchCoroutine(
            {
                showLoading()
                val result = videoRepository.repostVideo(video.id ?: 0, description)
                // Only the status "ok" counts as success; a null result or any other status shows
                // the error toast.
                if (result?.status == "ok") {
                    eventLiveData.value = Event(RepostVideoDialogFragment.Events.VIDEO_REPOSTED)
                } else {
                    showToast(R.string.error)
                }
                hideLoading()
            },
            {
                hideLoading()
                showToast(R.string.error)
            })
    }

    val searchUsernameLiveData = MutableLiveData<List<User>>()
    var mentionUser: User? = null
    val searchHashtagLiveData = MutableLiveData<List<HashTag>>()

    fun searchTag(term: String) {
        launchCoroutine(
            {
                val result = bisoUserRepository.searchTag(term)
                // A null response becomes an empty list, so observers receive an empty list
                // instead of no update.
                val users: List<HashTag> = result?.results ?: emptyList()
                searchHashtagLiveData.postValue(users)
            },
            { showToast(it.message) })
    }

    fun searchUserName(term: String, isSearch: Boolean = false) {
        launchCoroutine(
            {
                val result = bisoUserRepository.searchUserName(term)
                val users: List<User> = result?.results ?: emptyList()
                // With isSearch true, all matches are published; with false, the first match
                // becomes the mention target and MENTION_CLICKED fires, and no match does nothing.
                if (isSearch) {
                    //show list of users
                    searchUsernameLiveData.postValue(users)
                } else {
                    //mention exactly this user
                    if (users.isNotEmpty()) {
                        mentionUser = users[0]
                        eventLiveData.value = Event(RepostVideoDialogFragment.Events.MENTION_CLICKED)
                    }
                }
            },
            { showToast(it.message) })
    }
}
