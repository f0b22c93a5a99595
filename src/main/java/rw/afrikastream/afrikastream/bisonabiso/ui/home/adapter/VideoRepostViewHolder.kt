/*
 * Binds a feed row for a repost: the reposting user's avatar, name, time and caption sit above the
 * original author's block, and the player shows the reposted video. onBind sizes the player from
 * the reposted video's picture size, picks a stream URL for bindVideo, loads images and wires taps
 * that all go to the nullable VideoListener. The base class's playback callbacks switch between
 * the poster overlay and the controls, and report a view through bindedItem, which onBind and
 * updateViewCount set and onViewRecycled clears. updateLikes, updateComments, updateViewCount and
 * the two mention/hashtag refreshers can be called again later to update parts of a bound row.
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
 * The layout and a callback built from the same listener go to the base class; every listener call
 * here uses a safe call, so a null listener makes all taps and playback reports do nothing.
 */
class VideoRepostViewHolder(
    parent: ViewGroup,
    private val listener: VideoAdapter.VideoListener?,
    private val myUser: UserEntity?,
    private var hashtagAdapter: HashtagAdapter<HashTag>?,
    private var mentionAdapter: MentionAdapter<User>?
) : BaseVideoViewHolder<UserVideo>(
    parent,
    R.layout.biso_item_repost_video,
    VideoRepostViewHolderCallback(
        listener
    )
) {
    /**
     * Each view is found by id in itemView through the threadUnsafeLazy delegate rather than in
     * the constructor.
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
    /**
     * Controls container, hidden while the poster shows and made visible once playback or the
     * first frame starts.
     */
    val clControls by threadUnsafeLazy { itemView.findViewById<ConstraintLayout>(R.id.cl_controls) }

    // Comment
    val firstCommentItem by threadUnsafeLazy { itemView.findViewById<View>(R.id.comment_first) }
    /**
     * Both comment slots share the child ids that bindComment looks up: comment_avatar,
     * comment_text and an optional comment_user_name.
     */
    val secondCommentItem by threadUnsafeLazy { itemView.findViewById<View>(R.id.comment_second) }
    val addCommentAvatar by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.add_comment_avatar) }
    val etComment by threadUnsafeLazy { itemView.findViewById<EmojiEditText>(R.id.et_comment) }
    val postComment by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_post_comment) }

    //Repost
    val repost by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.post_repost_iv) }

    /**
     * These repost views show the original video's author, time and caption, taken from
     * item.repostVideo.
     */
    val repostAvatar: AppCompatImageView by threadUnsafeLazy { itemView.findViewById(R.id.repost_avatar) }
    val repostUserName: AppCompatTextView by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.repost_user_name_tv) }
    val repostLocation: AppCompatTextView by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.repost_location_tv) }
    val repostExpandText: AppCompatTextView by threadUnsafeLazy { itemView.findViewById<AppCompatTextView>(R.id.repost_expand_text_view) }
    val repostBackground: ConstraintLayout by threadUnsafeLazy { itemView.findViewById<ConstraintLayout>(R.id.cl_repost) }
    /**
     * Item currently shown; onPlaying compares it after a delay to tell whether the row still
     * shows the same video.
     */
    var bindedItem: UserVideo? = null
    /**
     * setupEmojiEditText runs on every updateComments call, so this flag keeps the text watcher
     * from being attached more than once per holder.
     */
    private var commentWatcherAdded = false

    /**
     * Runs once per holder, not per bind, so the filters and touch listener stay in place across
     * recycling.
     */
    init {
        // Existing input filters are kept and the line limit is appended, so the comment box
        // accepts at most 10 lines.
        val filters = etComment.filters.toMutableList()
        filters.add(MaxLinesInputFilter(10))
        etComment.filters = filters.toTypedArray()
        etComment.setOnTouchListener(CommentTouchListener)
        // Suggestions from the hashtag and mention adapters can appear after a single typed
        // character.
        etComment.threshold = 1
    }

    /**
     * Fills one comment slot: circular avatar with the user drawable as placeholder and error
     * image, then styled name and text with click handlers.
     */
    private fun bindComment(parent: View, comment: Comment) {
        GlideApp.with(parent.findViewById<AppCompatImageView>(R.id.comment_avatar))
            .load(comment.user?.tnnUser?.userPhotoThumb)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(parent.findViewById<AppCompatImageView>(R.id.comment_avatar))

        // A var because it is blanked when the slot has its own name view.
        var userName = comment.user?.tnnUser?.nickName ?: ""
        val commentText = comment.comment ?: ""

        // With a separate name view the name is left out of the formatted text
        parent.findViewById<AppCompatTextView>(R.id.comment_user_name)?.let {
            it.text = userName
            userName = ""
        }

        // The name fills {0} with the title style and the comment fills {1} with the comment
        // style; for name "ana" and comment "hi" the text reads "ana hi", or " hi" when the name
        // went to comment_user_name.
        val fullText = Utils.formatTextWithRules(
            itemView.context,
            "{0} {1}",
            userName,
            R.style.BisoFeedCommentTitleStyle,
            commentText,
            R.style.BisoFeedCommentStyle,
            R.style.BisoFeedMentionStyle
        )

        parent.findViewById<SocialTextView>(R.id.comment_text)
            .setText(fullText, TextView.BufferType.SPANNABLE)
        // Listeners are set again on every bind, replacing the previous item's, and each passes
        // the clicked text on as a String.
        parent.findViewById<SocialTextView>(R.id.comment_text)
            .setOnMentionClickListener(object : SocialView.OnClickListener {
                override fun onClick(view: SocialView, text: CharSequence) {
                    listener?.onMentionClick(text.toString())
                }
            })

        parent.findViewById<SocialTextView>(R.id.comment_text)
            .setOnHashtagClickListener(object : SocialView.OnClickListener {
                override fun onClick(view: SocialView, text: CharSequence) {
                    listener?.onHashtagClick(text.toString())
                }
            })
        parent.findViewById<SocialTextView>(R.id.comment_text)
            .setOnHyperlinkClickListener(object : SocialView.OnClickListener {
                override fun onClick(view: SocialView, text: CharSequence) {
                    listener?.onHyperlinkClick(text.toString())
                }
            })
    }

    /**
     * Resets the comment box for a fresh bind. On a later bind setText("") already fires the
     * watcher, which disables send, so the line after it turns send back on; posting still checks
     * for blank text.
     */
    private fun setupEmojiEditText() {
        etComment.setText("")
        postComment.isEnabled = true
        listener?.onCommentEdit(false)

        if (!commentWatcherAdded) {
            commentWatcherAdded = true
            // Blank text disables send and shows the inactive icon; any other text enables it,
            // shows the active icon and reports editing to the listener.
            etComment.afterTextChanged { text ->
            if (etComment.context != null) {
                if (text.isBlank()) {
                    listener?.onCommentEdit(false)
                    postComment.isEnabled = false
                    postComment.setImageResource(R.drawable.ic_send_comment_inactive)
                } else {
                    postComment.isEnabled = true
                    postComment.setImageResource(R.drawable.ic_send_comment_active)
                    listener?.onCommentEdit(true)
                }
            }
            }
        }

        // Reassigned on each call, so only the last focus listener stays on the field.
        etComment.onFocusChangeListener = HideKeyboardOnFocusLostListener
    }

    /**
     * Puts the poster and play icon back and hides controls before the base class starts its
     * setup.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        poster?.visible()
        posterPlay?.visible()
        clControls?.gone()
        super.initialize(container, playbackInfo)
    }

    /**
     * Binds the whole row; player size and media come from repostVideo, while header, likes,
     * comments and views come from the item itself.
     */
    override fun onBind(item: UserVideo) {
        super.onBind(item)
        bindedItem = item
        bindPlayerView(player)
        val size = Point()
        itemView.context.getWindowManager().defaultDisplay.getSize(size)
        // The player fills the screen width minus 18f.toPx(), and its height follows the reposted
        // picture's aspect ratio.
        val maxWidth = size.x - 18f.toPx()
        val minVideoWidth = 200f.toPx()
        var maxHeight = (0.7 * size.y).toInt()

        val bgSize = item.repostVideo?.pictureSize ?: ""
        val title = item.title ?: ""
        val repostTitle = item.repostVideo?.title ?: ""
        // pictureSize is read as "<width>x<height>" with integer parts; with no 'x' both sides
        // become "0".
        val width = bgSize.substringBefore('x', "0").toInt().toFloat()
        val height = bgSize.substringAfter('x', "0").toInt().toFloat()
        // Example: "1280x720" with maxWidth 1000 gives 562, which is kept if it is at least
        // 200f.toPx() and at most 70% of screen height; "720x1280" gives 1777, which is cut to
        // 1344 on a 1920-high screen.
        var videoHeight = (maxWidth * (height / width)).toInt()
        videoHeight =
            if (videoHeight < minVideoWidth) minVideoWidth.toInt() else videoHeight
        videoHeight = if (videoHeight > maxHeight) maxHeight else videoHeight
        // A zero width or height makes the ratio meaningless, so the player then wraps its content
        // instead of taking the computed height.
        if (height != 0f && width != 0f) {
            player.layoutParams.height = videoHeight
            player.requestLayout()
        } else {
            player.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Moves the poster and play icon out of the PlayerView and into its overlay frame so they
        // draw above the video; they are removed first so addView gets views with no parent, and
        // an IllegalStateException from the move is ignored.
        try {
            player?.removeView(poster)
            player?.removeView(posterPlay)
            player?.overlayFrameLayout?.addView(poster)
            player?.overlayFrameLayout?.addView(posterPlay)
        } catch (e: IllegalStateException) {
        }
        clItem.setThrottleOnClickListener {
            listener?.onItemClick(item)
        }

        GlideApp.with(avatar)
            .load(item.user?.tnnUser?.userPhotoThumb)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(avatar)

        GlideApp.with(repostAvatar)
            .load(item.repostVideo?.user?.tnnUser?.userPhotoThumb)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(repostAvatar)

        avatar.setThrottleOnClickListener {
            listener?.onUserClick(item)
        }

        repostAvatar.setThrottleOnClickListener {
            item.repostVideo?.let { video ->
                listener?.onUserClick(video)
            }
        }
        userName.setThrottleOnClickListener {
            listener?.onUserClick(item)
        }
        userName.text = item.user?.tnnUser?.nickName ?: ""

        repostUserName.setThrottleOnClickListener {
            item.repostVideo?.let { video ->
                listener?.onUserClick(video)
            }
        }
        repostUserName.text = (item.repostVideo?.user?.tnnUser?.nickName ?: "")

        // unixCreatedAt is in seconds and is multiplied by 1000 to give milliseconds; this view
        // shows the formatted feed time.
        location.text =
            DateUtils.getFormattedFeedTime(
                itemView.context,
                item.unixCreatedAt * 1000L,
                System.currentTimeMillis()
            )

        // With no repostVideo the time is computed from 0, the start of the epoch.
        repostLocation.text =
            DateUtils.getFormattedFeedTime(
                itemView.context,
                (item.repostVideo?.unixCreatedAt ?: 0L) * 1000L,
                System.currentTimeMillis()
            )

        optionsMenu.visible()
        optionsMenu.setThrottleOnClickListener {
            listener?.onOptionsClick(item)
        }

        if (title.isBlank()) {
            expandText.gone()
        } else {
            expandText.text = title
            expandText.visible()
        }

        if (repostTitle.isBlank()) {
            repostExpandText.gone()
        } else {
            repostExpandText.text = repostTitle
            repostExpandText.visible()
        }

        // Inline playback is paused before the original video is opened in the single player
        // together with the playback helper.
        repostBackground.setThrottleOnClickListener {
            item.repostVideo?.let { video ->
                pause()
                listener?.onShowSinglePlayer(video, helper)
            }
        }

        // video
        val av_url = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the DASH URL is preferred, falling back to the plain url when it
            // is null or empty.
            if (!item.repostVideo?.available_urls?.dash.isNullOrEmpty()) {
                item.repostVideo?.available_urls?.dash
            } else {
                item.repostVideo?.url?.toString()
            }
        } else {
            // Below API 21 the HLS URL is used instead, with the same fallback to the plain url.
            if (!item.repostVideo?.available_urls?.hls.isNullOrEmpty()) {
                item.repostVideo?.available_urls?.hls
            } else {
                item.repostVideo?.url?.toString()
            }
        }

        // A recycled holder may still show the last item's playback state, so the poster and play
        // icon are shown and controls hidden for each bind.
        poster?.visibility = View.VISIBLE
        posterPlay?.visibility = View.VISIBLE
        clControls?.visibility = View.GONE

        // A finished video restarts from the beginning. Otherwise retry() is called and the player
        // is set to play when ready, and nothing happens without a SimpleExoPlayer.
        posterPlay?.setOnClickListener {
            val cast = playerView?.player as? SimpleExoPlayer
            if (cast != null && cast.playbackState == Player.STATE_ENDED) {
                cast.seekTo(0)
            } else {
                cast?.retry()
                cast?.playWhenReady = true
            }
        }
        // Only the first thumbnail is used as the poster; getOrNull gives null for an empty or
        // missing list.
        val thumbnail = item.repostVideo?.thumbnails?.getOrNull(0)

        // Media is bound only for a non-blank URL; otherwise only the poster is shown.
        if (av_url?.isNotBlank() == true) {
            val uri = Uri.parse(av_url)
            bindVideo(uri)
        }
        // Likes are set without animation on bind; updateLikes with animate true is for changes
        // after a tap.
        updateLikes(item, false)

        postCommentImage.setThrottleOnClickListener {
            listener?.onCommentClick(item)
        }

        postShareImage.setThrottleOnClickListener {
            listener?.onShareClick(item)
        }

        updateViewCount(item)

        Glide.with(poster)
            .load(thumbnail)
            .error(R.drawable.video_placeholder)
            .fitCenter()
            .into(poster)

        fullScreenBtn?.setThrottleOnClickListener {
            listener?.onFullPlayerClick(item, helper)
        }

        // Also resets the comment box and its send button through setupEmojiEditText.
        updateComments(item)

        repost.setThrottleOnClickListener {
            pause()
            listener?.onRepostClick(item)
        }
        // bind links
        expandableText.setOnMentionClickListener(object : SocialView.OnClickListener {
            override fun onClick(view: SocialView, text: CharSequence) {
                listener?.onMentionClick(text.toString())
            }
        })

        expandableText.setOnHashtagClickListener(object : SocialView.OnClickListener {
            override fun onClick(view: SocialView, text: CharSequence) {
                listener?.onHashtagClick(text.toString())
            }
        })

        expandableText.setOnHyperlinkClickListener(object : SocialView.OnClickListener {
            override fun onClick(view: SocialView, text: CharSequence) {
                listener?.onHyperlinkClick(text.toString())
            }
        })

        // Adapters are attached on every bind; updateMentionHashtags and updateMentionUsers refill
        // them later from an item.
        etComment.setHashtagAdapter(hashtagAdapter)
        etComment.setMentionAdapter(mentionAdapter)

        // Each change to a typed hashtag is sent to the listener together with the bound item.
        etComment.setHashtagTextChangedListener(object : SocialView.OnChangedListener {
            override fun onChanged(view: SocialView, text: CharSequence) {
                listener?.onSearchTag(text.toString(), item)
            }
        })

        etComment.setMentionTextChangedListener(object : SocialView.OnChangedListener {
            override fun onChanged(view: SocialView, text: CharSequence) {
                listener?.onSearchUserName(text.toString(), true, item)
            }
        })
    }

    /**
     * Pausing also calls releaseFocus on the listener.
     */
    override fun pause() {
        super.pause()
        listener?.releaseFocus()
    }

    override fun play() {
        super.play()
        // The fullscreen button is shown when playback starts, and focus is released just as in
        // pause.
        fullScreenBtn?.visible()
        listener?.releaseFocus()
    }

    /**
     * Pausing before clearing bindedItem means a view check still pending from onPlaying finds a
     * different item and reports nothing.
     */
    override fun onViewRecycled() {
        pause()
        bindedItem = null
        super.onViewRecycled()
    }

    /**
     * The item is captured now and compared when the delayed check runs, which is posted through a
     * Handler on the calling thread's looper.
     */
    override fun onPlaying() {
        val currentPlaying = bindedItem
        // Counts a view once the same item is still playing after two seconds
        Handler().postDelayed({
            if (currentPlaying == bindedItem) {
                // Example: after 2000 ms the holder still shows the same item, the helper is
                // playing and isViewed is not true, so onVideoViewed fires; if the row was
                // recycled, bindedItem is null and nothing happens.
                if (helper?.isPlaying == true && currentPlaying?.isViewed != true) {
                    currentPlaying?.let {
                        listener?.onVideoViewed(it)
                    }
                }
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

    /**
     * Reaching the end also reports a view if the video is not marked as viewed, even when
     * playback ran for under two seconds.
     */
    override fun onCompleted() {
        bindedItem?.let { video ->
            if (video.isViewed != true) {
                listener?.onVideoViewed(video)
            }
        }
    }

    /**
     * Same overlay switch as onPlaying, without the view check.
     */
    override fun onFirstFrameRendered() {
        poster?.gone()
        posterPlay?.gone()
        clControls?.visible()
    }

    override fun release() {
        super.release()
    }

    /**
     * Sets the count and both listeners on each call, so the callbacks always get the video passed
     * in most recently.
     */
    fun updateLikes(video: UserVideo, animate: Boolean = false) {
        postLikeValue.text = video.likesCount.toString()
        postLikeValue.setOnClickListener {
            listener?.onViewAllLikesClick(video)
        }
        // onEvent fires when the button is tapped; the animation start and end events are not
        // used.
        postLikeImage.setEventListener(object : SparkEventListener {
            override fun onEvent(button: ImageView?, buttonState: Boolean) {
                listener?.onLikeClick(video)
            }

            override fun onEventAnimationEnd(button: ImageView?, buttonState: Boolean) {
            }

            override fun onEventAnimationStart(button: ImageView?, buttonState: Boolean) {
            }
        })
        val liked = video.userLikedIt
        // Returns early when the button already matches, so no animation plays; a null userLikedIt
        // against an unchecked button does not match, so it goes on, sets false and animates when
        // asked.
        if (liked == postLikeImage.isChecked) {
            return
        }
        postLikeImage.isChecked = liked == true
        if (animate) {
            postLikeImage.playAnimation()
        }
    }

    /**
     * Shows at most two comments, one per slot; a slot is hidden when its index is missing or
     * null.
     */
    fun updateComments(item: UserVideo) {
        postCommentValue.text = item.commentsCount.toString()
        if (item.comments?.getOrNull(0) != null) {
            firstCommentItem.visible()
            // The !! cannot fail here because getOrNull(0) was just checked to be non-null.
            bindComment(firstCommentItem, item.comments!![0])
        } else {
            firstCommentItem.gone()
        }
        if (item.comments?.getOrNull(1) != null) {
            secondCommentItem.visible()
            bindComment(secondCommentItem, item.comments!![1])
        } else {
            secondCommentItem.gone()
        }
        // The current user's thumbnail is shown beside the input, with the user drawable as
        // placeholder and on error.
        GlideApp.with(addCommentAvatar)
            .load(myUser?.photoThumb ?: "")
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(addCommentAvatar)

        setupEmojiEditText()

        // Only non-blank text is sent; the field is not cleared here but is emptied the next time
        // updateComments runs.
        postComment.setThrottleOnClickListener {
            val comment = etComment.text.toString()
            if (comment.isNotBlank()) {
                listener?.addComment(item, comment)
                etComment.hideKeyboard()
            }
        }
    }

    /**
     * Clears the hashtag suggestions, fills them from the item's mentionHashTags when present,
     * then sets the adapter on the field again.
     */
    fun updateMentionHashtags(item: UserVideo) {
        hashtagAdapter?.clear()
        item.mentionHashTags?.let {
            hashtagAdapter?.addAll(it)
        }
        etComment.setHashtagAdapter(hashtagAdapter)
    }

    /**
     * Same as the hashtag refresh, but fills mention suggestions from the item's mentionUsers.
     */
    fun updateMentionUsers(item: UserVideo) {
        mentionAdapter?.clear()
        item.mentionUsers?.let {
            mentionAdapter?.addAll(it)
        }
        etComment.setMentionAdapter(mentionAdapter)
    }

    /**
     * Also sets bindedItem, so a pending view check compares against the video passed here.
     */
    fun updateViewCount(video: UserVideo) {
        bindedItem = video
        postPreviewImage.setThrottleOnClickListener {
            listener?.onPreviewClick(video)
        }
        postPreviewValue.text = video.viewsCount.toString()
    }

    /**
     * Plays only when the base class, the auto-play setting and the listener all agree; a null
     * listener means no play.
     */
    override fun wantsToPlay(): Boolean {
        val wantsToPlay = super.wantsToPlay()
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(itemView.context)
        // The setting defaults to true; when it is off, playing is still allowed once the play
        // icon is gone, as after a tap started the video.
        var autoPlayEnabled = defaultSharedPreferences.getBoolean("ENABLE_AUTO_PLAY", true)
        if (!autoPlayEnabled)
            autoPlayEnabled = posterPlay.visibility == View.GONE

        val listenerWantsToPlay = listener?.wantsToPlay() ?: false
        return wantsToPlay && autoPlayEnabled && listenerWantsToPlay
    }
}
