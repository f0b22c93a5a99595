/*
 * Gives every subclass the saved language and the stored night mode when it is created. Its static
 * helpers resolve the server base URL, show toasts or snackbars, start the SMS Retriever and log
 * Firebase Analytics events.
 */
package rw.afrikastream.afrikastream;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String APP_SHARING = "app_sharing";


    private SmsRetrieverClient mSmsRetrieverClient;

    /**
     * Seven flavor identifiers from MainApplication; FLAVOR_AFRIKASTREAM is not among them.
     */
    static String[] flavors = {MainApplication.FLAVOR_MTNSTREAM, MainApplication.FLAVOR_BRAZZA, MainApplication.FLAVOR_DRC, MainApplication.FLAVOR_UGLIVE, MainApplication.FLAVOR_MTN_CI, MainApplication.FLAVOR_WECA_VIDEO_SMS, MainApplication.FLAVOR_MTN_RW};



    public static void consoleLog(String tag, String message) {
    }

    public static String getServerUrl() {
        String url;

        // The afrikastream.server system property points the app at another server (the stand-in).
        url = System.getProperty("afrikastream.server", BuildConfig.host);
        return url;
    }

    public static void showMessage(Context context, String message) {
        // TextUtils.isEmpty is true for both null and "", so a missing context or a blank message
        // returns without showing a toast.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        consoleLog("Toast", message);
    }

    public static void showMessage(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // Colours the snackbar with snackBarBackground, the same styling as
        // MainApplication.showMessage(View, String).
        sbView.setBackgroundResource(R.color.snackBarBackground);
        snackbar.show();
    }

    /**
     * The retriever waits for one matching SMS and delivers it as a broadcast intent, not through
     * this method. The caller gets no result, since success and failure only reach consoleLog.
     */
    public static void smsRecieverClient(Context context) {
        SmsRetrieverClient client = SmsRetriever.getClient(context);

        Task task = client.startSmsRetriever();

        // Listen for success/failure of the start Task
        task.addOnSuccessListener(aVoid -> {

            // Successfully started retriever, expect broadcast intent
            consoleLog("receiver_started","Receiver Started");
        });

        task.addOnFailureListener(e -> {
            // Failed to start retriever
            consoleLog("sms_failed", e.toString());
        });
    }




    public void logFireBaseEvent(String str) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, str);
        // Each call sends one SELECT_CONTENT event keyed only by item id, with no content type or
        // name attached.
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.applyLocale(this);
        // Runs after the locale is applied so every subclass starts in the stored theme;
        // MainApplication.onCreate sets this flag to true on first launch.
        AppCompatDelegate.setDefaultNightMode(SharedPreferencesSettingsRepository.INSTANCE.isDarkMode() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);

    }

}
