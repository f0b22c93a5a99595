// Stand-in for toro (not served): only what the app calls.
package im.ene.toro;

import android.view.View;

import im.ene.toro.media.PlaybackInfo;
import im.ene.toro.widget.Container;

/** A holder of a {@link Container} that can play a video in its player view. */
public interface ToroPlayer {

    View getPlayerView();

    PlaybackInfo getCurrentPlaybackInfo();

    void initialize(Container container, PlaybackInfo playbackInfo);

    void play();

    void pause();

    boolean isPlaying();

    void release();

    /** Whether the player is in a state to be played, e.g. visible enough. */
    boolean wantsToPlay();

    /** Players with a lower order are played first. */
    int getPlayerOrder();

    /** A flag the holder keeps for itself (RecyclerView's own one is package-private). */
    boolean isTmpDetached();

    void setTmpDetached(boolean tmpDetached);

    interface EventListener {

        void onFirstFrameRendered();

        void onBuffering();

        void onPlaying();

        void onPaused();

        void onCompleted();
    }
}
