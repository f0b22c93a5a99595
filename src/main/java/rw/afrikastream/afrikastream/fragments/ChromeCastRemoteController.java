/*
 * Drives Cast playback through one shared controller. getInstance stores the application context,
 * obtains the shared CastContext and starts a 60-second receiver scan; if no receiver is found,
 * the restart-session listener fires. onResume registers the session listener and picks up any
 * current CastSession. Once mCastSession is set, loadRemoteMedia reaches the RemoteMediaClient,
 * registers a status callback and autoplays the content from position 0. The first status update
 * after a load opens ExpandedControlsActivity, and a finish seen after playback fires
 * MediaPlayerStatusListener. Session events update mCastSession and isSessionActive, show toasts,
 * and notify the optional started and ended listeners.
 */
package rw.afrikastream.afrikastream.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.chrome_cast.ChromecastMediaRouterManager;
import rw.afrikastream.afrikastream.chrome_cast.ExpandedControlsActivity;
import rw.afrikastream.afrikastream.models.Content;

public class ChromeCastRemoteController{

    /**
     * This field is static so the scan callback built inside static getInstance can reach it.
     * addRestartSessionListener and removeRestartSessionListenet write it.
     */
    private static OnRestartSessionListener onRestartSessionListener;
    private static final ChromeCastRemoteController INSTANCE = new ChromeCastRemoteController();
    private static final String TAG = ChromeCastRemoteController.class.getName();
    private static CastContext mCastContext = null;
    private static CastStateListener mCastStateListener = null;
    /**
     * Holds the application context used for the session toasts. Each getInstance call overwrites
     * it.
     */
    private static Context context;
    private static ChromecastMediaRouterManager mMediaRouteManager;
    /**
     * Set true in onSessionStarted and false in onSessionEnded. A resumed session does not change
     * it.
     */
    public Boolean isSessionActive = false;
    /**
     * Used as a "playback seen" marker. It is reset to NONE at each load and set to FINISHED once
     * status shows playing or buffering.
     */
    public int mIdleReason = MediaStatus.IDLE_REASON_NONE;
    public MySessionManagerListener mSessionManagerListener = new MySessionManagerListener();
    private MediaPlayerStatusListener mediaPlayerStatusListener;
    private MenuItem mediaRouteMenuItem = null;
    private CastSession mCastSession = null;
    private RemoteMediaClient remoteMediaClient = null;
    private RemoteMediaClient.Callback mRemoteMediaCallback = null;
    private OnSessionEndedListener onSessionEndedListener;
    private OnSessionStartedListener onSessionStartedListener;
    /**
     * When true, the next status update opens the expanded controls. It is set at load start and
     * after a finish, and cleared once the activity is launched.
     */
    private Boolean onMediaStatusUpdated = true;
    private String videoUrlConst = "http://203.0.113.10:445/vod/_definst_/video/file/19421/le_professeur_foldingue.mp4/playlist.m3u8";

    private ChromeCastRemoteController() {
    }

    /**
     * Every call replaces the cast state listener, CastContext and router manager and starts a new
     * scan, yet it always returns the same instance. If getSharedInstance throws, the error is
     * printed and mCastContext keeps its earlier value (null on the first call), so onResume and
     * endSession skip their CastContext work.
     */
    public static ChromeCastRemoteController getInstance(Activity activity) {
        context = activity.getApplicationContext();

        mCastStateListener = new CastStateListener() {
            @Override
            public void onCastStateChanged(int newState) {
            }
        };
        try {
            mCastContext = CastContext.getSharedInstance(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMediaRouteManager = new ChromecastMediaRouterManager(activity);
        // The timeout is 60 * 1000 = 60000 ms.
        mMediaRouteManager.scanForReceiver("CC1AD845", 60 * 1000, new ChromecastMediaRouterManager.ScanCallback() {

            @Override
            public void onFoundReceiver() {
                super.onFoundReceiver();
            }

            @Override
            public void onReceiverNotFound() {
                super.onReceiverNotFound();
                // Nothing happens if no restart listener is registered or it has been removed.
                if (null != onRestartSessionListener) {
                    onRestartSessionListener.onRestartSession();
                }
            }

        });

        return INSTANCE;
    }

    /**
     * Sets the title from the name, the subtitle from the description and one landscape cover
     * image, and marks the stream as buffered HLS. setStreamDuration takes milliseconds, so
     * getDuration is scaled by 1000: 5400 becomes 5400000.
     */
    private MediaInfo buildMediaInfo(Content content) {

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);

        movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, content.getDescription());
        movieMetadata.putString(MediaMetadata.KEY_TITLE, content.getName());
        movieMetadata.addImage(new WebImage(Uri.parse(content.getLandscapeCover())));


        return new MediaInfo.Builder(content.getPlayUrl())
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("application/x-mpegURL")
                .setMetadata(movieMetadata)
                .setStreamDuration(content.getDuration() * 1000)
                .build();
    }

