/*
 * App-wide feature flags parsed from JSON and cached in Paper storage under the key flags.
 * createFromJson parses and saves in one step, and get reads the cached copy back.
 */
package rw.afrikastream.afrikastream.models;

import com.google.gson.Gson;

import io.paperdb.Paper;

import java.io.Serializable;

public class Flags implements Serializable {
    static final String KEY = "flags", TAG = Flags.class.getSimpleName();
    int min_app_version;
    /**
     * Because a no-argument constructor exists, Gson instantiates through it, so fields missing
     * from the JSON keep these defaults, such as ip_allowed being true.
     */
    private boolean show_timer = false, ip_allowed = true, auto_renew_bundles = false, tutorial = false;

    public Flags() {
    }

    public static Flags createFromJson(String jsonString){
        String json = "json = "+jsonString;
        Flags flags = new Gson().fromJson(jsonString, Flags.class);
        flags.save();
        return flags;
    }

    /**
     * Returns null until createFromJson or save has stored a copy.
     */
    public static Flags get(){
        String json = Paper.book().read(KEY);
        if(json != null){
            return new Gson().fromJson(json, Flags.class);
        }
        else {
            return null;
        }
    }


    public int getMin_app_version() {
        return min_app_version;
    }

    public boolean isIp_allowed() {
        return ip_allowed;
    }

    public boolean isShow_timer() {
        return show_timer;
    }

    public boolean isTutorial() {
        return tutorial;
    }

    public boolean bundlesRenewalEnabled(){
        return auto_renew_bundles;
    }

    public void save(){
        Paper.book().write(KEY, new Gson().toJson(this));
    }
}
