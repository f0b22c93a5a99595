/*
 * Backs a single-video dialog by keeping the current UserVideo and calling the video, user and
 * comment repositories inside launchCoroutine blocks. After a call succeeds, it either replaces
 * video with a copy carrying new counts or flags, or stores a result in mentionUser or sharedLink.
 * It then emits a SingleVideoDialogFragment.Events value on eventLiveData, so the fragment can
 * read that state. Search results travel on two separate LiveData lists instead. video is
 * lateinit, so it must be assigned before viewVideo, likeVideo, createComment or deleteVideo run.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class SingleVideoViewModel(
    private val videoRepository: BisoVideoRepository,
    private val bisoUserRepository: BisoUserRepository,
    private val commentRepo: CommentRepository
) : BaseViewModel<SingleVideoDialogFragment.Events>() {
    /**
     * Each update in this class assigns a fresh copy, so readers pick up new counts only after the
     * matching event fires.
     */
    lateinit var video: UserVideo
    /**
     * Set by searchUserName when isSearch is false, and read once MENTION_CLICKED is emitted.
     */
    var mentionUser : User?=null
    /**
     * Holds the last non-blank link returned by shareVideo, and is read once SHARE_VIDEO is
     * emitted.
     */
    var sharedLink:String?=null

    /**
     * Filled with postValue, and a null response becomes an empty list, so observers always
     * receive a list.
     */
    val searchUsernameLiveData = MutableLiveData<List<User>>()
    val searchHashtagLiveData = MutableLiveData<List<HashTag>>()


    fun viewVideo() {
        launchCoroutine {
            val id = video.id ?: return@launchCoroutine
            val data = videoRepository.viewVideo(id.toInt()) ?: return@launchCoroutine

            // Only an "ok" status counts the view locally; for example, viewsCount 10 becomes 11
            // and isViewed becomes true.
            if (data.status == "ok") {
                video = video.copy(viewsCount = video.viewsCount + 1, isViewed = true)
                eventLiveData.value = Event(SingleVideoDialogFragment.Events.VIEW_VIDEO)
            }
        }
    }

    fun shareVideo(video:UserVideo){
        launchCoroutine({
            // A null id is sent as 0.
            val response = videoRepository.shareVideo(video.id?:0)
            // A null response or link becomes blank, which leads to the error toast.
            val link = response?.link?:""
            if(link.isNotBlank()){
                sharedLink = link
                eventLiveData.value = Event(SingleVideoDialogFragment.Events .SHARE_VIDEO)
            }else{
                showToast(R.string.error)
            }


        },{showToast(it.message)})

    }

    fun searchTag(term:String){
        launchCoroutine({
            val response = bisoUserRepository.searchTag(term)
            val results = response?.results?: listOf()
            searchHashtagLiveData.postValue(results)

        },{showToast(it.message)})

    }

    /**
     * With isSearch true, all matches are published; with false, the term is treated as a tapped
     * mention, the first match is taken, and nothing happens when there are no matches.
     */
    fun searchUserName(term:String, isSearch: Boolean = false){
        launchCoroutine({
            val response = bisoUserRepository.searchUserName(term)
            val results = response?.results?: listOf()
            if(isSearch){
                searchUsernameLiveData.postValue(results)
            }else if(results.isNotEmpty()){
                mentionUser = results[0]
                eventLiveData.value = Event(SingleVideoDialogFragment.Events.MENTION_CLICKED)
            }

        },{showToast(it.message)})

    }


    fun likeVideo() {
        launchCoroutine({
            val id = video.id ?: return@launchCoroutine
            val response = videoRepository.likeVideo(id.toInt())

            val event = if (response != null) {
                // Any status other than "liked" counts as an unlike and lowers the count; for
                // example, 5 becomes 4.
                val isLiked = response.status == "liked"
                val count = if (isLiked) {
                    video.likesCount + 1
                } else {
                    video.likesCount - 1
                }
                video = video.copy(likesCount = count, userLikedIt = isLiked)
                Event(SingleVideoDialogFragment.Events.LIKE_SUCCESS)
            } else {
                Event(SingleVideoDialogFragment.Events.LIKE_ERROR)
            }
            eventLiveData.value = event

        }, {
            // The failure path also emits LIKE_ERROR, so the UI sees the same signal as a null
            // response.
            showToast(R.string.error)
            eventLiveData.value = Event(SingleVideoDialogFragment.Events.LIKE_ERROR)
        })
    }

    fun createComment(comment: String) {
        // Blank text returns before any request is made.
        if (comment.isBlank()) return

        launchCoroutine({
            val videoId = video.id ?: return@launchCoroutine
            val response = commentRepo.create(videoId.toInt(), comment)
            if (response != null) {
                // When video has no comment list, oldComments stays null and only the count rises;
                // otherwise the new comment is placed first.
                val oldComments = video.comments?.toMutableList()
                oldComments?.add(0, response)

                val commentsCount = video.commentsCount + 1
                video = video.copy(commentsCount = commentsCount, comments = oldComments)
                eventLiveData.value = Event(SingleVideoDialogFragment.Events.CREATE_COMMENT)
            } else {
                showToast(R.string.error)
            }

        }, {
            showToast(it.message)
        })
    }

    fun deleteVideo() {
        launchCoroutine {
            val id = video.id ?: return@launchCoroutine
            val response = videoRepository.deleteVideo(id.toInt())
            val status = response?.status ?: 0
            "STATUS:$status"
            // The event fires after the call returns, whatever status came back.
            eventLiveData.value = Event(SingleVideoDialogFragment.Events.DELETE_VIDEO)
        }
    }
}
