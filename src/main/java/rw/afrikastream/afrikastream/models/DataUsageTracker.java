/*
 * Measures the network bytes used while one piece of content plays, and hands the result to
 * background work for upload. Callers share one instance obtained through getInstance. start
 * snapshots the received and sent byte counters for the app's UID plus the UID looked up for
 * "media". stop takes a second snapshot, computes the difference and pushes a DataUsageRequest,
 * whose JSON is written to Paper storage and also passed as WorkManager input to DataUsageWorker.
 * Calls pair start then stop, and a second start first closes the running session.
 */
package rw.afrikastream.afrikastream.models;

import android.content.Context;
import android.net.TrafficStats;

import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;

import io.paperdb.Paper;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import rw.afrikastream.afrikastream.repository.models.DataUsageRequest;
import rw.afrikastream.afrikastream.util.Connectivity;
import rw.afrikastream.afrikastream.work.DataUsageWorker;

public class DataUsageTracker implements Serializable {
    public static String TAG = DataUsageTracker.class.getName();
    /**
     * Byte counters and timestamps for the current session; used holds received plus sent bytes
     * between start and stop.
     */
    private long
            startRx,
            endRx,
            startTx,
            endTx,
            used, started_at, ended_at,
            time_left_at_start,
            time_left_at_end;

    /**
     * Created on the first getInstance call and reused afterwards, so later calls ignore their
     * context argument.
     */
    private static DataUsageTracker sInstance;


    private Context appContext;

    private boolean mTrackingStarted = false;

    private String connection_type;
    private Content content;


    /**
     * Keeps only the application context, so the long-lived singleton does not hold on to the
     * caller's activity.
     */
    private DataUsageTracker(Context context) {
        this.appContext = context.getApplicationContext();
    }

    private DataUsageRequest getDataUsageRequest() {
        return new DataUsageRequest(connection_type, used, content.getRemoteId(), content.getType(), started_at, ended_at, time_left_at_start, time_left_at_end);
    }

    public static DataUsageTracker getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataUsageTracker(context);
        }
        return sInstance;
    }

    /**
     * The request JSON goes into the worker input under the key TAG, and the same JSON is also
     * persisted in Paper under dataUsageRequestJson.
     */
    private Data getWorkerData() {

        String jsons = "worker data json = " + new Gson().toJson(getDataUsageRequest());
        String json = new Gson().toJson(getDataUsageRequest());
        Paper.book().write("dataUsageRequestJson",json);


        Data.Builder builder = new Data.Builder();
        builder.putString(TAG, json);
        return builder.build();
    }

    private void pushData() {

        // If the worker asks for a retry, WorkManager waits 10 seconds, growing linearly with each
        // attempt.
        OneTimeWorkRequest myWork =
                new OneTimeWorkRequest.Builder(DataUsageWorker.class)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                        .setInputData(getWorkerData())
                        .build();
        WorkManager.getInstance().enqueue(myWork);

    }

    public void start(Content content, long time_left_at_start) {
        String started = "Data usage started with  content = "+content.getName() + " at time " +time_left_at_start;
        // A session already in progress is stopped and pushed first, using the new start's
        // remaining time as its end time.
        if (mTrackingStarted) {
            stop(time_left_at_start);
            String s = "Data usage restarted with old content = "+this.content.getName();
        }
        mTrackingStarted = true;



        // Baseline counts add the app UID's traffic to that of the UID named media, and stop sums
        // the same two sources so the difference stays comparable.
        startRx = TrafficStats.getUidRxBytes(appContext.getApplicationInfo().uid);
        startRx += TrafficStats.getUidRxBytes(android.os.Process.getUidForName("media"));
        startTx = TrafficStats.getUidTxBytes(appContext.getApplicationInfo().uid);
        startTx += TrafficStats.getUidTxBytes(android.os.Process.getUidForName("media"));

        connection_type = Connectivity.getType(appContext);

        this.content = content;
        started_at = System.currentTimeMillis();
        this.time_left_at_start = time_left_at_start;

    }

    public void stop(long time_left_at_end) {
        // Does nothing unless start ran first, so repeated stops push at most one record.
        if (mTrackingStarted) {
            String stopped = "Data usage stopped with content = "+content.getName() + " at time " + time_left_at_end;
            this.time_left_at_end = time_left_at_end;
            ended_at = System.currentTimeMillis();
            endRx = TrafficStats.getUidRxBytes(appContext.getApplicationInfo().uid);
            endRx += TrafficStats.getUidRxBytes(android.os.Process.getUidForName("media"));
            endTx = TrafficStats.getUidTxBytes(appContext.getApplicationInfo().uid);
            endTx += TrafficStats.getUidTxBytes(android.os.Process.getUidForName("media"));
            // Example: start counters rx 1000 and tx 200 with end counters rx 5000 and tx 600 give
            // used = 5600 - 1200 = 4400 bytes.
            used = (endRx + endTx) - (startRx + startTx);
            pushData();
            // Cleared after pushing so the next start begins a fresh session.
            mTrackingStarted = false;
        }
    }
}
