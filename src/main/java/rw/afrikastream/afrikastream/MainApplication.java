/*
 * Sets up process-wide state and holds static helpers used across the app. onCreate stores the
 * singleton first, because getAppContext and every preference helper read through it. It then
 * creates the device GUID, applies the saved language and initialises Firebase, Facebook app
 * events, the upload service, contacts, Paper, emoji and Joda Time. The default SharedPreferences
 * hold the token, phone number, GUID, language, first-run flag and video-cache switch, each read
 * and written through matching getters and setters. Other helpers format durations and playback
 * times, report free internal storage, classify the device and let the user pick a language from
 * the selected country's list.
 */
package rw.afrikastream.afrikastream;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.preference.PreferenceManager;

import com.facebook.appevents.AppEventsLogger;
import com.github.tamir7.contacts.Contacts;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.paperdb.Paper;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.danlew.android.joda.JodaTimeAndroid;
import net.gotev.uploadservice.UploadService;
import net.gotev.uploadservice.okhttp.OkHttpStack;

import okhttp3.OkHttpClient;

import rw.afrikastream.afrikastream.models.Country;
import rw.afrikastream.afrikastream.models.Language;
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository;
import rw.afrikastream.afrikastream.services.MyFcmListenerService;
import rw.afrikastream.afrikastream.util.LocaleHelper;
import rw.afrikastream.afrikastream.util.ResourceProvider;
import rw.afrikastream.afrikastream.views.emoji.EmojiManager;
import rw.afrikastream.afrikastream.views.emoji.GoogleEmojiProvider;

public class MainApplication extends Application implements LifecycleObserver {
    public static final String DATA_BALANCE_KEY = "local_volume";
    public static final String DATA_EXPIRY_KEY = "bundle_expiry";
    public static final String GUID_KEY =  "guid";
    private static final String TAG = "MainApplication";
    public static String IS_VERIFIED_KEY = "is_verified";

    public static final String ENABLE_NUMBER_VERIFICATION_KEY = "enable_number_verification";
    public static final String ENABLE_CHARGING_KEY = "enable_charging";

    public static final String ENABLE_BUNDLE_ADJUSTMENT_KEY = "enable_bundle_adjustment";
    public static final String ENABLE_COBRANDING_KEY = "enable_cobranding";
    public static final String ENABLE_VIDEO_CACHE = "enable_video_cache";
    public static final String PHONE_NUMBER_KEY = "mNewNumber";
    public static final String IS_FIRST_TIME = "is_first_time";
    public static final String TOKEN_KEY = "token";
    public static final String TRAIL_PLAN_STARTED = "trial_started";
    public static final String USER_ID = "user_id";
    public static final String REFERRAL_KEY = "referral";

    public static final String FLAVOR_AFRIKASTREAM = "afrikastream";
    public static final String FLAVOR_BRAZZA = "brazza";
    public static final String FLAVOR_DRC = "drc";
    public static final String FLAVOR_MTNSTREAM = "mtnstream";
    public static final String FLAVOR_MTN_CI = "mtn_ci";
    public static final String FLAVOR_MTN_RW = "mtn_rw";
    public static final String FLAVOR_UGLIVE = "uglive";
    public static final String FLAVOR_WECA_VIDEO_SMS = "weca_video_sms";


    public static final String SELECTED_LANGUAGE = "selected_language";
    public static final String APP_CODE = "app";

    /**
     * Assigned at the start of onCreate; until then getAppContext and every helper built on it
     * dereference null.
     */
    private static MainApplication instance;
    public Gson gson;
    private ResourceProvider mResourceProvider;


    /**
     * Static so the dialog's item and button listeners share it; changeLocale resets it to -1
     * before building each dialog.
     */
    private static int language_selected_position;

