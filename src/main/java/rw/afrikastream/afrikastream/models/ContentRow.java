/*
 * Holds one row item whose content arrives untyped. getContent turns it into a typed Content by
 * round-tripping it through Gson JSON into the class that content_type names.
 */
package rw.afrikastream.afrikastream.models;

import com.google.gson.Gson;

import java.io.Serializable;

public class ContentRow implements Serializable {
    private int position;
    private Object content;
    private String content_type;

    public Content getContent() {
        String contentString;
        Gson gson = new Gson();
        contentString = gson.toJson(content);
        // Case-insensitive: "video" yields a Video, "LiveStream" a LiveStream, "Season" a Season,
        // and any other type null. A null content_type throws NullPointerException. Each call
        // builds a new object.
        if (content_type.equalsIgnoreCase("Video")){
            return gson.fromJson(contentString,Video.class);
        }
        else  if (content_type.equalsIgnoreCase("LiveStream")){
            return gson.fromJson(contentString,LiveStream.class);
        }
        else  if (content_type.equalsIgnoreCase("Season")){
            return gson.fromJson(contentString,Season.class);
        }
        else return null;
    }

    public String getContent_type() {
        return content_type;
    }

    public int getPosition() {
        return position;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
