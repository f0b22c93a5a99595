/*
 * Logged-in user profile kept as Gson JSON under the Paper key "logged_in_user", with the auth
 * token and the auto-renewal switch held apart in the default SharedPreferences. get builds a new
 * copy on every call, so instance setters only change memory until the object is handed back to
 * set. update stores the nested user carried by a model from another package under the same key.
 * The static token helpers read and write only the "token" preference.
 */
package rw.afrikastream.afrikastream.models;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;

import io.paperdb.Paper;

import java.io.Serializable;
import java.util.ArrayList;

import rw.afrikastream.afrikastream.MainApplication;

public class User implements Serializable {

    public static String USER_LOGGED_IN_KEY = "logged_in_user";
    private static String TOKEN_VALIDITY_KEY = "token_validity";
    private String bio;
    private String birth_date;
    private String full_name;
    private String gender;
    private String home_town;
    int id;
    String info;
    int likes;
    String photo;
    private String photo_thumb;
    ArrayList<Video> videos;
    int views;
    /**
     * These defaults apply to users made through the constructor.
     */
    private boolean auto_renewal = true;
    private boolean accepted_terms = false;
    String nick_name;
    String mobile_number;

    public User(String nick_name, String mobile_number) {
        this.nick_name = nick_name;
        this.mobile_number = mobile_number;
    }

    public static void deleteToken() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        sharedPref.edit().remove("token").apply();
    }

    public static User get() {

        String json = Paper.book().read(USER_LOGGED_IN_KEY);

        if (json != null) {
            return new Gson().fromJson(json, User.class);
        }
        return null;
    }

    /**
     * Returns null when no token has been stored, or after deleteToken.
     */
    public static String getToken() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        return sharedPref.getString("token", null);
    }

    /**
     * A null user is ignored, leaving any stored user in place.
     */
    public static void set(User user) {

        if (user != null)
            Paper.book().write(USER_LOGGED_IN_KEY, new Gson().toJson(user));
    }

    public static void setToken(Context context, String token) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("token", token);
        editor.apply();
    }

    /**
     * Writes only when the nested user is present; otherwise the stored user is left as it was.
     */
    public static void update(rw.afrikastream.afrikastream.bisonabiso.data.models.User user) {
        if (user.getTnnUser() != null)
            Paper.book().write(USER_LOGGED_IN_KEY, new Gson().toJson(user.getTnnUser()));
    }

    /**
     * Inserts at pos and shifts later videos up; pos must lie between 0 and the list size or
     * ArrayList throws.
     */
    public void addVideo(Video v, int pos) {
        videos.add(pos, v);
    }

    public String getBio() {
        return bio;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getGender() {
        return gender;
    }

    public String getHome_town() {
        return home_town;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Takes the upload time of the video at index 0, which is the latest only if the list is kept
     * newest first; returns an empty string when there are no videos.
     */
    public String getLastVideoUploadTime() {
        if (videos == null || videos.size() == 0)
            return "";
        else
            return videos.get(0).getUploadedAt();
    }

    public int getLikes() {
        return likes;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    /**
     * Falls back to the mobile number only when the nick name is null; an empty nick name is still
     * returned.
     */
    public String getName() {
        return nick_name == null ? mobile_number : nick_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhoto_thumb() {
        return photo_thumb;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public int getVideosCount() {
        return videos != null ? videos.size() : 0;
    }

    public int getViews() {
        return views;
    }

    public boolean isAccepted_terms() {
        return accepted_terms;
    }

    public boolean isAuto_renewal() {
        return auto_renewal;
    }

    /**
     * Video defines no equals, so only this same instance is removed; a separate copy with equal
     * fields stays in the list.
     */
    public void removeVideo(Video v) {
        videos.remove(v);
    }

    public void setAccepted_terms(boolean accepted_terms) {
        this.accepted_terms = accepted_terms;
    }

    /**
     * Mirrors the choice into the ENABLE_AUTO_RENEWAL preference as well as the field, so it
     * outlives this object even if set is never called.
     */
    public void setAuto_renewal(boolean auto_renewal) {
        this.auto_renewal = auto_renewal;

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(MainApplication.getAppContext());
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("ENABLE_AUTO_RENEWAL", auto_renewal);
        editor.apply();
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHome_town(String home_town) {
        this.home_town = home_town;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhoto_thumb(String photo_thumb) {
        this.photo_thumb = photo_thumb;
    }
}
