/*
 * Analytics event that records its payload, type and creation time. It packs the payload, a fixed
 * flavor and the app version into an AppActivityAnalyticsRequest, which toWorkerData serializes as
 * JSON into WorkManager Data under the class name.
 */
package rw.afrikastream.afrikastream.models;

import androidx.work.Data;

import com.google.gson.Gson;

import rw.afrikastream.afrikastream.repository.models.AppActivityAnalyticsRequest;

public class AppActivityAnalytics implements GenericAppAnalytics {
    String dataToSend,type,flavor,app_version;
    Long time;

    public static String KEY=AppActivityAnalytics.class.getName();

    public AppActivityAnalytics(String dataToSend, String type) {
        this.dataToSend = dataToSend;
        this.type = type;
        this.flavor = "mtn_rw";
        // 3 + "" yields the string "3".
        this.app_version = 3 + "";
        time=System.currentTimeMillis();
    }

    @Override
    public String dataToSend() {
        return this.dataToSend;
    }

    @Override
    public String getDataType() {
        return this.type;
    }

    @Override
    public Long getTime() {
        return this.time;
    }

    public AppActivityAnalyticsRequest getAppAnalyticsRequest(){
        // Appending "" turns a null payload into the text "null"; the type and time are not
        // carried into the request.
        return new AppActivityAnalyticsRequest(dataToSend()+"",this.flavor+"",this.app_version+"");
    }

    public Data toWorkerData() {
        return new Data.Builder()
                .putString(KEY, new Gson().toJson(getAppAnalyticsRequest()))
                .build();
    }
}
