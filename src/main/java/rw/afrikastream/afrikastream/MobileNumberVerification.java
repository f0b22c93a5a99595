/*
 * Runs the phone-number login screen in two steps. sendCode checks the typed number against the
 * current country's operator regex, requires the terms box to be ticked, starts the SMS Retriever
 * and asks the view model to send a code. verifyCode submits the code, whether typed or delivered
 * by the SMS broadcast receiver, along with referral data, and handleVerificationResponse stores
 * the session and opens the next screen. The mode, codeRequested and phoneNumber fields carry the
 * state between these steps. A looping video or a downloaded image fills the background behind the
 * form.
 */
package rw.afrikastream.afrikastream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.gson.Gson;

import io.paperdb.Paper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils;
import rw.afrikastream.afrikastream.models.Country;
import rw.afrikastream.afrikastream.models.StreamingInfo;
import rw.afrikastream.afrikastream.models.User;
import rw.afrikastream.afrikastream.repository.models.VerifyCodeResponse;
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository;
import rw.afrikastream.afrikastream.services.SharingService;
import rw.afrikastream.afrikastream.ui.terms.TermsActivity;
import rw.afrikastream.afrikastream.util.AppThemeUtility;
import rw.afrikastream.afrikastream.util.GlideApp;
import rw.afrikastream.afrikastream.util.LocaleHelper;
import rw.afrikastream.afrikastream.util.Utils;

public class MobileNumberVerification extends BaseActivity {
    /**
     * Intent extra names that the receiver registered in onResume reads; they are public so the
     * code that sends the broadcast can use the same keys.
     */
    public static final String CODE_KEY = "verification_code";
    public static final String MESSAGE_KEY = "message";
    private static final String TAG = MobileNumberVerification.class.getSimpleName();
    ProgressBar sendCodeLoading;
    ProgressBar verifyCodeLoading;
    TextView explanation;
    TextView wrongNumberAlert;
    TextView wrongCodeAlert;
    TextView verifyCodeText;
    TextView phonePrefix;
    TextView termsText;
    EditText phoneNumberField;
    EditText codeField;
    LinearLayout sendCodeLayout;
    LinearLayout verifyCodeLayout;
    PlayerView playerView;
    ImageView loginBackground;
    MaterialCheckBox termsCheckBox;
    SharedPreferences preferences;
    Country country;
    String phoneNumber;
    BroadcastReceiver smsReceiver;
    String verificationCode;
    MobileNumberVerificationViewModel viewModel;
    /**
     * Holds either "send" or "verify". switchMode flips between the two, and the back arrow resets
     * it to "send".
     */
    String mode = "send";
    /**
     * Stops sendCode from firing a second request while one is pending or already done. It is
     * cleared on a send error, by the back arrow and by resendCode.
     */
    boolean codeRequested = false;
    private SimpleExoPlayer simplePlayer;
    private ImageView iv_back;
    /**
     * Filled from the Paper "images" book in setBackground. Its extension decides between an image
     * and the video background.
     */
    private String number_verification_bg_url = "";

