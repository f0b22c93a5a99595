/*
 * Robolectric tests that drive the app from the launcher through Home into the menu's
 * share-and-earn flow and the wallet screens, against an in-process server started fresh for each
 * test. setUp starts the server and providers and signs the main number in. Tests then change that
 * user's JSON record on the server before or between screens, and those changes are what the app
 * later shows or refuses. Helpers pump the main looper until a condition holds, tap views and read
 * texts from the activity or from the latest Robolectric dialog. Assertions check both the screens
 * and the server's record and SMS log.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletHistory;
import rw.afrikastream.afrikastream.ui.wallet.history.adapter.WalletHistoryAdapter;
import rw.afrikastream.standin.StandInServer;

/** Sharing the app with referral invitations, and the wallet (start data of +250781234567). */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static final String NUMBER = "+250781234567";
    /**
     * Signing this number in registers it as an app user. It can then no longer be invited, and
     * contact lists leave it out; the first test never signs it in, so there it can be invited.
     */
    private static final String FRIEND = "+250788200300";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server must exist before signIn, which registers the number on it; tearDown stops it
        // so no record changes carry into the next test.
        server = AppHarness.startServer();
        AppHarness.startProviders();
        AppHarness.keepSignedIn(AppHarness.signIn(server, NUMBER));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject user() {
        // Tests both change and read this record around app actions: adding contacts, installs or
        // withdrawals, and counting invitations.
        return server.userByNumber(NUMBER);
    }

    /** Billing set to paid by code, as only a test may. */
    private void paid() {
        // One day in milliseconds is 24 × 60 × 60 × 1000 = 86_400_000, used both as time left and
        // as the offset of the expiry from now, so the bundle is active throughout the test.
        JsonObject streaming = user().getAsJsonObject("streaming");
        streaming.addProperty("allow_streaming", true);
        streaming.addProperty("time_left", 86_400_000L);
        streaming.addProperty("expiry_time", System.currentTimeMillis() + 86_400_000L);
    }

    /** From the launcher to Home, then the menu tab, once it offers the wallet. */
    private Home openMenu() {
        // ACTION_MAIN mimics a launch from the launcher, and setup() takes the activity through
        // create, start and resume.
        ActivityController<StarterActivity> starter = Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // StarterActivity hands over by starting another activity, so the test waits for that
        // start and then builds that activity itself via follow.
        AppHarness.pumpUntil("Home", () -> shadowOf(starter.get()).peekNextStartedActivity() != null);
        Home home = (Home) AppHarness.follow(starter).get();
        AppHarness.pump(300);
        // Selecting the bottom tab runs the same listener as a user tap, which swaps in the menu
        // where the wallet and share entries live.
        home.bottomNavigationView.setSelectedItemId(R.id.action_menu);
        AppHarness.pumpUntil("the wallet entry", () -> shown(home, R.id.tnn_wallet_tv));
        return home;
    }

    /** The menu's wallet entry, once the balance shows. */
    private Home openWallet() {
        Home home = openMenu();
        tap(home, R.id.tnn_wallet_tv);
        AppHarness.pumpUntil("the wallet balance", () -> shown(home, R.id.tv_balance_value));
        return home;
    }

    /**
     * The view may not be inflated yet while a wait polls, so null counts as not shown; isShown is
     * also false when any ancestor is hidden.
     */
    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The pump after each click lets posted work, dialogs and navigation run before the next step
     * reads the screen.
     */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppHarness.pump(300);
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        AppHarness.pump(300);
    }

    private static int destination(Home home) {
        // Tests assert navigation by comparing this id with destinations such as the share page,
        // bundle page or date selection.
        return home.navController.getCurrentDestination().getId();
    }

    /** The dialog on top, once it shows the view given. */
    private static Dialog dialogWith(int id) {
        // Requiring the wanted view inside the latest showing dialog keeps an earlier dialog from
        // satisfying the wait for a new one, such as a sent confirmation after a success dialog.
        AppHarness.pumpUntil("a dialog with " + id, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static MaterialDialog materialDialog() {
        // The type check tells the app's message dialogs apart from the custom layout dialogs that
        // dialogWith waits for.
        AppHarness.pumpUntil("a message", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> rows(Activity activity, int list) {
        return AppHarness.visibleTexts(activity.findViewById(list));
    }

    private static List<String> names(RecyclerView history) {
        // Reads the adapter's list rather than visible rows, so it covers items not laid out and
        // keeps the adapter's order.
        return ((WalletHistoryAdapter) history.getAdapter()).getCurrentList().stream().map(WalletHistory::getName).collect(Collectors.toList());
    }

    private static void type(View field, String text) {
        ((EditText) field).setText(text);
    }

    private int withdrawals() {
        // The start data holds one withdrawal, so a count of 1 after a try means nothing reached
        // the server, and 2 means one was recorded.
        return user().getAsJsonObject("wallet").getAsJsonArray("withdrawals").size();
    }

    /** The menu's "share and earn": the options dialog, then the commission flow. */
    private static void earnCommission(Home home) {
        tap(home, R.id.share_app_tv);
        tap(dialogWith(R.id.btn_earn_commission), R.id.btn_earn_commission);
    }

    @Test
    public void aPaidUserInvitesANumberSeesItAmongTheReferencesAndSendsItAgain() {
        paid();
        Home home = openMenu();
        earnCommission(home);
        AppHarness.pumpUntil("the share page", () -> destination(home) == R.id.fragment_share_app);

        // Typed in local form with a space; the success text expects the international form, so
        // the app normalises the number before checking it.
        type(home.findViewById(R.id.phone_number_et), "0788 200 300");
        tap(home, R.id.btn_check_number);
        Dialog success = dialogWith(R.id.btn_confirm);
        assertTrue(text(success, R.id.tv_success_text).startsWith(FRIEND + " can be invited"));
        tap(success, R.id.btn_confirm);
        Dialog sent = dialogWith(R.id.tv_share_confirmation_text);
        assertEquals("Your invitation was sent to 1 number", text(sent, R.id.tv_share_confirmation_text));
        // Only the last SMS is checked, since the log keeps every message the server sent during
        // the test.
        assertTrue(server.smsLog.get(server.smsLog.size() - 1).startsWith("[sms to " + FRIEND + "] " + NUMBER + " invites you"));
        tap(sent, R.id.iv_close);
        AppHarness.pump(500);
        // The field still holds the same number, so checking again reaches the already-invited
        // refusal.
        tap(home, R.id.btn_check_number);
        assertEquals(FRIEND + " was already invited", text(dialogWith(R.id.tv_error_text), R.id.tv_error_text));
        tap(ShadowDialog.getLatestDialog(), R.id.iv_close);

        tap(home, R.id.back_arrow);
        tap(home, R.id.tnn_wallet_tv);
        AppHarness.pumpUntil("the wallet", () -> shown(home, R.id.cv_my_references));
        tap(home, R.id.cv_my_references);
        AppHarness.pumpUntil("the invitation", () -> rows(home, R.id.rv_references).contains(FRIEND));
        assertTrue(rows(home, R.id.rv_references).contains("Sent"));

        RecyclerView references = home.findViewById(R.id.rv_references);
        // Tapping the reminder on the first row should add a reminder entry on top, giving two
        // rows.
        references.getChildAt(0).findViewById(R.id.ll_rappel).performClick();
        AppHarness.pumpUntil("the reminder on top", () -> references.getAdapter().getItemCount() == 2
                && rows(home, R.id.rv_references).contains("Reminder sent"));
        // Two messages to the friend: the invitation and the reminder.
        assertEquals(2, server.smsLog.stream().filter(sms -> sms.startsWith("[sms to " + FRIEND + "]")).count());
        // After the reminder is added, the row at index 1 no longer shows a reminder action.
        assertFalse(references.getChildAt(1).findViewById(R.id.tv_rappel).isShown());
    }

    @Test
    public void theContactsOfferedAreThoseThatCanBeInvitedAndTheOnesPickedAreInvited() throws Exception {
        paid();
        // Registers the friend as an app user, so of the four contacts only two should be offered:
        // the friend and the user's own number are left out.
        AppHarness.signIn(server, FRIEND);
        JsonArray contacts = new JsonArray();
        String[][] book = {{"Aline", "0788 300 400", "1"}, {"Eric", FRIEND, "2"}, {"Me", NUMBER, "3"}, {"Grace", "+250788300500", "4"}};
        for (String[] entry : book) {
            JsonObject contact = new JsonObject();
            contact.addProperty("fn", entry[0]);
            contact.addProperty("mn", entry[1]);
            contact.addProperty("id", entry[2]);
            contacts.add(contact);
        }
        user().add("contacts", contacts);

        Home home = openMenu();
        earnCommission(home);
        AppHarness.pumpUntil("the share page", () -> destination(home) == R.id.fragment_share_app);
        tap(home, R.id.btn_verified_contacts);
        RecyclerView list = home.findViewById(R.id.rv_contacts);
        AppHarness.pumpUntil("the contacts", () -> list.getAdapter().getItemCount() == 2 && rows(home, R.id.rv_contacts).contains("Grace"));
        // The local-form contact appears in international form, matching how the typed number is
        // normalised.
        assertTrue(rows(home, R.id.rv_contacts).containsAll(Arrays.asList("Aline", "+250788300400", "+250788300500")));
        // Picks both offered contacts; the count of 2 in the sent text and in the server's
        // invitations follows from these two taps.
        list.getChildAt(0).findViewById(R.id.btn_share).performClick();
        list.getChildAt(1).findViewById(R.id.btn_share).performClick();
        tap(home, R.id.fab_next);
        tap(dialogWith(R.id.btn_confirm), R.id.btn_confirm);
        assertEquals("Your invitation was sent to 2 numbers", text(dialogWith(R.id.tv_share_confirmation_text), R.id.tv_share_confirmation_text));
        assertEquals(2, user().getAsJsonArray("invitations").size());
    }

    @Test
    public void anUnpaidUserIsSentToTheBundlesAndNumbersThatCantBeInvitedAreRefusedWithTheReason() throws Exception {
        // No paid() here, so share-and-earn is refused with a prompt to activate a bundle.
        Home home = openMenu();
        earnCommission(home);
        Dialog refused = dialogWith(R.id.btn_activate_plan);
        assertEquals("Activate a bundle to earn a commission on the friends you invite", text(refused, R.id.tv_earn_error_text));
        tap(refused, R.id.btn_activate_plan);
        assertEquals(R.id.action_bundle_page, destination(home));

        // Billing becomes paid only now, so the same flow reaches the share page on the second
        // try.
        paid();
        AppHarness.signIn(server, FRIEND);
        home.onBackPressed();
        AppHarness.pump(300);
        home.bottomNavigationView.setSelectedItemId(R.id.action_menu);
        AppHarness.pumpUntil("the menu", () -> shown(home, R.id.tnn_wallet_tv));
        earnCommission(home);
        AppHarness.pumpUntil("the share page", () -> destination(home) == R.id.fragment_share_app);
        // Each pair is an input and its exact refusal: the user's own number, a number too short
        // to be valid, and a registered user.
        String[][] cases = {{NUMBER, "You can't invite your own number"}, {"12345", "12345 is not a valid mobile number"},
                {FRIEND, FRIEND + " already uses the app"}};
        for (String[] refusal : cases) {
            type(home.findViewById(R.id.phone_number_et), refusal[0]);
            tap(home, R.id.btn_check_number);
            Dialog error = dialogWith(R.id.tv_error_text);
            assertEquals(refusal[1], text(error, R.id.tv_error_text));
            tap(error, R.id.iv_close);
            // The pump lets the closed error dialog go, so the next dialogWith waits for a new
            // error rather than reading the old one.
            AppHarness.pump(500);
        }
        // None of the refused numbers created an invitations entry on the server.
        assertFalse(user().has("invitations"));
    }

    @Test
    public void theWalletSharesTheReferralLinkAndAWithdrawalAboveTheBalanceIsRefusedAndOneWithinLowersIt() {
        Home home = openWallet();
        // The start data gives a balance of 600, with installs of +200 and withdrawals of -300 in
        // the summary.
        assertEquals("600", text(home, R.id.tv_balance_value));
        assertTrue(rows(home, R.id.rv_activities_summary).toString(), rows(home, R.id.rv_activities_summary).containsAll(Arrays.asList("Installs", "+200", "Withdrawals", "-300")));
        tap(home, R.id.tv_menu_share);
        AppHarness.pumpUntil("the share sheet", () -> shadowOf(home).peekNextStartedActivity() != null);
        // The started activity is a chooser, so the actual share intent sits inside its
        // EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The link joins the server's URL, an install path and the user's numeric id as
        // recipient_user_id.
        assertEquals(server.url() + "install/mtn_rw?recipient_user_id=" + user().get("id").getAsInt(), share.getStringExtra(Intent.EXTRA_TEXT));

        tap(home, R.id.cv_withdraw_my_winnings);
        Dialog withdraw = dialogWith(R.id.btn_send_to_account);
        // 700 exceeds the balance of 600, so the app refuses it itself; the withdrawal count
        // staying at 1 shows no request reached the server.
        type(withdraw.findViewById(R.id.edit), "700");
        tap(withdraw, R.id.btn_send_to_account);
        MaterialDialog refused = materialDialog();
        assertEquals(home.getString(R.string.wallet_withdrawal_error_msg), refused.getContentView().getText().toString());
        refused.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(1, withdrawals());
        AppHarness.pump(500);

        // 200 fits the balance: after confirming, 600 − 200 = 400, and the server records a second
        // withdrawal.
        type(withdraw.findViewById(R.id.edit), "200");
        tap(withdraw, R.id.btn_send_to_account);
        tap(dialogWith(R.id.btn_cancel), R.id.btn_confirm);
        MaterialDialog done = materialDialog();
        assertEquals("200 RWF were sent to " + NUMBER + ". Your balance is now 400.", done.getContentView().getText().toString());
        assertEquals(2, withdrawals());
        done.getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.pumpUntil("the lower balance", () -> text(home, R.id.tv_balance_value).equals("400"));
    }

    @Test
    public void aWithdrawalTheServerFindsAboveTheBalanceIsRefusedWithItsReason() {
        Home home = openWallet();
        tap(home, R.id.cv_withdraw_my_winnings);
        Dialog withdraw = dialogWith(R.id.btn_send_to_account);
        // Added while the withdraw dialog is open, so the app still shows 600 while the server's
        // balance drops: 600 − 500 = 100.
        JsonObject elsewhere = new JsonObject();
        elsewhere.addProperty("created_at", "2026-11-16T10:00:00");
        elsewhere.addProperty("amount", 500);
        user().getAsJsonObject("wallet").getAsJsonArray("withdrawals").add(elsewhere);

        // 200 passes the app's own check against 600, but the server refuses it against 100. The
        // count of 2 is the start withdrawal plus the injected one, with nothing added for the
        // refusal.
        type(withdraw.findViewById(R.id.edit), "200");
        tap(withdraw, R.id.btn_send_to_account);
        tap(dialogWith(R.id.btn_cancel), R.id.btn_confirm);
        assertEquals("You can't withdraw 200: your balance is 100", materialDialog().getContentView().getText().toString());
        assertEquals(2, withdrawals());
    }

    @Test
    public void theHistoryListsEveryMovementAndOnlyThoseOfThePeriodPicked() throws Exception {
        AppHarness.signIn(server, FRIEND);
        // An install by the friend dated now, in Unix seconds, which raises the start balance of
        // 600 to 700.
        JsonObject install = new JsonObject();
        install.add("user_id", server.userByNumber(FRIEND).get("id"));
        install.addProperty("unix_created_at", System.currentTimeMillis() / 1000);
        JsonArray installs = new JsonArray();
        installs.add(install);
        user().add("installs", installs);

        Home home = openWallet();
        tap(home, R.id.cv_history);
        RecyclerView history = home.findViewById(R.id.rv_history);
        // Six movements in all: the new install plus those of the start data.
        AppHarness.pumpUntil("the history", () -> history.getAdapter().getItemCount() == 6);
        assertEquals("700", text(home, R.id.tv_balance_value));
        assertEquals(Arrays.asList("Install reward", "Withdrawals", "Views reward", "Install reward", "Activation reward", "Install reward"),
                names(history));

        tap(home, R.id.btn_see_all_time_history);
        assertEquals(R.id.select_dates, destination(home));
        // Both date dialogs are confirmed as offered, and the search then lists only the install
        // dated now.
        tap(home, R.id.cl_select_start_date);
        tap(dialogWith(R.id.confirm_button), R.id.confirm_button);
        tap(home, R.id.cl_select_end_date);
        tap(dialogWith(R.id.confirm_button), R.id.confirm_button);
        tap(home, R.id.btn_search_period);
        assertEquals(R.id.wallet_history, destination(home));
        AppHarness.pumpUntil("today's movements", () -> names(home.findViewById(R.id.rv_history)).equals(Arrays.asList("Install reward")));
        assertTrue(rows(home, R.id.rv_history).contains(FRIEND));
        // The period view hides the balance.
        assertFalse(shown(home, R.id.tv_balance_value));
    }

    @Test
    public void theRewardTabsListTheInstallsActivationsAndViewsRewarded() {
        Home home = openWallet();
        tap(home, R.id.tv_menu_reward);
        // The pager's tabs are, in order, installs, activations and views; rows are read from the
        // whole pager after each switch.
        AppHarness.pumpUntil("the installs", () -> shown(home, R.id.rv_rewards) && rows(home, R.id.view_pager).contains("+250788100002"));
        ViewPager tabs = home.findViewById(R.id.view_pager);
        tabs.setCurrentItem(1);
        AppHarness.pumpUntil("the activations", () -> rows(home, R.id.view_pager).contains("500"));
        tabs.setCurrentItem(2);
        AppHarness.pumpUntil("the views", () -> rows(home, R.id.view_pager).contains("1000"));
    }
}
