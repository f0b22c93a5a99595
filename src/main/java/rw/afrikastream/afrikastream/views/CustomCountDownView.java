package rw.afrikastream.afrikastream.views;

import android.content.Context;
import android.util.AttributeSet;

import cn.iwgang.countdownview.CountdownView;

import rw.afrikastream.afrikastream.models.StreamingInfo;

/**
 * Counts down the user's viewing time left (StreamingInfo.time_left) while the video plays. Each
 * stop stores the time left and reports it through the listener given to initialize, so the
 * server and the next start both continue from there.
 */
public class CustomCountDownView extends CountdownView {

    public interface onTimeUpdateListener {
        void onTimeUpdate(long timeLeft);
    }

    private onTimeUpdateListener listener;
    private long timeLeftAtStart;

    public CustomCountDownView(Context context) {
        super(context);
    }

    public CustomCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the stored time left, without counting yet. */
    public void initialize(onTimeUpdateListener listener) {
        this.listener = listener;
        StreamingInfo info = StreamingInfo.get();
        if (info != null) updateShow(info.getTime_left());
    }

    /** Counts down from the time left now. */
    public void start() {
        timeLeftAtStart = getRemainTime();
        start(timeLeftAtStart);
    }

    @Override
    public void stop() {
        super.stop();
        // Only a timer set up with initialize holds the user's real time left.
        if (listener == null) return;
        StreamingInfo info = StreamingInfo.get();
        if (info != null) info.setTime_left(getRemainTime());
        listener.onTimeUpdate(getRemainTime());
    }

    public long getTimeLeftAtStart() {
        return timeLeftAtStart;
    }
}
