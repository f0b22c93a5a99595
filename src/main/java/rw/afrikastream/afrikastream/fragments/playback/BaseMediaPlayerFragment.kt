/*
 * Base fragment that runs one ExoPlayer inside a subclass-supplied PlayerView and serves it to
 * VideoControllerView through the MediaPlayerControl methods. onViewCreated builds a fresh player
 * and attaches it. playMediaSource then picks a source type from the URL and prepares it. start
 * and pause only flip playWhenReady; onStop pauses, and onDestroy stops, releases and clears the
 * references. After a playback error the fragment marks the stored source as needing preparation,
 * so the next start re-prepares it before playing.
 */
package rw.afrikastream.afrikastream.fragments.playback

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.extensions.falseIfNull
import rw.afrikastream.afrikastream.util.Events
import rw.afrikastream.afrikastream.views.VideoControllerView

abstract class BaseMediaPlayerFragment<V :BaseViewModel<E>,E> : BaseFragment<V,E>(), VideoControllerView.MediaPlayerControl ,Player.EventListener{

    // init media view
    var simplePlayer: SimpleExoPlayer? = null

    /**
     * Built in setUpVideo and cleared in onDestroy.
     */
    private var trackSelector: TrackSelector? = null

    /**
     * Set to true once playMediaSource has handed a source to the player; this class never sets it
     * back to false.
     */
    internal var isPreparing: Boolean = false

    /**
     * Last source given to playMediaSource, kept so preparePlayer can prepare it again after an
     * error.
     */
    private var mediaSource: MediaSource? = null

    /**
     * Set by onPlayerError and cleared by preparePlayer.
     */
    private var playerNeedsPrepare: Boolean = false

    /**
     * Read by isFullScreen and isFullscreenOn; only setFullscreenOn changes it.
     */
    private var fullscreenOn: Boolean = false

    private val TAG = "BaseMediaPlayerFragment"

    /**
     * A null view still gets a player built, but nothing is rendered.
     */
    abstract fun getPlayerView():PlayerView?

    private var isVolumeUp:Boolean = true

