/*
 * Keeps a video feed in LiveData and updates it after each server call for comments, deletes,
 * hides, likes, views, tag and user searches, and shares. Each action calls a repository inside
 * launchCoroutine, or debounce for likes, and then replaces the feed list with a new one where the
 * matching video is either copied with changed fields or filtered out. Results the screen must act
 * on, such as a share link or a mention user, are stored in fields before a one-shot event fires,
 * so observers should read those fields after the event arrives. Failures show a toast.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent

open class BaseVideoViewModel<E>(
    private val bisoDao: BisoDao,
    private val bisoUserRepository: BisoUserRepository,
    private val videoRepository: BisoVideoRepository,
    private val commentRepo: CommentRepository,
) : BaseViewModel<E>() {
    /**
     * Updates match videos by id, so every entry sharing an id changes together. While the value
     * is null, map and filter give null and the feed stays null.
     */
    val videosFeed = MutableLiveData<List<UserVideo>>()
    /**
     * Carries the id of the video whose like request failed.
     */
    var likeErrorEvent = SingleLiveEvent<Int>()
    var sharedVideoEvent = SingleLiveEvent<Boolean>()
    var mentionEvent = SingleLiveEvent<Boolean>()

    /**
     * These fields are set before their event is posted.
     */
    var sharedLink: String? = null
    var sharedVideo: UserVideo? = null
    var mentionUser: User? = null

    fun clearVideos() {
        videosFeed.value = emptyList()
    }

    fun onLoadFinished() = hideLoading()

    open fun createComment(video: UserVideo, comment: String) {
        val videoId = video.id
        // A blank comment or a video without an id makes no request.
        if (comment.isNotBlank() && videoId != null) {
            launchCoroutine({
                val newComment = commentRepo.create(videoId, comment)
                if (newComment != null) {
                    // New comment goes on top of the existing ones
                    val comments = video.comments?.toMutableList()
                    comments?.add(0, newComment)
                    val updatedVideo = video.copy(
                        commentsCount = video.commentsCount + 1,
                        comments = comments
                    )
                    videosFeed.setValue(videosFeed.value?.map {
                        if (it.id == updatedVideo.id) updatedVideo else it
                    })
                } else {
                    showToast(R.string.error)
                }
            }, {
                showToast(it.message)
            })
        }
    }

    /**
     * Does nothing in this class.
     */
    open fun getVideosFeed(clear: Boolean = false, isPullToRefresh: Boolean = false) {
    }

    open fun deleteVideo(userVideo: UserVideo) {
        launchCoroutine {
            // A null id leaves the coroutine before any request, so the feed is unchanged.
            videoRepository.deleteVideo(userVideo.id ?: return@launchCoroutine)
            videosFeed.setValue(videosFeed.value?.filter { it.id != userVideo.id })
        }
    }

    open fun hideVideo(video: UserVideo) {
        launchCoroutine({
            // A null id is sent as 0.
            val status = videoRepository.hideVideo(video.id ?: 0)
            // The video is removed from the feed only when the server returns a non-blank status.
            if (status?.status?.isNotBlank() == true) {
                videosFeed.setValue(videosFeed.value?.filter { it.id != video.id })
            } else {
                showToast(R.string.error)
            }
        }, {
            showToast(it.message)
        })
    }

    open fun likeVideo(userVideo: UserVideo) {
        debounce(500L, {
            val status = videoRepository.likeVideo(userVideo.id ?: return@debounce)
            videosFeed.setValue(videosFeed.value?.map {
                if (it.id == userVideo.id) {
                    // The like count follows the server status: "liked" adds one to the
                    // video's count and sets liked, "unliked" subtracts one and clears it.
                    // For example, 10 likes and "liked" gives 11. Any other status or a null
                    // response leaves the item unchanged.
                    val count = when (status?.status) {
                        "liked" -> Pair(true, it.likesCount + 1)
                        "unliked" -> Pair(false, it.likesCount - 1)
                        else -> null
                    }
                    if (count == null) it else
                        it.copy(
                            likesCount = count.second,
                            userLikedIt = count.first
                        )
                } else it
            })
        }, {
            showToast(R.string.error)
            // The id is posted after the toast. It is null when the video had no id.
            likeErrorEvent.postValue(userVideo.id)
        })
    }

    open fun searchTag(term: String, userVideo: UserVideo) {
        launchCoroutine({
            val tagResponse = bisoUserRepository.searchTag(term)
            // A null response gives an empty list, which clears any earlier hashtags on that
            // video.
            val hashTags = tagResponse?.results ?: emptyList()
            videosFeed.setValue(videosFeed.value?.map {
                if (it.id == userVideo.id) {
                    it.copy(
                        mentionHashTags = hashTags
                    )
                } else it
            })
        }, {
            showToast(it.message)
        })
    }

    open fun searchUserName(term: String, isSearch: Boolean = false, userVideo: UserVideo? = null) {
        launchCoroutine({
            val userResponse = bisoUserRepository.searchUserName(term)
            val users = userResponse?.results ?: emptyList()
            // A search stores the results on the matching video. A null userVideo matches videos
            // whose id is null.
            if (isSearch) {
                videosFeed.setValue(videosFeed.value?.map {
                    if (it.id == userVideo?.id) {
                        it.copy(
                            mentionUsers = users
                        )
                    } else it
                })
            } else if (users.isNotEmpty()) {
                // Only the first result is kept; empty results fire no event.
                mentionUser = users[0]
                mentionEvent.postValue(true)
            }
        }, {
            showToast(it.message)
        })
    }

    open fun shareVideo(video: UserVideo) {
        launchCoroutine({
            val response = videoRepository.shareVideo(video.id ?: 0)
            // A missing link becomes an empty string, which takes the error branch.
            val link = response?.link ?: ""

            if (link.isNotBlank()) {
                sharedLink = link
                sharedVideo = video
                sharedVideoEvent.postValue(true)
            } else {
                showToast(R.string.error)
            }
        }, {
            showToast(it.message)
        })
    }

    open fun viewVideo(userVideo: UserVideo) {
        launchCoroutine {
            val status = videoRepository.viewVideo(userVideo.id ?: return@launchCoroutine)
            // Only the status "ok" marks the video as viewed. This call passes no error handler,
            // so a failure shows no toast.
            if (status?.status == "ok") {
                videosFeed.setValue(videosFeed.value?.map {
                    if (it.id == userVideo.id) {
                        it.copy(isViewed = true)
                    } else it
                })
            }
        }
    }
}
