/*
 * Binds the views of a controller layout to a MediaPlayerControl and keeps them in step with
 * playback. setControllerView finds the views and wires the clicks and the seek bar.
 * setMediaPlayer supplies the player, and each handler checks for a null player, so the two may be
 * called in either order. showControls makes the controller visible, starts a refresh that repeats
 * every second on the main thread and schedules hideControls, which cancels both. While the user
 * holds the seek bar, dragging stops the refresh from moving the thumb under the finger.
 */
package rw.afrikastream.afrikastream.views;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import rw.afrikastream.afrikastream.MainApplication;
import rw.afrikastream.afrikastream.R;

/**
 * Drives the player controls laid out in the screen's controller view (ids pause, prev, next,
 * fullscreen, mediacontroller_progress, time_current, time, video_title; each is optional). The
 * controls show on demand and hide again after a timeout; a live stream has no seek bar or times.
 */
public class VideoControllerView {

    /**
     * Seek bar scale: a position is expressed as thousandths of the duration.
     */
    private static final int PROGRESS_MAX = 1000;

    private final boolean isLive;
    /**
     * The main looper lets the posted runnables update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hideControls = this::hideControls;
    /**
     * Reposts itself only while the controller is visible, so once the controller is hidden the
     * loop ends at the next tick.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            setProgress();
            if (controllerView != null && controllerView.getVisibility() == View.VISIBLE) {
                handler.postDelayed(this, 1000);
            }
        }
    };
    private MediaPlayerControl player;
    private View controllerView;
    private ImageView pauseButton;
    private View prevButton, nextButton;
    private SeekBar progress;
    private TextView currentTime, endTime, title;
    private boolean dragging;

    public interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();

        boolean canSeekBackward();

        boolean canSeekForward();

        boolean isFullScreen();

        void toggleFullScreen();
    }

    public VideoControllerView(Activity activity, boolean isLive) {
        this.isLive = isLive;
    }

    public void setMediaPlayer(MediaPlayerControl player) {
        this.player = player;
        updatePausePlay();
    }

    public void setControllerView(View view) {
        controllerView = view;
        if (view == null) return;
        pauseButton = view.findViewById(R.id.pause);
        // When the player is playing but cannot pause, the tap changes nothing except refreshing
        // the icon.
        if (pauseButton != null) pauseButton.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) {
                if (player.canPause()) player.pause();
            } else {
                player.start();
            }
            updatePausePlay();
        });
        View fullscreen = view.findViewById(R.id.fullscreen);
        if (fullscreen != null) fullscreen.setOnClickListener(v -> {
            if (player != null) player.toggleFullScreen();
        });
        // Previous/next are shown only once listeners are given (setPrevNextListeners).
        prevButton = view.findViewById(R.id.prev);
        nextButton = view.findViewById(R.id.next);
        if (prevButton != null) prevButton.setVisibility(View.GONE);
        if (nextButton != null) nextButton.setVisibility(View.GONE);
        progress = view.findViewById(R.id.mediacontroller_progress);
        currentTime = view.findViewById(R.id.time_current);
        endTime = view.findViewById(R.id.time);
        title = view.findViewById(R.id.video_title);
        // A live stream hides both times and the seek bar; setProgress also returns early when
        // isLive.
        int timeVisibility = isLive ? View.GONE : View.VISIBLE;
        if (currentTime != null) currentTime.setVisibility(timeVisibility);
        if (endTime != null) endTime.setVisibility(timeVisibility);
        if (progress != null) {
            progress.setVisibility(timeVisibility);
            progress.setMax(PROGRESS_MAX);
            progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                    if (fromUser && player != null && player.canSeekForward()) {
                        // Multiplying before dividing keeps precision: with a duration of 600000
                        // ms, value 250 seeks to 150000. Only canSeekForward gates the seek.
                        player.seekTo(player.getDuration() * value / PROGRESS_MAX);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    dragging = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    dragging = false;
                    // The refresh on release moves the thumb and the times to wherever the player
                    // actually ended up.
                    setProgress();
                }
            });
        }
    }

    public void setVideoTitle(String videoTitle) {
        if (title != null) title.setText(videoTitle);
    }

    public void setPrevNextListeners(View.OnClickListener prev, View.OnClickListener next) {
        if (prevButton != null) {
            prevButton.setOnClickListener(prev);
            prevButton.setVisibility(View.VISIBLE);
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(next);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    public void showControls(int timeoutMs) {
        if (controllerView == null) return;
        updatePausePlay();
        controllerView.setVisibility(View.VISIBLE);
        // Removing before posting keeps one refresh loop running. Restarting the hide timer means
        // repeated calls push the timeout back instead of stacking timers.
        handler.removeCallbacks(updateProgress);
        handler.post(updateProgress);
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, timeoutMs);
    }

    public void hideControls() {
        handler.removeCallbacks(hideControls);
        handler.removeCallbacks(updateProgress);
        if (controllerView != null) controllerView.setVisibility(View.GONE);
    }

    public void updatePausePlay() {
        if (pauseButton == null || player == null) return;
        pauseButton.setImageResource(player.isPlaying() ? R.drawable.ic_pause_24dp : R.drawable.ic_play_arrow_24dp);
    }

    private void setProgress() {
        if (player == null || dragging || isLive) return;
        long position = player.getCurrentPosition();
        long duration = player.getDuration();
        if (progress != null && duration > 0) {
            // A position of 90000 ms in a 360000 ms video gives 250. A buffer of 40% gives a
            // secondary progress of 400. Requiring duration > 0 avoids dividing by zero before the
            // duration is known.
            progress.setProgress((int) (PROGRESS_MAX * position / duration));
            progress.setSecondaryProgress(player.getBufferPercentage() * PROGRESS_MAX / 100);
        }
        // Both times are passed in whole seconds. The current time is shown even while the
        // duration is unknown.
        if (currentTime != null) currentTime.setText(MainApplication.stringForTime((int) (position / 1000)));
        if (endTime != null && duration > 0) endTime.setText(MainApplication.stringForTime((int) (duration / 1000)));
    }
}
