/*
 * Plays one chat video attachment full screen with ExoPlayer and lets the user move it into a
 * picture-in-picture window that has a single play/pause button. onCreate reads the attachment,
 * then setUpVideo builds the player, binds it to the view and adds poster-hiding listeners. It
 * ends in setupVideoData, which builds a media source from the URL and prepares the player. The
 * player enters picture-in-picture from the PiP button, or from onUserLeaveHint while the video
 * plays. While in that mode, a broadcast receiver turns the window's action into start or pause
 * calls, and each call swaps the action to its opposite. The shared flags onStopCalled and
 * playerNeedsPrepare, and the receiver field, tie the lifecycle callbacks to the player calls.
 * preparePIP must run before any picture-in-picture call has an effect.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.fullScreenVideo

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Rational
import android.widget.ImageButton
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.BaseMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoListener

import im.ene.toro.media.PlaybackInfo

import java.util.ArrayList

import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.invisible
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseActivity
import rw.afrikastream.afrikastream.bisonabiso.ui.player.FullScreenVideoPlayerViewModel
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.falseIfNull
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity

/**
 * Owns exactly one player per activity instance, created in onCreate and released in onDestroy;
 * Events is the event type handed to BaseActivity and declares no constants.
 */
class FullScreenVideoPlayerActivity : BaseActivity<FullScreenVideoPlayerViewModel,
        FullScreenVideoPlayerActivity.Events>(), Player.EventListener  {

    private val TAG = FullScreenVideoPlayerActivity::class.java.simpleName

    /**
     * Stays null until preparePIP creates it on devices that pass canPIP; every use goes through
     * ?. so picture-in-picture calls do nothing before that.
     */
    private var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null
    private var backListLost = false
    private var mIsResumed = false
    /**
     * Non-null only between entering picture-in-picture and either leaving it or onDestroy, which
     * are the two places that unregister it.
     */
    private var mReceiver: BroadcastReceiver? = null
    private var mVideoPaused = false
    private var simplePlayer: SimpleExoPlayer? = null
    private var trackSelector: TrackSelector? = null
    private var mediaSource: MediaSource? = null
    /**
     * Cleared by preparePlayer after its first run; startPlayer prepares again only while this is
     * still true.
     */
    private var playerNeedsPrepare = true 

    override val viewModel: FullScreenVideoPlayerViewModel by viewModels {
        InjectorUtils.provideFullScreenVideoPlayerViewModelFactory(
            applicationContext
        )
    }

    /**
     * When non-null, setupVideoData seeks to its resume position and applies its volume right
     * after preparing.
     */
    private var playbackInfo: PlaybackInfo? = null;
    private var onStopCalled = false
    /**
     * This method checks if the device supports PIP
     */
    private fun canPIP(): Boolean {
        val packageManager = applicationContext?.packageManager
        return if (Build.VERSION.SDK_INT >= 26 && packageManager != null && packageManager.hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE
            )) {
            true
        } else false
    }


    /**
     * Controls are hidden first so they do not show inside the small window.
     */
    private fun enterPIPMode() {
        if (!canPIP()) return

        if (findViewById<PlayerView>(R.id.player) == null) return

        hideViewControls()

        // The window is widened and heightened by a third before the ratio is taken. For
        // example, a 1080x1920 view gives 1440x2560, a ratio of 0.5625.
        val width = findViewById<PlayerView>(R.id.player)!!.width + findViewById<PlayerView>(R.id.player)!!.width / 3
        val height = findViewById<PlayerView>(R.id.player)!!.height + findViewById<PlayerView>(R.id.player)!!.height / 3
        val rational = Rational(width, height)
        if (Build.VERSION.SDK_INT >= 26) {
            val aspectRatio = rational.toDouble()
            // The bounds are roughly 1/2.39 and 2.39, the range the platform accepts for a
            // picture-in-picture ratio. A ratio outside it is not set, so the builder keeps any
            // earlier ratio; the 1440x2560 case (0.5625) passes and is set.
            if (aspectRatio > 0.41841 && aspectRatio < 2.39) {
                mPictureInPictureParamsBuilder?.setAspectRatio(rational)?.build()
            }
            mPictureInPictureParamsBuilder?.build()
                ?.let { enterPictureInPictureMode(it) }
        }
    }

    /**
     * Replaces the window's action list with one action whose broadcast carries controlType for
     * the receiver made in onPictureInPictureModeChanged. REQUEST_PLAY and REQUEST_PAUSE keep the
     * two PendingIntents apart, because intents that differ only in extras would match the same
     * PendingIntent.
     */
    @SuppressLint("NewApi")
    private fun updatePictureInPictureActions(
        @DrawableRes iconId: Int,
        title: String,
        controlType: Int,
        requestCode: Int
    ) {
        if (canPIP()) {
            val actions = ArrayList<RemoteAction>()
            val intent = PendingIntent.getBroadcast(
                applicationContext,
                requestCode,
                Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlType),
                0
            );
            val icon = Icon.createWithResource(applicationContext, iconId);
            actions.add(RemoteAction(icon, title, title, intent))
            mPictureInPictureParamsBuilder?.setActions(actions);
            mPictureInPictureParamsBuilder?.build()
                ?.let { setPictureInPictureParams(it) }
        }
    }


    private fun hideViewControls() {
        findViewById<PlayerView>(R.id.player)?.hideController()
    }

    private fun showViewControls() {
        findViewById<PlayerView>(R.id.player)?.showController()
    }

    /**
     * While below RESUMED and with the player view present, the player is paused first, so the
     * check that follows reports false and callers skip their own pause step.
     */
    private fun isPlaying(): Boolean {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pausePlayer()
        }

        return isSimplePlayerPlaying()
    }

     /**
      * Only playWhenReady is cleared, so the position and the loaded media are kept and playback
      * can resume from the same point.
      */
     private fun pausePlayer() {
        if (findViewById<PlayerView>(R.id.player) != null) {
            simplePlayer?.playWhenReady = false
            simplePlayer?.playbackState
        }
    }

    /**
     * Counts as playing only in STATE_READY with playWhenReady set; buffering, idle and ended all
     * give false.
     */
    private fun isSimplePlayerPlaying(): Boolean {
        return simplePlayer != null && simplePlayer!!.playbackState == Player.STATE_READY && simplePlayer?.playWhenReady.falseIfNull()
    }

    /**
     * The window action becomes "Play", so the next tap in picture-in-picture calls start.
     */
    private fun pause() {
        pausePlayer()
        mVideoPaused = true
        if (canPIP()) {
            updatePictureInPictureActions(
                R.drawable.ic_play_arrow_24dp,
                "Play",
                CONTROL_TYPE_PLAY,
                REQUEST_PLAY
            )
        }
    }

    /**
     * The window action becomes "Pause"; start and pause alternate the single action this way.
     */
    private fun start() {
        startPlayer()
        mVideoPaused = false
        if (canPIP()) {
            updatePictureInPictureActions(
                R.drawable.ic_pause_24dp,
                "Pause",
                CONTROL_TYPE_PAUSE,
                REQUEST_PAUSE
            )
        }
    }

    @SuppressLint("NewApi")
    private fun preparePIP() {
        if (canPIP()) {
            mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
        }
    }

    /**
     * Because setupVideoData has already run preparePlayer, playerNeedsPrepare is normally false
     * here, and a poster tap only sets playWhenReady to resume.
     */
    private fun startPlayer() {
        if(onStopCalled){
            pausePlayer()
        }
        if (playerNeedsPrepare) {
            simplePlayer?.prepare(mediaSource!!)
        }
        if(simplePlayer != null){
            simplePlayer?.playWhenReady = true
            simplePlayer?.playbackState
        }
    }

    /**
     * Builds a player with adaptive track selection driven by a bandwidth meter. playWhenReady is
     * set before any media is given, so playback begins as soon as preparation reaches the ready
     * state.
     */
    private fun setUpVideo(videoUrl : String) {

        val bandwidthMeter = DefaultBandwidthMeter.Builder(this).build()
        val trackSelectionFactory: ExoTrackSelection.Factory =
            AdaptiveTrackSelection.Factory()
        val mTrackSelector = DefaultTrackSelector(trackSelectionFactory)
        trackSelector = mTrackSelector
        simplePlayer = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector!!).setBandwidthMeter(bandwidthMeter).build()

        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()


        // Passing false means the player does not request or react to audio focus itself.
        simplePlayer?.setAudioAttributes(audioAttributes, false)

        val playerView: PlayerView = findViewById(R.id.player)
        playerView.player = simplePlayer

        simplePlayer?.playWhenReady = true

        simplePlayer?.addListener(object : Player.EventListener {
            override fun onLoadingChanged(isLoading: Boolean) {
                // Loading events can arrive after onStop; pausing again keeps background loading
                // from restarting playback.
                if(onStopCalled){
                    pausePlayer()
                }
            }

            override fun onPositionDiscontinuity(reason: Int) {
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Buffering also hides the posters, so they go away as soon as playback begins
                // loading and not only once it is ready.
                if (playbackState == Player.STATE_READY || playbackState == Player.STATE_BUFFERING) {
                    //Use this state to remove your thumbnail
                    val imageButton = findViewById<AppCompatImageView>(R.id.iv_play_poster)
                    if(imageButton != null)
                    imageButton.gone()
                    val ivIvPoster = findViewById<AppCompatImageView>(R.id.iv_poster)
                    if(ivIvPoster != null)
                    ivIvPoster.gone()
                }
            }

            override fun onSeekProcessed() {

            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

            override fun onRepeatModeChanged(repeatMode: Int) {}
        })

        simplePlayer?.addVideoListener(object: VideoListener {
            override fun onVideoSizeChanged(
                width: Int,
                height: Int,
                unappliedRotationDegrees: Int,
                pixelWidthHeightRatio: Float
            ) {}

            // Covers the first rendered frame as a second trigger for hiding the same two posters.
            override fun onRenderedFirstFrame() {
                //Handle event when video started to render
                val imageButton = findViewById<AppCompatImageView>(R.id.iv_play_poster)
                if(imageButton != null)
                    imageButton.gone()
                val ivIvPoster = findViewById<AppCompatImageView>(R.id.iv_poster)
                if(ivIvPoster != null)
                    ivIvPoster.gone()
            }
        })

        // Runs after both listeners are attached, so the state changes caused by preparing reach
        // them.
        setupVideoData(this, videoUrl)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_chat_video_player)
        val attachmentEntity = intent.getParcelableExtra<AttachmentEntity>("VIDEO_URL")
        if (intent.getBooleanExtra("SHOW_CLOSE_BUTTON", false)) {
            findViewById<AppCompatImageButton>(R.id.ib_close)?.visible()
        } else {
            findViewById<AppCompatImageButton>(R.id.ib_close)?.gone()
        }

        findViewById<ImageButton>(R.id.ib_close)?.setOnClickListener {
            finish()
        }

        val videoUrl = attachmentEntity?.url.orEmpty()

        setUpVideo(videoUrl)


        findViewById<ImageView>(R.id.iv_play_poster)?.setOnClickListener {
            startPlayer();
        }

        // Any orientation other than portrait switches to portrait; for example, the first tap
        // from the initial unspecified orientation gives portrait and the second gives landscape.
        findViewById<ImageButton>(R.id.fullscreen)?.setOnClickListener {
            requestedOrientation =
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // An IllegalStateException from entering picture-in-picture is caught and printed, and the
        // activity stays full screen.
        findViewById<ImageButton>(R.id.ib_pip)?.setOnClickListener {
            if (canPIP()) {
                try{
                    enterPIPMode()
                }catch (e: IllegalStateException){
                    e.printStackTrace()
                }
            }
        }

        // Runs after the listeners are set, but taps can only arrive after onCreate returns, so
        // the builder exists before any PiP click is handled.
        preparePIP()
    }


    /**
     * This method will release the player, so we do not leak memory
     */
    override fun onDestroy() {
        // Stops before releasing; after release the player must not be used again.
        simplePlayer?.stop();
        simplePlayer?.release();
        if (mReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is no
                // longer registered, which is caught here.
                unregisterReceiver(mReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            mReceiver = null
        }
        super.onDestroy()
    }

    /**
     * Lifecycle of the video playback changes
     */
    override fun onPause() {
        if (isPlaying()) {
            pause()
        }
        super.onPause()
    }

    /**
     * On leaving picture-in-picture, the receiver is dropped and the controls return; if onStop
     * already ran while in the window, the activity finishes instead of returning to full screen.
     * On entering, a fresh receiver is registered and start() resumes playback and sets the
     * "Pause" action.
     */
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration?
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        if (!isInPictureInPictureMode) {
            try {
                if (mReceiver != null) unregisterReceiver(mReceiver)
                showViewControls()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            mReceiver = null
            if (onStopCalled) {
                finish()
                return
            }
        } else {
            showVideoView()
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent == null
                        || intent.action != ACTION_MEDIA_CONTROL
                    ) {
                        return
                    }
                    // The default 0 matches neither control type, so a broadcast without the extra
                    // is ignored.
                    val controlType = intent.getIntExtra(
                        EXTRA_CONTROL_TYPE, 0
                    )
                    if (controlType == CONTROL_TYPE_PLAY) {
                        start()
                    } else if (controlType == CONTROL_TYPE_PAUSE) {
                        pause()
                    }
                }
            }
            registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL));
            start()
        }
    }

    /**
     * isInPictureInPictureMode exists from API 24; below that the controls container keeps its
     * layout visibility.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= 24) {
            if (isInPictureInPictureMode()) {
                (findViewById<ConstraintLayout>(R.id.cl_controls))?.invisible()
            } else
            {
                (findViewById<ConstraintLayout>(R.id.cl_controls))?.visible()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        onStopCalled = false
    }

    /**
     * The player is paused before the superclass call, so playback never continues into the
     * stopped state.
     */
    override fun onStop() {
        pausePlayer()
        super.onStop()
        // This flag stays true until the activity starts again. Later loading changes and
        // startPlayer calls check it.
        onStopCalled = true
    }

    /**
     * Traced: a playing video is paused, which sets the "Play" action, and then enters the window.
     * onPictureInPictureModeChanged then calls start(), which resumes playback and sets "Pause". A
     * paused video does not enter picture-in-picture here.
     */
    override fun onUserLeaveHint() {
        if (isPlaying()) {
            pause()
            if (canPIP()) {
                try {
                    backListLost = true
                    enterPIPMode()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs its body once: the flag is cleared even when mediaSource is null, so later calls and
     * startPlayer do not prepare again.
     */
    fun preparePlayer() {
        if (playerNeedsPrepare) {
            if (mediaSource != null) {
                simplePlayer?.prepare(mediaSource!!)
            }
            playerNeedsPrepare = false
        }
    }


    /**
     * The position and volume are restored only after preparing, so the seek applies to the newly
     * set source.
     */
    private fun setupVideoData(context: Context, link: String) {
        val mainHandler = Handler()
        val uri = Uri.parse(link)
        mediaSource =
            buildMediaSource(context, mainHandler, uri,  MainApplication.isCacheEnable())
        preparePlayer()
        if (playbackInfo != null) {
            simplePlayer?.seekTo(playbackInfo!!.resumePosition);
            simplePlayer?.volume = playbackInfo!!.volumeInfo.volume
        }
    }

    /**
     * Builds a media source matching the content type of the uri
     */
    protected fun buildMediaSource(
        context: Context,
        handler: Handler?,
        uri: Uri,
        cacheEnabled: Boolean
    ): MediaSource {
        var dataSourceFactory: DataSource.Factory

        dataSourceFactory = DefaultDataSourceFactory(
            context,
            Util.getUserAgent(context, context.getString(R.string.app_name))
        )

        val baseMediaSource = when (Util.inferContentType(uri, null)) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            C.TYPE_SS -> SsMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri);
            C.TYPE_HLS -> HlsMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(
                dataSourceFactory
            ).createMediaSource(uri)
            else -> {
                ProgressiveMediaSource.Factory(
                    dataSourceFactory
                ).createMediaSource(uri)
            }
        } as BaseMediaSource

        return baseMediaSource
    }

    /**
     * Every finish, including the close button and leaving a stopped picture-in-picture window,
     * removes this task and launches Home as a main-activity intent.
     */
    override fun finish() {
        finishAndRemoveTask()
        val intent = Intent.makeMainActivity(ComponentName(this, Home::class.java))
        startActivity(intent)
    }

    private fun showVideoView() {
    }

    enum class Events

    companion object {
        /**
         * The same action string is used for the PendingIntent broadcast and for the receiver's
         * IntentFilter, so both must stay equal.
         */
        private val ACTION_MEDIA_CONTROL = "media_control"
        private val EXTRA_CONTROL_TYPE = "control_type"
        private val REQUEST_PLAY = 1
        private val REQUEST_PAUSE = 2
        private val REQUEST_INFO = 3
        private val CONTROL_TYPE_PLAY = 1
        private val CONTROL_TYPE_PAUSE = 2
    }
}
