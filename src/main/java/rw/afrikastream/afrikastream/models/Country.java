/*
 * Country model with static readers for the default SharedPreferences. getCurrent decodes the JSON
 * stored under SELECTED_COUNTRY into one Country, and getCurrentList decodes the JSON under KEY
 * into a list. Both return null when the key is absent and build fresh objects on every call, so
 * changes to them are not written back. toString returns the name, so widgets that render items
 * through toString show the country name.
 */
package rw.afrikastream.afrikastream.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Country implements Serializable {
    public static String KEY = "countries";
    public static String SELECTED_COUNTRY = "selected_country";
    private static final String TAG = "Country";
    private int id;
    private String name;
    private String phone_prefix;
    private Language default_language;
    private ArrayList<Language> languages;
    private MobileOperator mobile_operator;

    public static Country getCurrent(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The null default marks that nothing is stored. Malformed JSON makes Gson throw instead
        // of returning null.
        String countryStringJSON = preferences.getString(SELECTED_COUNTRY, null);
        String msg = "country json " + countryStringJSON;
        if (countryStringJSON != null) {
            Gson gson = new Gson();
            Country country = gson.fromJson(countryStringJSON, Country.class);
            return country;
        }
        return null;
    }

    public static List<Country> getCurrentList(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String countryList = preferences.getString(KEY, null);
        String msg = "countries json " + countryList;
        List<Country> countryList1;
        if (countryList != null) {
            // The anonymous TypeToken subclass keeps the ArrayList<Country> element type, which
            // Gson needs to build Country objects rather than maps.
            Type listType = new TypeToken<ArrayList<Country>>() {
            }.getType();
            Gson gson = new Gson();
            countryList1 = gson.fromJson(countryList, listType);
            return countryList1;
        }
        return null;
    }

    public Language getDefault_language() {
        return default_language;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Language> getLanguages() {
        return languages;
    }

    public MobileOperator getMobile_operator() {
        return mobile_operator;
    }

    public String getName() {
        return name;
    }

    public String getPhone_prefix() {
        return phone_prefix;
    }

    public Country() {
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns null when name was never set.
        return name;
    }
}
