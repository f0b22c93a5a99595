/*
 * Serializable holder for three strings, home, news and video_sharing. Each is read and written
 * through a plain getter and setter with no checks, so any value, null included, is stored as
 * given.
 */
package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

public class AccessConfig implements Serializable {

    private String home;
    private String news;
    private String video_sharing;

    public String getHome() {
        return home;
    }

    public String getNews() {
        return news;
    }

    public String getVideo_sharing() {
        return video_sharing;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public void setVideo_sharing(String video_sharing) {
        this.video_sharing = video_sharing;
    }
}
