/*
 * Plays one user video on its own screen with an ExoPlayer, and shows its author, caption, counts,
 * first two comments and a comment box with mention and hashtag suggestions. onViewCreated copies
 * the navigation arguments into the view model and playbackInfo. bindItem then builds and prepares
 * the player, fills the views and wires the clicks. User actions go to SingleVideoViewModel, which
 * answers through onEvent with an Events value so views are redrawn or navigation happens.
 * Position and volume travel as PlaybackInfo to FullScreenPlayerActivity and back under request
 * code 10071.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener
import com.hendraanggrian.appcompat.widget.SocialTextView
import com.ms.square.android.expandabletextview.ExpandableTextView
import com.varunest.sparkbutton.SparkButton
import com.varunest.sparkbutton.SparkEventListener
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.HashtagAdapter
import rw.afrikastream.afrikastream.adapters.MentionAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.hideKeyboard
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.toPx
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.home.VideoPostDialogFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.player.FullScreenPlayerActivity
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.extensions.getWindowManager
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.ui.profile.ConfirmDeleteDialogFragment
import rw.afrikastream.afrikastream.ui.profile.MenuMyVideoDialogFragment
import rw.afrikastream.afrikastream.util.GlideApp
import rw.afrikastream.afrikastream.views.emoji.EmojiEditText

class SingleVideoDialogFragment(

) : BaseFragment<SingleVideoViewModel, SingleVideoDialogFragment.Events>() {

    /**
     * The factory from InjectorUtils builds the view model with this fragment's context, so it is
     * created lazily on first access and scoped to this fragment.
     */
    override val viewModel: SingleVideoViewModel by viewModels {
        InjectorUtils.provideSinglePlayerViewModelFactory(
            requireContext()
        )
    }

    /**
     * Navigation arguments supply the video to show and an optional PlaybackInfo used to resume
     * position and volume.
     */
    private val args: SingleVideoDialogFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_biso_single_video, container, false)

    /**
     * Order matters here: viewModel.video and playbackInfo must be set before bindItem, because
     * bindItem creates the player and setupVideoData reads viewModel.video for the URL and
     * playbackInfo for the seek position.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.video = args.video
        playbackInfo = args.playbackInfo

        setupToolbar(showBack = true)

        bindItem(viewModel.video)

        // The player already exists at this point because bindItem called setUpVideo, so
        // startPlayer only re-asserts playWhenReady.
        startPlayer()
        setupMentionHashtag()
    }

    /**
     * Pausing here stops playback while the screen is not in front; onDestroyView releases the
     * player itself.
     */
    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    /**
     * Releasing frees the decoder and network resources; nulling the field turns every later
     * simplePlayer?. call into a no-op.
     */
    override fun onDestroyView() {
        simplePlayer?.release()
        simplePlayer = null
        super.onDestroyView()
    }

    /**
     * The base toolbar is set up first, then its title is blanked so no screen title shows above
     * the video.
     */
    override fun setupToolbar(titleRes: Int?, showBack: Boolean) {
        super.setupToolbar(titleRes, showBack)
        setToolbarTitle("")
    }


    /**
     * Fills one comment row: avatar, author name and comment text with clickable mentions,
     * hashtags and links. The row must contain comment_avatar and comment_text; comment_user_name
     * is optional.
     */
    private fun bindComment(parent: View, comment: Comment) {
        GlideApp.with(parent.findViewById<AppCompatImageView>(R.id.comment_avatar))
            .load(comment.user?.tnnUser?.userPhotoThumb)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(parent.findViewById<AppCompatImageView>(R.id.comment_avatar))

        // str is a var because it is cleared below when the row has its own name view.
        var str = comment.user?.tnnUser?.nickName ?: ""
        val str2: String = comment.comment ?: ""
        // When the row has a separate name view, the name goes there and str becomes empty, so the
        // formatted text shows only the comment. Without that view, "{0} {1}" renders the name in
        // title style followed by the comment.
        if (parent.findViewById<AppCompatTextView>(R.id.comment_user_name) != null) {
            parent.findViewById<AppCompatTextView>(R.id.comment_user_name).apply {
                text = str
            }
            str = ""
        }

        val formatText =
            Utils.formatTextWithRules(
                requireContext(),
                "{0} {1}",
                str,
                R.style.BisoFeedCommentTitleStyle,
                str2,
                R.style.BisoFeedCommentStyle,
                R.style.BisoFeedMentionStyle
            )
        parent.findViewById<SocialTextView>(R.id.comment_text).apply {
            setText(formatText, TextView.BufferType.SPANNABLE)
        }
        // A mention tap asks the view model to look the user up. The result comes back as
        // Events.MENTION_CLICKED, which opens the profile.
        parent.findViewById<SocialTextView>(R.id.comment_text).setOnMentionClickListener { _, text ->
            viewModel.searchUserName(text.toString())
        }

        // A hashtag tap opens the search screen with the tag text.
        parent.findViewById<SocialTextView>(R.id.comment_text).setOnHashtagClickListener { _, text ->
            findNavController().navigate(
                NavGraphDirections.actionGlobalBisoSearch(
                    text.toString()
                )
            )
        }

        // Links are opened through the app's util Utils.openUrl, not the bisonabiso Utils used for
        // formatting above.
        parent.findViewById<SocialTextView>(R.id.comment_text).setOnHyperlinkClickListener { _, text ->
            rw.afrikastream.afrikastream.util.Utils.openUrl(requireContext(), text.toString())
        }
    }

    /**
     * Binds the whole screen for one video: creates the player first, sizes the player view from
     * pictureSize, moves the poster into the player overlay, then fills author, time, caption,
     * counts, comments and the click handlers.
     */
    private fun bindItem(item: UserVideo) {

        setUpVideo()

        // The display size in pixels bounds the player height below.
        val size = Point().also {
            requireContext().getWindowManager().defaultDisplay.getSize(it)
        }
        val screenH = size.y
        val screenW = size.x

        // The player height is clamped between toPx(200f) and half the screen height.
        val defaultHeight = toPx(200f)
        val maxHeight = (screenH * 0.5).toInt()

        var height = defaultHeight
        // pictureSize is expected as "WIDTHxHEIGHT". Without an 'x', both sides fall back to "0".
        // With an 'x', both sides must parse as integers, or toInt throws.
        val data = item.pictureSize ?: ""


        val imageW = data.substringBefore('x', "0").toInt().toFloat()
        val imageH = data.substringAfter('x', "0").toInt().toFloat()
        // Height keeps the video's aspect ratio at full screen width. Example: "720x1280" on a
        // 1080x1920 screen gives 1080*(1280/720)=1920, which the next two lines clamp to the 960
        // cap. With "0x0", 0/0 is NaN and toInt gives 0, but that case takes the WRAP_CONTENT
        // branch below anyway.
        val videoHeight = (screenW * (imageH / imageW)).toInt()
        height = if (videoHeight < defaultHeight) defaultHeight else videoHeight
        height = if (height > maxHeight) maxHeight else height
        // The computed height is applied only when both dimensions are known; otherwise the player
        // wraps its content.
        if (imageH != 0.0f && imageW != 0.0f) {
            requireView().findViewById<PlayerView>(R.id.player).apply {
                layoutParams.height = height
            }
            requireView().findViewById<PlayerView>(R.id.player).requestLayout()
        } else {
            requireView().findViewById<PlayerView>(R.id.player).apply {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // The poster and play icon are taken out of PlayerView and added to its overlay frame, so
        // they sit above the video surface until the first frame renders. addView throws
        // IllegalStateException if a view still has a parent, and the catch leaves the layout as
        // it was.
        try {
            val poster = requireView().findViewById<AppCompatImageView>(R.id.iv_poster)
            val playPoster = requireView().findViewById<AppCompatImageView>(R.id.iv_play_poster)
            requireView().findViewById<PlayerView>(R.id.player)?.removeView(
                poster
            )
            requireView().findViewById<PlayerView>(R.id.player)?.removeView(
                playPoster
            )
            requireView().findViewById<PlayerView>(R.id.player)?.overlayFrameLayout?.addView(
                poster
            )
            requireView().findViewById<PlayerView>(R.id.player)?.overlayFrameLayout?.addView(
                playPoster
            )

            // Invalidate and relayout make the scroll view pick up the new player height and
            // overlay children.
            requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view).invalidate()
            requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                .requestLayout()
        } catch (e: IllegalStateException) {
        }


        GlideApp.with(requireView().findViewById<AppCompatImageView>(R.id.avatar))
            .load(item.user?.tnnUser?.userPhotoThumb)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(requireView().findViewById<AppCompatImageView>(R.id.avatar))
        // Tapping the avatar opens either the own profile or another user's profile through
        // onUserClick.
        requireView().findViewById<AppCompatImageView>(R.id.avatar)
            .setThrottleOnClickListener {
                onUserClick(item)
            }
        requireView().findViewById<AppCompatTextView>(R.id.user_name_tv).apply {
            text = item.user?.tnnUser?.nickName ?: ""
        }
        // unixCreatedAt is in seconds and is scaled to milliseconds, then formatted relative to
        // the current time.
        val formattedCreatedAt = DateUtils.getFormattedFeedTime(
            requireContext(),
            1000L * item.unixCreatedAt,
            System.currentTimeMillis()
        )


        var formattedTime: CharSequence = formattedCreatedAt.toString()
        formattedTime =
            if (item.title.isNullOrBlank().not()) formattedTime.toString() else formattedTime

        // formatHighlight applies the yellow highlight style to the time text shown in
        // location_tv.
        requireView().findViewById<AppCompatTextView>(R.id.location_tv).apply {
            text = Utils.formatHighlight(
                requireContext(),
                formattedTime.toString(),
                R.style.BisoTextStyleHighlightYellow
            )
        }

        // The menu shows the owner menu or the general menu, depending on who posted the video.
        requireView().findViewById<AppCompatImageView>(R.id.menu).setThrottleOnClickListener {
            onOptionsClick(item)
        }

        requireView().findViewById<ExpandableTextView>(R.id.expand_text_view).apply {
            text = Utils.formatHighlight(
                requireContext(),
                item.title ?: "",
                R.style.BisoTextStyleHighlightYellow
            )
        }

        // The caption view is hidden when the title is null or blank, so no empty block takes
        // space.
        requireView().findViewById<ExpandableTextView>(R.id.expand_text_view).apply {
            if (item.title.isNullOrBlank().not()) {
                visible()
            } else {
                gone()
            }
        }
        // The poster and play icon are shown on every bind; onRenderedFirstFrame hides them again.
        requireView().findViewById<AppCompatImageView>(R.id.iv_poster)?.visibility =
            View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.iv_play_poster)?.visibility =
            View.VISIBLE

        // A repost shows the thumbnail of the reposted video, otherwise the video's own first
        // thumbnail. With no thumbnail, an empty string is loaded and Glide falls back to
        // video_placeholder.
        val thumbnail = (if (item.repostVideo != null) {
            item.repostVideo?.thumbnails?.getOrNull(0)
        } else {
            item.thumbnails.getOrNull(0)
        }) ?: ""

        // Like and view counts and their listeners are bound from the same item that later events
        // pass back in.
        updateLikes(item)
        requireView().findViewById<AppCompatImageView>(R.id.post_comment_iv)
            .setThrottleOnClickListener {
                onCommentClick(item)
            }
        requireView().findViewById<AppCompatImageView>(R.id.post_share_iv)
            .setThrottleOnClickListener {
                onShareClick(item)
            }
        updateViewCount(item)

        Glide.with(requireView().findViewById<AppCompatImageView>(R.id.iv_poster))
            .load(thumbnail)
            .error(R.drawable.video_placeholder)
            .fitCenter()
            .into(requireView().findViewById<AppCompatImageView>(R.id.iv_poster))


        // The fullscreen button hands the current position and volume to FullScreenPlayerActivity.
        requireView().findViewById<AppCompatImageButton>(R.id.fullscreen)?.apply {
            setThrottleOnClickListener {
                onFullPlayerClick()
            }
        }

        // A repost of a repost targets the original video, so reposts never chain.
        requireView().findViewById<AppCompatImageView>(R.id.post_repost_iv)?.apply {
            setThrottleOnClickListener {
                (item.repostVideo ?: item)?.let { video ->
                    findNavController().navigate(NavGraphDirections.actionGlobalRepostVideo(video))
                }
            }

        }

        // Comment count, the first two comments and the comment box are bound here; this also
        // resets the input field.
        updateComments(item)

        // The caption text gets the same mention, hashtag and link handling as each comment row.
        requireView().findViewById<SocialTextView>(R.id.expandable_text)
            .setOnMentionClickListener { _, text ->
                viewModel.searchUserName(text.toString())
            }
        requireView().findViewById<SocialTextView>(R.id.expandable_text)
            .setOnHashtagClickListener { _, text ->
                findNavController().navigate(
                    NavGraphDirections.actionGlobalBisoSearch(
                        text.toString()
                    )
                )
            }
        requireView().findViewById<SocialTextView>(R.id.expandable_text)
            .setOnHyperlinkClickListener { _, text ->
                rw.afrikastream.afrikastream.util.Utils.openUrl(
                    requireContext(),
                    text.toString()
                )
            }
    }

    /**
     * A repost plays the reposted video's URL, otherwise the video's own URL.
     */
    private fun getVideoUrl(userVideo: UserVideo): String = (userVideo.repostVideo ?: userVideo).url.toString()

    private val TAG = SingleVideoDialogFragment::class.java.simpleName

    /**
     * Created in setUpVideo, released and nulled in onDestroyView; every access uses ?. so calls
     * after release do nothing.
     */
    private var simplePlayer: SimpleExoPlayer? = null

    /**
     * Taken from the navigation arguments and later replaced by the result from the full screen
     * player; it carries resume position and volume.
     */
    private var playbackInfo: PlaybackInfo? = null

    private var trackSelector: TrackSelector? = null
    /**
     * Builds a new SimpleExoPlayer with an adaptive track selector and movie audio attributes, and
     * attaches it to the PlayerView. It adds listeners for screen-on handling and first-frame
     * events, then prepares the media through setupVideoData. Each call creates a new player and
     * replaces the field.
     */
    private fun setUpVideo() {
        val bandwidthMeter = DefaultBandwidthMeter.Builder(requireContext()).build()
        trackSelector = DefaultTrackSelector(
            AdaptiveTrackSelection.Factory()
        )
        // The cast holds because trackSelector was just assigned a DefaultTrackSelector.
        simplePlayer = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector as DefaultTrackSelector).build()

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()
        // Passing false means the player does not request audio focus itself.
        simplePlayer?.setAudioAttributes(audioAttributes, false)

        requireView().findViewById<PlayerView>(R.id.player).player =
            simplePlayer

        simplePlayer?.playWhenReady = true
        simplePlayer?.addListener(object : Player.EventListener {
            override fun onPositionDiscontinuity(reason: Int) {

            }

            override fun onSeekProcessed() {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }

            // The screen is kept on only while playback is wanted and the player is ready. Ending,
            // buffering, idle or pause all clear the flag, so the device can sleep again.
            override fun onPlayerStateChanged(
                playWhenReady: Boolean,
                playbackState: Int
            ) {
                if (playWhenReady && playbackState == Player.STATE_READY) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else if (playWhenReady && playbackState == Player.STATE_ENDED) {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

        })

        simplePlayer?.addVideoListener(object : VideoListener {
            // view? is used because this callback can arrive after the view is gone. Hiding the
            // poster and play icon reveals the video, and onVideoViewed reports a view to the view
            // model once a frame actually shows.
            override fun onRenderedFirstFrame() {
                val ivPlaceHolder =  view?.findViewById<ImageView>(R.id.iv_poster)
                ivPlaceHolder?.apply {
                    visibility = View.GONE
                }
                val playPlaceHolder =  view?.findViewById<ImageView>(R.id.iv_play_poster)
                playPlaceHolder?.apply {
                    visibility = View.GONE
                }

                onVideoViewed()
            }

            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {
            }
        })
        setupVideoData()


    }

    /**
     * Clears the comment field and toggles the send button: enabled with the active icon when the
     * text is not blank, disabled with the inactive icon otherwise.
     */
    private fun setupEmojiEditText() {
        requireView().findViewById<EmojiEditText>(R.id.et_comment).setText("")

        requireView().findViewById<EmojiEditText>(R.id.et_comment).afterTextChanged { text ->
            if (context != null) {
                if (text.isNotBlank()) {
                    requireView().findViewById<ImageView>(R.id.iv_post_comment).apply {
                        isEnabled = true
                    }
                    requireView().findViewById<AppCompatImageView>(R.id.iv_post_comment)
                        .setImageResource(R.drawable.ic_send_comment_active)
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_post_comment).apply {
                        isEnabled = false
                    }
                    requireView().findViewById<AppCompatImageView>(R.id.iv_post_comment)
                        .setImageResource(R.drawable.ic_send_comment_inactive)
                }
            }
        }
    }

    /**
     * Builds the media source from the video URL, prepares the player and applies any resume
     * position. Volume then ends at 0 before a simulated tap on exo_volume_up, so the final volume
     * is whatever that button's click handler sets.
     */
    private fun setupVideoData() {

        val mainHandler = Handler()

        val url = getVideoUrl(viewModel.video)
        val mediaSource = buildMediaSource(
            requireContext(),
            mainHandler,
            Uri.parse(url),
            MainApplication.isCacheEnable()
        )
        simplePlayer?.prepare(mediaSource)

        // When playbackInfo exists, playback seeks to its resume position and takes its volume;
        // with none, playback starts at the beginning.
        playbackInfo?.let {
            simplePlayer?.seekTo(it.resumePosition)
            if (simplePlayer != null) {
                simplePlayer?.volume = it.volumeInfo.getVolume()
            }
        }
        simplePlayer?.playWhenReady = true
        simplePlayer?.volume = 0.0f
        requireView().findViewById<AppCompatImageButton>(R.id.exo_volume_up).performClick()
    }


    /**
     * Attaches suggestion adapters to the comment field. Typed hashtags and mentions start
     * searches in the view model, and the LiveData results refill the adapters. Threshold 1 starts
     * suggesting after a single character.
     */
    private fun setupMentionHashtag() {
        hashtagAdapter = HashtagAdapter(requireContext())
        mentionAdapter = MentionAdapter(requireContext())
        requireView().findViewById<EmojiEditText>(R.id.et_comment).setHashtagAdapter(hashtagAdapter)
        requireView().findViewById<EmojiEditText>(R.id.et_comment).setMentionAdapter(mentionAdapter)
        requireView().findViewById<EmojiEditText>(R.id.et_comment).setThreshold(1)

        requireView().findViewById<EmojiEditText>(R.id.et_comment)
            .setHashtagTextChangedListener { _, text ->
                viewModel.searchTag(text.toString())
            }

        requireView().findViewById<EmojiEditText>(R.id.et_comment)
            .setMentionTextChangedListener { _, text ->
                viewModel.searchUserName(text.toString(), true)
            }


        requireView().findViewById<EmojiEditText>(R.id.et_comment).setOnTouchListener { v, event ->
            // Keep the scrolling parent from taking the touch while the comment field is used
            v.parent.requestDisallowInterceptTouchEvent(true)
            // On finger lift the parent may intercept again. Returning false lets the EditText
            // still handle the touch itself.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        // Losing focus hides the keyboard for this window. Afterwards the field requests focus
        // again and the window switches to adjust-pan, so the keyboard pans the layout instead of
        // resizing it.
        requireView().findViewById<EmojiEditText>(R.id.et_comment).setOnFocusChangeListener { v, f ->
            if (!f) {
                (v.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                    v.windowToken,
                    InputMethodManager.RESULT_UNCHANGED_SHOWN
                )
            }
            requireView().findViewById<EmojiEditText>(R.id.et_comment).requestFocus()
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }


        // Each result fully replaces the suggestion list, so old matches never mix with new ones.
        // Observing with viewLifecycleOwner stops updates when the view is destroyed.
        viewModel.searchUsernameLiveData.observe(viewLifecycleOwner, Observer {_usernames ->

            mentionAdapter?.apply {
                clear()
                addAll(_usernames)
            }
        })

        viewModel.searchHashtagLiveData.observe(viewLifecycleOwner, Observer {_tags ->
            hashtagAdapter?.apply {
                clear()
                addAll(_tags)
            }
        })

    }


    /**
     * Only sets the play flag when a player exists; before setUpVideo or after release it does
     * nothing.
     */
    private fun startPlayer() {
        if (simplePlayer != null) {
            simplePlayer?.playWhenReady = true
            simplePlayer?.playbackState
        }
    }

    /**
     * Clearing playWhenReady pauses while keeping position and buffers, so playback can resume
     * later.
     */
    private fun pausePlayer() {
        if (requireView().findViewById<PlayerView>(R.id.player) != null) {
            simplePlayer?.playWhenReady = false
            simplePlayer?.playbackState
        }
    }

    /**
     * Picks the ExoPlayer source type from the URI with Util.inferContentType: DASH,
     * SmoothStreaming and HLS URIs get their streaming factories, and anything else, such as a
     * plain mp4 URL, is loaded progressively. All sources share one DefaultDataSourceFactory whose
     * user agent includes the app name.
     */
    protected fun buildMediaSource(
        ctx: Context,
        mainHandler: Handler?,
        uri: Uri,
        isCached: Boolean
    ): MediaSource {

        // Produces DataSource instances through which media data is loaded.
        val mediaDataSourceFactory = DefaultDataSourceFactory(
            ctx,
            Util.getUserAgent(ctx, ctx.getString(R.string.app_name))
        )

        return when (Util.inferContentType(uri, null)) {
            C.TYPE_DASH -> {
                DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
            else -> {
                ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri)
            }
        }
    }



    /**
     * Videos without an id do nothing; otherwise the comments screen opens for the id converted to
     * Int.
     */
    fun onCommentClick(video: UserVideo) {
        video.id?.toInt()?.let {
            findNavController().navigate(NavGraphDirections.actionGlobalCommentsFragment(it))
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateComments(item: UserVideo) {
        requireView().findViewById<AppCompatTextView>(R.id.post_comment_value).apply {
            text = item.commentsCount.toString()
        }

        item.comments?.getOrNull(0)?.let { comment ->
            requireView().findViewById<View>(R.id.comment_first).apply {
                visible()
                bindComment(requireView().findViewById<View>(R.id.comment_first), comment)
            }
        } ?: run {
            requireView().findViewById<View>(R.id.comment_first).apply{
                gone()
            }
        }

        item.comments?.getOrNull(1)?.let { comment ->
            requireView().findViewById<View>(R.id.comment_second).apply {
                visible()
                bindComment(requireView().findViewById<View>(R.id.comment_second), comment)
            }
        } ?: run {
            requireView().findViewById<View>(R.id.comment_second).apply {
                gone()
            }
        }

        // A missing signed-in user or photo yields an empty URL, and Glide then shows the user
        // placeholder.
        val url: String? = rw.afrikastream.afrikastream.models.User.get()?.photo ?: ""
        GlideApp.with(requireView().findViewById<AppCompatImageView>(R.id.add_comment_avatar))
            .load(url)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(requireView().findViewById<AppCompatImageView>(R.id.add_comment_avatar))

        // Called on every comment update, so after Events.CREATE_COMMENT the field is cleared and
        // the send button resets to inactive.
        setupEmojiEditText()

        // Blank text is never sent. A send hides the keyboard, and the refreshed list comes back
        // through Events.CREATE_COMMENT.
        requireView().findViewById<AppCompatImageView>(R.id.iv_post_comment).setOnClickListener {
            val comment =  requireView().findViewById<EmojiEditText>(R.id.et_comment).text.toString()

            if (comment.isNotBlank()) {
                addComment(comment)
                requireView().findViewById<EmojiEditText>(R.id.et_comment).hideKeyboard()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateViewCount(video: UserVideo) {

        requireView().findViewById<LinearLayout>(R.id.post_preview_iv).setThrottleOnClickListener {
            onPreviewClick(video)
        }
        requireView().findViewById<AppCompatTextView>(R.id.post_preview_value).apply {
            text = video.viewsCount.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateLikes(video: UserVideo, animate: Boolean = false) {
        requireView().findViewById<AppCompatTextView>(R.id.post_like_value).apply {
            text = video.likesCount.toString()
        }

        requireView().findViewById<SparkButton>(R.id.post_like_iv).apply {

            // The listener is replaced on every call, so only one like handler is active. Any
            // press, liking or unliking, calls onLikeClick.
            setEventListener(object : SparkEventListener {
                override fun onEvent(button: ImageView?, buttonState: Boolean) {
                    onLikeClick()
                }

                override fun onEventAnimationEnd(button: ImageView?, buttonState: Boolean) {
                }

                override fun onEventAnimationStart(button: ImageView?, buttonState: Boolean) {
                }
            })
        }
        if (video.userLikedIt == true) {
            if (video.userLikedIt == requireView().findViewById<SparkButton>(R.id.post_like_iv).isChecked)
                return

            requireView().findViewById<SparkButton>(R.id.post_like_iv).isChecked = true
            if (!animate)
                return
        } else {
            if (video.userLikedIt == requireView().findViewById<SparkButton>(R.id.post_like_iv).isChecked)
                return
            requireView().findViewById<SparkButton>(R.id.post_like_iv).isChecked = false
            if (!animate)
                return
        }

        requireView().findViewById<SparkButton>(R.id.post_like_iv).playAnimation()
    }

    fun onLikeClick() {
        viewModel.likeVideo()
    }

    fun onShareClick(video: UserVideo) {
        viewModel.shareVideo(video)
    }

    fun onPreviewClick(video: UserVideo) {
        // A video without an id opens the viewers screen with id 0.
        findNavController().navigate(
            NavGraphDirections.actionGlobalViewedVideoFragment(
                video.id ?: 0
            )
        )
    }

    /**
     * Owner menu: item 1 opens delete confirmation, items 2 to 4 only show a toast. The fragment
     * manager must exist, since !! throws without an activity.
     */
    private fun showMenuMyVideoDialog() {
        val menuMyVideoDialogFragment = MenuMyVideoDialogFragment()
        val dialog = menuMyVideoDialogFragment.newInstance(null)
        val fm = activity?.supportFragmentManager
        dialog.show(fm!!, "Menu_my_video_dialog_fragment")
        dialog.menuMyVideoDialogCallback(object :
            MenuMyVideoDialogFragment.MenuMyVideoDialogCallback {
            override fun onClickVideoMenu(meuItemId: Int?) {
                when (meuItemId) {
                    1 -> showConfirmDeleteDialog()
                    2 -> toast("change_post")
                    3 -> toast("copy_post")
                    4 -> toast("cancel")
                }
            }
        })
    }

    /**
     * Item 2 asks the view model to delete; success arrives as Events.DELETE_VIDEO, which leaves
     * this screen.
     */
    private fun showConfirmDeleteDialog() {
        val confirmDeleteDialogFragment = ConfirmDeleteDialogFragment()
        val dialog = confirmDeleteDialogFragment.newInstance(null)
        val fm = activity?.supportFragmentManager
        dialog.show(fm!!, "Confirm_delete_dialog_fragment")
        dialog.confirmDeleteDialogCallback(object :
            ConfirmDeleteDialogFragment.ConfirmDeleteDialogCallback {
            override fun onClickConfirmDeleteMenu(meuItemId: Int?) {
                when (meuItemId) {
                    1 -> toast("cancel")
                    2 -> viewModel.deleteVideo()
                }
            }
        })
    }

    /**
     * Opens the own profile when the author id equals the signed-in user's id, otherwise the other
     * user's profile. Nothing happens without an author id or a signed-in user.
     */
    fun onUserClick(video: UserVideo) {

        video.user?.tnnUser?.id?.toInt()?.let { id ->

            rw.afrikastream.afrikastream.models.User.get()?.let { user ->
                val navDirection =
                    if (id == user.id) {
                        NavGraphDirections.globalActionFragmentProfile()
                    } else {
                        NavGraphDirections.actionGlobalOtherProfileFragment(
                            id
                        )
                    }
                findNavController().navigate(navDirection)

            }
        }

    }

    /**
     * Sends the video as a one-item list plus its id to FullScreenPlayerActivity. The result comes
     * back in handleFullScreenPlayerResult under the same request code.
     */
    fun onFullPlayerClick() {

        val videoList = listOf(viewModel.video)
        if (videoList.isNotEmpty()) {
            val intent = Intent(activity, FullScreenPlayerActivity::class.java)
            intent.putParcelableArrayListExtra("CURRENT_VIDEO_LIST_KEY", ArrayList(videoList))
            intent.putExtra("CURRENT_VIDEO_ID_KEY", viewModel.video.id)
            // Only an existing playbackInfo is updated and sent: volume 0 becomes a mute flag, any
            // other value is stored as the volume, and the current position becomes the resume
            // point.
            playbackInfo?.let { it ->
                val player = simplePlayer
                player?.run {
                    val volume2 = getVolume()
                    if (volume2 == 0.0f) {
                        it.volumeInfo.setMute(true)
                    } else {
                        it.volumeInfo.setVolume(volume2)
                    }
                    it.resumePosition = player.currentPosition
                }
                intent.putExtra("CURRENT_PLAYBACK_INFO_KEY", it)
            }
            startActivityForResult(intent, 10071)
        }

    }

    /**
     * Compares the signed-in user's id with the video's userId to choose between the owner menu
     * and the general menu.
     */
    fun onOptionsClick(video: UserVideo) {
        if (rw.afrikastream.afrikastream.models.User.get()?.id == video.userId) {
            return showMenuMyVideoDialog()
        }
        showMenuDialog(video)

    }

    private fun showMenuDialog(video: UserVideo) {
        val videoPostDialogFragment = VideoPostDialogFragment()
        val dialog = videoPostDialogFragment.newInstance(null)
        val fm = activity?.supportFragmentManager
        dialog.show(fm!!, "Menu_dialog_fragment")
        dialog.menuDialogCallback(object : VideoPostDialogFragment.MenuDialogCallback {
            override fun onClickMenu(meuItemId: Int?) {
                onMenuClicked(meuItemId, video)
            }
        })
    }

    /**
     * Items 1 and 2 only show a toast. Item 3 opens the report screen and is skipped when the
     * video has no id.
     */
    private fun onMenuClicked(meuItemId: Int?, video: UserVideo) {
        when (meuItemId) {
            1 -> toast("copy link")
            2 -> toast("hide post")
            3 -> video.id?.let { videoId ->
                findNavController().navigate(
                    NavGraphDirections.actionGlobalReportPostFragment(
                        videoId.toInt()
                    )
                )
            }
        }
    }

    /**
     * Builds a plain-text share message from the title, two app strings and the link, shown
     * through the system chooser.
     */
    private fun showShareDialog(shareLink: String, video: UserVideo) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT, getString(
                    R.string.share_video, video.title, getString(
                        R.string.biso_na_biso
                    ),
                    getString(R.string.app_name),
                    shareLink
                )
            )
        }
        val shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_video_title))
        startActivity(shareIntent)
    }

    fun onVideoViewed() {
        viewModel.viewVideo()
    }

    fun onViewAllCommentsClick(video: UserVideo) {
        video.id?.toInt()?.let {
            findNavController().navigate(NavGraphDirections.actionGlobalCommentsFragment(it))
        }
    }

    /**
     * Outcomes the view model reports back to this fragment, each handled in onEvent.
     */
    enum class Events {
        LIKE_SUCCESS,
        LIKE_ERROR,
        VIEW_VIDEO,
        CREATE_COMMENT,
        DELETE_VIDEO,
        SHARE_VIDEO,
        MENTION_CLICKED
    }

    /**
     * Every branch reads the current viewModel.video, so the view model must already hold the
     * updated counts and like state when it sends an event.
     */
    override fun onEvent(event: Events) {
        val video = viewModel.video

        when (event) {
            Events.LIKE_SUCCESS -> updateLikes(video)
            // A failed like re-syncs the button with the stored state, and animates so the revert
            // is visible.
            Events.LIKE_ERROR -> updateLikes(video, true)
            Events.VIEW_VIDEO -> updateViewCount(video)
            Events.CREATE_COMMENT -> updateComments(video)
            Events.DELETE_VIDEO -> findNavController().navigateUp()
            Events.SHARE_VIDEO -> {
                // The link comes from the view model after a share request; without one, an empty
                // link is put into the message.
                showShareDialog(viewModel.sharedLink ?: "", viewModel.video)

            }
            Events.MENTION_CLICKED -> {
                viewModel.mentionUser?.let {
                    it.tnnUser?.id?.let {
                        openUserProfile(it.toInt())
                    }
                }

            }
        }
    }

    /**
     * Same profile choice as onUserClick, used when a mention lookup finds a user.
     */
    private fun openUserProfile(id: Int) {

        rw.afrikastream.afrikastream.models.User.get()?.let { user ->
            val navDirection =
                if (id == user.id) {
                    NavGraphDirections.globalActionFragmentProfile()
                } else {
                    NavGraphDirections.actionGlobalOtherProfileFragment(
                        id
                    )
                }
            findNavController().navigate(navDirection)

        }


    }

    fun addComment(comment: String) {
        viewModel.createComment(comment)
    }

    /**
     * Assigned in setupMentionHashtag, which onViewCreated calls after bindItem.
     */
    lateinit var hashtagAdapter: HashtagAdapter<HashTag>
    lateinit var mentionAdapter: MentionAdapter<User>
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleFullScreenPlayerResult(requestCode, resultCode, data)
    }

    /**
     * Handles only request 10071 with RESULT_OK and data. When the video list extra is present, it
     * restores the returned position and volume, with mute meaning 0. An action of 1 opens
     * comments and 2 opens report. Both need a video id of at least 0, since a missing id reads as
     * -1.
     */
    private fun handleFullScreenPlayerResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == 10071 && resultCode == Activity.RESULT_OK && data != null) {
            val itemId = data.getIntExtra("CURRENT_VIDEO_ID_KEY", -1)

            if (data.getParcelableArrayListExtra<Parcelable>("CURRENT_VIDEO_LIST_KEY") != null) {
                this.playbackInfo = data.getParcelableExtra("CURRENT_PLAYBACK_INFO_KEY")
                playbackInfo?.run {
                    simplePlayer?.seekTo(this.resumePosition)
                    if (simplePlayer != null) {
                        val volumeInfo = this.volumeInfo
                        simplePlayer?.volume =
                            if (volumeInfo.isMute()) 0f else volumeInfo.getVolume()
                    }
                }
            }
            val intExtra = data.getIntExtra("FULLSCREEN_PLAYER_ACTION_KEY", 0)
            if (intExtra > 0 && itemId >= 0) {
                val position = itemId

                if (intExtra == 1) {
                    // Posting to the current thread's Handler defers the navigation until after
                    // the result callback returns.
                    Handler().post {
                        findNavController().navigate(
                            NavGraphDirections.actionGlobalCommentsFragment(
                                position
                            )
                        )
                    }
                } else if (intExtra == 2) {
                    Handler().post {
                        findNavController().navigate(
                            NavGraphDirections.actionGlobalReportPostFragment(
                                position
                            )
                        )
                    }

                }
            }
        }

    }

}