    // Picks the media source type from the content type inferred from the URL
    private fun getMediaSource(streamUrl: String): MediaSource {
        // inferContentType reads the path extension, so ".mpd" gives DASH and ".m3u8" gives HLS;
        // an unrecognised extension falls through to the progressive source.
        val uri = Uri.parse(streamUrl)
        // requireContext throws if the fragment is not attached, so this must run between attach
        // and detach.
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), getString(R.string.app_name)))
        val type = Util.inferContentType(uri, null)
        when (type) {
            C.TYPE_DASH -> return DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_SS -> return SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            C.TYPE_HLS -> return HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            else -> return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
        }

    }

    /**
     * Does nothing unless an error has set playerNeedsPrepare, so start on a healthy player only
     * resumes it.
     */
    fun preparePlayer() {
        if (playerNeedsPrepare) {
            mediaSource?.let { simplePlayer?.prepare(it) }
            // The flag is cleared even when no source was stored, so a later start will not retry
            // preparation.
            playerNeedsPrepare = false
        }
    }

    private fun releasePlayer() {
        // Does not null the field; setUpVideo overwrites it right after, and onDestroy nulls it.
        simplePlayer?.release()
    }

    /**
     * Only the listener is detached here; the player itself lives until onDestroy, outlasting the
     * view.
     */
    override fun onDestroyView() {
        simplePlayer?.removeListener(this)
        super.onDestroyView()
    }

    private fun setUpVideo() {
        // A repeated onViewCreated, for example when returning from the back stack, first frees
        // the player the old view used.
        releasePlayer()
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        // trackSelector was assigned on the line above, so it is non-null at this point.
        simplePlayer = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector!!).setBandwidthMeter(bandwidthMeter).build()
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MOVIE)
            .build()
        // Passing false means the player does not handle audio focus itself.
        simplePlayer?.setAudioAttributes(audioAttributes, false)
        val playerView = getPlayerView()
        // The built-in controls are hidden because VideoControllerView drives playback through the
        // overrides below.
        playerView?.useController = false
        playerView?.player = simplePlayer
        simplePlayer?.addListener(this)
    }

    override fun onStop() {
        // Pausing rather than stopping keeps position and buffered data, so start can resume.
        pausePlayer()
        super.onStop()
    }

    protected fun isFullscreenOn(): Boolean {
        return fullscreenOn
    }

    protected fun setFullscreenOn(fullscreenOn:Boolean){
        this.fullscreenOn = fullscreenOn
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpVideo()
    }

    override fun onDestroy() {
        // References are nulled after release, so the controller getters below fall back to 0 and
        // the other calls become no-ops.
        simplePlayer?.stop()
        releasePlayer()
        simplePlayer = null
        mediaSource = null
        trackSelector = null
        super.onDestroy()
    }

    //MediaController

    override fun canPause(): Boolean {
        return true
    }

    override fun canSeekBackward(): Boolean {
        return true
    }

    override fun canSeekForward(): Boolean {
        return true
    }

    override fun getBufferPercentage(): Int {
        // Each getter returns 0 while no player exists.
        return simplePlayer?.bufferedPercentage ?: 0
    }

    override fun getCurrentPosition(): Long {
        return simplePlayer?.currentPosition ?: 0
    }

    override fun getDuration(): Long {
        // When the duration is unknown, ExoPlayer reports C.TIME_UNSET rather than 0.
        return simplePlayer?.duration ?: 0
    }

    override fun isFullScreen(): Boolean {
        return fullscreenOn
    }

    override fun isPlaying(): Boolean {
        // The controller polls this method, so polling while the fragment is below RESUMED also
        // pauses the player.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
            pausePlayer()
        }
        return isSimplePlayerPlaying()
    }

    override fun toggleFullScreen() {
    }

    override fun pause() {
        Events.log(Events.Type.VIDEO_PAUSED.toString())
        pausePlayer()
    }

    override fun seekTo(pos: Long) {
        simplePlayer?.seekTo(pos)
    }

    override fun start() {
        Events.log(Events.Type.VIDEO_PLAYING.toString())
        startPlayer()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        // The next start runs preparePlayer, which re-prepares the stored source before play
        // resumes; pause also logs a VIDEO_PAUSED event.
        playerNeedsPrepare = true
        pause()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

//    PLAYER STATE HELPERS

    private fun isSimplePlayerPlaying():Boolean{
        // Playing means STATE_READY with playWhenReady true, so buffering or ended states report
        // not playing.
        return (simplePlayer != null && simplePlayer!!.playbackState == Player.STATE_READY
                && simplePlayer?.playWhenReady.falseIfNull())
    }

    fun stopPlayer(){
        simplePlayer?.stop()
    }

    private fun pausePlayer(){
        simplePlayer?.playWhenReady = false
    }

    private fun playWhenReady(){
        simplePlayer?.playWhenReady = true
    }

    private fun startPlayer() {
        preparePlayer()
        playWhenReady()
    }

    fun playMediaSource(url:String){
        val source = getMediaSource(url)
        mediaSource = source
        // Preparing does not set playWhenReady, so playback begins only if it was already true or
        // start is called.
        simplePlayer?.prepare(source)
        isPreparing = true
    }

    fun muteUnMuteVideo(){
        // requireView throws if the view is gone; a missing volume button makes the toggle do
        // nothing.
        if(simplePlayer != null && requireView().findViewById<AppCompatImageButton>(R.id.mediacontroller_volume) != null){
            if (isVolumeUp) {
                isVolumeUp = false
                simplePlayer?.volume = 0f
                // The mute state and volume change before this check, so without a context the
                // icon is left showing the old state.
                val context = getContext() ?: return
                requireView().findViewById<AppCompatImageButton>(R.id.mediacontroller_volume)?.setImageDrawable(
                        ContextCompat.getDrawable(context,
                                R.drawable.ic_volume_off_black_24dp)
                )
            } else {
                isVolumeUp = true
                simplePlayer?.volume = 1f
                val context = getContext() ?: return
                requireView().findViewById<AppCompatImageButton>(R.id.mediacontroller_volume)?.setImageDrawable(
                        ContextCompat.getDrawable(context,
                                R.drawable.ic_volume_up_black_24dp)
                )
            }
        }
    }

}
