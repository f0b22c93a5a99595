/*
 * Streaming entitlement state parsed from JSON with Gson and persisted as a JSON string under the
 * Paper key "streaming_info". Both parse and setTime_left save at once. Every save also runs
 * clearUsageNotifications, which writes true to three data usage flags whenever more than half of
 * the active time is left. get rebuilds a fresh copy from storage, so edits to one instance reach
 * the others only after save.
 */
package rw.afrikastream.afrikastream.models;

import androidx.work.Data;

import com.google.gson.Gson;

import io.paperdb.Paper;

import java.io.Serializable;

import rw.afrikastream.afrikastream.repository.models.UpdateTimeLeftRequest;

public class StreamingInfo implements Serializable {

    public static String KEY = StreamingInfo.class.getName();
    private static final int MIN_TIME = 999;
    private AccessConfig access_config;
    private long active_time;
    private boolean allow_streaming;
    private String balance;
    private String expiry_date;
    private long expiry_time;
    private PaymentPlan last_payment_plan;
    private String msg;
    private boolean success;
    private long time_left;
    private String TAG = StreamingInfo.class.getSimpleName();
    private double volume;

    /**
     * Times are taken as milliseconds and cut to whole minutes before dividing; e.g. active_time
     * 3,600,000 and time_left 2,400,000 give 40 / 60 ≈ 0.67, above 0.5, so all three flags are
     * written, while exactly half leaves them untouched.
     */
    private void clearUsageNotifications() {
        long toMinutesActiveTime = (getActive_time() / 1000) / 60;
        long toMinutesTimeLeft = (getTime_left() / 1000) / 60;

        double percentLeft = (double) toMinutesTimeLeft / toMinutesActiveTime;

        if (percentLeft > 0.5) {
            Paper.book().write("data_usage_50", true);
            Paper.book().write("data_usage_25", true);
            Paper.book().write("data_usage_10", true);

        }
    }

    /**
     * Returns null when nothing has been saved yet.
     */
    public static StreamingInfo get() {
        String jString = Paper.book().read("streaming_info");
        if (jString != null) {
            return new Gson().fromJson(jString, StreamingInfo.class);
        }
        return null;
    }

    public static StreamingInfo parse(String jString) {
        StreamingInfo info = new Gson().fromJson(jString, StreamingInfo.class);
        info.save();
        return info;
    }

    public AccessConfig getAccess_config() {
        return access_config;
    }

    public long getActive_time() {
        return active_time;
    }

    public String getBalance() {
        return balance;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public long getExpiry_time() {
        return expiry_time;
    }

    public String getLastPaymentPlanCode() {
        if (last_payment_plan != null) return last_payment_plan.getCode();

        return "";
    }

    public PaymentPlan getLast_payment_plan() {
        return last_payment_plan;
    }

    public String getMsg() {
        return msg;
    }

    public UpdateTimeLeftRequest getTimeLeftRequest() {
        return new UpdateTimeLeftRequest(getTime_left());
    }

    public long getTime_left() {
        return time_left;
    }

    public double getVolume() {
        return volume;
    }

    /**
     * All three must hold: the server flag, more than 999 ms of time left, and a current epoch
     * time before expiry_time.
     */
    public boolean isStreamingAllowed() {
        return allow_streaming && time_left > MIN_TIME && System.currentTimeMillis() < expiry_time;
    }

    public boolean isSuccess() {
        return success;
    }

    public void save() {
        Paper.book().write("streaming_info", new Gson().toJson(this));
        clearUsageNotifications();
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    /**
     * Persists immediately and returns this so calls can be chained.
     */
    public StreamingInfo setTime_left(long time_left) {
        this.time_left = time_left;
        save();
        return this;
    }

    /**
     * Packs the time-left request as JSON into WorkManager input data under KEY, which is the
     * class's full name.
     */
    public Data toWorkerData() {
        return new Data.Builder().putString(KEY, new Gson().toJson(getTimeLeftRequest())).build();
    }
}