    @Override
    public void onBackPressed() {
        // Back leaves the screen outright instead of returning from the verify layout to the send
        // layout.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.DarkControlsTheme);
        setContentView(R.layout.activity_mobile_number_verification);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        country = Country.getCurrent(this);
        // The result is discarded, so this line is kept only for whatever side effect the call
        // has.
        Country.getCurrentList(this);
        Spinner spinner = findViewById(R.id.select_country);
        sendCodeLoading = findViewById(R.id.send_code_loading);
        verifyCodeLoading = findViewById(R.id.verify_code_loading);
        explanation = findViewById(R.id.explanation);
        wrongNumberAlert = findViewById(R.id.wrong_number_alert);
        wrongCodeAlert = findViewById(R.id.wrong_code_alert);
        phoneNumberField = findViewById(R.id.phone_number);
        codeField = findViewById(R.id.code_field);
        playerView = findViewById(R.id.videoView);
        RelativeLayout sendCodeButton = findViewById(R.id.send_code_button);
        RelativeLayout verifyCodeButton = findViewById(R.id.verify_code_button);
        sendCodeLayout = findViewById(R.id.send_code_layout);
        verifyCodeLayout = findViewById(R.id.verify_code_layout);
        TextView sendCodeText = findViewById(R.id.send_code_text);
        verifyCodeText = findViewById(R.id.verify_code_text);
        phonePrefix = findViewById(R.id.phone_prefix);
        iv_back = findViewById(R.id.iv_back);
        loginBackground = findViewById(R.id.iv_login_bg);
        termsText = findViewById(R.id.tv_terms);
        termsCheckBox = findViewById(R.id.cb_terms);


        viewModel = ViewModelProviders
                .of(
                        this,
                        InjectorUtils
                                .INSTANCE
                                .provideMobileNumberVerificationViewModelFactory(
                                        this)).get(MobileNumberVerificationViewModel.class);
        // The back arrow returns the UI to the send step and clears codeRequested, so a new code
        // can be requested, possibly for a different number.
        iv_back.setOnClickListener(view -> {
            codeRequested = false;
            if (country != null)
                explanation.setText(getString(R.string.explain_mobile_number, country.getMobile_operator().getName()));
            verifyCodeLayout.setVisibility(View.GONE);
            sendCodeLayout.setVisibility(View.VISIBLE);
            wrongNumberAlert.setVisibility(View.GONE);
            phoneNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mode = "send";
            iv_back.setVisibility(View.GONE);
        });

        logFireBaseEvent("mobile_number_verification_page_opened");
        // Starts the bundled looping video first. setBackground may then replace it with an image,
        // or rebuild the player when the stored URL is a video.
        setBackgroundAnimation();
        setCountryData();
        setBackground();
        createSpannableTermsText();
        // Every change is persisted straight away, and the toast appears only when the box becomes
        // checked. onResume restores the stored value through setChecked, which fires this
        // listener again if the state changes.
        termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                Toast.makeText
                        (
                                MobileNumberVerification.this,
                                getString(R.string.toast_msg_accept_terms),
                                Toast.LENGTH_SHORT
                        ).show();
            }
            SharedPreferencesSettingsRepository.INSTANCE.setTermsAccepted(isChecked);
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player holds decoders and surfaces, so it is released here. onPause only pauses it.
        if (simplePlayer != null) {
            simplePlayer.setPlayWhenReady(false);
            simplePlayer.release();
        }
        // The receiver is normally already unregistered in onPause. A second unregisterReceiver
        // throws IllegalArgumentException, which is caught so that destruction still completes.
        try {
            if (smsReceiver != null)
                unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow behaves like back and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (simplePlayer != null) {
            simplePlayer.setPlayWhenReady(false);
        }
        // This pairs with the registration in onResume, so SMS broadcasts are only handled while
        // the screen is in front.
        try {
            if (smsReceiver != null)
                unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainApplication.applyLocale(this);
        if (simplePlayer != null) {
            simplePlayer.setPlayWhenReady(true);
        }
        // A new receiver is built and registered on each resume, replacing the one dropped in
        // onPause. RECEIVER_NOT_EXPORTED keeps it limited to broadcasts from inside the app.
        IntentFilter intentFilter = new IntentFilter("SMSReceiver.intent.MAIN");
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                verificationCode = intent.getStringExtra(CODE_KEY);
                String message = intent.getStringExtra(MESSAGE_KEY);
                // If the code extra is empty but a message is present, only the message is shown.
                // In every other case, including when both extras are empty, the code field is
                // filled and verification starts immediately.
                if (TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(message))
                    showMessage(MobileNumberVerification.this, message);
                else {
                    codeField.setText(verificationCode);
                    verifyCode(null);
                }
            }
        };

        registerReceiver(smsReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);

