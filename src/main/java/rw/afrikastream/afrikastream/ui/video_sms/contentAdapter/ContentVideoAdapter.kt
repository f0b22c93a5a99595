/*
 * Shows a RecyclerView list of VideoContentWithVideo items through BaseListAdapter, with
 * DIFF_CALLBACK deciding how each list update is applied. Each view holder gets the adapter's
 * listener when it is created and again on every full bind, and loses it when recycled, so holder
 * events reach whoever set listener. updateLikes asks for a partial rebind tagged LIKES, while
 * updateVideos drops one item by submitting a copy of the list without it.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentAdapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import im.ene.toro.helper.ToroPlayerHelper

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

class ContentVideoAdapter() :
    BaseListAdapter<VideoContentWithVideo>(DIFF_CALLBACK) {

    /**
     * Read only at holder creation and on full binds, so a new value reaches existing holders only
     * on their next full bind.
     */
    var listener : VideoListener? = null

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): BaseViewHolder<VideoContentWithVideo> {
        return ContentVideoViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<VideoContentWithVideo>, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind, and the listener is reassigned here because
        // onViewRecycled cleared it.
        if(payloads.isEmpty()) {
            (holder as? ContentVideoViewHolder)?.listener = listener
            super.onBindViewHolder(holder, position, payloads)
        }
        // A LIKES payload only refreshes the likes, not the whole item
        else if(payloads[0] == LIKES && holder is ContentVideoViewHolder) holder.updateLikes(getItem(position))
    }

    /**
     * Clears the reference so a pooled holder keeps no hold on the listener.
     */
    override fun onViewRecycled(holder: BaseViewHolder<VideoContentWithVideo>) {
        (holder as? ContentVideoViewHolder)?.listener = null
        super.onViewRecycled(holder)
    }

    fun updateLikes(video: VideoContentWithVideo) {
        // indexOf matches by full equality, not by id, so if no list item equals video, nothing
        // happens.
        val index = currentList.indexOf(video)
        if (index >= 0) notifyItemChanged(index, LIKES)
    }

    fun updateVideos(video: VideoContentWithVideo) {
        val index = currentList.indexOf(video)
        if(index >= 0) {
            // currentList is read-only, so a mutable copy is edited and submitted; only the first
            // equal item is removed.
            submitList(currentList.toMutableList().apply { removeAt(index) })
        }
    }

    interface VideoListener {
        fun onBuffering(video : VideoContentWithVideo, helper : ToroPlayerHelper?)
        fun onItemPlayed(video: VideoContentWithVideo, helper: ToroPlayerHelper?)
        fun onHelperChanged(helper: ToroPlayerHelper?)
        fun onItemClick(video: VideoContentWithVideo)
        fun onLikeClick(video: VideoContentWithVideo)
        fun onCommentClick(video: VideoContentWithVideo)
        fun onOptionsClick(video: VideoContentWithVideo)
        fun onShareClick(video: VideoContentWithVideo)
        fun onPreviewClick(video: VideoContentWithVideo)
        fun onDescriptionClick(video: VideoContentWithVideo)
        fun onFullPlayerClick(video: VideoContentWithVideo, helper: ToroPlayerHelper?)
    }

    companion object {
        /**
         * Items match by id; a change in likes count or liked state alone is sent as the LIKES
         * payload.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<VideoContentWithVideo> =
                object : DiffUtil.ItemCallback<VideoContentWithVideo>() {
                    override fun areItemsTheSame(
                            oldItem: VideoContentWithVideo,
                            newItem: VideoContentWithVideo
                    ): Boolean {
                        // Matching by id lets an edited item keep its row.
                        return oldItem.id == newItem.id
                    }

                    override fun areContentsTheSame(
                            oldItem: VideoContentWithVideo,
                            newItem: VideoContentWithVideo
                    ): Boolean {
                        return oldItem == newItem
                    }

                    // This runs only for same-id items whose contents differ. For example, old
                    // likesCount 5 and isLiked false against new 6 and true with every other field
                    // equal: the copy of old with 6 and true equals new, so LIKES is returned.
                    override fun getChangePayload(oldItem: VideoContentWithVideo, newItem: VideoContentWithVideo): Any? {
                        // Returning null for any other change, alone or with the likes, makes
                        // RecyclerView rebind the full item.
                        return if ((oldItem.likesCount != newItem.likesCount || oldItem.isLiked != newItem.isLiked) &&
                            oldItem.copy(likesCount = newItem.likesCount, isLiked = newItem.isLiked) == newItem) LIKES else null
                    }
                }
    }
}
