/*
 * Holds a pair of stream URL strings, one under dash and one under hls, with plain getters and
 * setters.
 */
package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

public class EnglishVersion implements Serializable {
    String dash;
    String hls;

    public String getDash() {
        return dash;
    }

    public String getHls() {
        return hls;
    }

    public void setDash(String dash) {
        this.dash = dash;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }
}
