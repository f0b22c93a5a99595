/*
 * Content item model whose snake_case fields are filled by Gson from JSON, or by the constructor
 * from separate values. Several getters smooth over missing data: channel name and description
 * never come back null, getImage falls back to the landscape cover, and a blank status counts as
 * available. The play URL is picked by Android API level, and the offline flag lives only in
 * memory.
 */
package rw.afrikastream.afrikastream.models;

import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Video implements Content, Serializable {

    public static String KEY = "Video";

    private String age_limit;
    private ArrayList<AvailableLanguage> available_languages;
    private String category_code;
    private int channel_id;
    private String channel_logo;
    private String channel_name;
    private String dash_streaming;
    private EnglishVersion english_version;
    private String hls_streaming;
    private ArrayList<Image> images;
    boolean is_free;
    private String landscape_cover;
    private String metadata;
    private String portrait_cover;

    private String release_date;
    private String release_year;
    private long size;
    private String status;
    private int tab_id;
    private String trailer_thumbnail;
    private String trailer_video;
    private String url;

    /**
     * Boxed flag, false until saveOffline sets it; nothing in this class stores it.
     */
    Boolean isOffline = false;
    private String name;

    private int dislikes;
    /**
     * Duration in seconds, since getDurationInMs multiplies it by 1000.
     */
    private int duration = 0;
    private String description;
    private String views_count;
    private String streaming_url;
    private String uploaded_at;
    private int likes;
    private String thumbnail;
    private long remote_id;

    public Video() {
    }

    /**
     * Fields not passed here keep their defaults: duration 0, is_free false, and a null status so
     * the video counts as available. The int remoteId is widened to long.
     */
    public Video(int remoteId, String name, String description, String thumbnail, String streaming_url, String uploadedAt, String viewsCount, int likesCount, int dislikesCount) {

        this.remote_id = remoteId;
        this.name = name;
        this.description = description;
        this.thumbnail = thumbnail;
        this.streaming_url = streaming_url;
        this.uploaded_at = uploadedAt;
        this.views_count = viewsCount;
        this.likes = likesCount;
        this.dislikes = dislikesCount;
    }

    @Override
    public String getAge_limit() {
        return age_limit;
    }

    public ArrayList<AvailableLanguage> getAvailable_languages() {
        return available_languages;
    }

    public String getCategoryCode() {
        return category_code;
    }

    /**
     * Same value as getCategoryCode.
     */
    public String getCategory_code() {
        return category_code;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getChannel_logo() {
        return channel_logo;
    }

    public String getChannel_name() {
        // Empty string in place of a missing channel name.
        return channel_name == null ? "" : channel_name;
    }

    public String getDash_streaming() {
        return dash_streaming;
    }

    public String getDescription() {
        // A single space, not an empty string, stands in for a missing description.
        return description == null ? " " : description;
    }

    public int getDislikes() {
        return dislikes;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Multiplies in long, so large durations do not overflow int; e.g. 5,400 s becomes 5,400,000
     * ms.
     */
    public long getDurationInMs() {
        return duration * 1000L;
    }

    public EnglishVersion getEnglish_version() {
        return english_version;
    }

    /**
     * The last image whose name equals size wins because the loop does not stop at a match; with
     * no images or no match the landscape cover is returned.
     */
    public String getImage(String size) {

        String image_url = getLandscapeCover();

        if (images != null && !images.isEmpty()) {

            for (Image img : images) {
                if (img.getName().equals(size)) {
                    image_url = img.getUrl();
                }
            }
        }

        return image_url;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    public String getLandscapeCover() {
        return landscape_cover;
    }

    public int getLikes() {
        return likes;
    }

    public String getMetadata() {
        return metadata;
    }

    public String getName() {
        return name;
    }

    /**
     * API level 16 and above gets the DASH URL; only older devices get the HLS URL.
     */
    public String getPlayUrl() {

        if (Build.VERSION.SDK_INT >= 16)
            return dash_streaming;

        return hls_streaming;
    }

    public String getPortraitCover() {
        return portrait_cover;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getRelease_year() {
        return release_year;
    }

    public long getRemoteId() {
        return remote_id;
    }

    public long getRemote_id() {
        return remote_id;
    }

    public long getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getStreaming_url() {
        return streaming_url;
    }

    public int getTab_id() {
        return tab_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTrailer_thumbnail() {
        return trailer_thumbnail;
    }

    public String getTrailer_video() {
        return trailer_video;
    }

    public String getType() {
        return "Video";
    }

    public String getUploadedAt() {
        return uploaded_at;
    }

    public String getViewsCount() {
        return views_count;
    }

    /**
     * A null or empty status counts as available; otherwise only an exact, case-sensitive "active"
     * passes.
     */
    public boolean isAvailable() {

        if (TextUtils.isEmpty(status)) return true;

        return status.equals("active");
    }

    public boolean isFree() {
        return is_free;
    }

    public Boolean isOffline() {
        return isOffline;
    }

    /**
     * Only flips the in-memory flag and always returns 1; no storage is written here.
     */
    public long saveOffline() {

        isOffline = true;

        return 1;
    }

    public void setAge_limit(String age_limit) {
        this.age_limit = age_limit;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public void setTrailer_thumbnail(String trailer_thumbnail) {
        this.trailer_thumbnail = trailer_thumbnail;
    }

    public void setTrailer_video(String trailer_video) {
        this.trailer_video = trailer_video;
    }
}