        // Restores the checkbox from storage on every resume, so acceptance made on the terms
        // screen or in an earlier session is reflected.
        termsCheckBox.setChecked(SharedPreferencesSettingsRepository.INSTANCE.isTermsAccepted());
    }

    /**
     * Clears the guard and switches from the verify layout back to the send layout. The new code
     * is only requested when the user presses send again.
     */
    public void resendCode(View v) {
        codeRequested = false;
        switchMode();
    }

    public void sendCode(View v) {
        if (country == null) {
            showMessage(getBaseContext(), getString(R.string.error));
        } else {
            // Builds the full international number. For example, prefix "+250" and input
            // "781234567" give "+250781234567", and the operator regex must match that whole
            // string, because matches() is used rather than find().
            phoneNumber = country.getPhone_prefix() + phoneNumberField.getText();
            Pattern pattern = Pattern.compile(country.getMobile_operator().getRegex());
            Matcher matcher = pattern.matcher(phoneNumber);
            boolean matches = matcher.matches();
            if (matches) {
                if (!codeRequested) {
                    // The terms check happens only after the number is valid and before any
                    // request is made. Returning early leaves codeRequested false, so the user can
                    // try again after ticking the box.
                    if (!termsCheckBox.isChecked()) {
                        showPopup(getString(R.string.accept_terms_validation_msg));
                        return;
                    }
                    codeRequested = true;
                    sendCodeLoading.setVisibility(View.VISIBLE);
                    // The retriever is started before the request goes out so that the incoming
                    // SMS is not missed.
                    launchSMSListener();
                    viewModel.sendCode(phoneNumber);
                    // These observers are attached on each successful send attempt. Only one build
                    // flavor advances to the verify layout automatically when the response
                    // arrives.
                    viewModel.getSendCodeResponse().observe(this, response -> {
                        sendCodeLoading.setVisibility(View.GONE);
                        if (rw.afrikastream.afrikastream.util.Util.contains(flavors, "mtn_rw")) {
                            switchMode();
                        }
                    });
                    // On error the guard is cleared so the same button can send again.
                    viewModel.getSendCodeError().observe(this, throwable -> {
                        codeRequested = false;
                        sendCodeLoading.setVisibility(View.GONE);
                    });
                }
            } else {
                // An invalid number shows the operator-specific hint and an error icon at the end
                // of the field. Both stay visible until the back arrow hides them.
                wrongNumberAlert.setText(getString(R.string.allowed_numbers, country.getMobile_operator().getName()));
                wrongNumberAlert.setVisibility(View.VISIBLE);
                phoneNumberField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong_number_alert, 0);
            }
        }
    }

    public void verifyCode(View v) {

        verifyCodeLoading.setVisibility(View.VISIBLE);
        consoleLog("verification", "making http request mode = " + mode);
        // Paper returns null for missing keys, so each value is normalized to an empty string
        // before it is sent.
        String installationLink = Paper.book().read("installation_link");
        if (installationLink == null)
            installationLink = "";
        String referral = Paper.book().read("referral");
        String token = "";
        // Exactly one of referral or token is sent non-empty. A stored referral is sent with an
        // empty token. With no referral, a stored recipient_user_id, say "42", becomes the token
        // and the referral is "". If neither is stored, both are "".
        if (TextUtils.isEmpty(referral)) {
            token = Paper.book().read("recipient_user_id");
            if (token != null)
                referral = "";
            else {
                token = "";
                referral = "";
            }
        }
        // Uses phoneNumber built in sendCode, so this only works after a send in the same activity
        // instance. The third argument is always an empty string.
        viewModel.verifyCode(phoneNumber, codeField.getText().toString(), "", token, referral, installationLink);
        viewModel.getVerifyCodeResponse().observe(this, response -> {
            verifyCodeLoading.setVisibility(View.GONE);
            handleVerificationResponse(response);
        });
        // A network failure only changes the button label to the re-verify text. The code field
        // keeps its contents for a retry.
        viewModel.getVerifyCodeError().observe(this, throwable -> {
            verifyCodeText.setText(R.string.re_verify);
            verifyCodeLoading.setVisibility(View.GONE);
        });
    }

    /**
     * Util.inferContentType picks the source type from the URI's extension. For example, ".m3u8"
     * gives HLS, ".mpd" gives DASH, and anything unrecognised, such as the bundled ".mp4", is
     * played progressively.
     */
    private MediaSource createMediaSource(Context context, Uri uri) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context,
                Util.getUserAgent(context, context.getString(R.string.app_name)));
        int type = Util.inferContentType(uri, null);
        switch (type) {
            case (C.TYPE_DASH):
                return new DashMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case (C.TYPE_SS):
                return new SsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case (C.TYPE_HLS):
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            default:
                return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        }
    }

    private void createSpannableTermsText() {

        String text = getString(R.string.terms_note);

        SpannableString spannableString = new SpannableString(text);

        // The first link opens the terms screen at position 1, and the other two open it at
        // position 0.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startTermsScreen(1);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startTermsScreen(0);
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startTermsScreen(0);
            }
        };

        // Span offsets depend on the translated terms text of each language
        String language = LocaleHelper.getLanguage(getBaseContext());
        // Offsets are character indices into the translated terms_note string, one set per
        // language, with other languages using the last set. If a translation is shorter than an
        // end offset, setSpan throws and the remaining links are skipped, while spans set before
        // the failure remain.
        try {
            if (language.equalsIgnoreCase("fr")) {
                spannableString.setSpan(clickableSpan1, 51, 79, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableSpan2, 94, 118, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableSpan3, 141, 152, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (language.equalsIgnoreCase("en")) {
                spannableString.setSpan(clickableSpan1, 41, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableSpan2, 60, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableSpan3, 94, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(clickableSpan1, 43, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableSpan2, 61, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickableSpan3, 104, 114, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        termsText.setText(spannableString);
        // LinkMovementMethod is what makes the ClickableSpans respond to taps. The transparent
        // highlight hides the tap flash.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setHighlightColor(ContextCompat.getColor(getBaseContext(), R.color.transparent));
    }

    private void handleVerificationResponse(VerifyCodeResponse response) {
        // getSuccess is a nullable Boolean, so it is null-checked before unboxing. A null value is
        // treated as failure.
        if (response.getSuccess() != null && response.getSuccess()) {
            // A success without a user is not accepted as a login. The code is cleared and the
            // user is asked to send their number again.
            if (response.getUser() == null) {
                codeField.setText("");
                showMessage(getApplicationContext(), getString(R.string.txt_enter_your_number_and_send_again));
                return;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(MainApplication.IS_VERIFIED_KEY, true);
            editor.putString("mNewNumber", phoneNumber);
            editor.putString("token", response.getToken());
            editor.putString(User.USER_LOGGED_IN_KEY, new Gson().toJson(response.getUser()));
            // Resets setup_done so that later screens run their setup again for this newly
            // logged-in user.
            editor.putBoolean("setup_done", false);
            // The streaming info is round-tripped through Gson into StreamingInfo and saved on its
            // own, separately from the preferences editor.
            StreamingInfo streamingInfo = StreamingInfo.parse(new Gson().toJson(response.getStreaming_info()));
            streamingInfo.save();
            editor.apply();
            // The same user JSON is also written to the Paper store, so both preferences and Paper
            // hold the logged-in user.
            saveLoggedInUser(new Gson().toJson(response.getUser()));
            showMessage(MobileNumberVerification.this, getString(R.string.correct_code));
            SharingService.startSaveInstallFromShare(MobileNumberVerification.this);
            // The next screen starts before this one finishes, so the task is never left without an
            // activity.
            launchHomeScreen();
            finish();
        } else {
            // A rejected code leaves the user on the verify layout with an error icon and message.
            // The code field is not cleared.
            verifyCodeText.setText(R.string.re_verify);
            verifyCodeLoading.setVisibility(View.GONE);
            wrongCodeAlert.setText(getString(R.string.verification_code_dont_match));
            wrongCodeAlert.setVisibility(View.VISIBLE);
            codeField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_wrong_number_alert, 0);
        }
    }

    /**
     * Copies the data, action, MIME type and EXTRA_STREAM of the incoming intent so that content
     * shared into the app still reaches Home after login (through profile creation until it is done).
     */
    private void launchHomeScreen() {
        // The destination is the profile-creation screen unless CREATE_PROFILE_DONE is true. A
        // missing preference counts as false.
        Intent homeIntent = new Intent(this, preferences.getBoolean(StarterActivity.CREATE_PROFILE_DONE, false) ? Home.class : CreateProfileActivity.class);
        if (getIntent().getData() != null) {
            homeIntent.setData(getIntent().getData());
        }

        if (getIntent().getAction() != null) {
            homeIntent.setAction(getIntent().getAction());
        }

        if (getIntent().getType() != null) {
            homeIntent.setType(getIntent().getType());
        }

        // Only a single EXTRA_STREAM URI is copied. Other extras of the incoming intent are not
        // carried over.
        if (getIntent().getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            homeIntent.putExtra(Intent.EXTRA_STREAM,
                    (Uri) getIntent().getParcelableExtra(Intent.EXTRA_STREAM));
        }

        startActivity(homeIntent);
    }

    /**
     * Starts listening for the verification SMS through the SMS Retriever. Both listeners are
     * empty, so a failure is silent and the user can still type the code by hand.
     */
    private void launchSMSListener() {
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {});
        task.addOnFailureListener(e -> {});
    }

    private void saveLoggedInUser(String response) {
        Paper.book().write(User.USER_LOGGED_IN_KEY, response);
    }

    private void setBackground() {
        // Reads the background URL from the Paper "images" book. The extension alone decides how
        // it is shown.
        number_verification_bg_url = Paper.book("images").read("number_verification_bg");


        String ext = Utils.INSTANCE.getExt(number_verification_bg_url);

        if (ext.equalsIgnoreCase("png") || ext.equalsIgnoreCase("jpg")) {
            // Caching is disabled in both memory and on disk, so the image is fetched fresh each
            // time the screen opens.
            GlideApp.with(getBaseContext())
                    .load(number_verification_bg_url)
                    .placeholder(R.drawable.login_bg_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(loginBackground);
            loginBackground.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
        } else if(ext.equalsIgnoreCase("mp4") || ext.equalsIgnoreCase("m3u8")) {
            setBackgroundAnimation();
        }
    }

    private void setBackgroundAnimation() {
        playerView = findViewById(R.id.videoView);
        // Any earlier player is released before a new one is built, so repeated calls do not leak
        // players.
        if (simplePlayer != null) {
            simplePlayer.release();
        }
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(getBaseContext());
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        simplePlayer = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(trackSelectionFactory)).setBandwidthMeter(builder.build()).build();

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build();
        // Passing false means the player does not manage audio focus, so other apps' audio is not
        // interrupted.
        simplePlayer.setAudioAttributes(audioAttributes, false);
        playerView.setPlayer(simplePlayer);

        // Points at the video bundled in the APK's assets. Its ".mp4" extension makes
        // createMediaSource pick a progressive source.
        Uri videoUri = Uri.parse("/android_asset/splash_screen.mp4");

        MediaSource mediaSource = createMediaSource(getBaseContext(), videoUri);
        // Prepare the player with the source.
        simplePlayer.prepare(mediaSource);
        simplePlayer.setPlayWhenReady(true);
        simplePlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Loop the background video
                if (playbackState == Player.STATE_ENDED) {
                    simplePlayer.seekTo(0);
                    simplePlayer.setPlayWhenReady(true);
                }
            }
        });
    }

    /**
     * Without a country the explanation and prefix keep their layout defaults, and sendCode
     * reports an error instead.
     */
    private void setCountryData() {
        if (country != null) {
            explanation.setText(getString(R.string.explain_mobile_number, country.getMobile_operator().getName()));
            phonePrefix.setText(country.getPhone_prefix());
        }
    }

    /**
     * Shows a dialog with a single OK button, themed and coloured to match the dark or light app
     * theme.
     */
    private void showPopup(String message) {
        new MaterialDialog.Builder(this)
                .theme(AppThemeUtility.INSTANCE.isDarkTheme() ? Theme.DARK : Theme.LIGHT)
                .typeface(
                        ResourcesCompat.getFont(this, R.font.mtnbrightersans_regular),
                        ResourcesCompat.getFont(this, R.font.mtnbrightersans_bold))
                .positiveColor(AppThemeUtility.INSTANCE.isDarkTheme() ? ContextCompat.getColor(getBaseContext(), R.color.primaryColor) : Color.BLACK)
                .negativeColor(AppThemeUtility.INSTANCE.isDarkTheme() ? ContextCompat.getColor(getBaseContext(), R.color.primaryColor) : Color.BLACK)
                .content(message)
                .positiveText(getString(R.string.ok))
                .onPositive((dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The terms screen receives the link position as "position" and is started for a result with
     * request code 101.
     */
    private void startTermsScreen(int i) {
        Intent intent = new Intent(getBaseContext(), TermsActivity.class);
        intent.putExtra("position", i);
        startActivityForResult(intent, 101);
    }

    private void switchMode() {
        // Going to "verify" swaps the layouts and shows the back arrow. Going back to "send"
        // restores the number form but leaves the back arrow as it is.
        if (mode.equalsIgnoreCase("send")) {
            if (loginBackground != null)
                loginBackground.setBackgroundResource(R.drawable.login_bg_2);
            explanation.setText(R.string.explain_verification);
            sendCodeLayout.setVisibility(View.GONE);
            verifyCodeLayout.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.VISIBLE);
            mode = "verify";
        } else {
            if (loginBackground != null)
                loginBackground.setBackgroundResource(R.drawable.login_bg_1);
            explanation.setText(getString(R.string.explain_mobile_number, country.getMobile_operator().getName()));
            verifyCodeLayout.setVisibility(View.GONE);
            sendCodeLayout.setVisibility(View.VISIBLE);
            mode = "send";
        }
    }

    public enum ViewModelEvents {
    }
}
