/*
 * A live TV or radio channel implementing Content, built from its constructor or from JSON. It
 * supplies artwork, stream URLs and metadata to code that handles any Content. Fields that only
 * apply to on-demand media, such as duration, trailers and release dates, come back as fixed empty
 * values.
 */
package rw.afrikastream.afrikastream.models;

import android.os.Build;

import java.io.Serializable;
import java.util.ArrayList;

public class LiveStream implements Content, Serializable {
    public static final String BASE_URL = "base_url";
    public static final String KEY = "live_streams";
    /**
     * stream_type uses TV 0 and RADIO 1, while status is compared against TV, so a status of 0
     * marks a channel as available; COMING_SOON shares the value 1.
     */
    public static final int TV = 0, RADIO = 1, COMING_SOON = 1;
    private String code, name,
            portrait_cover, landscape_cover, description, url, logo, category_code, channel_logo;

    private String dash_streaming, hls_streaming;
    private long id;


    private int stream_type;
    private int status = 0, channel_id;

    int likes;

    /**
     * Has no constructor parameter, so it stays false unless set by deserialization.
     */
    boolean is_free;

    private ArrayList<Image> images;

    public LiveStream(
            long id,
            String code,
            String name,
            String portrait_cover,
            String landscape_cover,
            String description,
            int stream_type,
            int status,
            String url,
            String logo, int channel_id, String category_code, String channel_logo, int likes, ArrayList<Image> images, String dash_streaming, String hls_streaming) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.portrait_cover = portrait_cover;
        this.landscape_cover = landscape_cover;
        this.description = description;
        this.stream_type = stream_type;
        this.status = status;
        this.url = url;
        this.logo = logo;
        this.channel_id = channel_id;
        this.category_code = category_code;
        this.channel_logo = channel_logo;
        this.likes = likes;
        this.images = images;
        this.dash_streaming = dash_streaming;
        this.hls_streaming = hls_streaming;

    }


    @Override
    public String getCategoryCode() {
        return category_code;
    }


    public int getChannel_id() {
        return channel_id;
    }

    public String getChannel_logo() {
        return channel_logo;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getDescription() {
        // A null description comes back as a single space, never null.
        return description == null ? " " : description;
    }

    @Override
    public String getImage(String imageName) {
        // Falls back to the landscape cover. The list is scanned to the end and the last image
        // whose name equals imageName wins, so two images named banner give the second one's URL.
        // An image whose getName returns null makes equals throw.
        String image_url = getLandscapeCover();
        if (images != null && !images.isEmpty()) {

            for (Image image : images) {
                if (image.getName().equals(imageName)) {
                    image_url = image.getUrl();
                }
            }
        }
        return image_url;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    @Override
    public String getLandscapeCover() {
        return landscape_cover;
    }
    @Override
    public int getLikes() {
        return likes;
    }

    public String getLogo() {
        return logo;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPortraitCover() {
        return portrait_cover;
    }

    @Override
    public long getRemoteId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public int getStream_type() {
        return stream_type;
    }

    @Override
    public String getThumbnail() {
        return logo;
    }


    public String getUrl() {
        return url;
    }

    @Override
    public boolean isAvailable() {
        return status == TV;
    }

    @Override
    public boolean isFree() {
        return is_free;
    }

    @Override
    public String getType() {
        return "LiveStream";
    }

    @Override
    public String getPlayUrl() {
        // Devices at API level 16 (Jelly Bean) or newer get the DASH URL, and older ones get the
        // HLS URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return dash_streaming;
        } else {
            return hls_streaming;
        }

    }

    public String getDash_streaming() {
        return dash_streaming;
    }

    public String getHls_streaming() {
        return hls_streaming;
    }

    public boolean isRadio() {
        return stream_type == RADIO;
    }

    /**
     * These overrides return fixed empty strings or zero, since a live stream has no release date,
     * age limit, duration, trailer or metadata fields.
     */
    @Override
    public String getRelease_date() {
        return "";
    }

    @Override
    public String getRelease_year() {
        return "";
    }

    @Override
    public String getAge_limit() {
        return "";
    }

    @Override
    public int getDuration() {
        return 0;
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
    public String getMetadata() {
        return "";
    }
}