    static {
        // Runs once when the class loads, enabling AppCompat vector drawables from resources
        // before any activity is created.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    public static void applyLocale(Activity activity) {
        // Applies only a language that was saved earlier; when none is stored, the activity keeps
        // its current locale.
        String lang = PreferenceManager.getDefaultSharedPreferences(getAppContext()).getString(SELECTED_LANGUAGE, null);
        if (lang != null) LocaleHelper.setLocale(activity, lang);
    }

    /**
     * Applies the language at once and also saves it, so later applyLocale(Activity) calls and the
     * next launch reuse it.
     */
    public static void applyLocale(Activity activity, String lang) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        LocaleHelper.setLocale(activity, lang);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SELECTED_LANGUAGE, lang);
        editor.apply();
    }


    /**
     * Shows a dialog listing the languages of the country saved as JSON under
     * Country.SELECTED_COUNTRY; if no country is saved, nothing is shown. Pressing OK stores the
     * chosen language code and recreates the activity so its views reload in that locale.
     */
    public static void changeLocale(Activity activity) {


        List<String> language_list = new ArrayList<>();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        String selectedCountryTxt = prefs.getString(Country.SELECTED_COUNTRY, null);
        if (selectedCountryTxt != null) {
            Gson gson = new Gson();
            Country country = gson.fromJson(selectedCountryTxt, Country.class);

            for (Language language : country.getLanguages()) {
                language_list.add(language.getName());
            }

            language_selected_position = -1;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle);
            builder.setTitle(activity.getString(R.string.change_language))
                    .setMultiChoiceItems(language_list.toArray(new String[language_list.size()]), null, (dialog, which, isChecked) -> {
                        if (isChecked) {
                            language_selected_position = which;
                        }
                    })
                    .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                                // -1 means nothing was checked, so OK just closes the dialog and
                                // leaves the language unchanged.
                                if (language_selected_position < 0) {
                                    dialog.dismiss();
                                    return;
                                }

                                LocaleHelper.setLocale(activity, country.getLanguages().get(language_selected_position).getCode());

                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString(SELECTED_LANGUAGE, country.getLanguages().get(language_selected_position).getCode());
                                editor.apply();
                                activity.recreate();
                                dialog.dismiss();
                            }
                    )
                    .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

            AlertDialog dialog = builder.create(); // Create the dialog
            // The styling is done in the show listener because AlertDialog buttons exist only once
            // the dialog has been shown.
            dialog.setOnShowListener(dialogInterface -> {
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);

                positiveButton.setBackgroundResource(R.drawable.box_white_transparent);
                negativeButton.setBackgroundResource(R.drawable.box_white_transparent);


                negativeButton.setBackgroundColor(negativeButton.getContext().getResources().getColor(R.color.mtn));
                negativeButton.setTextColor(negativeButton.getContext().getResources().getColor(R.color.black));
                positiveButton.setBackgroundColor(negativeButton.getContext().getResources().getColor(R.color.mtn));
                positiveButton.setTextColor(negativeButton.getContext().getResources().getColor(R.color.black));
                //set position and size of the buttons
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) positiveButton.getLayoutParams();
                // Both buttons share one LayoutParams object, so each gets weight 10 and a
                // 20-pixel left margin and they split the row evenly.
                layoutParams.weight = 10;
                layoutParams.setMargins(20, 0, 0, 0);
                positiveButton.setLayoutParams(layoutParams);
                negativeButton.setLayoutParams(layoutParams);
                // align the dialog window to the left
                dialog.getWindow().setGravity(Gravity.LEFT);
            });
            dialog.show();

        }
    }

    public static Context getAppContext() {
        // Returns the application context, which outlives any activity; calling this before
        // onCreate fails with a NullPointerException.
        return instance.getApplicationContext();
    }

    public static String getAppLanguage() {
        return LocaleHelper.getLanguage(getAppContext());
    }

    public static String getAppLanguageToSendServer() {
        String language = LocaleHelper.getLanguage(getAppContext());
        // Maps the Kinyarwanda code "rw" to "kin" for the server; any other code, such as "fr", is
        // passed on unchanged.
        if (language.equalsIgnoreCase("rw")) {
            return "kin";
        } else {
            return language;
        }
    }



    /**
     * Returns the installed versionCode, for example 3 for this build. A missing package is
     * rethrown as a RuntimeException, so callers never receive an error value.
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null)
                return packageInfo.versionCode;
            else
                throw new PackageManager.NameNotFoundException("Package not found");
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }



    public static String getDeviceType(Context context) {
        // The size bits of screenLayout equal 4 only for the extra-large class; any smaller screen
        // is reported as "phone" without checking density.
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        if (xlarge) {
            DisplayMetrics metrics = new DisplayMetrics();
            // The cast needs an Activity whenever the screen is extra-large; an application
            // context would throw ClassCastException here.
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int density = metrics.densityDpi;
            // Medium, high, TV and extra-high densities count as tablet; any other density, such
            // as xxhigh, falls through to "phone".
            if (density == DisplayMetrics.DENSITY_MEDIUM || density == DisplayMetrics.DENSITY_HIGH || density == DisplayMetrics.DENSITY_MEDIUM || density == DisplayMetrics.DENSITY_TV || density == DisplayMetrics.DENSITY_XHIGH) {
                return "tablet";
            }
        }
        return "phone";
    }

    /**
     * The input is in seconds. Below 60 it prints seconds, so 5 gives "05 sec". Otherwise it
     * prints whole minutes rounded down, so 125 gives "02 min".
     */
    public static String getFormattedDuration(int timeToShow) {
        StringBuilder mFormatBuilder = new StringBuilder();
        mFormatBuilder.setLength(0);
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        final Object[] timeArgs = new Object[1];
        timeArgs[0] = timeToShow;
        if (timeToShow < 60)
            return mFormatter.format("%02d sec", timeArgs).toString();
        else {
            timeToShow = timeToShow / 60;
            timeArgs[0] = timeToShow;
            return mFormatter.format("%02d min", timeArgs).toString();
        }
    }

    public static String getGUID() {
        // Null until setGUID has stored a value.
        return PreferenceManager.getDefaultSharedPreferences(getAppContext()).getString(GUID_KEY, null);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static long getInternalAvailableSpace() {
        try {

            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            stat.restat(Environment.getDataDirectory().getPath());
            // Casting both factors to long before multiplying keeps large storage sizes from
            // overflowing int. -1 means the query threw.
            return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }




    public static String getRingtone() {
        return Settings.System.DEFAULT_NOTIFICATION_URI.toString();
    }

    public static String getToken() {
        // Null when no token has been saved; FeedbackActivity puts this value into its
        // Authorization header.
        return PreferenceManager.getDefaultSharedPreferences(getAppContext()).getString(TOKEN_KEY, null);

    }

    public static String getUserPhoneNumber() {
        return PreferenceManager.getDefaultSharedPreferences(getAppContext()).getString(PHONE_NUMBER_KEY, null);
    }

    public static boolean isCacheEnable() {
        // Video caching counts as enabled until setCacheEnable(false) stores otherwise.
        return PreferenceManager.getDefaultSharedPreferences(getAppContext()).getBoolean(ENABLE_VIDEO_CACHE, true);
    }

    public static void logIt(Object string) {
    }

    /**
     * Runs on a new thread because deleteInstanceId blocks on network I/O and must not run on the
     * main thread. Auto-init is switched off first and the old instance ID is deleted. The newly
     * issued token is then handed to MyFcmListenerService.postFCMToken, and failures only reach
     * logIt.
     */
    public static void refreshFcmToken() {
        new Thread(() -> {
            try {
                FirebaseMessaging.getInstance().setAutoInitEnabled(false);
                FirebaseInstanceId.getInstance().deleteInstanceId();
                FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
                    String token = instanceIdResult.getToken();
                    MyFcmListenerService.Companion.postFCMToken(token, getAppContext());
                }).addOnFailureListener(e -> logIt("onFailure : " + e.toString()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static void setCacheEnable(boolean status) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(ENABLE_VIDEO_CACHE, status);
        editor.apply();
    }

    public static void setGUID() {
        // Creates the identifier only once; later launches keep the stored UUID for as long as the
        // preferences survive.
        if (getGUID() == null) {
            String randomUUIDString = UUID.randomUUID().toString();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getAppContext());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(GUID_KEY, randomUUIDString);
            editor.apply();
            BaseActivity.consoleLog("guid", randomUUIDString);
        }
    }

    /**
     * Unlike applyLocale, this falls back to "rw" when no language has been saved, and passes the
     * result to LocaleHelper.onCreate.
     */
    private void setLocale() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String lang = preferences.getString(SELECTED_LANGUAGE, null);
        if (lang == null) {
            lang = "rw";
        }
        LocaleHelper.onCreate(this, lang);
    }

    public static void showMessage(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundResource(R.color.snackBarBackground);
        snackbar.show();
    }

    /**
     * The input is in seconds, and hours appear only when nonzero. 3725 gives "1:02:05" (1 hour, 2
     * minutes, 5 seconds), while 125 gives "02:05".
     */
    public static String stringForTime(int position) {
        StringBuilder mFormatBuilder = new StringBuilder();
        int totalSeconds = position;
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60 % 60;
        int hours = totalSeconds / 3600;
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install belongs in attachBaseContext so it runs before any class from a
        // secondary dex is loaded.
        MultiDex.install(this);
    }

    public Gson getGson() {
        // Built once, on first use. It skips final, transient and static fields, writes nulls out
        // and parses leniently.
        if (gson == null) gson = new GsonBuilder().setLenient().excludeFieldsWithModifiers(Modifier.FINAL,
                Modifier.TRANSIENT, Modifier.STATIC).serializeNulls().create();

        return gson;
    }

    public ResourceProvider getResourceProvider() {
        if (mResourceProvider == null) {
            mResourceProvider = new ResourceProvider(this);
        }
        return mResourceProvider;
    }

    public boolean isFirstTime() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        // Defaults to true, so a fresh install counts as first-time until setFirstTime(false) has
        // been saved.
        return preferences.getBoolean(IS_FIRST_TIME, true);
    }

    /**
     * Registered with ProcessLifecycleOwner in onCreate, so these fire when the whole app moves to
     * the background or foreground, not per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {

    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {


    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: setGUID, setLocale and every static preference helper go through
        // getAppContext, which reads this field.
        instance = this;
        setGUID();
        setLocale();

        FirebaseApp.initializeApp(getApplicationContext());
        AppEventsLogger.activateApp(this);


        // A single client backs the upload service, with a 15-second connect timeout, 30-second
        // read and write timeouts, redirects followed and no response cache.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cache(null)
                .build();

        UploadService.NAMESPACE = "com.afrikastream.mtnrw";
        UploadService.HTTP_STACK = new OkHttpStack(okHttpClient);

        // init app contacts
        Contacts.initialize(this);

        Paper.init(this);

        EmojiManager.install(new GoogleEmojiProvider());

        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // On first launch, dark mode is forced on and saved in the settings repository, which
        // BaseActivity.onCreate reads later. The flag is then cleared so this block runs only
        // once.
        if (isFirstTime()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SharedPreferencesSettingsRepository.INSTANCE.setDarkMode(true);
            setFirstTime(false);
        }
        // Joda Time
        JodaTimeAndroid.init(this);
        // Runs on every process start, so terms acceptance is reset to false each time the app
        // launches.
        SharedPreferencesSettingsRepository.INSTANCE.setTermsAccepted(false);

    }



    /**
     * apply writes to disk asynchronously, but the shared SharedPreferences instance returns the
     * new value at once to later reads in this process.
     */
    public void setFirstTime(boolean firstTime) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getAppContext());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_FIRST_TIME, firstTime);
        editor.apply();
    }

}
