/*
 * A deprecated Android Service that plays a Content item with ExoPlayer inside a small overlay
 * window the user can drag, tap and close. onCreate inflates the layout, builds overlay layout
 * params anchored to the bottom-right corner, attaches the view to the WindowManager and wires the
 * listeners. onStartCommand reads the content, start position, recommendation list and timer flag
 * from the intent, then calls playContent with isPreparing set, so that the first READY state
 * calls resumePlayback to start the player, the countdown timer and the data usage tracker and to
 * seek to the saved position. When a video ends, playback moves through the recommendations and
 * wraps around. pause and start keep the player, the timer view and DataUsageTracker in step, and
 * the countdown end hands control to the Home activity before the service stops itself.
 */
package rw.afrikastream.afrikastream.services.floatingVideoService

import android.annotation.SuppressLint
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import cn.iwgang.countdownview.CountdownView

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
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
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import io.paperdb.Paper

import java.util.ArrayList

import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.ContentAdapter
import rw.afrikastream.afrikastream.databinding.LayoutFloatingVideoServiceBinding
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.fragments.PlaybackFragment
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.DataUsageTracker
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.models.Season
import rw.afrikastream.afrikastream.models.Video
import rw.afrikastream.afrikastream.util.Events
import rw.afrikastream.afrikastream.util.VideoCacheController
import rw.afrikastream.afrikastream.util.updateTimeLeftWorker
import rw.afrikastream.afrikastream.views.CustomCountDownView

/**
 * Deprecated -> using pip instead
 */
