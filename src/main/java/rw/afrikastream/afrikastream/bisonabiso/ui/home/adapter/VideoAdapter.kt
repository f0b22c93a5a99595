/*
 * Shows a list of UserVideo items in two row types, plain videos and reposts, chosen by whether
 * repostVideo is set. DIFF_CALLBACK matches items by id. When only certain fields change, it
 * returns a string payload, so onBindViewHolder refreshes just those parts of an existing holder
 * instead of fully rebinding it. The updateLikes methods start the same partial path by hand. Each
 * holder receives listener, myUser and the two suggestion adapters when it is created, so they
 * must be set before rows appear; later changes reach only holders created afterwards.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import im.ene.toro.helper.ToroPlayerHelper

import rw.afrikastream.afrikastream.adapters.HashtagAdapter
import rw.afrikastream.afrikastream.adapters.MentionAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewHolder
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class VideoAdapter : BaseListAdapter<UserVideo>(DIFF_CALLBACK) {

    @JvmField var listener: VideoListener? = null
    @JvmField var myUser: UserEntity? = null
    fun setListener(listener: VideoListener?) { this.listener = listener }
    fun setMyUser(myUser: UserEntity?) { this.myUser = myUser }
    var hashtagAdapter: HashtagAdapter<HashTag>? = null
    var mentionAdapter: MentionAdapter<rw.afrikastream.afrikastream.bisonabiso.data.models.User>? = null

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<UserVideo>() {
            override fun areItemsTheSame(oldItem: UserVideo, newItem: UserVideo) =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: UserVideo, newItem: UserVideo) =
                oldItem == newItem
            // Checks the fields in a fixed order and returns the tag of the first one that
            // differs. For example, if userLikedIt and comments both change, only LIKES is
            // returned, and that branch also refreshes comments and the view count. Null, returned
            // when none of the five fields differ, leads to a full rebind.
            override fun getChangePayload(oldItem: UserVideo, newItem: UserVideo): Any? {
                return when {
                    oldItem.userLikedIt != newItem.userLikedIt -> LIKES
                    oldItem.isViewed != newItem.isViewed -> VIEW_VIDEO
                    oldItem.comments != newItem.comments -> COMMENTS
                    oldItem.mentionUsers != newItem.mentionUsers -> MENTION_USERS
                    oldItem.mentionHashTags != newItem.mentionHashTags -> MENTION_HASHTAGS
                    else -> null
                }
            }
        }
    }

    /**
     * 1 marks a repost and 0 a plain video; these are the only values onCreateViewHolder accepts.
     */
    override fun getItemViewType(position: Int): Int {
        return if(getItem(position).repostVideo != null) 1 else 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder<UserVideo>, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means the base class does a full bind. Otherwise only the first
        // payload is read, so if RecyclerView merges several tags into one call, the later tags
        // are not acted on.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is VideoViewHolder -> {
                    when {
                        // LIKES passes true to updateLikes, and every other branch that touches
                        // likes passes false. The three like, view and comment branches refresh
                        // the same three fields in different orders.
                        payloads[0] == LIKES -> {
                            holder.updateLikes(getItem(position),true)
                            holder.updateComments(getItem(position))
                            holder.updateViewCount(getItem(position))
                        }
                        payloads[0] == VIEW_VIDEO -> {
                            holder.updateViewCount(getItem(position))
                            holder.updateLikes(getItem(position),false)
                            holder.updateComments(getItem(position))
                        }
                        payloads[0] == COMMENTS -> {
                            holder.updateComments(getItem(position))
                            holder.updateViewCount(getItem(position))
                            holder.updateLikes(getItem(position),false)
                        }
                        payloads[0] == MENTION_USERS -> {
                            holder.updateMentionUsers(getItem(position))
                        }
                        payloads[0] == MENTION_HASHTAGS -> {
                            holder.updateMentionHashtags(getItem(position))
                        }
                    }
                }
                is VideoRepostViewHolder -> {
                    when {
                        payloads[0] == LIKES -> {
                            holder.updateLikes(getItem(position),true)
                            holder.updateComments(getItem(position))
                            holder.updateViewCount(getItem(position))
                        }
                        payloads[0] == VIEW_VIDEO -> {
                            holder.updateViewCount(getItem(position))
                            holder.updateLikes(getItem(position),false)
                            holder.updateComments(getItem(position))
                        }
                        payloads[0] == COMMENTS -> {
                            holder.updateComments(getItem(position))
                            holder.updateViewCount(getItem(position))
                            holder.updateLikes(getItem(position),false)
                        }
                        payloads[0] == MENTION_USERS -> {
                            holder.updateMentionUsers(getItem(position))
                        }
                        payloads[0] == MENTION_HASHTAGS -> {
                            holder.updateMentionHashtags(getItem(position))
                        }
                    }
                }
            }

        }
    }

    /**
     * Holders receive the adapter's current listener, myUser and suggestion adapters, and any of
     * these may still be null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UserVideo> {
        return when(viewType) {
            0 -> VideoViewHolder(parent,listener,myUser,hashtagAdapter,mentionAdapter)
            1 -> VideoRepostViewHolder(parent,listener,myUser,hashtagAdapter,mentionAdapter)
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    fun unmuteVideo() {

    }

    /**
     * Scans the list in order for the first item whose id matches; with no match, nothing is
     * notified. Sending LIKES routes the rebind through the payload branch of onBindViewHolder.
     */
    fun updateLikes(videoId: Int) {
        var position: Int = -1
        for (f in currentList.withIndex()) {
            if (f.value.id == videoId) {
                position = f.index
                break
            }
        }
        if (position >= 0) {
            notifyItemChanged(position, LIKES)
        }
    }

    /**
     * Finds the item with indexOf, which compares by equals rather than by id; an index of -1
     * means no notification.
     */
    fun updateLikes(video: UserVideo) {
        val index = currentList.indexOf(video)
        if(index >= 0) {
            notifyItemChanged(index, LIKES)
        }
    }

    /**
     * Also finds the video by equals; if it is absent, the list is left as it is.
     */
    fun updateVideos(video: UserVideo) {
        val index = currentList.indexOf(video)
        if(index >= 0) {
            currentList.remove(video)
            notifyItemChanged(index)
        }
    }

    /**
     * Passed to every holder when it is created. onCommentEdit and onShowSinglePlayer have empty
     * default bodies, so implementers may leave them out.
     */
    interface VideoListener {
        fun releaseFocus()
        fun onItemClick(video: UserVideo)
        fun onLikeClick(video: UserVideo)
        fun onCommentClick(video: UserVideo)
        fun addComment(video: UserVideo, comment: String)
        fun onVideoViewed(video: UserVideo)
        fun onShareClick(video: UserVideo)
        fun onOptionsClick(video: UserVideo)
        fun onUserClick(video: UserVideo)
        fun onRepostClick(video: UserVideo)
        fun onHyperlinkClick(hyperlink: String)
        fun onHashtagClick(hashtag: String)
        fun onMentionClick(mention: String)
        fun onSearchTag(searchTerm: String, video: UserVideo)
        fun onSearchUserName(searchTerm: String, isSearch: Boolean, video: UserVideo)
        fun onPreviewClick(video: UserVideo)
        fun onFullPlayerClick(video: UserVideo, helper: ToroPlayerHelper?)
        fun onViewAllCommentsClick(video: UserVideo)
        fun onViewAllLikesClick(video: UserVideo)
        fun wantsToPlay(): Boolean
        fun onCommentEdit(visible: Boolean) {}
        fun onShowSinglePlayer(video: UserVideo, helper: ToroPlayerHelper?) {}
    }
}
