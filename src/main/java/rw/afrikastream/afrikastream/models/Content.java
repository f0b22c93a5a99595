/*
 * Shared read-only view of a playable item. CategoryRow and ContentCategory gather Video,
 * LiveStream, Season, CurrentlyWatching and MixedContent lists into one list of Content, and
 * extending Serializable lets every implementation be serialized.
 */
package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

public interface Content extends Serializable {
    String getName();
    int getDuration();
    String getImage(String size);
    int getLikes();
    String getDescription();
    boolean isFree();
    String getRelease_date();
    String getCategoryCode();
    String  getRelease_year();
    String getType();
    long getRemoteId();
    String getPlayUrl();
    String getThumbnail();
    String getAge_limit();
    String getPortraitCover();
    String getLandscapeCover();
    String getTrailer_thumbnail();
    String getTrailer_video();
    boolean isAvailable();
    String getMetadata();
}
