/*
 * Gates app startup. On creation it starts a background service, restores the saved country,
 * records the launch intent's action, type and stream extra, and resolves any deep link, either
 * plain VIEW data or a Firebase dynamic link. When no country is saved it also downloads setup
 * data and possibly a balance. The callbacks set three readiness flags, and a handler runnable
 * polling every 10 ms waits for all three. It then routes to Home, language selection or mobile
 * number verification, forwarding the action, type and link or stream. A setup-data error stops
 * the polling and offers a retry dialog.
 */
package rw.afrikastream.afrikastream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;

import io.paperdb.Paper;

import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils;
import rw.afrikastream.afrikastream.models.Country;
import rw.afrikastream.afrikastream.models.User;
import rw.afrikastream.afrikastream.services.StarterDataService;
import rw.afrikastream.afrikastream.util.AppThemeUtility;
import rw.afrikastream.afrikastream.util.Events;

public class StarterActivity extends BaseActivity {
    private static final String TAG = "StarterActivity";
    /**
     * onActivityResult calls start() only for a RESULT_OK result carrying this code; any other
     * result finishes the activity.
     */
    private static final int REQUEST_CODE_LOGIN = 112;
    public static final String SETUP_DATA_JSON_KEY = "setup_data_json";
    public static final String CREATE_PROFILE_DONE = "create_profile_done";
    public static final String ONBOARDING_SLIDER_VISITED = "onboarding_slider_visited";

    public enum ViewModelEvents {

    }

    StarterActivityViewModel viewModel;
    Runnable startupChecker;
    Handler handler;
    Uri deepLinkUri;
    Country selectedCountry;
    boolean onboardingVisited = false;
    boolean profileCreated = false;
    /**
     * dataLoaded, balanceLoaded and linkChecked are the readiness flags the polling runnable waits
     * on; each becomes true from a success or error callback, or directly when no work is needed,
     * and none is ever set back to false.
     */
    boolean dataLoaded = false;
    boolean balanceLoaded = false;
    boolean linkChecked = false;
    /**
     * Set true right after a setup-data request is made; showLoadingError only shows its dialog
     * while this is true and then clears it, so a second error before the next retry does not open
     * another dialog.
     */
    boolean loadingFailed = false;
    private Uri extraStreamUri;

