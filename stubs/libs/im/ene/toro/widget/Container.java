// Stand-in for toro (not served): only what the app calls.
package im.ene.toro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import im.ene.toro.CacheManager;
import im.ene.toro.ToroPlayer;
import im.ene.toro.media.PlaybackInfo;

/**
 * A RecyclerView that plays, one at a time, the {@link ToroPlayer} holder of lowest order among those
 * that want to play, once scrolling has stopped. It pauses the others, releases the holders that leave
 * the window and, with a {@link CacheManager}, resumes an item where it was left.
 */
public class Container extends RecyclerView {

    /** Gives the playback info a player starts with. */
    public interface Initializer {
        PlaybackInfo initPlaybackInfo(int order);
    }

    private Initializer playerInitializer = order -> new PlaybackInfo();
    private CacheManager cacheManager;
    private final Map<Object, PlaybackInfo> playbackCache = new HashMap<>();
    /** The initialized players, each with its cache key (null without a cache manager). */
    private final Map<ToroPlayer, Object> players = new LinkedHashMap<>();
    private final Runnable dispatcher = this::dispatchPlayback;

    public Container(Context context) {
        super(context);
    }

    public Container(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Container(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPlayerInitializer(Initializer playerInitializer) {
        this.playerInitializer = playerInitializer;
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
        playbackCache.clear();
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        schedule();
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        ViewHolder holder = getChildViewHolder(child);
        if (holder instanceof ToroPlayer && players.containsKey(holder)) release((ToroPlayer) holder);
        schedule();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) schedule();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        schedule();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) schedule();
        else for (ToroPlayer player : players.keySet()) player.pause();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(dispatcher);
        for (ToroPlayer player : new ArrayList<>(players.keySet())) release(player);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(dispatcher);
        post(dispatcher);
    }

    /**
     * The stub plays at most one player, the one of lowest order that wants to play, while toro's
     * Container leaves that choice to a settable PlayerSelector, which may pick several.
     */
    private void dispatchPlayback() {
        if (getScrollState() != SCROLL_STATE_IDLE || getWindowVisibility() != VISIBLE) return;
        ToroPlayer best = null;
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (!(holder instanceof ToroPlayer)) continue;
            ToroPlayer player = (ToroPlayer) holder;
            if (player.getPlayerOrder() >= 0 && player.wantsToPlay()
                    && (best == null || player.getPlayerOrder() < best.getPlayerOrder())) {
                best = player;
            }
        }
        for (ToroPlayer player : players.keySet()) {
            if (player != best && player.isPlaying()) player.pause();
        }
        if (best == null) return;
        if (!players.containsKey(best)) {
            int order = best.getPlayerOrder();
            Object key = cacheManager == null ? null : cacheManager.getKeyForOrder(order);
            PlaybackInfo cached = key == null ? null : playbackCache.remove(key);
            players.put(best, key);
            best.initialize(this, cached != null ? cached : playerInitializer.initPlaybackInfo(order));
        }
        if (!best.isPlaying()) best.play();
    }

    private void release(ToroPlayer player) {
        Object key = players.remove(player);
        if (key != null && cacheManager != null) {
            playbackCache.keySet().removeIf(k -> {
                Integer order = cacheManager.getOrderForKey(k);
                return order == null || order < 0;
            });
            playbackCache.put(key, player.getCurrentPlaybackInfo());
        }
        player.release();
    }
}
