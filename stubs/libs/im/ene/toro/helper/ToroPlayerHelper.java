// Stand-in for toro (not served): only what the app calls.
package im.ene.toro.helper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/** Does the playing for a {@link ToroPlayer} and tells its event listeners what happens. */
public abstract class ToroPlayerHelper {

    protected final ToroPlayer player;
    protected Container container;
    protected final Set<ToroPlayer.EventListener> eventListeners = new CopyOnWriteArraySet<>();

    protected ToroPlayerHelper(ToroPlayer player) {
        this.player = player;
    }

    /** Prepares the player on first use and moves it to the given position and volume. */
    public void initialize(Container container, PlaybackInfo playbackInfo) {
        this.container = container;
        initialize(playbackInfo);
    }

    protected abstract void initialize(PlaybackInfo playbackInfo);

    public abstract PlaybackInfo getLatestPlaybackInfo();

    public abstract void play();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void release();

    public void addPlayerEventListener(ToroPlayer.EventListener listener) {
        eventListeners.add(listener);
    }

    public void removePlayerEventListener(ToroPlayer.EventListener listener) {
        eventListeners.remove(listener);
    }
}
