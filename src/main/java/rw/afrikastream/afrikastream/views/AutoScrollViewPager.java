/*
 * A Handler on the main looper runs a runnable that turns one page and reposts itself every
 * interval. startAutoScroll and stopAutoScroll add or remove that chain. dispatchTouchEvent pauses
 * the chain on touch down and resumes it on release, using isStoppedByTouch. The constructor
 * replaces ViewPager's private Scroller through reflection so that slide duration can be scaled.
 * Nothing scrolls until startAutoScroll is called.
 */
package rw.afrikastream.afrikastream.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * A pager that turns its pages by itself every interval, in the chosen direction. With cycle on
 * it wraps around at either end; with stopScrollWhenTouch it pauses while the user touches it.
 */
public class AutoScrollViewPager extends ViewPager {

    public enum Direction { LEFT, RIGHT }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollOnce = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            // The interval is read on every tick, so setInterval takes effect from the next
            // repost.
            handler.postDelayed(this, interval);
        }
    };
    private long interval = 1500;
    private Direction direction = Direction.RIGHT;
    private boolean isCycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll;
    /**
     * Set only when a touch paused a running scroll, so a release never starts scrolling that the
     * caller had not started.
     */
    private boolean isStoppedByTouch;
    private double scrollDurationFactor = 1.0;

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The page slide takes scrollDurationFactor times as long as ViewPager's own.
        try {
            // If these private ViewPager fields cannot be found, the exception is caught and
            // slides keep their normal duration.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(this, new Scroller(context, (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // With a factor of 2.0, a 250 ms slide takes 500 ms. The factor is read on
                    // each scroll, so later changes apply.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * scrollDurationFactor));
                }
            });
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
    }

    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        // Clearing the old callback first keeps repeated start calls from queueing two chains,
        // which would turn pages twice as often.
        handler.removeCallbacks(scrollOnce);
        // Only the first turn waits delayTimeInMills; each later one waits interval.
        handler.postDelayed(scrollOnce, delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollOnce);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // With zero or one page nothing moves, but the runnable keeps reposting.
        if (count <= 1) return;
        // With 5 pages on item 4 going RIGHT, next is 5 and equals count, so the pager jumps to 0
        // without animation when cycling. Without cycling it stays on the last page.
        int next = getCurrentItem() + (direction == Direction.LEFT ? -1 : 1);
        if (next < 0) {
            if (isCycle) setCurrentItem(count - 1, false);
        } else if (next == count) {
            if (isCycle) setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            // A touch pauses scrolling only while it is running.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && isAutoScroll) {
                isStoppedByTouch = true;
                stopAutoScroll();
            } else if ((ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)
                    && isStoppedByTouch) {
                isStoppedByTouch = false;
                // After release the first turn waits a full interval.
                startAutoScroll((int) interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending callback stops the handler from ticking a detached view.
        handler.removeCallbacks(scrollOnce);
        super.onDetachedFromWindow();
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setCycle(boolean isCycle) {
        this.isCycle = isCycle;
    }

    public boolean isStopScrollWhenTouch() {
        return stopScrollWhenTouch;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void setScrollDurationFactor(double scrollDurationFactor) {
        this.scrollDurationFactor = scrollDurationFactor;
    }
}
