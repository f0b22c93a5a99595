/*
 * Keeps the list of videos shown in the full-screen player and applies delete, hide, like, share
 * and view actions through the repository, each inside launchCoroutine. After a call succeeds, the
 * list LiveData is replaced by a new list in which the matching video, found by id, is removed or
 * swapped for an updated copy, so observers redraw. Sharing stores the link and the video in
 * fields before it raises the SHARE_VIDEO event. The current user's profile is read from the DAO
 * as LiveData.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.player

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.Status
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.LinkResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.RepostResponse
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class FullScreenViewModel(
    private val bisoDao: BisoDao,
    private val bisoVideoRepository: BisoVideoRepository
) : BaseViewModel<FullScreenPlayerActivity.Events>() {

    /**
     * The list the player observes; each action matches its video by id, and a list that was never
     * set stays null.
     */
    val videos = MutableLiveData<List<UserVideo>>()
    /**
     * Gets the id of a video whose like request failed, posted along with the error toast.
     */
    var likeErrorEvent = SingleLiveEvent<Int>()
    lateinit var myUser: LiveData<UserEntity?>
    /**
     * Set together with sharedVideo only when a share returns a non-blank link, and kept until the
     * next successful share.
     */
    var sharedLink: String? = null
    var sharedVideo: UserVideo? = null

    init {
        myUser = bisoDao.getMyUserProfileLiveData()
    }

    /**
     * Nothing happens for a video with a null id; otherwise the item leaves the list once the
     * delete call returns, whatever status it gives.
     */
    fun deleteVideo(userVideo: UserVideo) {
        launchCoroutine {
            userVideo.id?.let {
                val status = bisoVideoRepository.deleteVideo(it)
                videos.setValue(videos.value?.filter { it.id != userVideo.id })
            }
        }
    }

    fun hideVideo(video: UserVideo) {
        launchCoroutine(
            {
                val resp = bisoVideoRepository.hideVideo(video.id ?: 0)
                // Any non-blank status counts as success and removes the video, while a missing or
                // blank status shows the generic error.
                if (!(resp?.status ?: "").isNullOrBlank()) {//OK
                    videos.setValue(videos.value?.filter { it.id != video.id })
                } else {
                    showToast(R.string.error)
                }
            }, {
                // The failure block receives the error and shows its message.
                showToast(it.message)
            })
    }

    fun likeVideo(userVideo: UserVideo) {
        launchCoroutine(
            {
                userVideo.id?.let {
                    val status = bisoVideoRepository.likeVideo(it)
                    // Without a status in the response, the list is left untouched.
                    if (status?.status == null) return@let

                    // If videos has no value, null is set.
                    videos.setValue(videos.value?.map {
                        if (it.id == userVideo.id) {
                            // Only a "liked" status marks the video liked; any other status counts
                            // as an unlike, and no response changes nothing. A count of 5 becomes 6 on "liked",
                            // otherwise 4.
                            val like = status?.status == "liked"
                            it.copy(
                                userLikedIt = like,
                                likesCount = if (like) it.likesCount.plus(1) else it.likesCount.minus(1)
                            )
                        } else {
                            it
                        }
                    })
                }
            }, {
                showToast(R.string.error)
                // The failed video's id is posted on likeErrorEvent as well as showing the toast.
                likeErrorEvent.postValue(userVideo.id)
            })
    }

    fun shareVideo(video: UserVideo) {
        launchCoroutine(
            {
                val resp = bisoVideoRepository.shareVideo(video.id ?: 0)
                // A missing response and a missing link are both treated as blank and end in the
                // error toast.
                val link = resp?.link ?: ""
                if (link.isNotBlank()) {
                    sharedLink = link
                    sharedVideo = video
                    // The fields are filled before the event is set, so they hold this video's
                    // link when the event is handled.
                    events().value = Event(FullScreenPlayerActivity.Events.SHARE_VIDEO)
                } else {
                    showToast(R.string.error)
                }
            }, {
                showToast(it.message)
            })
    }

    fun viewVideo(userVideo: UserVideo) {
        launchCoroutine({
            userVideo.id?.let {
                val status = bisoVideoRepository.viewVideo(it)
                // Only an "ok" status marks the video viewed, and any other status leaves the list
                // unchanged.
                if (status?.status == "ok") {
                    // This assigns with setValue, like the list updates above, so it must run on
                    // the main thread.
                    videos.value = videos.value?.map {
                        if (it.id == userVideo.id) {
                            it.copy(isViewed = true)
                        } else {
                            it
                        }
                    }
                }
            }
        }, {
            handleError()
        })
    }
}
