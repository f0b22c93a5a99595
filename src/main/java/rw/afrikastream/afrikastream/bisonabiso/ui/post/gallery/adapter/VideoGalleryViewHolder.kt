/*
 * Binds one video row. The base holder receives the listener's click and double-click callbacks,
 * and Glide loads the video's uri into a center-cropped thumbnail. Views are looked up on first
 * use rather than in the constructor. The adapter calls selectVideo on both full and payload binds
 * to show or hide the selection overlay.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery.adapter

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGallery
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGalleryItem
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseGalleryViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

class VideoGalleryViewHolder(
    parent: ViewGroup,
    listener: VideoGalleryAdapter.VideoGalleryListener
) : BaseGalleryViewHolder<VideoGalleryItem>(
    parent, R.layout.biso_item_video_gallery, listener::onItemClick, listener::onItemDoubleClick
) {

    private val videoThumb by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_video_thumb) }
    private val vwSelect by threadUnsafeLazy { itemView.findViewById<View>(R.id.vw_select) }

    override fun onBind(item: VideoGalleryItem) {
        super.onBind(item)

        // Only VideoGallery items carry a uri, so any other item kind leaves the thumbnail
        // untouched.
        if (item is VideoGallery) {
            GlideApp.with(videoThumb)
                    .load(item.uri)
                    .centerCrop()
                    .into(videoThumb)
        }
    }

    fun selectVideo(select: Boolean) {
        if (select) {
            vwSelect.visible()
        } else {
            vwSelect.gone()
        }
    }
}
