/*
 * The host must call setMediaPlayer before setControllerView, because binding reads
 * canSeekBackward and canSeekForward at once and would fail on a null player. Taps call back into
 * MediaPlayerControl, and a tap on play or pause refreshes its icon through updatePausePlay.
 * showControls refreshes the icon and shows the view. It then cancels any pending hide and
 * schedules hideControls on the main-thread handler.
 */
package rw.afrikastream.afrikastream.services.floatingVideoService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import rw.afrikastream.afrikastream.R;

/**
 * The controls of the floating player: play/pause, back/forward and full screen. Shown on a tap,
 * they hide again after the given time.
 */
public class VideoControllerFloatingView {

    private static final int SEEK_STEP_MS = 10000;

    private final boolean isLive;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable is kept so removeCallbacks can find and cancel the pending hide.
     */
    private final Runnable hideControls = this::hideControls;
    private MediaPlayerControl player;
    private View controllerView;
    private ImageView pauseButton;

    public interface MediaPlayerControl {
        void start();

        void pause();

        int getDuration();

        int getCurrentPosition();

        void seekTo(int pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        void goToFullScreen();
    }

    public VideoControllerFloatingView(Context context, boolean isLive) {
        this.isLive = isLive;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
    }

    /**
     * Binds the controls found in view (ids pause, prev, next, fullscreen) and hides them until
     * showControls.
     */
    public void setControllerView(View view) {
        controllerView = view;
        // With a null view, showControls and hideControls do nothing, though pauseButton keeps its
        // earlier binding.
        if (view == null) return;
        pauseButton = view.findViewById(R.id.pause);
        pauseButton.setOnClickListener(v -> {
            if (player.isPlaying()) {
                if (player.canPause()) player.pause();
            } else {
                player.start();
            }
            updatePausePlay();
        });
        View prev = view.findViewById(R.id.prev);
        View next = view.findViewById(R.id.next);
        // Seek buttons are decided once, at binding; a live stream never shows them.
        prev.setVisibility(!isLive && player.canSeekBackward() ? View.VISIBLE : View.GONE);
        next.setVisibility(!isLive && player.canSeekForward() ? View.VISIBLE : View.GONE);
        // Clamped at the start: from 4000 ms a step back lands on max(0, -6000) = 0.
        prev.setOnClickListener(v -> player.seekTo(Math.max(0, player.getCurrentPosition() - SEEK_STEP_MS)));
        // Clamped at the end: at 95000 of 100000 ms a step forward lands on 100000, not 105000.
        next.setOnClickListener(v -> player.seekTo(Math.min(player.getDuration(), player.getCurrentPosition() + SEEK_STEP_MS)));
        view.findViewById(R.id.fullscreen).setOnClickListener(v -> player.goToFullScreen());
        view.setVisibility(View.GONE);
    }

    public void showControls(int timeoutMs) {
        if (controllerView == null) return;
        updatePausePlay();
        controllerView.setVisibility(View.VISIBLE);
        // Restarts the countdown: shown at 0 ms and again at 2000 ms with 3000 ms each, the view
        // hides at 5000 ms.
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, timeoutMs);
    }

    public void hideControls() {
        if (controllerView != null) controllerView.setVisibility(View.GONE);
    }

    public void updatePausePlay() {
        if (pauseButton == null || player == null) return;
        pauseButton.setImageResource(player.isPlaying() ? R.drawable.ic_pause_24dp : R.drawable.ic_play_arrow_24dp);
    }
}
