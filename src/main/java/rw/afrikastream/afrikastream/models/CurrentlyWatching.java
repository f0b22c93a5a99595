/*
 * Resume point for a video, holding the video and season ids and the playback time reached. It
 * satisfies Content mostly by delegating to the nested video, with fixed "" or 0 for fields it
 * does not carry. Gson decoding, as in ContentCategory.getCurrently_watchings, uses the no-arg
 * constructor and fills video. The three-argument constructor builds a record to send, and
 * toWorkerData packs it as a CurrentyWatchingRequest in JSON into WorkManager Data.
 */
package rw.afrikastream.afrikastream.models;

import androidx.work.Data;

import com.google.gson.Gson;

import java.io.Serializable;

import rw.afrikastream.afrikastream.repository.models.CurrentyWatchingRequest;

public class CurrentlyWatching implements Content, Serializable {
    private long video_id;
    private Video video;
    private int season_id;
    private Season season;
    private long movie_current_time;
    boolean is_free;

    public static String KEY =CurrentlyWatching.class.getName();

    public CurrentlyWatching() {
    }

    /**
     * Leaves video null, so every getter that delegates to video throws NullPointerException on
     * such an instance. Only the id, time and request methods work on it.
     */
    public CurrentlyWatching(long video_id, int season_id, long movie_current_time) {
        this.movie_current_time = movie_current_time;
        this.season_id = season_id;
        this.video_id = video_id;
    }
    /**
     * Carries only the two ids and the time; the nested video and season are not sent.
     */
    public CurrentyWatchingRequest getCurrentlyWatchingRequest(){
      return new CurrentyWatchingRequest(video_id,season_id,movie_current_time);
    }
    public long getMovie_current_time() {
        return movie_current_time;
    }
    public long getVideo_id() {
        return video_id;
    }

    public Video getVideo() {
        return video;
    }

    public int getSeason_id() {
        return season_id;
    }

    public String getAge_limit() {
     return "";
    }

    /**
     * Needs a decoded video, as does each getter below that reads this.video.
     */
    public String getCategoryCode() {
      return this.video.getCategoryCode();
    }

    public String getDescription() {
        return this.video.getDescription();
    }

    public int getDuration() {
        // Always 0, whatever the video's length.
        return 0;
    }

    @Override
    public String getImage(String size) {
        return this.video.getImage(size);
    }

    @Override
    public String getLandscapeCover() {
        return this.video.getLandscapeCover();
    }

    public int getLikes() {
        return this.video.getLikes();
    }

    public String getMetadata() {
       return "";
    }

    public String getName() {
       return this.video.getName();
    }

    public String getPlayUrl() {
       return this.video.getPlayUrl();
    }

    public String getPortraitCover() {
        return this.video.getPortraitCover();
    }

    public String getRelease_date() {
        return "";
    }

    public String getRelease_year() {
        return "";
    }

    public long getRemoteId() {
        return this.video.getRemoteId();
    }

    public Season getSeason() {
        return season;
    }

    public String getThumbnail() {
      return this.video.getThumbnail();
    }

    public String getTrailer_thumbnail() {
       return "";
    }

    public String getTrailer_video() {
       return "";
    }

    public String getType() {
        return this.video.getType();
    }

    public boolean isAvailable() {
       return this.video.isAvailable();
    }

    /**
     * Free status, like availability, comes from the video.
     */
    public boolean isFree() {
        return this.video.isFree();
    }

    public Data toWorkerData() {
        // Any reader of this Data must use the same key, the fully qualified class name.
        return new Data.Builder()
                .putString(KEY, new Gson().toJson(getCurrentlyWatchingRequest()))
                .build();
    }
}
