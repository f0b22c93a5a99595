/*
 * Binds one VideoContentWithVideo feed item to a list row that shows either a cover image or a
 * playable video, plus a description, a duration label and like, comment, share and view counters.
 * onBind picks the cover-image or video layout, wires every tap to the VideoListener and passes
 * the DASH stream URI to the base class through bindVideo. The base class then drives the playback
 * hooks (initialize, play, pause, onPlaying, onFirstFrameRendered, release). These hooks toggle
 * the poster, play button, controls and duration label, and report the item to the listener.
 * bindedItem keeps the last bound or like-updated item so the buffering and playing callbacks can
 * report it. wantsToPlay gates autoplay behind a stored preference.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentAdapter

import android.net.Uri
import android.preference.PreferenceManager
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView

import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

import rw.afrikastream.afrikastream.BuildConfig
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewHolder
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo
import rw.afrikastream.afrikastream.util.GlideApp

class ContentVideoViewHolder(
    parent: ViewGroup,
    var listener: ContentVideoAdapter.VideoListener?
) : BaseVideoViewHolder<VideoContentWithVideo>(parent, R.layout.item_video_sms_content, ContentVideoViewHolderCallback(listener)) {

    val clItem               by threadUnsafeLazy { itemView.findViewById<ConstraintLayout>(R.id.cl_item) }
    val userName             by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.user_name_tv) }
    val time                 by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.time_tv) }
    val optionsMenu          by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.menu) }
    val expandText           by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.expand_text_view) }
    val player               by threadUnsafeLazy { itemView.findViewById<PlayerView>(R.id.player) }
    val poster               by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.posterView) }
    val posterPlay           by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_play_poster) }
    val coverImageView      by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.coverImageView) }
    val videoDuration        by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.video_duration_tv) }
    val postLikeImage        by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_like_iv) }
    val postLikeValue        by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_like_value) }
    val postCommentImage     by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_comment_iv) }
    val postCommentValue     by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_comment_value) }
    val postShareImage       by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_share_iv) }
    val postPreviewImage     by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_preview_iv) }
    val postPreviewValue     by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_preview_value) }
    val fullScreenBtn        by threadUnsafeLazy { itemView.findViewById<AppCompatImageButton>(R.id.fullscreen) }
    val clControls           by threadUnsafeLazy { itemView.findViewById<ConstraintLayout>(R.id.cl_controls) }
    val fullScreenSwitch     by threadUnsafeLazy { itemView.findViewById<View>(R.id.full_screen_switch) }
    val fullScreenClick      by threadUnsafeLazy { itemView.findViewById<View>(R.id.full_screen_click) }

    /**
     * Formatted duration of the first video, or empty when there is none. pause and play only show
     * or hide the duration label when this is non-empty.
     */
    private var videoDurationValue: String = ""

    /**
     * Set by onBind and replaced by updateLikes, so onBuffering and onPlaying report the latest
     * item data. It stays null until the first bind.
     */
    var bindedItem: VideoContentWithVideo? = null

    /**
     * Returns the row to its idle look before the base class sets up playback: poster and play
     * button shown, controls hidden. onPlaying and onFirstFrameRendered reverse this.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        poster?.visible()
        posterPlay?.visible()
        clControls?.gone()
        super.initialize(container, playbackInfo)
    }

    override fun onBind(item: VideoContentWithVideo) {
        super.onBind(item)
        bindedItem = item
        bindPlayerView(player)
        // Move the poster views into the player's overlay
        try {
            player?.removeView(poster)
            player?.removeView(posterPlay)
            player?.overlayFrameLayout?.addView(poster)
            player?.overlayFrameLayout?.addView(posterPlay)
        } catch (ex: IllegalStateException) {
        }

        clItem.setThrottleOnClickListener { listener?.onItemClick(item) }
        time.text = item.updatedAt
        optionsMenu.setThrottleOnClickListener { listener?.onOptionsClick(item) }
        // The label text is cleared when there is no duration, so a recycled row does not keep the
        // previous item's value.
        if (item.video?.getOrNull(0)?.duration != null) {
            videoDurationValue =  MainApplication.stringForTime(item.video?.getOrNull(0)?.duration!!)
            videoDuration?.text = videoDurationValue
        } else {
            videoDurationValue = ""
            videoDuration?.text = ""
        }

        val dashStreaming = item.video?.getOrNull(0)?.dashStreaming

        val thumbnail = item.video?.getOrNull(0)?.thumbnail ?: ""
        poster?.visibility = View.VISIBLE
        expandText.setOnClickListener(null)
        // Text longer than 100 characters is cut. For example, 150 characters show the first 100
        // plus "..." and a colored, underlined label, and tapping it opens the full description.
        // Text of 100 characters or fewer is shown whole with no click action, because the
        // listener was cleared just above.
        if(!TextUtils.isEmpty(item.text)){
            if(item.text?.length!! > 100){
                expandText.text = Html.fromHtml((item.text?.substring(0,100) + "...") + "<font color='#F0CD52'> <u>Voir plus</u></font>")
                expandText.setOnClickListener {
                    listener?.onDescriptionClick(item)
                }
            }
            else {
                expandText.text = item.text
            }
        }else{
            expandText.text = item.text
        }

        // The cover-image layout is used only when there is no first video and both cover fields
        // are non-empty. Otherwise the player layout is used, even if the video list is empty.
        if (item.video?.getOrNull(0) == null && !TextUtils.isEmpty(item.coverImage) && !TextUtils.isEmpty(item.coverImageThumb)){
            coverImageView.visibility = View.VISIBLE
            player.visibility = View.GONE

            GlideApp.with(coverImageView).load(item.coverImage)
                .error(R.drawable.video_placeholder)
                .thumbnail(0.15f)
                .fitCenter()
                .into(coverImageView)
            userName.text = item.title ?: ""
            coverImageView?.setThrottleOnClickListener {
                listener?.onDescriptionClick(item)
            }
        }else{
            userName.text = item.video?.getOrNull(0)?.name
            coverImageView.visibility = View.GONE
            player.visibility = View.VISIBLE
            posterPlay.visibility = View.VISIBLE
            // Tapping the play overlay restarts from position 0 if playback has ended. Otherwise
            // it calls retry, which re-prepares a player after an error. The player is null when
            // the view's player is not a SimpleExoPlayer, and then nothing happens.
            posterPlay?.setOnClickListener {
                val player: SimpleExoPlayer? = playerView?.player as? SimpleExoPlayer
                if (player?.playbackState == Player.STATE_ENDED) {
                    player.seekTo(0)
                } else {
                    player?.retry()
                }
            }
            GlideApp.with(poster)
                .load(thumbnail)
                .error(R.drawable.video_placeholder)
                .thumbnail(0.15f)
                .fitCenter()
                .into(poster)

            // All three full-screen controls trigger the same listener call with the current
            // playback helper.
            fullScreenBtn?.setThrottleOnClickListener { listener?.onFullPlayerClick(item, getHelper()) }
            fullScreenSwitch?.setThrottleOnClickListener { listener?.onFullPlayerClick(item, getHelper()) }
            fullScreenClick?.setThrottleOnClickListener { listener?.onFullPlayerClick(item, getHelper()) }
        }

        userName.setThrottleOnClickListener {
            listener?.onDescriptionClick(item)
        }

        // Controls stay hidden until playback reports that it is running.
        clControls.visibility = View.GONE
        // With no DASH URL, no video is bound and the row shows only the poster.
        if (dashStreaming != null) {

            val videoUri1 = Uri.parse(dashStreaming)

            bindVideo( videoUri1)
        }
        updateLikes(item)

        postCommentImage.setThrottleOnClickListener { listener?.onCommentClick(item) }
        postCommentValue.text = item.commentsCount.toString()

        postShareImage.setThrottleOnClickListener { listener?.onShareClick(item) }
        postPreviewImage.setThrottleOnClickListener { listener?.onPreviewClick(item) }
        // The view count falls back to 0 when the item has no first video.
        postPreviewValue.text = (item.video?.getOrNull(0)?.viewsCount ?: 0).toString()
    }

    /**
     * Only reports when an item has been bound, because bindedItem is null before the first
     * onBind.
     */
    override fun onBuffering() {
       bindedItem?.let { listener?.onBuffering(it, getHelper()) }
    }

    /**
     * Besides reporting the item, it hides the poster and play button and shows the controls. It
     * also hands the current helper to the listener, and release clears it again.
     */
    override fun onPlaying() {
       bindedItem?.let { listener?.onItemPlayed(it, getHelper()) }
        poster?.gone()
        posterPlay?.gone()
        clControls?.visible()
        listener?.onHelperChanged(getHelper())
    }

    override fun onPaused() {


    }

    override fun onCompleted() {

    }

    /**
     * Also hides the poster here so the thumbnail disappears as soon as a frame is on screen, even
     * if onPlaying has not fired yet.
     */
    override fun onFirstFrameRendered() {
        poster?.gone()
        posterPlay?.gone()
        clControls?.visible()
    }

    /**
     * Pausing first puts the duration label back before the base class recycles the player.
     */
    override fun onViewRecycled() {
        pause()
        super.onViewRecycled()
    }

    /**
     * Shows the duration label again while stopped, but only if there is a value to show.
     */
    override fun pause() {
        super.pause()
        // The duration label is shown again only when a duration was set for this holder.
        if (videoDurationValue.isNotEmpty()) {
            videoDuration?.visible()
        }
    }

    /**
     * Hides the play overlay. wantsToPlay relies on this when autoplay is turned off.
     */
    override fun play() {
        super.play()
        if (videoDurationValue.isNotEmpty()) {
            videoDuration?.gone()
        }
        posterPlay?.visibility = View.GONE
    }

    /**
     * Clears the listener's helper reference before the base class releases playback, so the
     * listener is not left holding a released helper.
     */
    override fun release() {
        listener?.onHelperChanged(null)
        super.release()
    }

    /**
     * Can be called after a like toggles to refresh only the like views. It also replaces
     * bindedItem and rebinds the click listener to the new item. isLiked equal to 1 selects the
     * yellow icon. Otherwise the unliked icon depends on the build's application ID and flavor.
     */
    fun updateLikes(video: VideoContentWithVideo) {
        bindedItem = video

        postLikeImage.setThrottleOnClickListener { listener?.onLikeClick(video) }
        postLikeValue.text = video.likesCount.toString()
        postLikeImage.setImageResource(if (video.isLiked == 1) {
            R.drawable.ic_like_yellow
        } else {
            ContextCompat.getColor(postLikeValue.context, R.color.white)
            if(BuildConfig.APPLICATION_ID == "com.afrikastream.weca_video_sms" || BuildConfig.FLAVOR.equals("mtn_rw", true)){
                R.drawable.ic_feed_like
            } else R.drawable.ic_like
        })
    }

    /**
     * The preference "ENABLE_AUTO_PLAY" defaults to true. When it is false, the row plays only if
     * the base class agrees and the play overlay is gone. For example, a freshly bound row with
     * its overlay still visible returns false until play has run.
     */
    override fun wantsToPlay(): Boolean {
        val superResult = super.wantsToPlay()
        val autoPlay =
            PreferenceManager.getDefaultSharedPreferences(itemView.context).getBoolean("ENABLE_AUTO_PLAY", true)
        return if (autoPlay) {
            superResult
        } else superResult && posterPlay.visibility == View.GONE
    }
}
