// Stand-in for toro-ext-exoplayer (not served): only what the app calls.
package im.ene.toro.exoplayer;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import im.ene.toro.ToroPlayer;
import im.ene.toro.helper.ToroPlayerHelper;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.media.VolumeInfo;

/** Plays a media through ExoPlayer into the holder's PlayerView. */
public class ExoPlayerViewHelper extends ToroPlayerHelper {

    private final ExoPlayable playable;
    private SimpleExoPlayer exoPlayer;
    private PlaybackInfo playbackInfo = new PlaybackInfo();

    private final Player.Listener listener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (!events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) return;
            int state = player.getPlaybackState();
            for (ToroPlayer.EventListener l : eventListeners) {
                if (state == Player.STATE_BUFFERING) l.onBuffering();
                else if (state == Player.STATE_READY && player.getPlayWhenReady()) l.onPlaying();
                else if (state == Player.STATE_READY) l.onPaused();
                else if (state == Player.STATE_ENDED) l.onCompleted();
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            for (ToroPlayer.EventListener l : eventListeners) l.onFirstFrameRendered();
        }
    };

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri) {
        this(player, uri, null);
    }

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt) {
        this(player, uri, fileExt, new Config.Builder(player.getPlayerView().getContext()).build());
    }

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt, Config config) {
        this(player, uri, fileExt, new ExoCreator(config));
    }

    public ExoPlayerViewHelper(ToroPlayer player, Uri uri, String fileExt, ExoCreator creator) {
        this(player, new ExoPlayable(creator, uri, fileExt));
    }

    public ExoPlayerViewHelper(ToroPlayer player, ExoPlayable playable) {
        super(player);
        this.playable = playable;
    }

    @Override
    protected void initialize(PlaybackInfo playbackInfo) {
        if (exoPlayer == null) {
            exoPlayer = playable.creator.createPlayer();
            exoPlayer.addListener(listener);
            exoPlayer.setMediaSource(playable.creator.createMediaSource(playable.uri, playable.fileExt));
            exoPlayer.prepare();
            ((PlayerView) player.getPlayerView()).setPlayer(exoPlayer);
        }
        this.playbackInfo = playbackInfo;
        if (playbackInfo.getResumePosition() != C.TIME_UNSET) {
            exoPlayer.seekTo(Math.max(playbackInfo.getResumeWindow(), 0), playbackInfo.getResumePosition());
        }
        setVolumeInfo(playbackInfo.getVolumeInfo());
    }

    public void setVolumeInfo(VolumeInfo volumeInfo) {
        playbackInfo = new PlaybackInfo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition(), volumeInfo);
        if (exoPlayer != null) exoPlayer.setVolume(volumeInfo.isMute() ? 0f : volumeInfo.getVolume());
    }

    @Override
    public PlaybackInfo getLatestPlaybackInfo() {
        VolumeInfo volume = playbackInfo.getVolumeInfo();
        if (exoPlayer != null) {
            playbackInfo = new PlaybackInfo(exoPlayer.getCurrentWindowIndex(), exoPlayer.getContentPosition(), volume);
        }
        return new PlaybackInfo(playbackInfo.getResumeWindow(), playbackInfo.getResumePosition(),
                new VolumeInfo(volume.isMute(), volume.getVolume()));
    }

    @Override
    public void play() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        if (exoPlayer != null) exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    @Override
    public void release() {
        if (exoPlayer == null) return;
        getLatestPlaybackInfo();
        ((PlayerView) player.getPlayerView()).setPlayer(null);
        exoPlayer.release();
        exoPlayer = null;
    }
}
