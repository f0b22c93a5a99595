package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

/**
 * One artwork of a content, named by its size or role (the name getImage looks up).
 */
public class Image implements Serializable {
    private String name, url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
