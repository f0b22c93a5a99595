/*
 * Keeps the comment list for one video and changes it through create, update, delete and paged
 * fetches, and also runs user-name and hashtag searches. Each action calls a repository inside
 * launchCoroutine, then posts the new list to commentsLiveData or a search LiveData, and signals
 * the fragment through eventLiveData. The actions share the comment list, totalComments,
 * currentPage, isLoading and a load generation counter. Calling getComments(clear = true) resets
 * paging and makes any fetch still in flight drop its result.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.comments

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class CommentsViewModel(
        var videoId: Int,
        private var commentRepo: CommentRepository,
        private var bisoUserRepository: BisoUserRepository) :
        BaseViewModel<CommentsFragment.Events>() {

        var isLoading: Boolean = false
        /**
         * Raised on each cleared fetch; a fetch keeps the value it started with and discards its
         * response if this has moved on.
         */
        private var loadGeneration = 0
        /**
         * Set by searchUserName when isSearch is false, to the first user the search returns.
         */
        var mentionUser: User? = null
        /**
         * True right after a successful delete and false after a create or update, so observers
         * can tell what kind of change the latest list came from.
         */
        var isDelete = false
        val commentsLiveData = MutableLiveData<List<Comment>>()
        val searchUsernameLiveData = MutableLiveData<List<User>>()
        val searchHashtagLiveData = MutableLiveData<List<HashTag>>()
        var currentPage = 1
        val BEFORE_LOAD: Int = 30
        /**
         * Page size passed to getVideoComments.
         */
        val PER_PAGE_RECIPIENT: Int = 50
        var totalComments: Int = 0
        /**
         * Puts paging back on the first page with no known total; getComments calls this when
         * clear is true.
         */
        fun clearPages() {
            this.currentPage = 1
            this.totalComments = 0
        }

        fun createComment(comment: Comment) {
            // Blank or null text returns before any request, so the empty-string fallback below is
            // never actually sent.
            if (comment.comment.isNullOrBlank()) return
            launchCoroutine(
                    block = {
                        val commentCreated = commentRepo.create(videoId, comment.comment ?: "")
                        commentCreated?.let { result ->
                            // Replace an existing entry with the same id by the returned comment
                            var newCommentList = commentsLiveData.value?.map {
                                // Swaps in the returned comment wherever an entry has the same id,
                                // so a comment already in the list is not added twice.
                                if (it?.id == result?.id)
                                    result
                                else {
                                    it
                                }
                            }?.toMutableList() ?: mutableListOf<Comment>()
                            // A new comment goes to the front: with ids [5, 4] loaded and 7
                            // returned, the list becomes [7, 5, 4] and totalComments goes from 2
                            // to 3.
                            if (newCommentList.contains(result).not()) {
                                newCommentList.add(0, result)
                            }
                            totalComments++
                            isDelete = false
                            commentsLiveData.postValue(newCommentList)
                            // The list is posted and applied later, while the event is set at
                            // once, so an observer of the event may still see the old list.
                            eventLiveData.value = Event(CommentsFragment.Events.COMMENT_CREATED)
                        } ?: showToast(R.string.error)
                    },
                    handleError = {
                        showToast(it.message)
                    }
            )
        }
        fun deleteComment(comment: Comment) {
            launchCoroutine(
                    block = {
                        val commentId = comment.id
                        commentId?.let {
                            // A null id skips the request entirely; only an explicit true result
                            // counts as deleted, so null or false shows the error toast.
                            val isDeleted = commentRepo.delete(videoId,commentId.toInt())
                            if (isDeleted == true) {
                                var commentList = commentsLiveData.value?.filter {
                                    // Removes every entry with the deleted id from the currently
                                    // loaded list.
                                    it.id != comment.id
                                } ?: listOf<Comment>()
                                isDelete = true
                                totalComments--
                                commentsLiveData.postValue(commentList)
                                eventLiveData.value = Event(CommentsFragment.Events.COMMENT_DELETED)
                            } else {
                                showToast(R.string.error)
                            }
                        }
                    },
                    handleError = {
                        showToast(it.message)
                    }
            )
        }
        /**
         * Passing clear resets the page and count and starts a new request even during a fetch;
         * the older fetch's result is then ignored.
         */
        fun getComments(clear:Boolean = false) {
            // A cleared request runs even during a fetch; without clear, a second call while one
            // is loading just returns.
            if (clear) {
                clearPages()
                loadGeneration++
            } else if (isLoading) return
            isLoading = true
            // Page and generation are taken before launching so the response can be checked
            // against them when it returns.
            val page = currentPage
            val generation = loadGeneration
            launchCoroutine(
                    block = {
                        val commentsResp = commentRepo.getVideoComments(videoId, page,PER_PAGE_RECIPIENT)
                        if (generation != loadGeneration) return@launchCoroutine
                        commentsResp?.let { response ->
                            val comments = response.results?: listOf<Comment>()
                            totalComments = response.total

                            // The first page replaces the list, which drops any comments left over
                            // from an earlier load.
                            if (page == 1) {
                                commentsLiveData.postValue(comments)
                            } else {
                                // Append the new page to the comments already loaded
                                var commentList = mutableListOf<Comment>()
                                commentList.addAll(commentsLiveData.value ?: listOf())
                                commentList.addAll(comments)
                                // On later pages the count becomes the number of comments loaded,
                                // replacing the server total set above: 50 loaded plus 30 new
                                // gives 80.
                                totalComments = commentList.size
                                commentsLiveData.postValue(commentList)
                            }
                        } ?: showToast(R.string.error)
                        isLoading = false
                    },
                    handleError = {
                        if (generation != loadGeneration) return@launchCoroutine
                        isLoading = false
                        showToast(it.message)
                    }
            )
        }

        fun searchTag(term: String) {
            launchCoroutine(
                    block = {
                        val hashTagList = bisoUserRepository.searchTag(term)
                        val listData = hashTagList?.results ?: listOf<HashTag>()
                        searchHashtagLiveData.postValue(listData)
                    },
                    handleError = {
                        showToast(it.message)
                    }
            )
        }
        /**
         * With isSearch true the matches go to searchUsernameLiveData; otherwise the first match
         * becomes mentionUser and MENTION_CLICKED fires, and an empty result does nothing.
         */
        fun searchUserName(term: String, isSearch: Boolean = false) {
            launchCoroutine(
                    block = {
                        val userList = bisoUserRepository.searchUserName(term)
                        val listData = userList?.results ?: listOf<User>()
                        if (isSearch) {
                            searchUsernameLiveData.postValue(listData)
                        } else {
                            if (listData.isNotEmpty()) {
                                mentionUser = listData[0]
                                eventLiveData.value = Event(CommentsFragment.Events.MENTION_CLICKED)
                            }
                        }
                    },
                    handleError = {
                        showToast(it.message)
                    }
            )
        }
        /**
         * Unlike create, an update never inserts: if no loaded entry has the returned id, the list
         * is reposted unchanged, and totalComments stays the same. A null id ends the coroutine
         * before the request is made.
         */
        fun updateComment(comment: Comment) {
            if (comment.comment.isNullOrBlank()) return
            launchCoroutine(
                    block = {
                        val commentCreated = commentRepo.update(videoId, comment.id ?: return@launchCoroutine, comment.comment ?: "")
                        commentCreated?.let { result ->
                            // Replace an existing entry with the same id by the returned comment
                            var newCommentList = commentsLiveData.value?.map {
                                if (it?.id == result?.id)
                                    result
                                else {
                                    it
                                }
                            }?.toMutableList() ?: mutableListOf<Comment>()
                            isDelete = false
                            commentsLiveData.postValue(newCommentList)
                            eventLiveData.value = Event(CommentsFragment.Events.COMMENT_UPDATED)
                        } ?: showToast(R.string.error)
                    },
                    handleError = {
                        showToast(it.message)
                    }
            )
        }
    }
