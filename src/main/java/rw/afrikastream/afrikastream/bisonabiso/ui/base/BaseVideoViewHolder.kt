/*
 * An abstract RecyclerView item holder that plays a video inline through Toro's
 * ExoPlayerViewHelper. bindPlayerView and bindVideo must both run before Toro calls initialize:
 * initialize builds the helper from the stored URI, and getPlayerView fails without a bound view.
 * The helper is created once and reused by play, pause, volume and playback-info calls, which all
 * do nothing while it is null. release tears the helper down and clears it, so the next initialize
 * builds a new one from whatever URI is bound then.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.Config
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container
import rw.afrikastream.afrikastream.R

abstract class BaseVideoViewHolder<T> (parent: ViewGroup,
                                       @LayoutRes layoutId: Int,
                                       listener: ((T) -> Unit)? = null)
    : BaseViewHolder<T>(parent, layoutId, listener), ToroPlayer, ToroPlayer.EventListener {



    /**
     * The property's generated getter would be getHelper(), which would clash on the JVM with the
     * explicit getHelper() below; renaming both accessors to helperValue avoids that clash.
     */
    @get:JvmName("helperValue") @set:JvmName("helperValue")
    protected var helper: ExoPlayerViewHelper? = null
    protected fun getHelper() = helper
    private var mediaUri: Uri? = null

    protected var playerView: PlayerView? = null


    private var volumeOn = false;
    private var mTmpDetached = false;


    /**
     * Picks the stream format from the URI alone, because no override extension is passed. For
     * example, a path ending in .m3u8 gives TYPE_HLS and an HlsMediaSource, and .mpd gives DASH.
     * Any unrecognised type falls back to a progressive source.
     */
    protected fun buildMediaSource2(context: Context, handler: Handler?, uri: Uri): MediaSource {
        val factory: DataSource.Factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getString(R.string.app_name)))
        val type: Int = Util.inferContentType(uri, null)
        val source: MediaSource

        when (type) {
            C.TYPE_DASH -> source = DashMediaSource.Factory(factory).createMediaSource(uri)
            C.TYPE_SS -> source = SsMediaSource.Factory(factory).createMediaSource(uri)
            C.TYPE_HLS -> source = HlsMediaSource.Factory(factory).createMediaSource(uri)
            C.TYPE_OTHER -> source = ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
            else -> source = ProgressiveMediaSource.Factory(factory).createMediaSource(uri)
        }

        return source
    }


    fun bindPlayerView(player: PlayerView) {
        this.playerView = player
        // Each control action is applied directly to the player, and returning true reports it as
        // dispatched.
        player.setControlDispatcher(object : DefaultControlDispatcher() {
            override fun dispatchSeekTo(player: Player, windowIndex: Int, positionMs: Long): Boolean {
                player?.seekTo(windowIndex, positionMs)
                return true
            }

            // retry() re-prepares a SimpleExoPlayer that stopped on an error, so pressing play can
            // recover from a failed load; other Player types only get playWhenReady set.
            override fun dispatchSetPlayWhenReady(player: Player, playWhenReady: Boolean): Boolean {
                player?.playWhenReady = playWhenReady
                val p = player as? SimpleExoPlayer;
                p?.retry()
                return true
            }

            override fun dispatchSetRepeatMode(player: Player, repeatMode: Int): Boolean {
                player?.repeatMode = repeatMode
                return true
            }

            override fun dispatchSetShuffleModeEnabled(player: Player, shuffleModeEnabled: Boolean): Boolean {
                player?.shuffleModeEnabled = shuffleModeEnabled
                return true
            }

            override fun dispatchStop(player: Player, reset: Boolean): Boolean {
                player?.stop(reset)
                return true
            }
       })

    }


    /**
     * Only stores the URI. It is used when initialize next runs with no helper, so an existing
     * helper keeps its old media until release.
     */
    fun bindVideo(media: Uri) {
        mediaUri = media
        "video binded. Url = " + media.path
    }


    /**
     * Without a helper, a new default PlaybackInfo is returned rather than null.
     */
    override fun getCurrentPlaybackInfo(): PlaybackInfo {
        return if (helper != null) helper!!.latestPlaybackInfo else PlaybackInfo();
    }


    /**
     * Toro uses this order to rank holders, so it follows the adapter position.
     */
    override  fun getPlayerOrder(): Int{
        return adapterPosition
    }

    /**
     * Throws if bindPlayerView has not been called.
     */
    override fun getPlayerView(): View {
            return playerView!!
    }

    /**
     * The media-source builder ignores every argument except context, handler and URI, and routes
     * them to buildMediaSource2. If no URI is bound, the helper stays null and the calls below do
     * nothing.
     */
    override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
        if (helper == null) {
            val config = Config.Builder(itemView.context)
                    .setMediaSourceBuilder { context: Context, uri: Uri, overrideExtension: String?, handler: Handler?, manifestDataSourceFactory: DataSource.Factory, mediaDataSourceFactory: DataSource.Factory, listener: MediaSourceEventListener? -> buildMediaSource2(context, handler, uri) }
                    .build()
            this.helper = mediaUri?.let { ExoPlayerViewHelper(this, it, null, config) }
        }

        helper?.addPlayerEventListener(this)
        helper?.initialize(container, playbackInfo)


    }

    override fun isPlaying(): Boolean {
        return  if(helper != null && helper!!.isPlaying) true else false
    }

    override fun isTmpDetached(): Boolean {
        return mTmpDetached
    }

    /**
     * Only advances the lifecycle to STARTED; unlike the base onBind, it sets no click listener.
     */
    override fun onBind(item: T) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun pause() {
        helper?.pause()
    }

    override fun play() {

        helper?.play()
    }

    /**
     * Clearing the helper after releasing it is what lets the next initialize create a fresh
     * player.
     */
    override fun release() {
        if (helper != null) {
            helper?.removePlayerEventListener(this)
            helper?.release()
            helper = null
        }
    }

    override fun setTmpDetached(tmpDetached: Boolean) {
        mTmpDetached = tmpDetached;
    }


    fun toggleVolume(on: Boolean) {
        // On gives unmuted at full volume (mute false, 1f); off gives muted at 0f.
        val volumeInfo = VolumeInfo(!on, if (on) 1f else 0f)
        helper?.setVolumeInfo(volumeInfo)
        "init$volumeInfo $on"
    }




    /**
     * Re-applies the playback info to the existing helper and starts playback; nothing happens if
     * no helper exists.
     */
    fun updatePlaybackInfo(container: Container, playbackInfo: PlaybackInfo) {
        helper?.initialize(container, playbackInfo)
        helper?.play()
    }

        /**
         * Asks to play only when at least 85% of the item view is visible within its parent.
         */
        override fun wantsToPlay(): Boolean {
        return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85
    }



}
