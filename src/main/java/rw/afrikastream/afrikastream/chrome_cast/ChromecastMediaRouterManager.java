/*
 * Waits through MediaRouter for a Cast receiver that runs a given receiver app. If an already
 * known route matches, it reports success at once. Otherwise it scans actively until a matching
 * route is added or the timeout runs out. Either outcome removes the router callback it registered
 * before telling the caller.
 */
package rw.afrikastream.afrikastream.chrome_cast;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;

/**
 * Looks on the network for a Cast receiver that runs a given receiver app, for a limited time.
 */
public class ChromecastMediaRouterManager {

    private final MediaRouter mediaRouter;
    /**
     * Main-looper handler that runs the timeouts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Told whether a receiver turned up before the time ran out. */
    public abstract static class ScanCallback {
        /**
         * Both methods do nothing by default, so a subclass overrides only what it needs.
         */
        public void onFoundReceiver() {
        }

        public void onReceiverNotFound() {
        }
    }

    public ChromecastMediaRouterManager(Activity activity) {
        mediaRouter = MediaRouter.getInstance(activity.getApplicationContext());
    }

    public void scanForReceiver(String receiverAppId, long timeoutMs, ScanCallback callback) {
        MediaRouteSelector selector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(receiverAppId))
                .build();
        for (MediaRouter.RouteInfo route : mediaRouter.getRoutes()) {
            if (route.matchesSelector(selector)) {
                // Called synchronously, before scanForReceiver returns, when a matching route is
                // already known.
                callback.onFoundReceiver();
                return;
            }
        }
        // A fresh token per scan, so finding a receiver cancels only this scan's timeout on the
        // shared handler.
        final Object timeoutToken = new Object();
        MediaRouter.Callback routerCallback = new MediaRouter.Callback() {
            @Override
            public void onRouteAdded(MediaRouter router, MediaRouter.RouteInfo route) {
                if (route.matchesSelector(selector)) {
                    handler.removeCallbacksAndMessages(timeoutToken);
                    router.removeCallback(this);
                    callback.onFoundReceiver();
                }
            }
        };
        mediaRouter.addCallback(selector, routerCallback, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
        handler.postAtTime(() -> {
            mediaRouter.removeCallback(routerCallback);
            callback.onReceiverNotFound();
        }, timeoutToken, SystemClock.uptimeMillis() + timeoutMs);
    }
}
