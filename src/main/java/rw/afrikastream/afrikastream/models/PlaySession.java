/*
 * Tracks how much of one video was buffered during playback and estimates the bytes consumed from
 * the video's size. The player feeds buffering progress into updateBufferedPercentage. The first
 * call fixes the starting percentage, and later calls move the end. Reaching 100 or calling stop
 * computes consumed_bytes and hands the session, as JSON, to GeneralService to save.
 */
package rw.afrikastream.afrikastream.models;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Serializable;

import rw.afrikastream.afrikastream.BaseActivity;
import rw.afrikastream.afrikastream.services.GeneralService;
import rw.afrikastream.afrikastream.util.Connectivity;

public class PlaySession implements Serializable {
    public static  String KEY = "PlaySession";
    private static String LOG_TAG = PlaySession.class.getSimpleName();
    private long video_id;
    private String connection_type;
    private int buffering_start, buffering_end;
    private long consumed_bytes ;
    private Video trackedVideo;
    /**
     * Boxed Booleans that both constructors set to false before use.
     */
    private Boolean isFinished, isStarted;
    private Context context;

    public PlaySession() {
        consumed_bytes = 0;
        trackedVideo = null;
        buffering_start = buffering_end = 0;
        this.isStarted = this.isFinished = false;
    }

    public PlaySession(Context context, Video video) {
        this.trackedVideo = video;
        this.connection_type = Connectivity.getType(context);
        this.video_id = video.getRemote_id();
        this.context = context;
        consumed_bytes = 0;
        buffering_start = buffering_end = 0;
        this.isStarted = this.isFinished = false;
        BaseActivity.consoleLog(LOG_TAG, "play session created video size = "+video.getSize());

    }

    public int getBufferedPercentage() {
        return buffering_end;
    }
    public int getBuffering_end() {
        return buffering_end;
    }

    public int getBuffering_start() {
        return buffering_start;
    }

    public String getConnection_type() {
        return connection_type;
    }

    public long getConsumed_bytes() {
        return consumed_bytes;
    }

    public long getVideo_id() {
        return video_id;
    }
    public Boolean isFinished() {
        return isFinished;
    }


    public void stop(){
        if(trackedVideo != null){
            BaseActivity.consoleLog(LOG_TAG, "size = "+trackedVideo + " end = " + buffering_end + " start = "+ buffering_start);
            // Example: start 20, end 70 and size 1000 give (70 - 20) * 1000 / 100 = 500.
            consumed_bytes = (buffering_end - buffering_start) * trackedVideo.getSize() / 100;
            this.isFinished = true;
            Context context = this.context;
            // Context and video are cleared before serializing, so the JSON carries only the
            // recorded numbers. A second stop then finds trackedVideo null and does nothing.
            this.context = null;
            trackedVideo = null;
            GeneralService.startSavePlaySession(context, new Gson().toJson(this));
        }
    }

    public void updateBufferedPercentage(int progress) {
        if(!isFinished) {
            int percent = progress;
            if (!isStarted) {
               // A first reading of 100 or more sets the start to 0, and progress outside 1 to 100
               // never moves the end.
               buffering_start = (progress < 100)? percent: 0;
               isStarted = true;
            }
            if(progress > 0 && progress <= 100) {
                buffering_end = progress;
            }
            if (buffering_end >= 100) {
                stop();
            }
        }


    }
}
