/*
 * Feeds a RecyclerView of full-screen user videos and tells Toro's playback cache which video sits
 * at which adapter position. DiffUtil matches items by id. When only the like or viewed state
 * changes, it returns a payload, so onBindViewHolder refreshes the like, comment and view counts
 * in place instead of rebinding the whole item. User actions leave through VideoListener, which
 * must be set before any holder is created.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.player.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import im.ene.toro.CacheManager
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

/**
 * Payload tags passed through getChangePayload and notifyItemChanged; onBindViewHolder compares
 * only the first payload in the list against them.
 */
private const val LIKES = "LIKES"
private const val VIEW_VIDEO = "VIEW_VIDEO"
private const val COMMENTS = "COMMENTS"

class FullScreenVideoAdapter : BaseListAdapter<UserVideo>(DIFF_CALLBACK),
    CacheManager {

    /**
     * Read only when a holder is created, so assigning a different user later does not reach
     * holders that already exist.
     */
    var myUser: UserEntity? = null
    /**
     * Must be assigned before the first onCreateViewHolder call, or reading this lateinit property
     * throws.
     */
    lateinit var listener: VideoListener
    companion object {
        val DIFF_CALLBACK = object :
            DiffUtil.ItemCallback<UserVideo>() {
            override fun areItemsTheSame(
                oldItem: UserVideo,
                newItem: UserVideo
            ): Boolean {
                return (oldItem.id == newItem.id)
            }

            override fun areContentsTheSame(
                oldItem: UserVideo,
                newItem: UserVideo
            ): Boolean {
                return (oldItem == newItem)
            }

            override fun getChangePayload(oldItem: UserVideo, newItem: UserVideo): Any? {
                return when {
                    // Likes are checked first, so an item whose like and viewed states both
                    // changed gets LIKES. Any other difference returns null, which leads to a full
                    // rebind with no payload.
                    oldItem.userLikedIt != newItem.userLikedIt -> LIKES
                    oldItem.isViewed != newItem.isViewed -> VIEW_VIDEO
                    else -> null
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<UserVideo>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // An empty payload list means a full bind by the base adapter. Otherwise only payloads[0]
        // selects the partial update, and holders of any other type are left unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when {
                holder !is FullScreenVideoViewHolder -> return
                payloads[0] == LIKES -> {
                    // Every branch refreshes likes, comments and view count; only this LIKES
                    // branch passes true to updateLikes.
                    holder.updateLikes(getItem(position), true)
                    holder.updateComments(getItem(position))
                    holder.updateViewCount(getItem(position))
                }
                payloads[0] == VIEW_VIDEO -> {
                    holder.updateViewCount(getItem(position))
                    holder.updateLikes(getItem(position), false)
                    holder.updateComments(getItem(position))

                }
                payloads[0] == COMMENTS -> {
                    holder.updateComments(getItem(position))
                    holder.updateViewCount(getItem(position))
                    holder.updateLikes(getItem(position), false)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<UserVideo> {
        return FullScreenVideoViewHolder(parent, listener, myUser)
    }

    fun updateLikes(videoId: Int) {
        // Finds the first item with the given id. An id not in currentList gives -1, and nothing
        // is notified.
        val index = currentList.indexOfFirst {
            it.id == videoId
        }
        if (index >= 0) {
            notifyItemChanged(index, LIKES)
        }
    }

    /**
     * The item itself serves as Toro's cache key for the given position.
     */
    override fun getKeyForOrder(order: Int): Any? {
        return getItem(order)
    }

    override fun getOrderForKey(key: Any): Int? {
        // Reverses getKeyForOrder: keys that are not a UserVideo give null, and indexOf matches by
        // equals, giving -1 when the video is no longer in currentList.
        val video = key as? UserVideo ?: return null
        return currentList.indexOf(video)
    }

    /**
     * Callbacks the view holders invoke for user actions and playback events on a single video.
     */
    interface VideoListener {
        fun onCommentClick(video: UserVideo)
        fun onItemClick(video: UserVideo)
        fun onShareClick(video: UserVideo)
        fun onLikeClick(video: UserVideo)
        fun onVideoViewed(video: UserVideo)
        fun onVideoCompleted(video: UserVideo)
        fun onFullScreenClick(video: UserVideo)
        fun onDeleteClick(video: UserVideo)
        fun onReportClick(video: UserVideo)
    }

}
