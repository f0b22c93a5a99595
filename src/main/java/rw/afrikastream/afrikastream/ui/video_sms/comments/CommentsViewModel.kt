/*
 * Holds the comment thread of one video content item, identified by contentId, and exposes it
 * through commentsLiveData. getComments replaces the whole list from the repository. createComment
 * and deleteComment instead patch the current list and write the new count to the local
 * VideoSmsDao, so initDatabase must run before either of them. Results reach the screen through
 * LiveData, toasts and one-shot events, and the two search methods separately feed user and
 * hashtag suggestions for mentions.
 */
package rw.afrikastream.afrikastream.ui.video_sms.comments

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.Comment
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.database.VideoSmsDao

class CommentsViewModel(
    var contentId: Int,
    private var repository: Repository,
    var bisoUserRepository: BisoUserRepository
) : BaseViewModel<CommentsFragment.Events> () {
    /**
     * Set only through initDatabase; reading it before that throws
     * UninitializedPropertyAccessException, and both createComment and deleteComment read it.
     */
    lateinit var videoSmsDao: VideoSmsDao
    val BEFORE_LOAD = 30
    val PER_PAGE_RECIPIENT = 50
    val commentsLiveData = MutableLiveData<List<Comment>>()
    var totalComments = 0
    var currentPage = 1
    var isLoading = false
    var isDelete = false
    var mentionUser: User?=null

    fun initDatabase(videoSmsDao: VideoSmsDao){
        this.videoSmsDao = videoSmsDao
    }


    /**
     * Overwrites whatever commentsLiveData holds with the fetched list; a null comments field
     * becomes an empty list, while a null response leaves the list untouched and only shows an
     * error.
     */
    fun getComments(){
        showLoading()
        launchCoroutine(
            {
                val response = repository.getVideoComments(contentId.toString()).await()
                if (response != null){
                    val comments = response.comments ?: emptyList()
                    commentsLiveData.postValue(comments)
                }else{
                    showToast(R.string.error)
                }
                hideLoading()
            },{
                hideLoading()
                showToast(it.message)
            }
        )
    }


    fun createComment(comment : String?){
        // Null, empty or whitespace-only text is dropped silently, with no request and no toast.
        if (comment.isNullOrBlank()) return
        launchCoroutine(
            {
                val response = repository.postVideoComment(comment, contentId.toString()).await()
                val responseComment = response.comment
                if (responseComment == null){
                    showToast(R.string.error)
                    return@launchCoroutine
                }
                // Rebuilds the list, swapping in the server copy for an entry with the same id so
                // an existing comment is updated rather than duplicated; if nothing equals it, it
                // goes on top, e.g. [A(1), B(2)] plus new id 3 becomes [C(3), A(1), B(2)].
                val items = (commentsLiveData.value?.map {
                    if (it.id == responseComment.id){
                        responseComment
                    }else it
                }?.toMutableList()?: mutableListOf())

                if (!items.contains(responseComment))
                    items.add(0, responseComment)

                isDelete = false
                // Prefers the server's count and falls back to the size of the locally held list
                // when the response has none.
                val commentsCount = response.comments_count ?: items.size
                videoSmsDao.updateVideoContentCommentsCount(commentsCount, contentId)
                commentsLiveData.postValue(items)
                events.value = Event(CommentsFragment.Events.COMMENT_CREATED)
            },
            {
                showToast(it.message)
            }
        )
    }

    fun deleteComment(comment: Comment){
        launchCoroutine(
            {
                val response = repository.deleteVideoComment(comment.id.toString()).await()
                if (!response.success){
                    showToast(R.string.error)
                    return@launchCoroutine
                }
                // Removes every entry carrying the deleted id; if no list was loaded yet, the
                // result is simply empty.
                val items = commentsLiveData.value?.filter {
                    comment.id != it.id
                }?: emptyList()
                isDelete = true
                // Within this class this counter changes only here, dropping by one per successful
                // delete.
                totalComments--
                commentsLiveData.postValue(items)
                // Same fallback as in createComment: the server count if present, otherwise the
                // size of the filtered list.
                val commentsCount = response.comments_count ?: items.size
                videoSmsDao.updateVideoContentCommentsCount(commentsCount, contentId)
                events.value = Event(CommentsFragment.Events.COMMENT_DELETED)
            },
            {
                showToast(it.message)
            }
        )
    }


    //for user search for mentions use
    val usernameLiveData = MutableLiveData<List<User>>()
    /**
     * Each call posts its own results, replacing earlier suggestions; a null response clears them
     * to an empty list.
     */
    fun searchUserName(term: String){
        launchCoroutine(
            {
                val response = bisoUserRepository.searchUserName(term)
                val users = response?.results ?: emptyList()
                usernameLiveData.postValue(users)
            },
            {
                showToast(it.message)
            }
        )
    }

    //for hashTag search for mentions use
    val hashtagLiveData = MutableLiveData<List<HashTag>>()
    /**
     * Works like searchUserName but fills hashtagLiveData with matching tags.
     */
    fun searchTag(term : String){
        launchCoroutine(
            {
                val response = bisoUserRepository.searchTag(term)
                val users = response?.results ?: emptyList()
                hashtagLiveData.postValue(users)
            },
            {
                showToast(it.message)
            }
        )
    }
}