@Deprecated("Using pip instead")
class FloatingVideoService : Service(),
                             VideoControllerFloatingView.MediaPlayerControl,
                             CountdownView.OnCountdownEndListener,
                             CountdownView.OnCountdownIntervalListener,
                             CustomCountDownView.onTimeUpdateListener {

    /**
     * Inflated in onCreate and used by every view operation; the root view is the window that is
     * added in addViewToWindow and removed in onDestroy.
     */
    private var binding: LayoutFloatingVideoServiceBinding? = null
    /**
     * The single LayoutParams instance for the overlay window: getLayoutParams creates it,
     * setViewPosition sets its offsets, and the drag handler changes it before each
     * updateViewLayout call.
     */
    private var params: WindowManager.LayoutParams? = null
    /**
     * Set only when addViewToWindow runs, so it stays null if onCreate has not reached that point.
     */
    private var windowManager: WindowManager? = null

    // video player
    private var simplePlayer: SimpleExoPlayer? = null
    /**
     * Kept after playContent so that startPlayer can prepare the same source again after a player
     * error.
     */
    private var mediaSource: MediaSource? = null
    /**
     * Set by onPlayerError and cleared by startPlayer once it has prepared again.
     */
    private var playerNeedsPrepare: Boolean = false
    /**
     * Set only by onStartCommand, so only the first READY state of that content routes through
     * resumePlayback; recommended items that play next rely on playWhenReady alone.
     */
    private var isPreparing: Boolean = false

    private var mDashMediaSource: DataSource.Factory? = null
    private var mDashMediaSourceUri: MediaSource? = null
    /**
     * Start offset in milliseconds taken from the intent (default 0); resumePlayback applies it
     * only when it is above zero.
     */
    private var position: Int? = null

    /**
     * The item now loaded in the player; it is replaced on each playContent call and is what the
     * time-up and full-screen intents and the saved position refer to.
     */
    private var currentContent: Content? = null

    /**
     * A new controller is built on every playContent call, and pause checks for it before doing
     * anything.
     */
    private var mVideoController: VideoControllerFloatingView? = null

    // track position of content when playing recommended videos
    var mCurrentlyPlayingItemPos: Int? = null

    // list of content recommended for viewer
    var mRecommendations: ArrayList<Content>? = ArrayList()

    // adapter for recommendations list
    private var mRecommendationsAdapter: ContentAdapter? = null

    // track if video is paused or not
    private var mVideoPaused: Boolean = false

    /**
     * Not used for playback here; it and mContentCategory are only passed on to Home in
     * goToFullScreen.
     */
    var mMainContent: Content? = null
    var mContentCategory: ContentCategory? = null

    private var dataUsageTracker: DataUsageTracker? = null

    /**
     * Timer variables
     */
    // the timer interval
    private val TIMER_INTERVAL: Long = 2000

    // store active timer time
    private var mActiveTime: Long = -1

    // flag indicating whether or not timer is set
    private var isTimerSetup: Boolean = false

    private var mTimerStarted: Boolean = false

    // flag indicating if timer is enabled or not
    private var isTimerEnabled: Boolean = false

    // when to send the first alert that time is about to run out
    private var mNextALertPercentage = 0.5

    /**
     * Adding an overlay window needs the overlay permission, and binding and params must already
     * exist, which is why onCreate calls this after both are set.
     */
    private fun addViewToWindow() {
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.addView(binding?.root, params)
    }

    /**
     * Picks a data source (cached or plain HTTP) and a media source class from the URL, for
     * example a path ending in .m3u8 gives HLS and .mpd gives DASH.
     */
    private fun createMediaSource(context: Context,
                                  content: Content,
                                  isCacheEnable: Boolean): MediaSource {
        var mediaSource: MediaSource

        val dataSourceFactory: DataSource.Factory
        val uri = Uri.parse(content.playUrl)

        // Caching applies only to Video and Season items and only when the app setting allows it;
        // live streams and other types always use the plain factory.
        if (isCacheEnable && (content is Video || content is Season)) {
            val freeSpace = MainApplication.getInternalAvailableSpace()
            // Example: 1,000,000,000 bytes free gives a cache size of 600,000,000; a
            // floating-point value above Int.MAX_VALUE saturates at that limit and does not wrap.
            val cacheSize = (freeSpace * 0.6f).toInt()
            dataSourceFactory = VideoCacheController.CacheDataSourceFactory(
                    context,
                    cacheSize,
                    5 * 1024 * 1024)

        } else {
            dataSourceFactory = DefaultDataSourceFactory(
                    context,
                    Util.getUserAgent(context, context.getString(R.string.app_name)))
        }

        // Passing null as the override extension makes ExoPlayer infer the type from the URI path
        // alone.
        val type = Util.inferContentType(uri, null)

        mediaSource = when (type) {
            C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_SS -> SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            // TYPE_OTHER and any unrecognised type both fall back to a progressive (plain file)
            // source.
            C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> {
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            }
        }

        return mediaSource
    }

    /**
     * Builds a wrap-content, non-focusable, translucent overlay window so key input still reaches
     * whatever is underneath.
     */
    private fun getLayoutParams(): WindowManager.LayoutParams {
        var layoutParams: WindowManager.LayoutParams

        // WindowManager.LayoutParams takes a left and top coordinate and
        // puts the view with upper left corner at that position.  We need to adjust this
        // for where we want the collapsed view to be which is the lower right corner.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // TYPE_PHONE is used for overlays before Android O; from O on, apps must use
            // TYPE_APPLICATION_OVERLAY.
            layoutParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT)
        } else {
            layoutParams = WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT)
        }

        return layoutParams
    }

    private fun pausePlayer() {
        simplePlayer?.playWhenReady = false
    }

    /**
     * Builds a fresh controller and player for the given content, prepares it with autoplay, and
     * attaches a listener that handles end of playback, errors and the first READY state.
     */
    private fun playContent(content: Content?) {
        this.currentContent = content

        // The controller gets live-stream mode when the content is a LiveStream and calls back
        // into this service through MediaPlayerControl.
        mVideoController = VideoControllerFloatingView(applicationContext, content is LiveStream).apply {
            setMediaPlayer(this@FloatingVideoService)
            setControllerView(binding?.videoControls?.root)
        }

        // 1. Create a default TrackSelector
        val bandwidthMeter = DefaultBandwidthMeter.Builder(baseContext).build()

        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector: TrackSelector = DefaultTrackSelector(videoTrackSelectionFactory)

        // 2. Create the player
        simplePlayer?.release()
        // The previous player is released first so that only one player holds decoders when moving
        // on to a recommended item.
        simplePlayer = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build()

        val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build()
        // Passing false means the player does not manage audio focus itself.
        simplePlayer?.setAudioAttributes(audioAttributes, false)

        binding?.player?.player = simplePlayer
        content?.let {

            // create the mediaPlayer source
            mediaSource = createMediaSource(baseContext, content, MainApplication.isCacheEnable())
            // With null content no source is prepared and no listener is attached, yet the loading
            // indicator below is still shown.
            simplePlayer?.prepare(mediaSource!!)
            simplePlayer?.playWhenReady = true

            simplePlayer?.addListener(object : Player.EventListener {

                // Marks the source for preparing again and goes through pause, so the position is
                // saved and the timer and tracker stop; the next start() prepares again.
                override fun onPlayerError(error: ExoPlaybackException) {
                    playerNeedsPrepare = true
                    pause()
                }

                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int){
                    when (playbackState) {
                        Player.STATE_ENDED -> {
                            // video ended play next video
                            // play next video if there is one
                            playNextVideo()
                        }

                        Player.STATE_IDLE -> {
                            /**
                             * do nothing
                             */
                        }

                        Player.STATE_BUFFERING -> {
                            /**
                             * do nothing
                             */
                        }

                        Player.STATE_READY -> {
                            // Hides the loading indicator that playContent showed once frames are
                            // available.
                            binding?.loadingVideo?.visibility = View.GONE
                        }

                    }

                    // Runs after the when block, so READY both hides the loader and, for the first
                    // preparation only, starts the timer and seeks to the saved position.
                    if (isPreparing) {
                        if (playbackState == Player.STATE_READY) {
                            isPreparing = false
                            resumePlayback()
                        }
                    }
                }
            })
        }

        binding?.loadingVideo?.visibility = View.VISIBLE
        binding?.player?.setKeepScreenOn(true)

    }

    /**
     * Moves to the next recommendation and wraps around: with 3 items, position 1 becomes 2 and
     * position 2 becomes 0; an empty or null list stops here.
     */
    private fun playNextVideo() {
        // play next video if there is one
        if (mRecommendations != null && mRecommendations!!.size > 0) {
            mCurrentlyPlayingItemPos =
                 if (mCurrentlyPlayingItemPos!! < (mRecommendations!!.size - 1))
                        mCurrentlyPlayingItemPos?.plus(1)
                    else
                        0
            // The adapter is only set if something assigned mRecommendationsAdapter; otherwise the
            // highlight update is skipped.
            mRecommendationsAdapter?.setCurrentlyPlaying(mCurrentlyPlayingItemPos!!)

            // The toast is posted to the main looper, and this is called from a player callback on
            // that same looper, so it runs after playContent has already switched currentContent
            // to the next item's name.
            showToast()

            playContent(mRecommendations?.get(mCurrentlyPlayingItemPos!!))
        }
    }

    /**
     * start() runs before the seek so the timer and tracker begin even when there is no saved
     * position.
     */
    private fun resumePlayback() {
        start()
        if (position != null && position!! > 0) {
            seekTo(position!!)
        }
    }

    /**
     * Saves only for Video items, writing the position under the item's remoteId in the shared
     * playback-positions book, and sets a flag in the default book to show the value came from the
     * floating view.
     */
    private fun saveLastVideoPosition() {
        if (binding?.player != null && currentContent is Video) {
            Paper.book(PlaybackFragment.LAST_PLAYBACK_POSITIONS_KEY)
                    .write(currentContent?.remoteId.toString(), currentPosition.toLong())

            // set position saved
            Paper.book()
                    .write("position_in_floating_view", true)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        // stopSelf leads to onDestroy, which removes the window and releases the player.
        binding?.closeIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                stopSelf()
            }
        })

        // Drags the window with the finger and treats a press and release with little movement as
        // a tap that shows the controls; returning true consumes the events so the player view
        // does not handle them.
        binding?.player?.setOnTouchListener(object : View.OnTouchListener {
            private var initialX = 0
            private var initialY = 0
            private var initialTouchX = 0f
            private var initialTouchY = 0f
            private var lastAction = 0

            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        params?.let {
                            initialX = it.x
                            initialY = it.y
                        }

                        //get the touch location

                        initialTouchX = event.rawX
                        initialTouchY = event.rawY

                        lastAction = event.action
                    }

                    // lastAction is still ACTION_DOWN only if no move went past the threshold, so
                    // small jitter still counts as a tap.
                    MotionEvent.ACTION_UP -> {
                        // a release right after ACTION_DOWN is regarded as a click
                        if (lastAction == MotionEvent.ACTION_DOWN) {
                            mVideoController?.showControls(2500)
                        }

                        lastAction = event.action
                    }

                    // Because gravity is BOTTOM|END, x and y are measured from the right and
                    // bottom edges, so the finger delta is subtracted: dragging 10px right from
                    // x=42 gives x=32, closer to the right edge.
                    MotionEvent.ACTION_MOVE -> {

                        //Update the layout with new X & Y coordinate
                        params?.x = initialX - (event.rawX - initialTouchX).toInt()
                        params?.y = initialY - (event.rawY - initialTouchY).toInt()

                        windowManager?.updateViewLayout(binding?.root, params)

                        // Only movement beyond DIFF_CLICK_VALUE, converted with toPx, on either
                        // axis cancels the tap.
                        if (Math.abs(initialTouchX - event.rawX) > DIFF_CLICK_VALUE.toPx()
                                || Math.abs(initialTouchY - event.rawY) > DIFF_CLICK_VALUE.toPx()) {
                            lastAction = event.action
                        }

                    }

                    else -> return false
                }

                return true
            }
        })
    }

    /**
     * Sets up the countdown view at most once per service instance, even if onStartCommand is
     * delivered again, and only when the intent enabled the timer.
     */
    private fun setTimer() {
        if (isTimerEnabled) {
            if (isTimerSetup) {
                /**
                 * timer already set up
                 */
            } else {
                binding?.timerView?.initialize(this)
                isTimerSetup = true
                binding?.timerView?.setOnCountdownEndListener(this)
            }
        }
    }

    /**
     * sets the preview position on the bottom right
     */
    private fun setViewPosition() {
        // With bottom-right gravity these offsets keep the window MARGIN_END from the right edge
        // and MARGIN_BOTTOM from the bottom, both converted with toPx.
        params?.apply {
            gravity = Gravity.BOTTOM or Gravity.END
            x = MARGIN_END.toPx()
            y = MARGIN_BOTTOM.toPx()
        }
    }

    /**
     * A Toast needs a Looper thread, so it is always posted to the main looper whatever thread
     * calls this.
     */
    private fun showToast() {
        Handler(Looper.getMainLooper())
                .post(object : Runnable {
                    override fun run() {
                        // show message to notify user about next episode playing
                        var toast = Toast.makeText(applicationContext,
                                getString(R.string.next_episode_playing_toast, currentContent?.name),
                                Toast.LENGTH_SHORT)
                        toast.show()
                    }
                })
    }

    /**
     * Prepares again only after an error has set playerNeedsPrepare; otherwise it just resumes by
     * setting playWhenReady.
     */
    private fun startPlayer() {
        simplePlayer?.let {
            if (playerNeedsPrepare) {
                it.prepare(mediaSource!!)
                playerNeedsPrepare = false
            }
            it.playWhenReady = true
        }

    }

    /**
     * Pause is always allowed, seeking is not, and buffer, position and duration are reported to
     * the controller as the constant 0.
     */
    override fun canPause(): Boolean {
        return true
    }

    override fun canSeekBackward(): Boolean {
        return false
    }

    override fun canSeekForward(): Boolean {
        return false
    }

    override fun getBufferPercentage(): Int {
        return 0
    }

    override fun getCurrentPosition(): Int {
        return 0
    }

    override fun getDuration(): Int {
        return 0
    }

    /**
     * Sends the current item, main content, category and position to Home so it can go on playing
     * there; NEW_TASK is required when starting an activity from a Service context, and the
     * service itself keeps running.
     */
    override fun goToFullScreen() {
        val intent = Intent(this, Home::class.java)
        intent.setAction("action_resume_video")
        intent.putExtra(PlaybackFragment.CURRENT_CONTENT_KEY, currentContent)
        intent.putExtra(PlaybackFragment.MAIN_CONTENT_KEY, mMainContent)
        intent.putExtra(PlaybackFragment.LAST_PLAYBACK_POSITION, currentPosition)
        intent.putExtra(PlaybackFragment.CATEGORY_KEY, mContentCategory)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun isPlaying(): Boolean {
        return isSimplePlayerPlaying()
    }

    /**
     * Buffering or an ended state counts as not playing, even when playWhenReady is true.
     */
    fun isSimplePlayerPlaying(): Boolean {
        return (simplePlayer != null
                && simplePlayer!!.playbackState == Player.STATE_READY
                && simplePlayer!!.playWhenReady)
    }

    /**
     * The service is only ever started, never bound, so no binder is returned.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        binding = DataBindingUtil
                .inflate(LayoutInflater.from(this), R.layout.layout_floating_video_service, null, false)

        params = getLayoutParams()
        setViewPosition()

        /**
         * add view to window
         */
        addViewToWindow()
        /**
         * set listeners to view
         */
        setListeners()
    }

    /**
     * Removing the view avoids leaking the overlay window, and the player is released and set to
     * null so later callbacks find no player.
     */
    override fun onDestroy() {
        super.onDestroy()
        Events.log(Events.Type.FLOATING_VIEW_CLOSED.toString())

        binding?.root?.let {
            windowManager?.removeView(it)
        }

        simplePlayer?.release()
        simplePlayer = null
    }

    /**
     * The timer ran out: pausing first saves the position and stops the tracker, then Home is
     * opened with the time-up action and the current content before the service stops.
     */
    override fun onEnd(cv: CountdownView?) {
        Events.log(Events.Type.TIME_UP.toString())
        pause()

        val intent = Intent(this, Home::class.java)
        intent.setAction(SHOW_TIME_UP_ALERT)
        intent.putExtra(SHOW_TIME_UP_ALERT, SHOW_TIME_UP_ALERT)
        intent.putExtra(CONTENT_KEY, currentContent)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        stopSelf()
    }

    override fun onInterval(cv: CountdownView?, remainTime: Long) {
        TODO("not implemented")
    }

    /**
     * START_STICKY means the system may recreate the service with a null intent; then every extra
     * becomes null, currentContent is null and nothing plays.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // video content
        mMainContent = intent?.getSerializableExtra(PlaybackFragment.MAIN_CONTENT_KEY) as Content?
        currentContent = intent?.getSerializableExtra(PlaybackFragment.CURRENT_CONTENT_KEY) as Content?
        position = intent?.getIntExtra(PlaybackFragment.LAST_PLAYBACK_POSITION, 0)

        // recommended videos details
        mRecommendations = intent?.getSerializableExtra(RECOMMENDED_VIDEOS_LIST)  as ArrayList<Content>?
        mCurrentlyPlayingItemPos = intent?.getIntExtra(CURRENTLY_PLAYING, 0)

        // category of content
        mContentCategory = intent?.getSerializableExtra(PlaybackFragment.CATEGORY_KEY) as ContentCategory?

        // timer settings
        isTimerEnabled = intent?.getBooleanExtra(ENABLE_TIMER_KEY, false) ?: false

        // isPreparing is set before playContent so the listener it attaches sees the flag on the
        // first READY state.
        currentContent?.apply {
            this@FloatingVideoService.isPreparing = true
            playContent(this)
        }

        // setup timer
        setTimer()

        return Service.START_STICKY
    }

    override fun onTimeUpdate(timeLeft: Long) {
        updateTimeLeftWorker(timeLeft)
    }

    /**
     * Does nothing until playContent has created a controller; then it pauses the player,
     * refreshes the icon, stops the timer, saves the position and stops usage tracking with the
     * time left.
     */
    override fun pause() {
        Events.log(Events.Type.VIDEO_PAUSED.toString())
        if (binding?.player != null && mVideoController != null) {
            pausePlayer()
            mVideoController?.updatePausePlay() // updates the pause icon

            // stop timer from running
            if (binding?.timerView != null) {
                binding?.timerView?.stop()
            }

            // save current position of playing video and  set last played position tag as true
            saveLastVideoPosition()

            // data usage tracker
            DataUsageTracker.getInstance(this).stop(binding?.timerView?.getRemainTime()!!)

            // Recorded here and cleared in start().
            mVideoPaused = true
        }
    }

    override fun seekTo(pos: Int) {
        simplePlayer?.seekTo(pos.toLong())
    }

    /**
     * Called through resumePlayback or the controller; starts the player, the countdown and the
     * usage tracker together, passing the time left at start to the tracker.
     */
    override fun start() {
        Events.log(Events.Type.VIDEO_PLAYING.toString())
        startPlayer()

        // start timer if option is enabled
        binding?.timerView?.start()

        // data usage tracker
        DataUsageTracker.getInstance(this).start(currentContent, binding?.timerView?.getTimeLeftAtStart()!!)

        mVideoPaused = false
    }

    companion object {
        val LOG_TAG = FloatingVideoService::class.java.simpleName

        /**
         * Used as the extra key for the content sent with the time-up intent in onEnd.
         */
        const val CONTENT_KEY = "MAIN_CONTENT_KEY"
        const val ENABLE_TIMER_KEY = "ENABLE_TIMER_KEY"
        const val STREAMING_INFO_KEY = "STREAMING_INFO_KEY"
        const val SHOW_TIME_UP_ALERT = "TIME_UP"
        const val POSITION_KEY = "LAST_PLAYBACK_POSITION"
        const val CURRENTLY_PLAYING = "CURRENTLY_PLAYING"
        const val RECOMMENDED_VIDEOS_LIST = "RECOMMENDED_VIDEOS_LIST"
        /**
         * The same 2500 ms appears as a literal in the tap handler's showControls call.
         */
        const val CONTROLS_DISPLAY_DURATION = 2500
        const val MARGIN_BOTTOM = 56
        const val MARGIN_END = 16
        const val DIFF_CLICK_VALUE = 8 // max dp movement between touch and release to be regarded as click
    }
}
