package rw.afrikastream.afrikastream.models;

/**
 * An entry of the featured strip: a channel, playlist or video shown with its logo or thumbnail.
 */
public interface Featured {
    String getDescription();

    String getLogo();

    String getMedia_type();

    String getName();

    long getRemote_id();

    String getThumbnail();

    int getVideos_count();
}
