package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

/**
 * A language offered in a country: its display name and its locale code ("en", "fr", "rw").
 */
public class Language implements Serializable {
    private String name, code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