    /**
     * Each add method holds a single listener, so a second call replaces the first. The matching
     * remove method sets it to null.
     */
    public void addOnMediaPlayerStatusListener(MediaPlayerStatusListener mediaPlayerStatusListener) {
        this.mediaPlayerStatusListener = mediaPlayerStatusListener;
    }

    public void addOnSessionEndedListener(OnSessionEndedListener onSessionEndedListener) {
        this.onSessionEndedListener = onSessionEndedListener;
    }

    public void addOnSessionStartedListener(OnSessionStartedListener onSessionStartedListener) {
        this.onSessionStartedListener = onSessionStartedListener;
    }

    public void addRestartSessionListener(OnRestartSessionListener onRestartSessionListener) {
        ChromeCastRemoteController.onRestartSessionListener = onRestartSessionListener;
    }

    /**
     * Returns null until onResume, onSessionStarted or onSessionResumed sets a session.
     */
    CastSession getCastSession() {
        return mCastSession;
    }

    /**
     * Both flags are reset before the null checks. With no session or no RemoteMediaClient, the
     * method returns silently. The context parameter shadows the static field, and the callback
     * uses the parameter to start the activity.
     */
    public void loadRemoteMedia(Content video, Context context) {
        onMediaStatusUpdated = true;
        mIdleReason = MediaStatus.IDLE_REASON_NONE;
        if (mCastSession == null) {
            return;
        }
        // The previous load's callback is removed before the client is replaced, so it cannot open
        // the controls or report a finish for this load.
        if (remoteMediaClient != null && mRemoteMediaCallback != null) {
            remoteMediaClient.unregisterCallback(mRemoteMediaCallback);
            mRemoteMediaCallback = null;
        }
        remoteMediaClient = mCastSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        // Each successful call replaces the previous load's callback. A callback also unregisters
        // itself after a finished event.
        mRemoteMediaCallback = new RemoteMediaClient.Callback() {
            @Override
            public void onStatusUpdated() {
                if (onMediaStatusUpdated) {
                    // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in may not be an
                    // activity.
                    Intent intent = new Intent(context, ExpandedControlsActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    onMediaStatusUpdated = false;
                }
                MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                if (mediaStatus == null) return;
                int playerState = mediaStatus.getPlayerState();
                if (playerState == MediaStatus.PLAYER_STATE_PLAYING || playerState == MediaStatus.PLAYER_STATE_BUFFERING) {
                    // remember that playback has actually started
                    mIdleReason = MediaStatus.IDLE_REASON_FINISHED;
                } else if (playerState == MediaStatus.PLAYER_STATE_IDLE) {
                    int idleReason = mediaStatus.getIdleReason();
                    // Finish is reported only after playing or buffering has been seen, so an idle
                    // state before playback starts does not fire it. mIdleReason is reset when a
                    // new load starts.
                    if (idleReason == MediaStatus.IDLE_REASON_FINISHED && mIdleReason == MediaStatus.IDLE_REASON_FINISHED && mediaPlayerStatusListener != null) {
                        mediaPlayerStatusListener.onMediaFinished();
                        onMediaStatusUpdated = true;
                        // unregisterCallback(this) removes only this load's callback. Callbacks
                        // from earlier loads were removed when this load started.
                        remoteMediaClient.unregisterCallback(this);
                    }
                }

            }
        };
        remoteMediaClient.registerCallback(mRemoteMediaCallback);

        // Playback starts automatically at position 0. The load result is not observed here;
        // progress arrives only through the callback.
        remoteMediaClient.load(buildMediaInfo(video),
                new MediaLoadOptions.Builder()
                        .setAutoplay(true)
                        .setPlayPosition(0).build());
    }

    /**
     * endCurrentSession(true) also stops casting on the receiver. Nothing happens if CastContext
     * could not be obtained.
     */
    void endSession() {
        if (mCastContext != null) {
            mCastContext.getSessionManager().endCurrentSession(true);
        }
    }

    /**
     * Listeners are registered on every call. The current session is looked up only when none is
     * held; if that lookup fails, the error is printed and mCastSession stays null, so
     * loadRemoteMedia does nothing.
     */
    public void onResume(Context context) {
        if (null != mCastContext) {
            if (null != mCastStateListener) {
                mCastContext.addCastStateListener(mCastStateListener);
            }

            mCastContext.getSessionManager()
                    .addSessionManagerListener(mSessionManagerListener, CastSession.class);
        }

        if (mCastSession == null) {
            try {
                mCastSession = CastContext.getSharedInstance(context).getSessionManager()
                        .getCurrentCastSession();

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * pauseVideo, resumeVideo, rewindVideo and stopVideo act on the client from the latest load
     * that got past the null checks. They do nothing before such a load.
     */
    public void pauseVideo() {
        if (remoteMediaClient != null) {
            remoteMediaClient.pause();
        }
    }

    public void removeMediaPlayerStatusListener() {
        this.mediaPlayerStatusListener = null;
    }

    public void removeOnSessionEndedListener() {
        this.onSessionEndedListener = null;
    }

    public void removeOnSessionStartedListener() {
        this.onSessionStartedListener = null;
    }

    public void removeRestartSessionListenet() {
        onRestartSessionListener = null;
    }

    public void resumeVideo(Long position) {
        if (remoteMediaClient != null) {
            remoteMediaClient.play();
        }
    }

    /**
     * Seeks the receiver to position and then calls play, so a paused stream continues from the
     * new point.
     */
    public void rewindVideo(long position) {
        if (remoteMediaClient != null) {
            remoteMediaClient.seek(position);
            remoteMediaClient.play();
        }
    }

    public void stopVideo() {
        if (remoteMediaClient != null) {
            remoteMediaClient.stop();
        }
    }

    public interface MediaPlayerStatusListener {
        void onMediaFinished();
    }

    public interface OnSessionEndedListener {
        void onSessionEnded();
    }

    public interface OnSessionStartedListener {
        void onSessionStarted();
    }

    public interface OnRestartSessionListener {
        void onRestartSession();
    }

    /**
     * Registered on the session manager in onResume, and receives CastSession events.
     */
    private class MySessionManagerListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            // Only the held session is cleared, so a late end event for another session keeps the
            // current one.
            if (session == mCastSession) {
                mCastSession = null;
            }
            Toast.makeText(context, context.getString(R.string.txt_google_cast_ended), Toast.LENGTH_SHORT).show();
            // Stops the client kept from the last load, if there is one.
            stopVideo();

            if (null != onSessionEndedListener) {
                onSessionEndedListener.onSessionEnded();
            }

            isSessionActive = false;
        }

        @Override
        public void onSessionEnding(CastSession session) {
            // Nothing to do.
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            // Nothing to do.
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            // A resumed session becomes current, but isSessionActive and the started listener are
            // left unchanged.
            mCastSession = session;
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
            // Nothing to do.
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            // Only shows a toast; mCastSession and isSessionActive keep their values.
            Toast.makeText(context, context.getString(R.string.txt_google_cast_failed), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            mCastSession = session;
            Toast.makeText(context, context.getString(R.string.txt_google_cast_enable), Toast.LENGTH_SHORT).show();
            if (null != onSessionStartedListener) {
                onSessionStartedListener.onSessionStarted();
            }

            isSessionActive = true;

        }

        @Override
        public void onSessionStarting(CastSession session) {
            // Nothing to do.
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            // Nothing to do.
        }
    }
}