    /**
     * Start empty and are overwritten only by a non-null action or type from an incoming intent.
     */
    String intentType = "", intentAction = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, StarterDataService.class));


        setContentView(R.layout.activity_starter);

        StarterActivityViewModelFactory factory = InjectorUtils.INSTANCE.provideStarterActivityViewModelFactory(this);
        viewModel = ViewModelProviders.of(this, factory).get(StarterActivityViewModel.class);

        MainApplication.getAppLanguage();

        Events.log(Events.Type.APP_OPENED.toString());

        viewModel.prefs = PreferenceManager.getDefaultSharedPreferences(this);


        findViewById(com.afrikastream.mtnrw.R.id.loading);
        // The country is stored as JSON; Gson returns null for a null string, so a missing
        // preference leaves selectedCountry null and selects the download path in loadStartUpData.
        String countryJSON = viewModel.prefs.getString(Country.SELECTED_COUNTRY, null);
        Gson gson = new Gson();

        selectedCountry = gson.fromJson(countryJSON, Country.class);

        if (getIntent().getAction() != null) {
            intentAction = getIntent().getAction();
        }
        if (getIntent().getType() != null) {
            intentType = getIntent().getType();
        }
        if (getIntent().getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            extraStreamUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        }

        // Sets linkChecked either immediately, for a VIEW intent with data, or later from the
        // Firebase callbacks; the poller will not route until then.
        handleDynamicLinks(getIntent());

        loadStartUpData();

    }


    /**
     * Asynchronous: both the success and the failure listener set linkChecked, so a missing or
     * failed dynamic link cannot stall startup; a success with no link data leaves deepLinkUri as
     * it was.
     */
    private void extractDeepLinkFromDynamicLink(Intent intent){
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        deepLinkUri = pendingDynamicLinkData.getLink();
                    }

                    handleReferral();

                    linkChecked = true;

                })
                .addOnFailureListener(this, e -> {
                    Log.w(TAG, "getDynamicLink:onFailure", e);
                    linkChecked = true;
                });
    }

    private void getBalance(){
        // Without a token no request is made and the flag is set at once; with one, both the done
        // and error observers mark the balance as loaded, so a failed balance fetch still lets
        // startup continue.
        if(User.getToken() != null) {
            viewModel.getBalance();
            viewModel.getBalanceLoadedDone().observe(this, success -> balanceLoaded = true);
            viewModel.getBalanceLoadedError().observe(this, error -> balanceLoaded = true);
        }else{
            balanceLoaded = true;
        }
    }
    /**
     * check if activity was called through an intent
     *
     * @param intent the intent the activity was started with
     */
    private void handleDynamicLinks(Intent intent) {

        String message = "got intent action = " + intent.getAction() + " data " + intent.getData();


        // A VIEW intent with data is treated as a direct deep link and resolved synchronously;
        // anything else has its stream, action and type captured and is handed to Firebase.
        if (intent.getData() != null && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_VIEW)) {
            deepLinkUri = intent.getData();
            handleReferral();

            linkChecked = true;

        } else {
            if (intent.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
                extraStreamUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            }

            if (intent.getAction() != null) {
                intentAction = intent.getAction();
            }
            if (intent.getType() != null) {
                intentType = intent.getType();
            }


            // check for dynamic link event
            extractDeepLinkFromDynamicLink(intent);

        }

    }

    /**
     * Stores the referral if present, otherwise the recipient user id, and the full link only when
     * one of the two was found; for ?referral=abc&recipient_user_id=42 only "abc" and the link are
     * written.
     */
    private void handleReferral() {
        if (deepLinkUri != null) {
            String referral = deepLinkUri.getQueryParameter("referral");
            String recipientUserId = deepLinkUri.getQueryParameter("recipient_user_id");
            if (referral != null) {
                String message = "saving locally the referral " + referral;
                Paper.book().write("referral", referral);
            } else if (recipientUserId != null) {
                String message = "saving locally the recepient user id " + recipientUserId;
                Paper.book().write("recipient_user_id", recipientUserId);

            } else {
                return;
            }
            Paper.book().write("installation_link", deepLinkUri.toString());
        }
    }


    private void launchLoginScreen() {
        Intent loginIntent = new Intent(this, MobileNumberVerification.class);

        loginIntent.setType(intentType);
        // The deep link takes priority over a shared stream; at most one of them is forwarded.
        if (deepLinkUri != null) {
            loginIntent.setData(deepLinkUri);
        } else if (extraStreamUri != null) {
            loginIntent.putExtra(Intent.EXTRA_STREAM, extraStreamUri);
        }

        loginIntent.setAction(intentAction);

        startActivity(loginIntent);
        // Finishing removes this activity from the back stack.
        finish();
    }

    /**
     * Route for users without a token: a user who has already seen onboarding skips language
     * selection and goes straight to number verification.
     */
    private void launchOnboardingSliderScreen() {

        onboardingVisited = viewModel.prefs.getBoolean(ONBOARDING_SLIDER_VISITED, false);
        if (onboardingVisited) {
            launchLoginScreen();
        } else {
            Intent loginIntent = new Intent(this, LanguageSelectionActivity.class);

            loginIntent.setType(intentType);
            if (deepLinkUri != null) {
                loginIntent.setData(deepLinkUri);
            } else if (extraStreamUri != null) {
                loginIntent.putExtra(Intent.EXTRA_STREAM, extraStreamUri);
            }

            loginIntent.setAction(intentAction);

            startActivity(loginIntent);
            finish();
        }
    }

    private void loadStartUpData() {
        // A saved country means setup already completed, so both data flags are set without any
        // network call.
        if(selectedCountry == null){
            startLoadingData();
            getBalance();
        }else{
            // data already loaded
            dataLoaded = true;
            balanceLoaded = true;
        }
        handler = new Handler();
        // check every 10 ms if the data is loaded
        startupChecker = new Runnable() {
            @Override
            public void run() {
                // Once all three flags are true it routes by token presence and does not repost
                // itself; until then it reschedules every 10 ms.
                if (dataLoaded && balanceLoaded && linkChecked) {
                    if (User.getToken() != null) {
                        start();
                    } else {
                        launchOnboardingSliderScreen();
                    }
                } else {
                    handler.postDelayed(this, 10);
                }
            }
        };
        handler.post(startupChecker);
    }

    private void showLoadingError() {
        // Stops polling so no navigation happens while the dialog is open; the retry button posts
        // the same runnable again.
        handler.removeCallbacks(startupChecker);

        if (!this.isFinishing() && loadingFailed) {
            new MaterialDialog.Builder(this)
                    .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                    .typeface(ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular), ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                    .title(this.getString(R.string.message))
                    .content(this.getString(R.string.no_connection_retry))
                    .negativeText(this.getString(R.string.no))
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                        StarterActivity.this.finish();
                    })
                    .positiveText(this.getString(R.string.yes))
                    .onPositive((dialog, which) -> {
                        // Retrying re-requests the data, which also re-arms loadingFailed for the
                        // next error.
                        startLoadingData();
                        handler.post(startupChecker);
                        dialog.dismiss();
                    })
                    .show();
            loadingFailed = false;
        }
    }


    private void start() {

        Intent i;
        // A completed profile goes straight to Home; otherwise the onboarding flag chooses between
        // Home and language selection.
        profileCreated = viewModel.prefs.getBoolean(CREATE_PROFILE_DONE, false);

        if (profileCreated) {
            i = new Intent(this, Home.class);
        } else {


            User.get();
            onboardingVisited = viewModel.prefs.getBoolean(ONBOARDING_SLIDER_VISITED, false);


            if (onboardingVisited) {
                i = new Intent(this, Home.class);
            } else {
                i = new Intent(this, LanguageSelectionActivity.class);
            }


        }
        i.setAction(intentAction);
        i.setType(intentType);

        if (deepLinkUri != null) {
            i.setData(deepLinkUri);
        } else if (extraStreamUri != null) {
            i.putExtra(Intent.EXTRA_STREAM, extraStreamUri);
        }

        startActivity(i);

        finish();
    }

    private void startLoadingData() {
        downloadSetupData();
        // Set after the request so that an error arriving later finds the flag true and shows the
        // dialog.
        loadingFailed = true;
    }

    public void downloadSetupData() {
        String json = viewModel.prefs.getString(SETUP_DATA_JSON_KEY, null);
        // Cached setup JSON counts as loaded; otherwise the view model fetches it and the done and
        // error LiveData drive the flag or the error dialog.
        if (json != null) {
            dataLoaded = true;
        } else {


            viewModel.getAppSetupData();
            viewModel.getLoadingDataDone().observe(this, done -> dataLoaded = true);
            viewModel.getLoadingDataError().observe(this, done -> showLoadingError());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_LOGIN) {

            start();

        } else {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity is destroyed, remove the handler
        if (handler != null) {
            // Dropping all pending callbacks stops the polling runnable from navigating after
            // destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent can replace deepLinkUri, stream, action or type before the poller routes,
        // since routing reads these fields only when it fires.
        handleDynamicLinks(intent);

    }
}
