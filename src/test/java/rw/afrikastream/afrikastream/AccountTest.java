/*
 * Drives the app under Robolectric from the launcher into Home's menu tab and through the account
 * screens it leads to. The app talks to a local server started by AppHarness, whose users, tokens
 * and SMS log the tests read and edit directly. setUp signs a number in and keeps it signed in.
 * openMenu reaches the menu and waits until the header and the stored user match the server. Each
 * test then taps views, answers MaterialDialog buttons and pumps the looper until both server and
 * screen show the change.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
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
import org.robolectric.shadows.ShadowToast;

import io.paperdb.Paper;
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter;
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository;
import rw.afrikastream.afrikastream.services.StarterDataService;
import rw.afrikastream.afrikastream.ui.HomeRouter;
import rw.afrikastream.standin.StandInServer;

/** The menu tab and the account screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The number setUp signs in. A later assertion checks it against user(), the entry at index 1
     * of server.users.
     */
    private static final String NUMBER = "+250781234567";
    private StandInServer server;
    private SharedPreferences prefs;
    /**
     * Set by openMenu. Comparing controller.get() with the first Home shows when a theme or
     * language change has recreated the screen.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        // signIn registers the number on the server. keepSignedIn stores its session and returns
        // the preferences that later assertions read the token and language from.
        prefs = AppHarness.keepSignedIn(AppHarness.signIn(server, NUMBER));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every test reads and edits this one server-side user object. Changes made by the app show
     * here, and changes made here reach the app on its next fetch.
     */
    private JsonObject user() {
        return server.users.get(1);
    }

    /** From the launcher to Home, then the menu tab, once the header shows the user's number. */
    private Home openMenu() {
        // An ACTION_MAIN intent is what the launcher sends. setup() takes StarterActivity through
        // create, start and resume.
        ActivityController<StarterActivity> starter = Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Waits until StarterActivity has asked for its next activity; AppHarness.follow then
        // builds that activity, which is cast to Home.
        AppHarness.pumpUntil("Home", () -> shadowOf(starter.get()).peekNextStartedActivity() != null);
        controller = AppHarness.follow(starter);
        Home home = (Home) controller.get();
        AppHarness.pump(300);
        home.bottomNavigationView.setSelectedItemId(R.id.action_menu);
        // The menu is only used once the header shows the server's number for this user, and Paper
        // holds the logged-in user, so taps never race the first fetch.
        AppHarness.pumpUntil("the number in the header", () -> text(home, R.id.phone_no_tv).equals(user().get("mobile_number").getAsString()));
        AppHarness.pumpUntil("the user's info", () -> Paper.book().read(rw.afrikastream.afrikastream.models.User.USER_LOGGED_IN_KEY) != null);
        return home;
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view reads as an empty string, so pumpUntil conditions stay false instead of
        // throwing.
        return view == null ? "" : view.getText().toString();
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Pumping after the click lets the navigation or request it started run before the next
        // step.
        AppHarness.pump(300);
    }

    private static int destination(Home home) {
        return home.navController.getCurrentDestination().getId();
    }

    private static MaterialDialog dialog() {
        // Casts the most recent dialog; a test that calls this when the latest dialog is not a
        // MaterialDialog fails with ClassCastException.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(DialogAction action) {
        dialog().getActionButton(action).performClick();
        AppHarness.pump(300);
    }

    @Test
    public void theMenuShowsTheUserAndAnUnpaidBalanceThatLeadsToTheBundles() {
        Home home = openMenu();
        assertTrue(home.findViewById(R.id.no_active_subscription_text).isShown());
        assertFalse(home.findViewById(R.id.time_left_text).isShown());
        AppHarness.pumpUntil("the wallet's name", () -> text(home, R.id.tnn_wallet_tv).equals("TNN Wallet"));
        assertEquals(home.getString(R.string.txt_share_earn_commission), text(home, R.id.share_app_tv));

        tap(home, R.id.check_balance_tv);
        AppHarness.pumpUntil("the balance dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // With no active subscription, the balance entry opens a dialog whose negative button
        // leads to the bundle page.
        assertEquals(home.getString(R.string.no_active_subscription_request_purchase), dialog().getContentView().getText().toString());
        answer(DialogAction.NEGATIVE);
        assertEquals(R.id.action_bundle_page, destination(home));
    }

    @Test
    public void autoRenewalFollowsTheServerEachTimeItIsTapped() {
        Home home = openMenu();
        assertFalse(checked(home, R.id.auto_renewal_sm));

        tap(home, R.id.auto_renewal_tv);
        // Waits on both the server flag and the switch, so the switch is shown following the
        // server's state. The second tap must turn both back off.
        AppHarness.pumpUntil("auto renewal on", () -> user().get("auto_renewal").getAsBoolean() && checked(home, R.id.auto_renewal_sm));
        tap(home, R.id.auto_renewal_tv);
        AppHarness.pumpUntil("auto renewal off", () -> !user().get("auto_renewal").getAsBoolean() && !checked(home, R.id.auto_renewal_sm));
    }

    @Test
    public void theThemeChosenIsStoredAndTheScreenIsRedrawnInIt() {
        Home home = openMenu();
        // Dark mode is the starting state, so choosing light is a real change.
        assertTrue(SharedPreferencesSettingsRepository.INSTANCE.isDarkMode());

        tap(home, R.id.change_mode_tv);
        ((CompoundButton) dialog().findViewById(R.id.rb_light_mode)).setChecked(true);
        answer(DialogAction.POSITIVE);

        assertFalse(SharedPreferencesSettingsRepository.INSTANCE.isDarkMode());
        AppHarness.pumpUntil("the redrawn screen", () -> controller.get() != home);
        // The mask keeps only the night bits of uiMode, so the check ignores the other mode flags.
        assertEquals(Configuration.UI_MODE_NIGHT_NO,
                controller.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void theLanguageChosenIsStoredAndTheScreenIsRedrawnInIt() {
        Home home = openMenu();

        tap(home, R.id.change_lang_tv);
        ((CompoundButton) dialog().findViewById(R.id.rb_french)).setChecked(true);
        answer(DialogAction.POSITIVE);

        assertEquals("fr", prefs.getString(MainApplication.SELECTED_LANGUAGE, null));
        AppHarness.pumpUntil("the redrawn screen", () -> controller.get() != home);
        assertEquals("fr", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
        boolean restarted = false;
        // Drains every service start Robolectric recorded. The language change must have started
        // StarterDataService at least once among them.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            restarted |= service.getComponent().getClassName().equals(StarterDataService.class.getName());
        }
        assertTrue(restarted);
    }

    private String lastCode() {
        String sms = server.smsLog.get(server.smsLog.size() - 1);
        // The lazy .*? together with the anchored (\d+)$ keeps only the digits at the end of the
        // last SMS, so "code 4821" becomes "4821". A message that does not end in digits is
        // returned whole.
        return sms.replaceAll(".*?(\\d+)$", "$1");
    }

    private void askForCode(Home home, String digits) {
        ((EditText) home.findViewById(R.id.new_phone_number)).setText(digits);
        tap(home, R.id.send_verification_code);
        // The positive button of the confirmation dialog is what asks the server to send the code.
        answer(DialogAction.POSITIVE);
    }

    @Test
    public void aNewNumberVerifiedWithTheCodeSentToItReplacesTheOldOne() {
        Home home = openMenu();
        String oldToken = prefs.getString("token", null);

        tap(home, R.id.change_number_tv);
        askForCode(home, "789876543");
        AppHarness.pumpUntil("the verify screen", () -> destination(home) == R.id.verify_number);
        // Each smsLog entry starts with a bracketed recipient, so this checks where the code was
        // sent.
        assertTrue(server.smsLog.get(server.smsLog.size() - 1).startsWith("[sms to +250789876543]"));

        ((EditText) home.findViewById(R.id.verification_code)).setText(lastCode());
        tap(home, R.id.verify_code_button);
        AppHarness.pumpUntil("the menu", () -> destination(home) == R.id.action_menu);
        AppHarness.pumpUntil("the new number in the header", () -> text(home, R.id.phone_no_tv).equals("+250789876543"));
        String token = prefs.getString("token", null);
        // Verifying issues a new token. The server maps it to the same user object, and the old
        // token no longer maps to anyone.
        assertNotEquals(oldToken, token);
        assertEquals(user(), server.users.get(server.tokens.get(token)));
        assertNull(server.tokens.get(oldToken));
    }

    @Test
    public void theNumberStaysWhenItIsTheSameOrTakenOrTheCodeIsWrongAndTheRightCodeVerifiesTheNumberAskedForLast() throws Exception {
        // Registers a second user, so that number counts as taken when the first user asks for it.
        AppHarness.signIn(server, "+250789000111");
        Home home = openMenu();
        tap(home, R.id.change_number_tv);

        // Asking for the user's own number is refused by the app with error_msg_change_no.
        askForCode(home, "781234567");
        assertEquals(home.getString(R.string.error_msg_change_no), dialog().getContentView().getText().toString());
        answer(DialogAction.POSITIVE);

        askForCode(home, "789000111");
        // A taken number is refused by the server with a message containing "already registered",
        // and the screen stays on change_number_fragment.
        AppHarness.pumpUntil("the refusal", () -> dialog().getContentView().getText().toString().contains("already registered"));
        answer(DialogAction.POSITIVE);
        assertEquals(R.id.change_number_fragment, destination(home));

        askForCode(home, "789876543");
        AppHarness.pumpUntil("the verify screen", () -> destination(home) == R.id.verify_number);
        String code = lastCode();
        ((EditText) home.findViewById(R.id.verification_code)).setText((code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        tap(home, R.id.verify_code_button);
        AppHarness.pumpUntil("the answer", () -> "The verification code is not correct".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the button is enabled again and the screen stays put, so the user can
        // retry.
        assertTrue(home.findViewById(R.id.verify_code_button).isEnabled());
        assertEquals(R.id.verify_number, destination(home));
        assertEquals(NUMBER, user().get("mobile_number").getAsString());

        // The right code then changes it to the number asked for last, not to the refused one.
        ((EditText) home.findViewById(R.id.verification_code)).setText(code);
        tap(home, R.id.verify_code_button);
        AppHarness.pumpUntil("the menu", () -> destination(home) == R.id.action_menu);
        assertEquals("+250789876543", user().get("mobile_number").getAsString());
    }

    @Test
    public void notificationPreferencesAreSavedAndReadBack() {
        Home home = openMenu();
        tap(home, R.id.settings_tv);
        assertEquals(R.id.fragment_menu_notifications, destination(home));
        // Waiting for the like switch to be on shows that the saved preferences have loaded.
        AppHarness.pumpUntil("the saved preferences", () -> checked(home, R.id.like_sm));

        tap(home, R.id.like_sm);
        AppHarness.pumpUntil("the preference saved", () -> !server.users.get(1).getAsJsonObject("notification_settings").get("like").getAsBoolean());
        // Leaving and reopening the screen makes it load the preferences again, so the like switch
        // shows what the server stored rather than the local toggle.
        tap(home, R.id.back_arrow);
        tap(home, R.id.settings_tv);
        AppHarness.pumpUntil("the preferences read back", () -> checked(home, R.id.comment_sm));
        assertFalse(checked(home, R.id.like_sm));
        assertTrue(checked(home, R.id.push_notification_sm));

        // Turning off the push switch turns off every kind on the server. The wait watches
        // "comment", and the loop then checks the other six keys.
        tap(home, R.id.push_notification_sm);
        AppHarness.pumpUntil("every kind off", () -> !user().getAsJsonObject("notification_settings").get("comment").getAsBoolean());
        for (String kind : new String[]{"all", "like", "post", "follow", "mentionVideo", "mentionComment"}) {
            assertFalse(kind, user().getAsJsonObject("notification_settings").get(kind).getAsBoolean());
        }
    }

    @Test
    public void theSettingsListTogglesAutoRenewalAndLeadsToItsScreens() {
        Home home = openMenu();
        // Opens the settings list through the router directly rather than through a menu entry.
        new HomeRouter(home).moveTo(BaseMVVMRouter.Destination.FRAGMENT_MENU_SETTINGS);
        AppHarness.pump(300);

        tap(home, R.id.auto_renewal_ll);
        // In this list the auto-renewal row asks for confirmation before changing, unlike the menu
        // tab's entry.
        answer(DialogAction.POSITIVE);
        AppHarness.pumpUntil("auto renewal on", () -> user().get("auto_renewal").getAsBoolean()
                && checked(home, R.id.auto_renewal_sm));

        tap(home, R.id.posts_tv);
        assertEquals(R.id.fragment_menu_posts, destination(home));
        tap(home, R.id.everybody_tv);
        assertTrue(home.findViewById(R.id.everybody_check).isShown());
        tap(home, R.id.back_arrow);
        tap(home, R.id.notifications_tv);
        assertEquals(R.id.fragment_menu_notifications, destination(home));
    }

    @Test
    public void feedbackSendsTheStarsAndTheText() {
        // Starts FeedbackActivity directly. The server records each review under the user's
        // "reviews" array.
        Activity feedback = AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)).get();
        ((RatingBar) feedback.findViewById(R.id.feedback_ratings)).setRating(4);
        ((EditText) feedback.findViewById(R.id.feedback_body)).setText("Clear picture");
        feedback.findViewById(R.id.feedback_send).performClick();

        AppHarness.pumpUntil("the review", () -> user().has("reviews"));
        JsonObject review = user().getAsJsonArray("reviews").get(0).getAsJsonObject();
        // The rating arrives as a number, compared with zero tolerance.
        assertEquals(4.0, review.get("ratings").getAsDouble(), 0);
        assertEquals("Clear picture", review.get("body").getAsString());
        AppHarness.pumpUntil("the screen to close", feedback::isFinishing);
    }

    /** With a paid bundle, the menu's entry and its confirmation lead back to the start screen, signed out. */
    private void confirmFromPaidMenu(int entry) {
        // The server's streaming object is edited before openMenu, so the app's first fetch sees a
        // paid balance and the menu shows the time left.
        JsonObject paid = user().getAsJsonObject("streaming");
        paid.addProperty("allow_streaming", true);
        paid.addProperty("time_left", 3_600_000);
        paid.addProperty("expiry_time", System.currentTimeMillis() + 3_600_000);
        Home home = openMenu();
        assertTrue(home.findViewById(R.id.time_left_text).isShown());

        tap(home, entry);
        answer(DialogAction.POSITIVE);
        // Both entries end on a fresh StarterActivity with Home finishing and the stored token
        // removed.
        AppHarness.pumpUntil("the start screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(StarterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(prefs.getString("token", null));
    }

    @Test
    public void signingOutKeepsTheBundleClearsTheDataAndStartsOver() {
        confirmFromPaidMenu(R.id.sign_out_tv);
        // Signing out leaves the server's bundle active, clears the user stored in Paper and keeps
        // the dark-mode setting.
        assertTrue(user().getAsJsonObject("streaming").get("allow_streaming").getAsBoolean());
        assertNull(Paper.book().read(rw.afrikastream.afrikastream.models.User.USER_LOGGED_IN_KEY));
        assertTrue(SharedPreferencesSettingsRepository.INSTANCE.isDarkMode());
    }

    @Test
    public void deactivatingEndsTheBundleAndSignsOut() {
        confirmFromPaidMenu(R.id.deactivate_service_tv);
        // Unlike signing out, deactivation turns allow_streaming off on the server.
        assertFalse(user().getAsJsonObject("streaming").get("allow_streaming").getAsBoolean());
    }
}
