/*
 * Featured entry whose name, remote id and thumbnail come from its own media_name, media_id and
 * media_cover fields rather than the parent's, while also holding a list of typed media objects.
 */
package rw.afrikastream.afrikastream.models;

import java.util.ArrayList;

public class FeaturedMedia<T> extends FeaturedItem {
   private String media_name, media_cover;
   private long media_id;
    private ArrayList<T> media_object;


    /**
     * Both this method and getMedia_type simply defer to FeaturedItem, so the description is
     * always null.
     */
    @Override
    public String getDescription() {
        return super.getDescription();
    }

    @Override
    public String getName() {
        return media_name;
    }

    @Override
    public long getRemote_id() {
        return media_id;
    }

    @Override
    public String getThumbnail() {
        return media_cover;
    }

    @Override
    public String getMedia_type() {
        return super.getMedia_type();
    }

    public void setMedia_object(ArrayList<T> media_object) {
        this.media_object = media_object;
    }

    public ArrayList<T> getMedia_object() {
        return media_object;
    }

}
