package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

/**
 * A newer app build offered by the server; apk is its download URL.
 */
public class AppVersion implements Serializable {
    private String apk;

    public String getApk() {
        return apk;
    }
}
