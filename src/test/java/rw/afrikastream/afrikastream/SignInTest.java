/*
 * Drives the app's first run under Robolectric, screen by screen, against a local server that
 * AppHarness starts before each test and that tearDown stops. StarterActivity opens language
 * selection, then the onboarding slider, then phone sign-in, and from there profile creation or
 * Home. Each test walks these screens with the private helpers at the end: next waits until an
 * activity has started another and then follows it, and tap, type and text act on views by id.
 * Assertions read three things: the default SharedPreferences, singletons such as User and
 * StreamingInfo, and the server's own records (smsLog, userByNumber). Together these show what
 * sign-in stored on each side.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import rw.afrikastream.afrikastream.models.StreamingInfo;
import rw.afrikastream.afrikastream.models.User;
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository;
import rw.afrikastream.afrikastream.services.SharingService;
import rw.afrikastream.afrikastream.ui.terms.TermsActivity;
import rw.afrikastream.afrikastream.ui.terms.TermsViewPagerAdapter;
import rw.afrikastream.standin.StandInServer;

/** Language, onboarding slider, phone sign-in (typed or by SMS), terms, profile creation; a link or share kept through them. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * Recreated for each test in setUp. Its smsLog holds the SMS messages the server sent on the
     * app's requests, and lastCode and receiveSms read the latest entry.
     */
    private StandInServer server;
    /**
     * The app's default preferences, where the code under test stores the language, token, number
     * and onboarding flags that the assertions read back.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        // A new install opens its own bisonabiso database, not the one an earlier test's signed-in user left open.
        java.lang.reflect.Field database = rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        // Static fields outlive a single test in the same JVM, so this reset has to run before any
        // activity is built.
        database.set(null, null);
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test fails, so a failing test does not leave its server
        // running into the next one.
        server.stop();
    }

    @Test
    public void chosenLanguageIsAppliedAndStoredThenTheSliderOpens() {
        // StarterActivity routes by itself. next pumps until the starter has started another
        // activity and then builds that one, which on a first start is the language screen.
        ActivityController<? extends Activity> language = next(Robolectric.buildActivity(StarterActivity.class).setup());
        assertEquals(LanguageSelectionActivity.class, language.get().getClass());

        tap(language.get(), R.id.rb_french);
        tap(language.get(), R.id.btn_ok);

        assertEquals(OnBoardingSliderActivity.class, next(language).get().getClass());
        assertEquals("fr", prefs.getString(MainApplication.SELECTED_LANGUAGE, null));
        // Checks the running configuration as well as the stored value, so a preference written
        // without applying the locale would fail here.
        assertEquals("fr", language.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void sliderPagesThroughToSignInAndTheNextStartGoesStraightThere() {
        ActivityController<? extends Activity> language = next(Robolectric.buildActivity(StarterActivity.class).setup());
        tap(language.get(), R.id.btn_ok);
        ActivityController<? extends Activity> slider = next(language);
        // The slider has pages 0 to 3. Each next tap moves one page, so after three taps the pager
        // sits on the last page, whose button then shows the start text.
        ViewPager pager = slider.get().findViewById(R.id.onboarding_pager);
        for (int page = 1; page < 4; page++) {
            tap(slider.get(), R.id.onboarding_next);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(slider.get().getString(R.string.onboarding_start), text(slider.get(), R.id.onboarding_next));

        // On the last page this tap leaves the slider instead of paging further.
        tap(slider.get(), R.id.onboarding_next);

        assertEquals(MobileNumberVerification.class, next(slider).get().getClass());
        assertTrue(prefs.getBoolean(StarterActivity.ONBOARDING_SLIDER_VISITED, false));
        // The stored flag is what lets a second StarterActivity skip language and slider and open
        // sign-in directly.
        assertEquals(MobileNumberVerification.class, next(Robolectric.buildActivity(StarterActivity.class).setup()).get().getClass());
    }

    @Test
    public void codeArrivingBySmsSignsInStoresTheUserAndOpensProfileCreation() {
        ActivityController<? extends Activity> signIn = toSignIn();
        // Only the nine local digits are typed; the stored number below shows that the app adds
        // the +250 prefix.
        requestCode(signIn.get(), "781234567");

        // No code is typed here: the code reaches the screen only through the SMS Retriever
        // broadcast that receiveSms sends.
        receiveSms(signIn.get());

        assertEquals(CreateProfileActivity.class, next(signIn).get().getClass());
        assertNotNull(prefs.getString("token", null));
        assertEquals("+250781234567", prefs.getString("mNewNumber", null));
        assertTrue(prefs.getBoolean(MainApplication.IS_VERIFIED_KEY, false));
        // The signed-in User singleton must carry the id that the server gave to that number.
        assertEquals(server.userByNumber("+250781234567").get("id").getAsInt(), User.get().getId());
        // A new user has no bundle yet, so the balance loaded at sign-in does not allow streaming.
        assertFalse(StreamingInfo.get().isStreamingAllowed());
    }

    @Test
    public void wrongCodeIsRefusedAndTheUserStaysOnCodeEntry() {
        ActivityController<? extends Activity> signIn = toSignIn();
        requestCode(signIn.get(), "781234567");
        String code = lastCode();
        // Only the first digit is changed, to the next digit modulo 10, so the wrong code keeps
        // the real code's length. For example, 4821 becomes 5821, and a code starting with 9 gets
        // a 0 in front.
        type(signIn.get(), R.id.code_field, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));

        tap(signIn.get(), R.id.verify_code_button);

        View alert = signIn.get().findViewById(R.id.wrong_code_alert);
        // The check needs a server round trip, so the alert is waited for instead of asserted at
        // once.
        AppHarness.pumpUntil("the wrong-code alert", alert::isShown);
        assertEquals(signIn.get().getString(R.string.verification_code_dont_match), text(signIn.get(), R.id.wrong_code_alert));
        // A refused code must neither open another screen nor store a token.
        assertNull(shadowOf(signIn.get()).peekNextStartedActivity());
        assertNull(prefs.getString("token", null));
    }

    @Test
    public void numberOutsideTheOperatorOrUntickedTermsSendNoCode() {
        Activity signIn = toSignIn().get();
        // First case: the terms box gets ticked, but the number's prefix is outside the accepted
        // range, so only the number alert appears.
        type(signIn, R.id.phone_number, "721234567");
        tap(signIn, R.id.cb_terms);
        tap(signIn, R.id.send_code_button);
        assertTrue(signIn.findViewById(R.id.wrong_number_alert).isShown());
        assertEquals("Only MTN Rwanda numbers can be used.", text(signIn, R.id.wrong_number_alert));

        type(signIn, R.id.phone_number, "781234567");
        // Second case: the number is valid, but this second tap on the same checkbox unticks it,
        // so the terms dialog appears instead of a request.
        tap(signIn, R.id.cb_terms);
        tap(signIn, R.id.send_code_button);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(signIn.getString(R.string.accept_terms_validation_msg), dialog.getContentView().getText().toString());

        // The pump lets any request that was sent anyway reach the server, so an empty smsLog
        // proves that neither case asked for an SMS.
        AppHarness.pump(300);
        assertTrue(server.smsLog.isEmpty());
    }

    @Test
    public void termsLinkOpensTheServedPagesAndAcceptTicksTheBox() throws Exception {
        ActivityController<? extends Activity> signIn = toSignIn();
        TextView note = signIn.get().findViewById(R.id.tv_terms);
        // The note holds several clickable spans. The span covering the first character of the
        // privacy phrase is the privacy link, and clicking it opens the terms screen.
        int privacy = note.getText().toString().indexOf("Privacy Policy");
        ((Spanned) note.getText()).getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(note);

        ActivityController<? extends Activity> terms = next(signIn);
        assertEquals(TermsActivity.class, terms.get().getClass());
        AppHarness.pump(100);
        ViewPager tabs = terms.get().findViewById(R.id.termsViewPager);
        // Tab 1 is the privacy tab. The privacy link opens TermsActivity on it, matching the
        // position extra checked in the language test.
        assertEquals(1, tabs.getCurrentItem());
        List<String> pages = new ArrayList<>();
        // Both tab fragments already have views. Each WebView's last loaded URL is downloaded with
        // fetch to check which page that tab serves.
        for (int tab = 0; tab < 2; tab++) {
            View page = ((TermsViewPagerAdapter) tabs.getAdapter()).getItem(tab).requireView();
            pages.add(fetch(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl()));
        }
        assertTrue(pages.get(0).contains("<h1>Terms of use</h1>"));
        assertTrue(pages.get(1).contains("<h1>Privacy policy</h1>"));

        tap(terms.get(), R.id.btn_accept);
        assertTrue(terms.get().isFinishing());
        // TermsActivity finishes on accept. Pausing and resuming the sign-in screen replays the
        // return to it, after which the checkbox is expected to reflect the stored acceptance.
        signIn.pause().resume();

        assertTrue(SharedPreferencesSettingsRepository.INSTANCE.isTermsAccepted());
        assertTrue(((CheckBox) signIn.get().findViewById(R.id.cb_terms)).isChecked());
    }

    @Test
    public void theLanguageChosenDecidesTheSignInTextsAndTheTermsLinks() {
        int[] choices = {R.id.rb_french, R.id.rb_kinyarwanda, R.id.rb_english};
        // Each row matches the radio button at the same index in choices: first the send button's
        // text, then the three links of the terms note in reading order.
        String[][] expected = {
                {"Envoyer le code", "politique de confidentialité", "conditions d'utilisation", "les clauses"},
                {"Ohereza kode", "Politiki y'ibanga", "n'amabwiriza yo gukoresha", "n'ibisabwa"},
                {"Send code", "Privacy Policy", "Terms of Use", "conditions"}};
        for (int language = 0; language < choices.length; language++) {
            prefs.edit().remove(StarterActivity.ONBOARDING_SLIDER_VISITED).commit(); // so the start shows the language screen again
            // Each pass builds a new StarterActivity, and the language picked here replaces the
            // one stored by the previous pass.
            Activity signIn = toSignIn(Robolectric.buildActivity(StarterActivity.class).setup(), choices[language]).get();
            assertEquals(expected[language][0], text(signIn, R.id.send_code_text));

            TextView note = signIn.findViewById(R.id.tv_terms);
            Spanned terms = (Spanned) note.getText();
            ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
            // Sorting by start offset lines the links up with the expected phrases in the order
            // they appear in the text.
            Arrays.sort(links, Comparator.comparingInt(terms::getSpanStart));
            // Exactly three links are expected in every language.
            assertEquals(3, links.length);
            for (int link = 0; link < links.length; link++) {
                assertEquals(expected[language][link + 1], terms.subSequence(terms.getSpanStart(links[link]), terms.getSpanEnd(links[link])).toString());
                links[link].onClick(note);
                Intent opened = shadowOf(signIn).getNextStartedActivity();
                assertEquals(TermsActivity.class.getName(), opened.getComponent().getClassName());
                // The first link opens the terms screen on tab 1 and the other two on tab 0. The
                // default of -1 makes a missing extra fail.
                assertEquals(link == 0 ? 1 : 0, opened.getIntExtra("position", -1));
            }
        }
    }

    @Test
    public void createdProfileIsSavedOnTheServerAndHomeOpens() throws Exception {
        // The user is registered on the server first and given a full name, so the profile form
        // arrives filled in and only the nickname has to be typed.
        AppHarness.signIn(server, "+250781234567");
        server.userByNumber("+250781234567").addProperty("full_name", "Aline Uwase");
        Activity profile = toProfileCreation("781234567");

        type(profile, R.id.user_name_et, "aline_u");
        tap(profile, R.id.create_profile_btn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // Saving the profile goes to the server, so the start of Home is waited for.
        AppHarness.pumpUntil("Home to open", () -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(Home.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getBoolean(StarterActivity.CREATE_PROFILE_DONE, false));
        JsonObject saved = server.userByNumber("+250781234567");
        assertEquals("aline_u", saved.get("nick_name").getAsString());
        // The full name must be kept, not only the new nickname saved.
        assertEquals("Aline Uwase", saved.get("full_name").getAsString());
    }

    @Test
    public void takenNicknameShowsTheServersErrorAndKeepsTheForm() throws Exception {
        AppHarness.signIn(server, "+250791111111");
        // Another user holds the nickname in lower case. The new user then tries it with a capital
        // letter, and the test expects the server to refuse it anyway.
        server.userByNumber("+250791111111").addProperty("nick_name", "aline");
        AppHarness.signIn(server, "+250781234567");
        server.userByNumber("+250781234567").addProperty("full_name", "Aline Uwase");
        Activity profile = toProfileCreation("781234567");

        type(profile, R.id.user_name_et, "Aline");
        tap(profile, R.id.create_profile_btn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        // The error text comes from the server's answer, so the test polls until the error view
        // contains it.
        AppHarness.pumpUntil("the nickname error", () -> text(profile, R.id.user_name_error_tv).contains("already been taken"));
        assertTrue(profile.findViewById(R.id.user_name_error_tv).isShown());
        assertNull(shadowOf(profile).peekNextStartedActivity());
        assertFalse(prefs.getBoolean(StarterActivity.CREATE_PROFILE_DONE, false));
        // The refused nickname must not have been stored for the new user.
        assertFalse(server.userByNumber("+250781234567").get("nick_name").getAsString().equals("Aline"));
    }

    @Test
    public void installFromASharedLinkIsCreditedToTheSharerAfterSignIn() throws Exception {
        AppHarness.signIn(server, "+250788000001");
        // The referral parameter carries the sharer's number, with its plus sign percent-encoded
        // as %2B.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tvstream.example/install?referral=%2B250788000001"));
        // The link becomes StarterActivity's launch intent. It has to survive language selection,
        // slider and sign-in to be reported afterwards.
        ActivityController<? extends Activity> language = next(Robolectric.buildActivity(StarterActivity.class, link).setup());
        tap(language.get(), R.id.btn_ok);
        ActivityController<? extends Activity> slider = next(language);
        tap(slider.get(), R.id.onboarding_skip);
        ActivityController<? extends Activity> signIn = next(slider);
        requestCode(signIn.get(), "781234567");
        type(signIn.get(), R.id.code_field, lastCode());
        tap(signIn.get(), R.id.verify_code_button);
        AppHarness.pumpUntil("sign-in", () -> shadowOf(signIn.get()).peekNextStartedActivity() != null);

        Intent report;
        // Started services are taken in order, and any that are not SharingService are skipped
        // until its intent turns up.
        do {
            report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!SharingService.class.getName().equals(report.getComponent().getClassName()));
        // Robolectric records started services without running them, so the IntentService is built
        // with the captured intent and its work is run directly.
        Robolectric.buildIntentService(SharingService.class, report).create().handleIntent();

        JsonObject sharer = server.userByNumber("+250788000001");
        // The credit reaches the server over the network, so the test waits for the sharer's
        // record to gain an installs array.
        AppHarness.pumpUntil("the install to be credited", () -> sharer.has("installs"));
        JsonObject install = sharer.getAsJsonArray("installs").get(0).getAsJsonObject();
        assertEquals(server.userByNumber("+250781234567").get("id"), install.get("user_id"));
        // The whole link delivered to the starter is stored, not just the referral number.
        assertEquals(link.getDataString(), install.get("installation_link").getAsString());
    }

    @Test
    public void aNewUserOpeningALinkToAFreeVideoLandsInThePlayerOnItAfterSignIn() {
        // The link names a video item with id 102. After sign-in and a skipped profile, Home must
        // open the player on that item.
        Home home = newUserSignsInFrom(new Intent(Intent.ACTION_VIEW, Uri.parse("http://streaming.example?content_type=video&content_id=102")));

        // The player fragment and its content name view must both exist before the name is read.
        AppHarness.pumpUntil("the player", () -> home.getSupportFragmentManager().findFragmentByTag("PlaybackFragment") != null
                && home.findViewById(R.id.contentName) != null);
        assertEquals("Lake Kivu", text(home, R.id.contentName));
    }

    @Test
    public void aNewUserSharingA10SecondVideoLandsOnTheUploadFormAfterSignIn() throws Exception {
        // (A video over 10 minutes, shared the same way, gets the app's message: HomeTest.aSharedVideoLongerThanTenMinutesIsRefused.)
        File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        // The clip is copied into external storage so that the share intent built by shareVideo
        // points at a real file.
        clip.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/clip.mp4"), clip.toPath());
        // 10_000 is the clip's length in milliseconds, which is ten seconds.
        Home home = newUserSignsInFrom(AppHarness.shareVideo(clip, 10_000));
        AppHarness.allow(home);
        AppHarness.pumpUntil("the upload form", () -> home.navController.getCurrentDestination().getId() == R.id.uploadVideoFragment);
    }

    // ---- a user's way through the screens ------------------------------------------------------------------

    /** Waits until the activity starts another one, and starts that one. */
    private static ActivityController<? extends Activity> next(ActivityController<? extends Activity> from) {
        // The wait message names the current activity, so a timeout tells which screen never moved
        // on.
        AppHarness.pumpUntil(from.get().getClass().getSimpleName() + " to open the next screen",
                () -> shadowOf(from.get()).peekNextStartedActivity() != null);
        return AppHarness.follow(from);
    }

    /** A first start: English, slider skipped, the sign-in screen. */
    private static ActivityController<? extends Activity> toSignIn() {
        // English is chosen explicitly so that the texts asserted in English match.
        return toSignIn(Robolectric.buildActivity(StarterActivity.class).setup(), R.id.rb_english);
    }

    /** From the first screen the start shows: the language of the given button, slider skipped, the sign-in screen. */
    private static ActivityController<? extends Activity> toSignIn(ActivityController<? extends Activity> starter, int languageButton) {
        ActivityController<? extends Activity> language = next(starter);
        tap(language.get(), languageButton);
        tap(language.get(), R.id.btn_ok);
        ActivityController<? extends Activity> slider = next(language);
        // Skip leaves the slider at once instead of paging through all four pages.
        tap(slider.get(), R.id.onboarding_skip);
        return next(slider);
    }

    /** A new user started by what the OS delivered: first start, sign-in with the typed code, profile skipped, Home. */
    private Home newUserSignsInFrom(Intent delivered) {
        // AppHarness.deliver starts the app from the given intent. The link or share inside it
        // must outlive the whole sign-in chain to act in Home.
        ActivityController<? extends Activity> signIn = toSignIn(AppHarness.deliver(delivered), R.id.rb_english);
        requestCode(signIn.get(), "781234567");
        type(signIn.get(), R.id.code_field, lastCode());
        tap(signIn.get(), R.id.verify_code_button);
        ActivityController<? extends Activity> profile = next(signIn);
        // The view is checked for both presence and visibility, so the tap comes only once the
        // form shows the skip link.
        AppHarness.pumpUntil("the profile form", () -> profile.get().findViewById(R.id.skip_tv) != null && profile.get().findViewById(R.id.skip_tv).isShown());
        tap(profile.get(), R.id.skip_tv);
        return (Home) next(profile).get();
    }

    /** Signs in with the typed code and waits for the profile the server has to fill the form. */
    private Activity toProfileCreation(String number) {
        ActivityController<? extends Activity> signIn = toSignIn();
        requestCode(signIn.get(), number);
        type(signIn.get(), R.id.code_field, lastCode());
        tap(signIn.get(), R.id.verify_code_button);
        Activity profile = next(signIn).get();
        // The server keys users by the number with +250 in front. The form counts as loaded once
        // its full name field shows the server's value.
        String fullName = server.userByNumber("+250" + number).get("full_name").getAsString();
        AppHarness.pumpUntil("the profile to load", () -> text(profile, R.id.full_name_et).equals(fullName));
        return profile;
    }

    private void requestCode(Activity signIn, String number) {
        type(signIn, R.id.phone_number, number);
        // This ticks the terms box once, so a caller that has already ticked it would untick it
        // here.
        tap(signIn, R.id.cb_terms);
        tap(signIn, R.id.send_code_button);
        View codeEntry = signIn.findViewById(R.id.verify_code_layout);
        // Code entry becomes visible only after the request has been answered, so the wait covers
        // the network call.
        AppHarness.pumpUntil("code entry", codeEntry::isShown);
    }

    /** The phone receives the stand-in's last SMS: the platform's SMS Retriever broadcast. */
    private void receiveSms(Activity activity) {
        // The last log entry has a bracketed prefix ending in '] '. Only the text after it is
        // passed on as the SMS body.
        String sms = server.smsLog.get(server.smsLog.size() - 1);
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, sms.substring(sms.indexOf("] ") + 2));
        // setPackage limits the broadcast to the app itself, whose sign-in screen handles
        // SMS_RETRIEVED_ACTION with a success status.
        activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras).setPackage(activity.getPackageName()));
    }

    private String lastCode() {
        // The regex keeps only the trailing run of digits, so a last message ending in 'code 4821'
        // yields 4821.
        return server.smsLog.get(server.smsLog.size() - 1).replaceAll(".*?(\\d+)$", "$1");
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The page must be served as HTML, which is checked on the Content-Type header before the
        // body is read.
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only at the start of the input, so next returns the whole
            // body as one token.
            return in.useDelimiter("\\A").next();
        }
    }

    private static void tap(Activity activity, int id) {
        // performClick runs the view's listener at once; any network work it starts still needs
        // pumping by the caller.
        activity.findViewById(id).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
