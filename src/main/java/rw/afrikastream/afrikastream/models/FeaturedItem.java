/*
 * A Serializable featured entry carrying a media type, logo, name, thumbnail, remote id and video
 * count, usable through the Featured interface.
 */
package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

public class FeaturedItem implements Serializable, Featured {

   private String media_type, logo,name, thumbnail;
   private long remote_id;
    private int videos_count;

    public FeaturedItem() {
    }

    public FeaturedItem(String name) {
        this.name = name;
    }

    /**
     * Always returns null, since there is no description field.
     */
    @Override
    public String getDescription() {
        return null;
    }

    public String getLogo() {
        return logo;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getName() {
        return name;
    }

    public long getRemote_id() {
        return remote_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getVideos_count() {
        return videos_count;
    }

}
