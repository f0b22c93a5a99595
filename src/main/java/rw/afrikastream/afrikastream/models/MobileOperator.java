package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

/**
 * The country's mobile operator; regex matches the phone numbers it serves.
 */
public class MobileOperator implements Serializable {
    private String name, regex;

    public String getName() {
        return name;
    }

    public String getRegex() {
        return regex;
    }
}
