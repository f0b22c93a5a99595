/*
 * Binds one video post into a feed row and keeps the row in step with playback. onBind fills the
 * header, the title, a player sized from the video's picture size, the poster, the counters and
 * the comment field. Every user action goes out through the nullable VideoListener, and the holder
 * never writes to the video itself. Playback callbacks inherited from BaseVideoViewHolder swap the
 * poster and play icon for the controls, and onPlaying and onCompleted report a view. updateLikes,
 * updateComments, updateViewCount and the two mention updaters can be called again after binding
 * to refresh only their part of the row.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.hendraanggrian.appcompat.widget.SocialTextView
import com.hendraanggrian.appcompat.widget.SocialView
import com.ms.square.android.expandabletextview.ExpandableTextView
import com.varunest.sparkbutton.SparkButton
import com.varunest.sparkbutton.SparkEventListener
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.HashtagAdapter
import rw.afrikastream.afrikastream.adapters.MentionAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.hideKeyboard
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.bisonabiso.widget.MaxLinesInputFilter
import rw.afrikastream.afrikastream.extensions.getWindowManager
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.util.GlideApp
import rw.afrikastream.afrikastream.views.emoji.EmojiEditText

/**
 * A feed post of the author's own video: header, title, inline player, counters, the first two
 * comments and a field to add one. VideoRepostViewHolder is the same row for a repost.
 */
