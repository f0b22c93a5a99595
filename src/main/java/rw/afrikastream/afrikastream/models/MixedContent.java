/*
 * Wraps one item of a mixed list whose concrete kind is given by a type string and whose fields
 * arrive as a raw Gson map. Every Content method rebuilds the concrete object through getContent
 * and delegates to it. Each call therefore re-serializes the map to JSON and parses it again with
 * the application's shared Gson instance. position is exposed unchanged through getPosition.
 */
package rw.afrikastream.afrikastream.models;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

import rw.afrikastream.afrikastream.MainApplication;

public class MixedContent implements Serializable, Content {
    private String type;
    private int position;
    /**
     * Raw key-value tree produced when Gson parses the object without knowing its type; getContent
     * converts it.
     */
    private LinkedTreeMap object;


    private void nullCheck() {
        getContent();
    }

    @Override
    public String getPlayUrl() {
        nullCheck();
        return getContent().getPlayUrl();
    }

    @Override
    public String getLandscapeCover() {
        nullCheck();
        return getContent().getLandscapeCover();
    }

    @Override
    public String getPortraitCover() {
        nullCheck();
        return getContent().getPortraitCover();
    }

    @Override
    public String getThumbnail() {
        nullCheck();
        return getContent().getThumbnail();
    }

    @Override
    public String getDescription() {
        nullCheck();
        return getContent().getDescription();
    }

    @Override
    public String getName() {
        nullCheck();
        return getContent().getName();
    }

    @Override
    public long getRemoteId() {
        nullCheck();
        return getContent().getRemoteId();
    }

    @Override
    public String getCategoryCode() {
        nullCheck();
        return getContent().getCategoryCode();
    }

    @Override
    public boolean isAvailable() {
        return getContent().isAvailable();
    }

    @Override
    public boolean isFree() {
        return getContent().isFree();
    }

    @Override
    public String getType() {
        nullCheck();
        return getContent().getType();
    }

    @Override
    public String getImage(String imageName) {
        nullCheck();
        return getContent().getImage(imageName);
    }

    public int getPosition() {
        return position;
    }

    /**
     * Matches type case-insensitively against Video, LiveStream and Season. Any other value
     * returns null, which makes each delegating getter throw NullPointerException, and a null type
     * throws in equalsIgnoreCase itself. Example: type "season" with a map of season fields parses
     * into a Season.
     */
    public Content getContent() {
        Gson gson = MainApplication.getInstance().getGson();

        // The map is written back to JSON so Gson can bind it to the concrete class chosen below.
        String json = gson.toJson(object);

        if (type.equalsIgnoreCase("Video")) {
            return gson.fromJson(json, Video.class);
        } else if (type.equalsIgnoreCase("LiveStream")) {
            return gson.fromJson(json, LiveStream.class);
        } else if (type.equalsIgnoreCase("Season")) {
            return gson.fromJson(json, Season.class);
        }
        return null;
    }


    @Override
    public String getRelease_date() {nullCheck(); return getContent().getRelease_date(); }

    @Override
    public String getRelease_year() {
        nullCheck();
        return getContent().getRelease_year();
    }

    @Override
    public String getAge_limit() {
        nullCheck();
        return getContent().getAge_limit();
    }

    @Override
    public int getLikes() {
        nullCheck();
        return getContent().getLikes();
    }

    @Override
    public int getDuration() {
        return getContent().getDuration();
    }

    @Override
    public String getTrailer_thumbnail() {
        nullCheck();
        return getContent().getTrailer_thumbnail();
    }

    @Override
    public String getTrailer_video() {
        nullCheck();
        return getContent().getTrailer_video();
    }

    @Override
    public String getMetadata() {
        nullCheck();
        return getContent().getMetadata();
    }


}
