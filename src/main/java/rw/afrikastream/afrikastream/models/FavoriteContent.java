/*
 * Represents a favorited media entry whose payload arrives as an untyped object next to a media
 * type string.
 */
package rw.afrikastream.afrikastream.models;

import com.google.gson.Gson;

import java.io.Serializable;

public class FavoriteContent implements Serializable {
    private int id;
    private int media_id;
    private String media_type;
    Object media_data;

    static Gson gson = new Gson();


    /**
     * Turns media_data back into a typed Content by writing it to JSON and reading it as Video,
     * LiveStream or Season, matched case-insensitively on media_type. Any other type yields null,
     * and a null media_type throws NullPointerException.
     */
    public Content getContent() {
        String json = gson.toJson(media_data);

        if (media_type.equalsIgnoreCase("Video")) {
            return gson.fromJson(json, Video.class);
        } else if (media_type.equalsIgnoreCase("LiveStream")) {
            return gson.fromJson(json, LiveStream.class);
        }
        else if (media_type.equalsIgnoreCase("Season")) {
            return gson.fromJson(json, Season.class);
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public int getMedia_id() {
        return media_id;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMedia_id(int media_id) {
        this.media_id = media_id;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }


}
