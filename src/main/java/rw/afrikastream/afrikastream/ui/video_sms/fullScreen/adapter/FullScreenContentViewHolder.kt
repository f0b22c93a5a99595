/*
 * Binds one VideoContent to a row that shows either a static cover image or a video player with a
 * poster overlay. The choice depends on whether the item has a non-empty dashStreaming URL. The
 * poster is shown during binding and setup, and it is hidden once the first frame renders or
 * playback starts. Playback completion and full-screen clicks go to the adapter's VideoListener.
 * bindedItem records the current item between onBind and onViewRecycled.
 */
package rw.afrikastream.afrikastream.ui.video_sms.fullScreen.adapter

import android.net.Uri
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.exoplayer2.ui.PlayerView

import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewHolder
import rw.afrikastream.afrikastream.repository.models.VideoContent
import rw.afrikastream.afrikastream.util.GlideApp

class FullScreenContentViewHolder(
    parent: ViewGroup,
    private val listener: FullScreenContentAdapter.VideoListener
) : BaseVideoViewHolder<VideoContent>(parent, R.layout.item_fullscreen_content_player, listener::onItemClick) {

    val player by threadUnsafeLazy { itemView.findViewById<PlayerView>(R.id.player) }
    val coverImageView by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.coverImageView) }
    val poster by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_poster) }
    val fullScreenBtn by threadUnsafeLazy { itemView.findViewById<AppCompatImageButton>(R.id.fullscreen) }
    val contentName by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.content_name_tv) }
    /**
     * Kept so that onCompleted can report which item finished, and cleared on recycle so that a
     * reused holder reports nothing stale.
     */
    var bindedItem: VideoContent? = null

    override fun pause() {
        super.pause()
    }

    override fun play() {
        super.play()
    }

    /**
     * The poster is made visible before playback is set up, and it stays until
     * onFirstFrameRendered or onPlaying hides it.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        poster?.visibility = View.VISIBLE
        super.initialize(container, playbackInfo)
    }

    override fun onBind(item: VideoContent) {
        super.onBind(item)
        bindedItem = item

        bindPlayerView(player)
        // On the first bind the poster is a direct child of the player and moves into the overlay.
        // On later binds removeView does nothing because the overlay is the parent, so addView
        // throws IllegalStateException and the poster stays where it is.
        try {
            // Move the poster into the player's overlay
            player?.removeView(poster)
            player?.overlayFrameLayout?.addView(poster)
        } catch (e: IllegalStateException) {
            // Ignored
        }

        val url = item.video?.dashStreaming

        poster?.visibility = View.VISIBLE

        contentName.text = item.title ?: ""

        // A null or empty URL shows the cover image instead. Glide first loads a thumbnail at 15%
        // of full size, then the full image.
        if (url.isNullOrEmpty()) {
            coverImageView.visible()
            player.gone()
            GlideApp.with(coverImageView)
                .load(item.coverImage)
                .thumbnail(0.15f)
                .fitCenter()
                .into(coverImageView)
        } else {
            val thumbnail = item.video?.thumbnail ?: ""

            coverImageView.gone()
            player.visible()

            val videoUrl = Uri.parse(url)
            bindVideo(videoUrl)

            // If the thumbnail fails to load, the video_placeholder drawable is shown in the
            // poster.
            GlideApp.with(poster)
                .load(thumbnail)
                .error(R.drawable.video_placeholder)
                .thumbnail(0.15f)
                .fitCenter()
                .into(poster)

            // The full-screen click is only set up when a video URL exists.
            fullScreenBtn.setThrottleOnClickListener { listener.onFullScreenClick(item) }
        }
    }

    override fun onFirstFrameRendered() {
        poster?.visibility = View.GONE
    }

    override fun onPlaying() {
        poster?.visibility = View.GONE
    }

    override fun onBuffering() {
    }

    override fun onPaused() {
    }

    override fun onCompleted() {
        bindedItem?.let { listener.onVideoCompleted(it) }
    }

    override fun onViewRecycled() {
        // Playback is paused before the item is cleared and the base class releases its state.
        pause()
        bindedItem = null
        super.onViewRecycled()
    }
}
