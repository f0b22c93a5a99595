/*
 * Serializable contract for media exposing a name, description, remote id, URL and thumbnail.
 */
package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

public interface Multimedia extends Serializable {
    String getName();
    String getDescription();
    long getRemote_id();
    String getUrl();
    String getThumbnail();
}
