/*
 * Shows one video content item passed in through navigation arguments: its text, its update time,
 * and either a cover image or an ExoPlayer playing the item's first video. onViewCreated sets the
 * toolbar title and calls bindUI. When the item has a first video, bindUI calls setUpVideo, which
 * builds the player, attaches it to the PlayerView and adds listeners, and then calls
 * setupVideoData, which prepares a source from createMediaSource. The player lives in
 * simplePlayer, which the lifecycle callbacks share: onPause pauses it, onResume resumes it, and
 * onDestroyView releases it and clears the field.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentDetails

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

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
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo
import rw.afrikastream.afrikastream.util.GlideApp
import rw.afrikastream.afrikastream.views.JustifyTextView

class ContentVideoDetailsFragment : BaseFragment<ContentVideoDetailsViewModel, ContentVideoDetailsFragment.Events>() {

    /**
     * Has no constants; it only fills the second type parameter of BaseFragment.
     */
    enum class Events {

    }

    /**
     * Created lazily on first access with the factory from InjectorUtils, so it must not be read
     * before the fragment is attached, because requireContext would throw.
     */
    override val viewModel: ContentVideoDetailsViewModel by viewModels {
        InjectorUtils.provideContentVideoDetailsFragmentViewModelFactory(requireContext())
    }

    /**
     * Read for videoContentWithVideo, which drives both the UI and the video URI, and for
     * categoryName, which becomes the toolbar title.
     */
    private val args: ContentVideoDetailsFragmentArgs by navArgs()

    /**
     * Stays null for items without a video and after onDestroyView, so every player call goes
     * through a null-safe access.
     */
    private var simplePlayer: SimpleExoPlayer? = null
    private var trackSelector: TrackSelector? = null

    private fun bindUI(item: VideoContentWithVideo) = requireView().apply {
        // The first entry of item.video picks the layout: an empty list or a null first element
        // shows the cover image and item.title, and anything else builds the player.
        if (item.video.getOrNull(0) == null) {

            // The cover loads only when coverImage and coverImageThumb are both non-empty. Only
            // coverImage is fetched; thumbnail(0.15f) shows a 15%-size copy of it first, and the
            // placeholder shows if loading fails.
            if (!TextUtils.isEmpty(item.coverImage) && !TextUtils.isEmpty(item.coverImageThumb)) {

                GlideApp.with(findViewById<AppCompatImageView>(R.id.coverImageView))
                        .load(item.coverImage)
                        .error(R.drawable.video_placeholder)
                        .thumbnail(0.15f)
                        .fitCenter()
                        .into(findViewById<AppCompatImageView>(R.id.coverImageView))
            }

            findViewById<AppCompatTextView>(R.id.user_name_tv).text = item.title ?: ""
        } else {


            // Shows the first video's name, and a null name leaves the field empty.
            findViewById<AppCompatTextView>(R.id.user_name_tv).text = item.video.getOrNull(0)?.name
            setUpVideo()
            // An IllegalStateException anywhere in this block is caught, and the remaining overlay
            // steps are skipped.
            try {
                findViewById<PlayerView>(R.id.player)?.run {
                    // Stops the screen from sleeping while the player view is shown.
                    keepScreenOn = true
                }

                // Move the poster views from the player into its overlay layer
                findViewById<PlayerView>(R.id.player)?.removeView(findViewById<AppCompatImageView>(R.id.posterView))
                // A view that still has a parent cannot be added to another ViewGroup, so both
                // posters are detached before they are added to the overlay below.
                findViewById<PlayerView>(R.id.player)?.removeView(findViewById<AppCompatImageView>(R.id.iv_play_poster))

                findViewById<PlayerView>(R.id.player)?.run {
                    overlayFrameLayout?.addView(this@apply.findViewById<AppCompatImageView>(R.id.posterView))
                    overlayFrameLayout?.addView(this@apply.findViewById<AppCompatImageView>(R.id.iv_play_poster))
                }
            } catch (e: java.lang.IllegalStateException) {

            }
        }

        // Runs for both branches, so the text and the update time show whether or not a video
        // exists.
        findViewById<JustifyTextView>(R.id.expand_text_view).text = item.text
        findViewById<AppCompatTextView>(R.id.time_tv).text = item.updatedAt
    }

    /**
     * Picks the source type from the URI. For example, a path ending in .m3u8 infers TYPE_HLS, and
     * one ending in .mpd infers TYPE_DASH. TYPE_OTHER and any unknown type fall back to a
     * progressive source.
     */
    private fun createMediaSource(context: Context, handler: Handler, uri: Uri): MediaSource {

        // Every source type reads through this factory, which sends a user agent built from the
        // app name.
        val dataSourceFactory = DefaultDataSourceFactory(
                context,
                Util.getUserAgent(context, context.getString(R.string.app_name))
        )

        val mediaSource: MediaSource

        when (Util.inferContentType(uri, null)) {

            C.TYPE_SS -> {
                mediaSource = SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
            C.TYPE_DASH -> {
                mediaSource = DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
            C.TYPE_HLS -> {
                mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
            C.TYPE_OTHER -> {
                mediaSource =
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
            else -> {
                mediaSource =
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
        }

        return mediaSource

    }

    /**
     * Runs from onPause. Setting playWhenReady to false pauses playback but keeps the buffered
     * position, so startPlayer can continue from the same spot.
     */
    private fun pausePlayer() {
        if (requireView().findViewById<PlayerView>(R.id.player) != null) {
            if (simplePlayer != null) {
                simplePlayer?.playWhenReady = false
            }

            if (simplePlayer != null) {
                simplePlayer?.playbackState
            }
        }
    }

    /**
     * Builds a new player on each call. Adaptive track selection with the bandwidth meter lets it
     * switch stream quality as the measured bandwidth changes.
     */
    private fun setUpVideo() = requireView().apply {
        findViewById<PlayerView>(R.id.player).visible()

        val bandwidthMeter = DefaultBandwidthMeter()
        val trackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(trackSelectionFactory)
        simplePlayer = SimpleExoPlayer.Builder(requireContext())
                .setTrackSelector(trackSelector as DefaultTrackSelector).setBandwidthMeter(bandwidthMeter).build()

        findViewById<PlayerView>(R.id.player).player = simplePlayer

        if (simplePlayer != null) {
            // Set before prepare, so playback starts as soon as enough media has buffered.
            simplePlayer?.playWhenReady = true
        }

        if (simplePlayer != null) {
            simplePlayer?.addListener(object : Player.EventListener {
                override fun onRepeatModeChanged(repeatMode: Int) {
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
                override fun onSeekProcessed() {}
                override fun onPositionDiscontinuity(reason: Int) {}
                override fun onLoadingChanged(isLoading: Boolean) {}
            })
        }

        if (simplePlayer != null) {
            simplePlayer?.addVideoListener(object : VideoListener {
                override fun onVideoSizeChanged(
                        width: Int,
                        height: Int,
                        unappliedRotationDegrees: Int,
                        pixelWidthHeightRatio: Float
                ) {
                }

                // The posters cover the player until real video is drawn, and are hidden only when
                // the first frame renders.
                override fun onRenderedFirstFrame() {
                    findViewById<AppCompatImageView>(R.id.posterView)?.visibility = View.GONE
                    findViewById<AppCompatImageView>(R.id.iv_play_poster)?.visibility = View.GONE
                }
            })
        }

        // The fullscreen button is hidden for this screen.
        findViewById<AppCompatImageButton>(R.id.fullscreen)?.gone()

        setupVideoData()
    }

    /**
     * Reads the URI from args rather than from bindUI's item. These are the same object only
     * because onViewCreated passes args.videoContentWithVideo to bindUI.
     */
    private fun setupVideoData() = requireView().apply {
        val handler = android.os.Handler()
        val mediaSource: MediaSource
        mediaSource = createMediaSource(
                requireContext(),
                handler,
                Uri.parse(args.videoContentWithVideo.video.getOrNull(0)?.dashStreaming)
        )
        if (simplePlayer != null) {
            simplePlayer?.prepare(mediaSource)
        }
        if (simplePlayer != null) {
            simplePlayer?.playWhenReady = true
        }

        // Start muted, then let the volume control update its state
        if (simplePlayer != null) {
            simplePlayer?.volume = 0F
        }
        // performClick runs the volume button's click listener synchronously, right after the
        // player has been muted.
        findViewById<AppCompatImageButton>(R.id.exo_volume_up).performClick()
    }

    /**
     * Resumes playback in onResume. It does nothing when no player exists, as for items without a
     * video.
     */
    private fun startPlayer() {
        if (simplePlayer != null) {
            if (simplePlayer != null) {
                simplePlayer?.playWhenReady = true
            }
            if (simplePlayer != null) {
                simplePlayer?.playbackState
            }
        }
    }

    override fun setupToolbar(topToolbarResId: Int?, withBottomToolbar: Boolean) {
        super.setupToolbar(topToolbarResId, withBottomToolbar)

        // Uses the category name passed in through navigation as the title.
        setToolbarTitle(args.categoryName)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(
            R.layout.fragment_video_sms_content_details,
            container,
            false
    )

    override fun onPause() {
        // Playback is paused before the base class handles the pause.
        pausePlayer()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        startPlayer()
    }

    override fun onDestroyView() {
        // Releasing frees the player's decoders and network resources. Nulling the field means a
        // view rebuilt from the back stack gets a new player from bindUI.
        simplePlayer?.release()
        simplePlayer = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // Must run here and not earlier, because bindUI and setUpVideo call requireView, which
        // throws until onCreateView has returned a view.
        bindUI(args.videoContentWithVideo)
    }

}
