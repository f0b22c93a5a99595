/*
 * A content category whose items arrive as raw maps and are turned into typed lists on demand.
 * Each typed getter re-encodes items to JSON with Gson, decodes it into its own class and caches
 * the result in the matching field. category_type picks which getter getContents and hasItems use.
 * Default content is picked by media_type and guarded by hasDefaultContent, and status decides
 * availability.
 */
package rw.afrikastream.afrikastream.models;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class ContentCategory implements Serializable {
    private String category_type;
    private int id;
    private String name;
    private String code;
    private String media_type;
    private int media_id;
    private String thumbnail;
    private String cover;
    private LiveStream default_live_stream;
    private Video default_video;
    /**
     * Raw Gson maps. Every typed getter converts the whole list again on each call, so the typed
     * fields only hold the last decode.
     */
    private ArrayList<LinkedTreeMap> items;
    private ArrayList<Video> videos;
    private ArrayList<LiveStream> live_streams;
    private ArrayList<Season> seasons;
    private ArrayList<CurrentlyWatching> currently_watchings;
    private ArrayList<MixedContent> mixed_contents;
    /**
     * True for instances built by the constructor; read only through showTitles.
     */
    private boolean show_titles = true;
    private String status;

    public static final String KEY = "featured_categories";

    /**
     * Leaves items and all typed lists null, so each typed getter returns an empty list until
     * setItems or a setter supplies data.
     */
    public ContentCategory(int id, String code,String thumbnail,String cover,String type) {
        this.id = id;
        this.code = code;
        this.thumbnail = thumbnail;
        this.cover = cover;
        this.category_type = type;
    }

    public String getCategory_type() {
        return category_type;
    }

    public String getCode() {
        return code;
    }

    /**
     * hasItems decodes once to test for entries, and the typed getter decodes again to fill the
     * list. Example: category_type "Video" with two item maps makes hasItems true and then yields
     * two Video entries. An unknown type or no items gives an empty list, never null.
     */
    public ArrayList<Content> getContents(){
        ArrayList<Content> contents = new ArrayList<>();
        if (hasItems()){
            switch (category_type) {
                case "Mixed":
                    contents.addAll(getMixed_contents());
                    break;
                case "LiveStream":
                    contents.addAll(getLive_streams());
                    break;
                case "Video":
                    contents.addAll(getVideos());
                    break;
                case "CurrentlyWatching":
                    contents.addAll(getCurrently_watchings());
                    break;
                case "Season":
                    contents.addAll(getSeasons());
                    break;
            }
        }

        return contents;
    }

    public String getCover() {
        return cover;
    }

    public ArrayList<CurrentlyWatching> getCurrently_watchings() {
        // When items is non-empty, the decode overwrites any list passed to
        // setCurrently_watchings, so a set value survives only while items is null or empty.
        // Returns an empty list rather than null.
        if (getItems() != null && getItems().size() > 0) {
            Gson gson = new Gson();
            String itmString = gson.toJson(getItems());
            currently_watchings = gson.fromJson(itmString, new TypeToken<ArrayList<CurrentlyWatching>>() {
            }.getType());
        }
        if (currently_watchings == null) {
            return new ArrayList<>();
        } else {
            return currently_watchings;
        }
    }

    public Content getDefaultContent() {
       // Compares case-insensitively. media_type must be non-null, so call hasDefaultContent
       // first. Any other media_type gives null.
       if (media_type.equalsIgnoreCase("LiveStream"))
           return default_live_stream;
       else if (media_type.equalsIgnoreCase("Video"))
           return default_video;
       else return null;
    }

    public int getId() {
        return id;
    }

    public ArrayList<LinkedTreeMap>getItems(){return items;}
    public String getName() {
        // A missing name reads as an empty string.
        if (name == null) return "";
        return name;
    }

    public ArrayList<LiveStream> getLive_streams() {
        if (getItems() != null && getItems().size() > 0) {
            Gson gson = new Gson();
            String itmString = gson.toJson(getItems());
            live_streams = gson.fromJson(itmString, new TypeToken<ArrayList<LiveStream>>() {
            }.getType());
        }
        if (live_streams == null) {
            return new ArrayList<>();
        } else {
            return live_streams;
        }
    }

    public ArrayList<MixedContent> getMixed_contents() {
        if (getItems() != null && getItems().size() > 0) {
            Gson gson = new Gson();
            String itmString = gson.toJson(getItems());
            mixed_contents = gson.fromJson(itmString, new TypeToken<ArrayList<MixedContent>>() {
            }.getType());
        }
        if (mixed_contents == null) {
            return new ArrayList<>();
        } else {
            // Sorts the cached list in place by ascending position on every call, so positions 3,
            // 1, 2 come back as 1, 2, 3.
            Collections.sort(mixed_contents, (o1, o2) -> Integer.compare(o1.getPosition(), o2.getPosition()));
            return mixed_contents;
        }
    }

    public ArrayList<Season> getSeasons() {
        if (getItems() != null && getItems().size() > 0) {
            Gson gson = new Gson();
            String itmString = gson.toJson(getItems());
            seasons = gson.fromJson(itmString, new TypeToken<ArrayList<Season>>() {
            }.getType());
        }
       if (seasons == null) {
           return new ArrayList<>();
       } else {
           return seasons;
       }
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public ArrayList<Video> getVideos() {
        if (getItems() != null && getItems().size() > 0) {
            Gson gson = new Gson();
            String itmString = gson.toJson(getItems());
            videos = gson.fromJson(itmString, new TypeToken<ArrayList<Video>>() {
            }.getType());
        }
        if (videos == null) {
            return new ArrayList<>();
        } else {
            return videos;
        }
    }

    public boolean hasDefaultContent(){
            // Needs both a positive media_id and a non-null media_type, the field that
            // getDefaultContent dereferences.
            if (media_id > 0 && media_type != null)
                return true;
            else return false;
    }

    public boolean hasItems(){
        // Decodes items through the typed getter on each call. An unrecognised type returns false
        // without decoding, and a null category_type throws NullPointerException in the switch.
        switch (category_type) {
            case "Mixed":
                if (getMixed_contents().size() > 0) return true;
                break;
            case "LiveStream":
                if (getLive_streams().size() > 0) return true;
                break;
            case "Video":
                if (getVideos().size() > 0) return true;
                break;
            case "CurrentlyWatching":
                if (getCurrently_watchings().size() > 0) return true;
                break;
            case "Season":
                if (getSeasons().size() > 0) return true;
                break;
            default: return false;
        }
        return false;
    }

    public boolean isAvailable(){
        // A null or empty status counts as available. Otherwise only the exact, case-sensitive
        // "active" does, so "Active" gives false.
        if (TextUtils.isEmpty(status)) return true;
        else{
            return status != null && status.equals("active");
        }
    }

    public boolean isOfLiveStreamType(){
        // These type checks call equals on category_type, so they throw NullPointerException when
        // it is null. Matching is case-sensitive, unlike getDefaultContent.
        return category_type.equals("LiveStream");
    }

    public boolean isOfSeasonType(){
        return category_type.equals("Season");
    }

    public boolean isOfVideoType(){
        return category_type.equals("Video");
    }

    public boolean isOfMixedType() {
        return category_type.equals("Mixed");
    }

    public boolean showTitles() {
        return show_titles;
    }

    public void setCurrently_watchings(ArrayList<CurrentlyWatching> currently_watchings) {
        this.currently_watchings = currently_watchings;
    }

    public void setItems(ArrayList<LinkedTreeMap> items) {
        // Replacing items changes what every typed getter decodes on its next call.
        this.items = items;
    }

    public void setLive_streams(ArrayList<LiveStream> live_streams) {
        this.live_streams = live_streams;
    }

    public void setSeasons(ArrayList<Season> seasons) {
        this.seasons = seasons;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }
}
