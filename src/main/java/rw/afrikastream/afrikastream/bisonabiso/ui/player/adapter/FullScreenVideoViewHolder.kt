/*
 * Binds one UserVideo to a full-screen feed row: a poster over a PlayerView, the author's avatar,
 * name and post time, an optional highlighted title, like, comment and view counters, and a
 * collapsible menu with share, report and delete or hide actions. onBind picks the stream URL,
 * using the reposted video's URL when there is one, and passes it to the base class through
 * bindVideo. It also wires every tap to the VideoListener passed in. bindedItem holds the
 * currently bound item: the playback callbacks read it to report a view or completion, and
 * onViewRecycled clears it. The poster stays visible until onPlaying or onFirstFrameRendered hides
 * it.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.player.adapter

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ui.PlayerView
import com.ms.square.android.expandabletextview.ExpandableTextView
import com.varunest.sparkbutton.SparkButton
import com.varunest.sparkbutton.SparkEventListener

import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

import net.cachapa.expandablelayout.ExpandableLayout

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.util.GlideApp

/**
 * myUser is compared with each item's userId to choose the label of the delete action; listener
 * receives every user action for the bound item.
 */
class FullScreenVideoViewHolder(
    private val parent: ViewGroup,
    private val listener: FullScreenVideoAdapter.VideoListener,
    private val myUser: UserEntity?
) : BaseVideoViewHolder<UserVideo>(parent, R.layout.item_fullscreen_player, listener::onItemClick) {
    /**
     * Each view is looked up on first access and then cached, so findViewById runs once per holder
     * instead of on every bind.
     */
    val player by threadUnsafeLazy { itemView.findViewById<PlayerView>(R.id.player) }
    val poster by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_poster) }
    val fullScreenBtn by threadUnsafeLazy { itemView.findViewById<AppCompatImageButton>(R.id.fullscreen) }
    val location by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.location_tv) }
    val expandText by threadUnsafeLazy { itemView.findViewById<ExpandableTextView>(R.id.expand_text_view) }
    val avatar by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.avatar) }
    val userName by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.user_name_tv) }
    val ivMore by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_more) }
    val expMenu by threadUnsafeLazy { itemView.findViewById<ExpandableLayout>(R.id.exp_menu) }
    val postLikeImage by threadUnsafeLazy { itemView.findViewById<SparkButton>(R.id.post_like_iv) }
    val postLikeValue by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_like_value) }
    val postCommentImage by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_comment_iv) }
    val postCommentValue by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_comment_value) }
    val report by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_report) }
    val share by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_share) }
    val delete by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_delete) }
    val postPreviewValue by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_preview_value) }
    val tvOriginalPost by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.tv_original_post) }

    /**
     * Holds the item from the last onBind, or null after recycling; the delayed check in onPlaying
     * compares against it to detect that the holder was rebound.
     */
    var bindedItem: UserVideo? = null

    // DASH on API 21+, HLS below; falls back to the plain URL when the stream URL is missing
    private fun getVideoUrl(userVideo: UserVideo): String {
        // A repost plays the original video, so the repost's URL fields replace the wrapper's; for
        // example, on SDK 21 with an empty dash value, the plain url is returned.
        val item = if (userVideo.repostVideo != null) userVideo.repostVideo else userVideo
        return if (Build.VERSION.SDK_INT >= 21) {
            if (item?.available_urls?.dash.isNullOrEmpty())
                item?.url.toString()
            else
                item?.available_urls?.dash.toString()
        } else {
            if (item?.available_urls?.hls.isNullOrEmpty())
                item?.url.toString()
            else
                item?.available_urls?.hls.toString()
        }
    }

    private fun setupExpMenu(item: UserVideo) {
        // The label reads Delete when the IDs match and Hide this post otherwise; either way the
        // tap goes to onDeleteClick.
        delete.text = if (myUser?.userId == item.userId)
            itemView.context.getString(R.string.delete)
        else
            itemView.context.getString(R.string.hide_this_post)
        // The icon and background follow the menu state: expanded shows the close icon on black,
        // collapsed shows the more icon on transparent.
        ivMore.setOnClickListener {
            var color: Int
            if (expMenu.isExpanded) {
                expMenu.collapse()
                ivMore.setImageResource(R.drawable.ic_more_vert_black_24dp)
                color = ContextCompat.getColor(ivMore.context, android.R.color.transparent)
            } else {
                expMenu.expand()
                color = ContextCompat.getColor(ivMore.context, R.color.black)
                ivMore.setImageResource(R.drawable.ic_close_yellow)
            }
            ivMore.setBackgroundColor(color)
        }

    }

    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        // The poster is shown before the base class initializes playback, so it covers the player
        // until playback hides it.
        poster?.visible()
        super.initialize(container, playbackInfo)
    }

    override fun onBind(item: UserVideo) {
        super.onBind(item)
        bindedItem = item
        // The player view is handed to the base class before bindVideo supplies the URI.
        bindPlayerView(player)
        // Move the poster into the player's overlay
        try {
            // On a rebind the poster already sits inside the overlay rather than directly in the
            // player, so removeView leaves it there and addView throws IllegalStateException
            // because the view already has a parent; the catch keeps the poster where it is.
            player?.removeView(poster)
            player?.overlayFrameLayout?.addView(poster)
        } catch (e: IllegalStateException) {
        }
        val videoUrl = getVideoUrl(item)
        poster?.visibility = View.VISIBLE
        // Takes the repost's first thumbnail when it is a repost, otherwise the item's own first
        // thumbnail; a missing or empty list gives an empty string.
        val thumbUrl = (if (item.repostVideo != null) item.repostVideo?.thumbnails?.getOrNull(0) else item.thumbnails.getOrNull(0)) ?: ""
        bindVideo(Uri.parse(videoUrl))
        poster?.apply {
            // thumbnail(0.15f) first shows a copy at 15% of full size while the full image loads.
            GlideApp.with(itemView.context)
                .load(thumbUrl)
                .error(R.drawable.video_placeholder)
                .thumbnail(0.15f)
                .fitCenter()
                .into(this)
        }

        fullScreenBtn.setThrottleOnClickListener {
            listener.onFullScreenClick(item)
        }
        poster?.apply {
            GlideApp.with(itemView.context)
                .load(item.user?.tnnUser?.userPhotoThumb)
                .circleCrop()
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .into(avatar)
        }
        userName.text = item.user?.tnnUser?.nickName ?: ""

        // unixCreatedAt is in seconds, so it is multiplied by 1000 to get milliseconds; for
        // example, 1,700,000,000 becomes 1,700,000,000,000 and is formatted relative to the
        // current time.
        val location =
            DateUtils.getFormattedFeedTime(
                itemView.context,
                item.unixCreatedAt * 1000L,
                System.currentTimeMillis()
            )

        val html = item.title ?: ""

        this.location.text = location
        // A blank title hides the text block entirely; otherwise the title is shown with the
        // highlight style applied.
        if (html.isBlank()) {
            expandText.gone()
        } else {
            expandText.text =
                Utils.formatHighlight(
                    itemView.context,
                    html,
                    R.style.BisoTextStyleHighlightYellow
                )
            expandText.visible()
        }

        // Each menu action restores the collapsed look before calling the listener, matching the
        // state that the ivMore toggle expects.
        share.setThrottleOnClickListener {
            expMenu.collapse()
            ivMore.setImageResource(R.drawable.ic_more_vert_black_24dp)
            val color =
                ContextCompat.getColor(ivMore.context, android.R.color.transparent)
            ivMore.setBackgroundColor(color)
            listener.onShareClick(item)
        }

        report.setThrottleOnClickListener {
            expMenu.collapse()
            ivMore.setImageResource(R.drawable.ic_more_vert_black_24dp)
            val color =
                ContextCompat.getColor(ivMore.context, android.R.color.transparent)
            ivMore.setBackgroundColor(color)
            listener.onReportClick(item)
        }
        delete.setThrottleOnClickListener {
            expMenu.collapse()
            ivMore.setImageResource(R.drawable.ic_more_vert_black_24dp)
            val color =
                ContextCompat.getColor(ivMore.context, android.R.color.transparent)
            ivMore.setBackgroundColor(color)
            listener.onDeleteClick(item)
        }
        // Counters and menu are reset on every bind because holders are reused for different
        // items.
        updateLikes(item)
        updateViewCount(item)
        updateComments(item)
        setupExpMenu(item)
    }

    override fun onPlaying() {
        poster?.visibility = View.GONE
        // b captures the item that was playing when playback started, so the delayed check can
        // compare it with whatever is bound two seconds later.
        val b = bindedItem
        // Report the view once the same item is still playing two seconds later
        Handler().postDelayed({
            // No report is made if the holder was recycled or rebound, playback stopped, or the
            // item is already marked viewed; for example, scrolling away within 2 s sets
            // bindedItem to null or another item.
            if (b == bindedItem && helper?.isPlaying == true && b?.isViewed != true) {
                b?.run {
                    listener.onVideoViewed(this)
                }
            }
        }, 2000)
    }

    override fun onViewRecycled() {
        // Pausing and clearing bindedItem before the base recycle means any pending view check
        // from onPlaying finds a mismatch and does nothing.
        pause()
        bindedItem = null
        super.onViewRecycled()
    }

    override fun onBuffering() {
    }

    override fun pause() {
        super.pause()
    }

    override fun play() {
        super.play()
    }

    override fun onPaused() {
    }

    override fun onCompleted() {
        // A view is reported first if it is not already counted, and completion is reported after
        // it; nothing happens when no item is bound.
        bindedItem?.run {
            if (isViewed != true) {
                listener.onVideoViewed(this)
            }
            listener.onVideoCompleted(this)
        }
    }

    override fun onFirstFrameRendered() {
        poster?.visibility = View.GONE
    }

    fun updateLikes(video: UserVideo, animate: Boolean = false) {
        postLikeValue.text = "${video.likesCount}"

        // The listener is replaced on each call so a like tap always refers to the video passed
        // most recently.
        postLikeImage.setEventListener(object : SparkEventListener {
            override fun onEvent(button: ImageView?, buttonState: Boolean) {
                listener.onLikeClick(video)
            }

            override fun onEventAnimationStart(button: ImageView?, buttonState: Boolean) {}
            override fun onEventAnimationEnd(button: ImageView?, buttonState: Boolean) {}
        })

        if (video.userLikedIt == true) {
            // When the button already matches userLikedIt, the method returns early, so no
            // animation plays; animate only takes effect when the checked state actually changes.
            if (video.userLikedIt == postLikeImage.isChecked) return
            postLikeImage.isChecked = true
        } else {
            if (video.userLikedIt == postLikeImage.isChecked) return
            postLikeImage.isChecked = false
        }
        if (animate) postLikeImage.playAnimation()
    }

    fun updateViewCount(video: UserVideo) {
        // R.string.viewed is formatted with viewsCount as its argument.
        postPreviewValue.text = itemView.context.getString(R.string.viewed, video.viewsCount)

    }

    fun updateComments(item: UserVideo) {
        // Both the count and the click target are replaced on each call so they refer to the given
        // item.
        postCommentValue.text = "${item.commentsCount}"
        postCommentImage.setThrottleOnClickListener { listener.onCommentClick(item) }
    }
}
