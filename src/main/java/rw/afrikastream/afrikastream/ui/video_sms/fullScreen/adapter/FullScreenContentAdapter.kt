/*
 * Supplies VideoContent items to a RecyclerView through BaseListAdapter, diffing list updates with
 * DIFF_CALLBACK. As a Toro CacheManager it maps a list position to a key and back, and the item
 * object itself serves as that key. Each row is a FullScreenContentViewHolder that reports clicks
 * and completions to the shared listener.
 */
package rw.afrikastream.afrikastream.ui.video_sms.fullScreen.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import im.ene.toro.CacheManager

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.repository.models.VideoContent

class FullScreenContentAdapter :
    BaseListAdapter<VideoContent>(DIFF_CALLBACK),
    CacheManager {

    interface VideoListener {
        fun onItemClick(video: VideoContent)
        fun onFullScreenClick(video: VideoContent)
        fun onVideoCompleted(video: VideoContent)
    }

    /**
     * Must be assigned before the first onCreateViewHolder call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: VideoListener

    override fun getKeyForOrder(order: Int) = getItem(order)

    /**
     * Keys that are not VideoContent give null, and an item that is no longer in the list gives -1
     * from indexOf.
     */
    override fun getOrderForKey(key: Any): Int? = (key as? VideoContent)?.let { currentList.indexOf(it) }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<VideoContent> = FullScreenContentViewHolder(parent, listener)

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<VideoContent>() {
            // Rows count as the same item when their ids match, even if other fields changed.
            override fun areItemsTheSame(
                oldItem: VideoContent,
                newItem: VideoContent
            ) = oldItem.id == newItem.id

            // Rows with equal ids whose equals check fails are redrawn in place.
            override fun areContentsTheSame(
                oldItem: VideoContent,
                newItem: VideoContent
            ) = oldItem == newItem
        }
    }
}
