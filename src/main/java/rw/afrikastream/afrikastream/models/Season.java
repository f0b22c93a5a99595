/*
 * Season model that answers the shared Content getters. Its own fields come back as stored,
 * playback data comes from the first episode in the episode list, and Content fields a season does
 * not carry return empty strings. Image lookup searches the named images and falls back to the
 * landscape cover.
 */
package rw.afrikastream.afrikastream.models;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Season implements Serializable, Content {

    public String category_code;
    String description;
    ArrayList<Video> episodes;
    int episodes_count;
    int id;
    private ArrayList<Image> images;
    boolean is_free;
    String landscape_cover;
    int likes;
    String name;
    int number;
    String portrait_cover;
    String status;
    String thumbnail;


    public String getAge_limit() {
        return "";
    }

    public String getCategoryCode() {
        return category_code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Reports the first episode's duration, not a total over the season; with no episode list or
     * an empty one the result is 0.
     */
    public int getDuration() {
        if (episodes == null || episodes.size() == 0)
            return 0;

        return episodes.get(0).getDuration();
    }

    public int getEpisodes_count() {
        return episodes_count;
    }

    public int getId() {
        return id;
    }

    /**
     * Starts from the landscape cover and scans every image without stopping, so the last image
     * whose name equals imageName wins; e.g. images named "thumb" and "hero" with a query of
     * "hero" give the hero URL, and no images or no match gives the landscape cover.
     */
    public String getImage(String imageName) {

        String image_url = getLandscapeCover();

        if (images != null && !images.isEmpty()) {

            for (Image img : images) {
                if (img.getName().equals(imageName)) {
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
        return "";
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    /**
     * The season plays from the episode at index 0; an empty string, not null, marks a season with
     * nothing to play.
     */
    public String getPlayUrl() {
        if (episodes == null || episodes.size() == 0)
            return "";

        return episodes.get(0).getPlayUrl();
    }

    public String getPortraitCover() {
        return portrait_cover;
    }

    @Override
    public String getRelease_date() {
        return "";
    }

    @Override
    public String getRelease_year() {
        return "";
    }

    public long getRemoteId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    @Override
    public String getTrailer_thumbnail() {
        return "";
    }

    @Override
    public String getTrailer_video() {
        return "";
    }

    @Override
    public String getType() {
        return "Season";
    }

    public ArrayList<Video> getVideos() {
        return episodes;
    }

    /**
     * A null or empty status counts as available; any other value must equal "active" exactly,
     * case included.
     */
    public boolean isAvailable() {

        if (TextUtils.isEmpty(status)) return true;

        return status.equals("active");
    }

    public boolean isFree() {
        return is_free;
    }

    /**
     * Copies the given videos into a new list, so later changes to the caller's list do not reach
     * episodes.
     */
    public void setVideos(ArrayList<Video> videos) {
        episodes = new ArrayList<>();
        episodes.addAll(videos);
    }
}
