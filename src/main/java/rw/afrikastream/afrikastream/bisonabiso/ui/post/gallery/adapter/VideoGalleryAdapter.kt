/*
 * Adapts a list of video gallery items into two row kinds: a video thumbnail and a take-video
 * entry. The row kind is chosen by the item's runtime class and keyed by its layout id. The
 * adapter tracks one selected position. Changing the selection notifies only the old and new rows
 * with a non-empty payload, so the partial bind toggles the selection mark without reloading
 * thumbnails. Choosing the already selected item again reports a double click to the listener
 * instead.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery.adapter

import android.view.ViewGroup

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGallery
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGalleryItem
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseGalleryAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseGalleryViewHolder

class VideoGalleryAdapter(private val listener: VideoGalleryListener) : BaseGalleryAdapter<VideoGalleryItem>() {

    /**
     * A value of -1 means nothing is selected, and every getter below treats any negative value
     * that way.
     */
    private var selectedPos = -1

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is VideoGallery -> R.layout.biso_item_video_gallery
            is VideoGalleryTakeVideo -> R.layout.biso_item_take_video
            else -> throw IllegalArgumentException("unknown item view type")
        }
    }

    val selectedItem: VideoGalleryItem?
        get() = if (selectedPos >= 0) getItem(selectedPos) else null

    val selectedPosition: Int
        get() = selectedPos

    val isSelected: Boolean
        get() = selectedPos >= 0

    override fun onBindViewHolder(holder: BaseGalleryViewHolder<VideoGalleryItem>, position: Int) {
        super.onBindViewHolder(holder, position)
        (holder as? VideoGalleryViewHolder)?.selectVideo(selectedPos == position)
    }

    override fun onBindViewHolder(holder: BaseGalleryViewHolder<VideoGalleryItem>, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload, as sent by setSelectedPosition, means only the selection changed,
        // so the full bind and its thumbnail load are skipped.
        if(payloads.isNotEmpty()) {
            (holder as? VideoGalleryViewHolder)?.selectVideo(selectedPos == position)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseGalleryViewHolder<VideoGalleryItem> {
        return when (viewType) {
            R.layout.biso_item_take_video -> VideoGalleryTakeVideoViewHolder(parent, listener)
            R.layout.biso_item_video_gallery -> VideoGalleryViewHolder(parent, listener)
            else -> throw IllegalArgumentException("unknown item view type")
        }
    }

    fun setSelectedItem(item: VideoGalleryItem) {
        val newPos = getData().indexOf(item)
        // Tapping the row that is already selected counts as a double click and leaves the
        // selection unchanged.
        if (newPos == selectedPos) {
            listener.onItemDoubleClick(item)
        } else if (newPos >= 0) {
            setSelectedPosition(newPos)
        }
    }

    /**
     * A negative position clears the selection. Both the old and new rows get a payload, so the
     * payload bind only flips their selection marks.
     */
    fun setSelectedPosition(position: Int) {
        val oldPos = selectedPos
        if (oldPos >= 0) {
            notifyItemChanged(oldPos, oldPos)
        }

        selectedPos = position
        if (position >= 0) {
            notifyItemChanged(position, position)
        }
    }

    interface VideoGalleryListener {

        fun onItemClick(item: VideoGalleryItem)

        fun onItemDoubleClick(item: VideoGalleryItem)
    }
}