class VideoViewHolder(
    parent: ViewGroup,
    private val listener: VideoAdapter.VideoListener?,
    private val myUser: UserEntity?,
    private var hashtagAdapter: HashtagAdapter<HashTag>?,
    private var mentionAdapter: MentionAdapter<User>?
) : BaseVideoViewHolder<UserVideo>(parent, R.layout.biso_item_video, VideoRepostViewHolderCallback(listener)) {
    /**
     * Each view is found by id on first use and then reused for every later bind of this holder.
     */
    val avatar by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.avatar) }
    val clItem by threadUnsafeLazy { itemView.findViewById<ConstraintLayout>(R.id.cl_item) }
    val userName by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.user_name_tv) }
    val location by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.location_tv) }
    val optionsMenu by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.menu) }
    val expandText by threadUnsafeLazy { itemView.findViewById<ExpandableTextView>(R.id.expand_text_view) }
    val expandableText by threadUnsafeLazy { itemView.findViewById<SocialTextView>(R.id.expandable_text) }
    val player by threadUnsafeLazy { itemView.findViewById<PlayerView>(R.id.player) }
    val postLikeImage by threadUnsafeLazy { itemView.findViewById<SparkButton>(R.id.post_like_iv) }
    val postLikeValue by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_like_value) }
    val postCommentImage by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_comment_iv) }
    val postCommentValue by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_comment_value) }
    val postShareImage by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_share_iv) }
    val postPreviewImage by threadUnsafeLazy { itemView.findViewById<LinearLayout>(R.id.post_preview_iv) }
    val postPreviewValue by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.post_preview_value) }
    val poster by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_poster) }
    val posterPlay by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_play_poster) }
    val fullScreenBtn by threadUnsafeLazy { itemView.findViewById<AppCompatImageButton>(R.id.fullscreen) }
    val clControls by threadUnsafeLazy { itemView.findViewById<ConstraintLayout>(R.id.cl_controls) }
    val repost by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_repost_iv) }

    /**
     * bindComment looks up the same child ids inside each of these two rows.
     */
    val firstCommentItem by threadUnsafeLazy { itemView.findViewById<View>(R.id.comment_first) }
    val secondCommentItem by threadUnsafeLazy { itemView.findViewById<View>(R.id.comment_second) }
    val addCommentAvatar by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.add_comment_avatar) }
    val etComment by threadUnsafeLazy { itemView.findViewById<EmojiEditText>(R.id.et_comment) }
    val postComment by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_post_comment) }
    /**
     * The video this row currently shows. The delayed check in onPlaying compares against it,
     * onViewRecycled clears it, and updateViewCount replaces it.
     */
    var bindedItem: UserVideo? = null
    /**
     * setupEmojiEditText runs on every updateComments call; this flag keeps the text watcher to
     * one per holder, so a single keystroke does not call onCommentEdit several times.
     */
    private var commentWatcherAdded = false

    init {
        // The line limit is added to the field's existing filters rather than replacing them.
        etComment.filters = etComment.filters + MaxLinesInputFilter(10)
        etComment.setOnTouchListener(CommentTouchListener)
        etComment.threshold = 1
    }

    /**
     * Installs the three tap handlers, each passing the tapped text on as a plain string; a later
     * call replaces the earlier handlers.
     */
    private fun SocialTextView.bindLinks() {
        setOnMentionClickListener(object : SocialView.OnClickListener {
            override fun onClick(view: SocialView, text: CharSequence) { listener?.onMentionClick(text.toString()) }
        })
        setOnHashtagClickListener(object : SocialView.OnClickListener {
            override fun onClick(view: SocialView, text: CharSequence) { listener?.onHashtagClick(text.toString()) }
        })
        setOnHyperlinkClickListener(object : SocialView.OnClickListener {
            override fun onClick(view: SocialView, text: CharSequence) { listener?.onHyperlinkClick(text.toString()) }
        })
    }

    /**
     * Fills one comment row: the avatar, an optional separate name view, and the styled text
     * combining the name and the comment, with active mentions, hashtags and links.
     */
    private fun bindComment(parent: View, comment: Comment) {
        val commentAvatar = parent.findViewById<AppCompatImageView>(R.id.comment_avatar)
        GlideApp.with(commentAvatar)
            .load(comment.user?.tnnUser?.userPhotoThumb)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(commentAvatar)
        var userName = comment.user?.tnnUser?.nickName ?: ""
        // With a separate name view the name is left out of the formatted text.
        parent.findViewById<AppCompatTextView>(R.id.comment_user_name)?.let {
            it.text = userName
            userName = ""
        }
        // A null comment body becomes an empty string.
        val fullText = Utils.formatTextWithRules(itemView.context, "{0} {1}", userName, R.style.BisoFeedCommentTitleStyle,
            comment.comment ?: "", R.style.BisoFeedCommentStyle, R.style.BisoFeedMentionStyle)
        parent.findViewById<SocialTextView>(R.id.comment_text).apply {
            setText(fullText, TextView.BufferType.SPANNABLE)
            bindLinks()
        }
    }

    /**
     * Resets the field for a fresh draft: clears its text, re-enables the send button and tells
     * the listener there is no draft.
     */
    private fun setupEmojiEditText() {
        etComment.setText("")
        postComment.isEnabled = true
        listener?.onCommentEdit(false)
        if (!commentWatcherAdded) {
            commentWatcherAdded = true
            etComment.afterTextChanged { text ->
                postComment.isEnabled = text.isNotBlank()
                postComment.setImageResource(if (text.isBlank()) R.drawable.ic_send_comment_inactive else R.drawable.ic_send_comment_active)
                listener?.onCommentEdit(text.isNotBlank())
            }
        }
        // Reassigned on every call, which replaces any focus listener set elsewhere.
        etComment.onFocusChangeListener = HideKeyboardOnFocusLostListener
    }

    /**
     * The poster is shown before the base class sets up playback, so the row shows it until a
     * frame is rendered.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        poster?.visible()
        posterPlay?.visible()
        clControls?.gone()
        super.initialize(container, playbackInfo)
    }

    override fun onBind(item: UserVideo) {
        super.onBind(item)
        bindedItem = item
        bindPlayerView(player)
        // The player takes the video's aspect ratio at full width, kept between 200dp and 70% of
        // the screen height.
        val size = Point()
        itemView.context.getWindowManager().defaultDisplay.getSize(size)
        // Example: pictureSize "1080x1920" on a 1080 by 2220 pixel screen at density 3 gives (1080
        // - 54) * 1920 / 1080 = 1824, which is above the cap of 1554 (70% of the height), so 1554
        // is used. Values such as "1080" or "0x720", or a null size, leave the height to wrap its
        // content.
        val sides = (item.pictureSize ?: "").split('x').mapNotNull { it.toFloatOrNull() }
        if (sides.size == 2 && sides[0] != 0f && sides[1] != 0f) {
            val height = ((size.x - 18f.toPx()) * sides[1] / sides[0]).toInt()
            player.layoutParams.height = height.coerceIn(200f.toPx().toInt(), (0.7 * size.y).toInt())
        } else {
            player.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        player.requestLayout()
        // The poster and play icon sit in the player's overlay, above the video surface.
        try {
            player.removeView(poster)
            player.removeView(posterPlay)
            player.overlayFrameLayout?.addView(poster)
            player.overlayFrameLayout?.addView(posterPlay)
        } catch (e: IllegalStateException) {
        }
        // Click handlers are set again on every bind so they capture the newly bound item.
        clItem.setThrottleOnClickListener { listener?.onItemClick(item) }

        GlideApp.with(avatar)
            .load(item.user?.tnnUser?.userPhotoThumb)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(avatar)
        avatar.setThrottleOnClickListener { listener?.onUserClick(item) }
        userName.setThrottleOnClickListener { listener?.onUserClick(item) }
        userName.text = item.user?.tnnUser?.nickName ?: ""
        // unixCreatedAt is in seconds and is scaled to milliseconds before being compared with the
        // current time.
        location.text = DateUtils.getFormattedFeedTime(itemView.context, item.unixCreatedAt * 1000L, System.currentTimeMillis())
        optionsMenu.visible()
        optionsMenu.setThrottleOnClickListener { listener?.onOptionsClick(item) }

        val title = item.title ?: ""
        if (title.isBlank()) {
            expandText.gone()
        } else {
            expandText.text = title
            expandText.visible()
        }
        // Tap handlers are set on expandableText on every bind, even when the title is hidden.
        expandableText.bindLinks()

        // DASH where the platform plays it, else HLS, else the uploaded file.
        val urls = item.available_urls
        // From API 21 only dash is read, and an empty dash URL falls straight back to item.url;
        // hls is read only below API 21.
        val streamUrl = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) urls?.dash else urls?.hls
        val videoUrl = if (streamUrl.isNullOrEmpty()) item.url ?: "" else streamUrl
        // A blank result binds no video for this item, and the poster stays shown.
        if (videoUrl.isNotBlank()) bindVideo(Uri.parse(videoUrl))

        // Reset on every bind, so a recycled row does not keep the previous item's controls
        // visible in place of its poster.
        poster?.visible()
        posterPlay?.visible()
        clControls?.gone()
        // A finished video restarts from the beginning; otherwise playback is retried and set to
        // play when ready.
        posterPlay?.setOnClickListener {
            // playerView and its player come from the base class; if no player is attached yet,
            // the tap does nothing.
            val exoPlayer = playerView?.player as? SimpleExoPlayer
            if (exoPlayer != null && exoPlayer.playbackState == Player.STATE_ENDED) exoPlayer.seekTo(0)
            else {
                exoPlayer?.retry()
                exoPlayer?.playWhenReady = true
            }
        }
        Glide.with(poster)
            .load(item.thumbnails.getOrNull(0))
            .error(R.drawable.video_placeholder)
            .fitCenter()
            .into(poster)
        // The full-screen request carries the base class's playback helper along with the item.
        fullScreenBtn?.setThrottleOnClickListener { listener?.onFullPlayerClick(item, helper) }

        // Binding sets the like state without animation; animate is meant for later calls after a
        // like changes.
        updateLikes(item, false)
        postCommentImage.setThrottleOnClickListener { listener?.onCommentClick(item) }
        postShareImage.setThrottleOnClickListener { listener?.onShareClick(item) }
        updateViewCount(item)
        updateComments(item)
        repost.setThrottleOnClickListener {
            // Playback is paused before the repost is handed to the listener.
            pause()
            listener?.onRepostClick(item)
        }

        // Both suggestion adapters are set again on every bind, because the field is reused across
        // items.
        etComment.setHashtagAdapter(hashtagAdapter)
        etComment.setMentionAdapter(mentionAdapter)
        // Typed hashtag and mention fragments go to the listener together with this row's item;
        // updateMentionHashtags and updateMentionUsers fill the adapters from an item's lists.
        etComment.setHashtagTextChangedListener(object : SocialView.OnChangedListener {
            override fun onChanged(view: SocialView, text: CharSequence) { listener?.onSearchTag(text.toString(), item) }
        })
        etComment.setMentionTextChangedListener(object : SocialView.OnChangedListener {
            override fun onChanged(view: SocialView, text: CharSequence) { listener?.onSearchUserName(text.toString(), true, item) }
        })
    }

    /**
     * Every pause, including the one from a repost tap or from recycling, also calls releaseFocus
     * on the listener.
     */
    override fun pause() {
        super.pause()
        listener?.releaseFocus()
    }

    /**
     * The full-screen button appears once playback starts.
     */
    override fun play() {
        super.play()
        fullScreenBtn?.visible()
        listener?.releaseFocus()
    }

    /**
     * Pausing comes first, and clearing bindedItem makes any pending view check from onPlaying
     * fail for this row.
     */
    override fun onViewRecycled() {
        pause()
        bindedItem = null
        super.onViewRecycled()
    }

    /** Counts a view once the same item is still playing two seconds later. */
    override fun onPlaying() {
        // Example: video A starts playing and its reference is captured. Two seconds later, if the
        // row still shows A, the helper is still playing and A is not marked viewed,
        // onVideoViewed(A) is called. If the row was recycled or rebound to B, or playback
        // stopped, nothing is reported. Each onPlaying call posts its own check, and this holder
        // never sets isViewed.
        val currentPlaying = bindedItem
        // Handler() binds to the calling thread's looper, so the check runs on that thread.
        Handler().postDelayed({
            if (currentPlaying == bindedItem && helper?.isPlaying == true && currentPlaying?.isViewed != true) {
                currentPlaying?.let { listener?.onVideoViewed(it) }
            }
        }, 2000)
        poster?.gone()
        posterPlay?.gone()
        clControls?.visible()
    }

    override fun onBuffering() {
    }

    override fun onPaused() {
    }

    /** A clip shorter than two seconds is counted when it ends. */
    override fun onCompleted() {
        // This also reports a longer video that reaches its end, unless isViewed is already true.
        bindedItem?.let { video ->
            if (video.isViewed != true) listener?.onVideoViewed(video)
        }
    }

    override fun onFirstFrameRendered() {
        poster?.gone()
        posterPlay?.gone()
        clControls?.visible()
    }

    fun updateLikes(video: UserVideo, animate: Boolean = false) {
        // The count and both handlers are refreshed on every call; only the checked state is
        // skipped when it already matches.
        postLikeValue.text = video.likesCount.toString()
        postLikeValue.setOnClickListener { listener?.onViewAllLikesClick(video) }
        // The handler captures the video passed here, so calling with an updated copy makes the
        // next tap report that copy.
        postLikeImage.setEventListener(object : SparkEventListener {
            override fun onEvent(button: ImageView?, buttonState: Boolean) {
                listener?.onLikeClick(video)
            }

            override fun onEventAnimationEnd(button: ImageView?, buttonState: Boolean) {
            }

            override fun onEventAnimationStart(button: ImageView?, buttonState: Boolean) {
            }
        })
        // A rebind with an unchanged state does not replay the animation.
        val liked = video.userLikedIt == true
        // Example: liked true on an unchecked button checks it, and the animation plays only if
        // animate is true.
        if (liked == postLikeImage.isChecked) return
        postLikeImage.isChecked = liked
        if (animate) postLikeImage.playAnimation()
    }

    /** Shows at most the first two comments. */
    fun updateComments(item: UserVideo) {
        postCommentValue.text = item.commentsCount.toString()
        // Row i shows comment i: with one comment the second row is hidden, and with a null list
        // both rows are hidden.
        listOf(firstCommentItem, secondCommentItem).forEachIndexed { index, row ->
            val comment = item.comments?.getOrNull(index)
            if (comment != null) {
                row.visible()
                bindComment(row, comment)
            } else row.gone()
        }
        // With no signed-in user record, an empty string is loaded and the user drawable stands
        // in.
        GlideApp.with(addCommentAvatar)
            .load(myUser?.photoThumb ?: "")
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(addCommentAvatar)
        // This clears the field, so calling updateComments just to refresh the counts also
        // discards a draft being typed.
        setupEmojiEditText()
        postComment.setThrottleOnClickListener {
            val comment = etComment.text.toString()
            // A blank comment is not sent; after sending, the text stays in the field until
            // updateComments runs again.
            if (comment.isNotBlank()) {
                listener?.addComment(item, comment)
                etComment.hideKeyboard()
            }
        }
    }

    fun updateMentionHashtags(item: UserVideo) {
        // The adapter is emptied first, so a null list leaves no hashtag suggestions; the adapter
        // is then set on the field again.
        hashtagAdapter?.clear()
        item.mentionHashTags?.let { hashtagAdapter?.addAll(it) }
        etComment.setHashtagAdapter(hashtagAdapter)
    }

    fun updateMentionUsers(item: UserVideo) {
        // Same pattern for users: the adapter stays empty when the item has no mention list.
        mentionAdapter?.clear()
        item.mentionUsers?.let { mentionAdapter?.addAll(it) }
        etComment.setMentionAdapter(mentionAdapter)
    }

    fun updateViewCount(video: UserVideo) {
        // This also replaces bindedItem, so the view check in onPlaying compares against this copy
        // using UserVideo's equality.
        bindedItem = video
        postPreviewImage.setThrottleOnClickListener { listener?.onPreviewClick(video) }
        postPreviewValue.text = video.viewsCount.toString()
    }

    /** Plays when mostly visible, auto play is on (or playback was started) and the screen allows it. */
    override fun wantsToPlay(): Boolean {
        // Read on every call; a missing setting counts as on.
        val autoPlay = PreferenceManager.getDefaultSharedPreferences(itemView.context).getBoolean("ENABLE_AUTO_PLAY", true)
        // posterPlay is gone only after onPlaying or a rendered first frame, so with auto play off
        // a row keeps playing once started but never starts by itself. A null listener, or one
        // whose wantsToPlay is false, stops playback.
        return super.wantsToPlay() && (autoPlay || posterPlay.visibility == View.GONE) && listener?.wantsToPlay() == true
    }
}
