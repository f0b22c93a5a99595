/*
 * A full-screen dialog that previews a video passed in through navigation arguments and lets the
 * current user repost it with a comment. onViewCreated stores that video in the view model, then
 * bindItem starts a muted ExoPlayer, sizes the player view and fills in the poster, author, time
 * and description. The user's own avatar arrives later through myUser. Hashtag and mention edits
 * query the view model, whose LiveData results refill the suggestion adapters. Send passes the
 * text to the view model; on VIDEO_REPOSTED onEvent posts a global "RepostVideo" event and
 * dismisses. The player pauses in onPause, resumes in onResume and is released in onDestroyView.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.repost

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener

import kotlinx.android.synthetic.main.fragment_biso_repost.*

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.HashtagAdapter
import rw.afrikastream.afrikastream.adapters.MentionAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.showKeyboard
import rw.afrikastream.afrikastream.bisonabiso.internal.toPx
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseDialogFragment
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.extensions.windowManager
import rw.afrikastream.afrikastream.util.GlideApp

class RepostVideoDialogFragment : BaseDialogFragment<RepostVideoViewModel, RepostVideoDialogFragment.Events>() {


    /**
     * Handled in onEvent: VIDEO_REPOSTED broadcasts and closes the dialog, and MENTION_CLICKED
     * opens the profile of viewModel.mentionUser.
     */
    enum class Events {
        VIDEO_REPOSTED,
        MENTION_CLICKED,

    }
    lateinit var hashtagAdapter: HashtagAdapter<HashTag>
    lateinit var mentionAdapter: MentionAdapter<User>
    private val TAG: String = RepostVideoDialogFragment::class.java.simpleName

    private val args by navArgs<RepostVideoDialogFragmentArgs>()

    override val viewModel: RepostVideoViewModel by viewModels { InjectorUtils.provideRepostVideoViewModelFactory(this.requireContext()) }

    /**
     * Built in setUpVideo and released and nulled in onDestroyView, so every use goes through a
     * safe call.
     */
    private var simplePlayer: SimpleExoPlayer? = null
    @Suppress("UNUSED")
    private var trackSelector: TrackSelector? = null



    /**
     * A bare Dialog with the SinglePlayerDialog style, no title bar and a window that matches its
     * parent in both directions; onResume applies the same size again.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.SinglePlayerDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    @Suppress("CascadeIf")
    private fun bindItem(item: UserVideo) {

        // Runs first so the player is attached and loading while the rest binds; it reads
        // viewModel.video.url, which onViewCreated sets before calling bindItem.
        setUpVideo()

        val displaySize = Point()
        requireContext().windowManager.defaultDisplay.getSize(displaySize)

        val screenWidth = displaySize.x
        val screenHeight = displaySize.y

        var videoHeight: Int
        // The video height is screen width times the picture's height/width ratio, clamped between
        // 200dp in pixels and half the screen height. For example, on a 1080x2160 screen a
        // "720x1280" picture gives 1080 * 1.78 = 1920, which is cut down to 1080.
        val maxVideoHeight = (screenHeight * 0.5).toInt()
        val minVideoHeight = 200F.toPx()

        // pictureSize is read as "WIDTHxHEIGHT". With no 'x', both sides fall back to "0", the
        // ratio becomes NaN or infinite and the clamped value is discarded below.
        val height = item.pictureSize ?: ""
        val widthV = height.substringBefore('x', "0").toInt().toFloat()
        val heightV = height.substringAfter('x', "0").toInt().toFloat()
        val ratio = heightV / widthV

        videoHeight = (screenWidth * ratio).toInt()
        if (videoHeight < minVideoHeight) {
            videoHeight = minVideoHeight
        }
        if (videoHeight > maxVideoHeight) {
            videoHeight = maxVideoHeight
        }
        // An unknown size leaves the player to wrap its content; otherwise the clamped height is
        // applied.
        player.layoutParams.height =
            if (heightV == 0F || widthV == 0F) ViewGroup.LayoutParams.WRAP_CONTENT else {
                videoHeight
            }

        // A new layout pass is needed only when an explicit height was set.
        if (!(heightV == 0F || widthV == 0F)) {
            player.requestLayout()
        }

        // The poster and play icon are moved from the player view into its overlay frame so they
        // sit above the video surface. They are removed first because addView rejects a child that
        // still has a parent; an IllegalStateException is swallowed.
        try {
            player?.removeView(iv_poster)
            player?.removeView(iv_play_poster)
            player?.overlayFrameLayout?.addView(iv_poster)
            player?.overlayFrameLayout?.addView(iv_play_poster)
        } catch (ex: IllegalStateException) {

        }

        GlideApp.with(avatar)
            .load(item.user?.tnnUser?.userPhotoThumb)
            .circleCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(avatar)

        user_name_tv.text = item.user?.tnnUser?.nickName ?: ""

        // unixCreatedAt is in seconds, so it is scaled to milliseconds before being compared with
        // the current time.
        val formattedDate =
            DateUtils.getFormattedFeedTime(requireContext(), item.unixCreatedAt * 1000L, System.currentTimeMillis())

        val title = item.title ?: ""
        // With a title the line reads "<time> • <title>"; a blank title leaves just the time.
        var locationText = formattedDate
        if (title.isNotBlank()) {
            locationText = "$formattedDate • $title"

        }
        location_tv.text = Utils.formatHighlight(requireContext(), locationText, R.style.BisoTextStyleHighlightYellow)

        val desc = item.description
        expand_text_view.text = Utils.formatHighlight(requireContext(), (desc ?: "") , R.style.BisoTextStyleHighlightYellow)
        if (item.description.isNullOrBlank()) {
            expand_text_view.gone()
        } else {
            expand_text_view.visible()

        }
        if (item.url != null && item.url.isNullOrBlank() == false) {
        } else {

        }

        // The poster stays visible until onRenderedFirstFrame hides it.
        iv_poster?.visibility = View.VISIBLE
        iv_play_poster?.visibility = View.VISIBLE

        // Takes the first thumbnail, or null when there is none; a null or failed load shows
        // video_placeholder.
        val thumbnail = item.thumbnails.getOrNull(0)
        Glide.with(iv_poster)
            .load(thumbnail)
            .error(R.drawable.video_placeholder)
            .fitCenter()
            .into(iv_poster)

        ic_close.setThrottleOnClickListener {
            dismiss()
        }

        // Send is enabled, with the active icon, only while the comment holds non-blank text.
        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) {
                    iv_send.isEnabled = false
                    iv_send.setImageResource(R.drawable.ic_send_comment_inactive)
                } else {
                    iv_send.isEnabled = true
                    iv_send.setImageResource(R.drawable.ic_send_comment_active)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Posting defers the keyboard until the field is attached and laid out.
        edit.post {
            showKeyboard(edit)
        }

        // Throttled so repeated taps don't fire several reposts; the outcome comes back through
        // onEvent.
        iv_send.setThrottleOnClickListener {
            viewModel.repostVideo(
                edit.text.toString()
            )
        }

        // A mention tapped in the description is passed to searchUserName without the second
        // argument that the typing path in setupMentionHashtag passes.
        expandable_text.setOnMentionClickListener { _, text ->
            viewModel.searchUserName(text.toString())
        }

        // Tapping a hashtag opens the global search, prefilled with the tag text.
        expandable_text.setOnHashtagClickListener { _, text ->
            findNavController().navigate(
                NavGraphDirections.actionGlobalBisoSearch(
                    text.toString()
                )
            )

        }

        expandable_text.setOnHyperlinkClickListener { _, text ->
            rw.afrikastream.afrikastream.util.Utils.openUrl(requireContext(), text.toString())
        }

    }

    private fun bindMyUserInfo(user: UserEntity) {
        Glide.with(myavatar)
            .load(user.photoThumb)
            .error(R.drawable.user)
            .circleCrop()
            .into(myavatar)
    }

    /**
     * Picks the source type from the URI. Util.inferContentType maps, for example, ".m3u8" to HLS
     * and ".mpd" to DASH, and anything unrecognised, such as ".mp4", plays as a progressive
     * stream. All sources share one data source factory whose user agent is built from the app
     * name.
     */
    private fun createMediaSource(context: Context, mainHandler: Handler?, uri: Uri): MediaSource {
        val dataSourceFactory = DefaultDataSourceFactory(
            context, Util.getUserAgent(context, context.getString(R.string.app_name))
        )
        return when (Util.inferContentType(uri, null)) {

            C.TYPE_DASH -> {
                DashMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri)
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(uri)
            }
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(uri)
            else -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        }
    }

    /**
     * Observed with the view lifecycle, so updates stop when the view is destroyed; null users are
     * skipped.
     */
    private fun subscribeToUserInfo() {
        viewModel.myUser.observe(viewLifecycleOwner, Observer {
            it?.let {
                bindMyUserInfo(it)

            }
        })

    }

    /**
     * The logged-in user's own id leads to their own profile and any other id to the other-profile
     * screen; with no logged-in user nothing happens.
     */
    private fun openUserProfile(id: Int) {
        if (rw.afrikastream.afrikastream.models.User.get() != null) {
            val myid = rw.afrikastream.afrikastream.models.User.get().id
            val action =
                if (id == myid) NavGraphDirections.globalActionFragmentProfile()
                else NavGraphDirections.actionGlobalOtherProfileFragment(id)
            findNavController().navigate(action)
        }

    }

    fun onFullPlayerClick() {

    }

    /**
     * Only playWhenReady is cleared, so the prepared media and position stay and startPlayer can
     * resume.
     */
    private fun pausePlayer() {


        if (player != null) {

            simplePlayer?.playWhenReady = false
            simplePlayer?.playbackState
        }
    }

    /**
     * Builds the player with an adaptive track selector, attaches it to the view, mutes it and
     * starts it as soon as it is ready. The first rendered frame hides the poster overlay, the
     * fullscreen control is hidden, and then the media is prepared.
     */
    private fun setUpVideo() {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()

        trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        simplePlayer = SimpleExoPlayer.Builder(this.requireContext()).setTrackSelector(trackSelector!!).build()

        player.player = simplePlayer
        simplePlayer?.audioComponent?.volume = 0f
        simplePlayer?.playWhenReady = true

        simplePlayer?.addListener(object : Player.EventListener {
            override fun onSeekProcessed() {
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            }


            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            }

            override fun onLoadingChanged(isLoading: Boolean) {

            }

            override fun onRepeatModeChanged(repeatMode: Int) {

            }

            override fun onPositionDiscontinuity(reason: Int) {
            }
        })

        simplePlayer?.addVideoListener(object : VideoListener {
            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {


            }

            // Reached once real video is on screen, so the poster and play icon are no longer
            // needed.
            override fun onRenderedFirstFrame() {
                iv_poster?.visibility = View.GONE
                iv_play_poster?.visibility = View.GONE

            }

        })

        fullscreen?.let {
            it.gone()
        }

        setupVideoData()
    }

    /**
     * Builds the source from viewModel.video.url, which must already be set, then prepares it and
     * starts playback.
     */
    private fun setupVideoData() {
        val mediaSource = createMediaSource(
            requireContext(),
            Handler(),
            Uri.parse(viewModel.video.url)
        )
        simplePlayer?.prepare(mediaSource)
        simplePlayer?.playWhenReady = true
    }

    private fun startPlayer() {
        if (simplePlayer != null) {
            simplePlayer?.playWhenReady = true
            simplePlayer?.playbackState
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       return inflater.inflate(R.layout.fragment_biso_repost, container, false)
    }

    /**
     * Playback stops before the fragment leaves the foreground.
     */
    override fun onPause() {
        pausePlayer()
        super.onPause()
    }

    /**
     * The player is released and dropped before the view goes away, so it holds no decoders or
     * view references afterwards.
     */
    override fun onDestroyView() {
        simplePlayer?.release()
        simplePlayer = null
        super.onDestroyView()
    }

    /**
     * Resumes playback and forces the window to full size again.
     */
    override fun onResume() {
        super.onResume()
        startPlayer()
        dialog?.window?.attributes?.let { params ->
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = params
        }
    }

    override fun onEvent(event: Events) {
        when (event) {
            Events.VIDEO_REPOSTED -> {
                // A global event keyed "RepostVideo" lets other screens react to the repost before
                // the dialog closes.
                GlobalEventController.getGlobalEvent("RepostVideo").value =
                    Event ("RepostVideo")
                this.dismiss()

            }
            Events.MENTION_CLICKED -> {
                // The mention user's id is narrowed to Int for the profile navigation.
                if(viewModel.mentionUser != null) {
                    viewModel.mentionUser?.tnnUser?.id?.let {
                        openUserProfile(it.toInt())
                    }

                }
            }
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The video must be set before bindItem, because setupVideoData reads its url. The user
        // request is made before the observer is attached, and the LiveData still delivers the
        // result.
        viewModel.video = args.video
        bindItem(viewModel.video)
        viewModel.getUserInfo()
        subscribeToUserInfo()
        setupMentionHashtag()


    }

    /**
     * A threshold of 1 lets suggestions appear after a single typed character. Each suggestion
     * list comes back from the view model as LiveData.
     */
    private fun setupMentionHashtag() {
        hashtagAdapter =  HashtagAdapter(requireContext())
        mentionAdapter = MentionAdapter(requireContext())
        edit.setHashtagAdapter(hashtagAdapter)
        edit.setMentionAdapter(mentionAdapter)
        edit.threshold = 1

        edit.setHashtagTextChangedListener { _, text ->
            viewModel.searchTag(
                text.toString()
            )
        }
        edit.setMentionTextChangedListener { _, text ->

            viewModel.searchUserName(
                text.toString(), true
            )
        }

        // Each result replaces the adapter's contents rather than adding to them.
        viewModel.searchUsernameLiveData.observe(this.viewLifecycleOwner, Observer {
            mentionAdapter.clear()
            mentionAdapter.addAll(it)

        })

        viewModel.searchHashtagLiveData.observe(this.viewLifecycleOwner, Observer {
            hashtagAdapter.clear()
            hashtagAdapter.addAll(it)

        })

    }

}
