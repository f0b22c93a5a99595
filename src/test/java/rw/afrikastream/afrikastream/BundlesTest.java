/*
 * Drives the bundle page through the real Home activity under Robolectric, against a server
 * started for each test whose JSON data a test may edit before Home loads. setUp signs in one
 * number, and each test opens Home through StarterActivity. The bundle page is then reached either
 * by selecting News, which the unpaid user can't open, or through the promotion popup. Helpers
 * find the two plan tabs under BundlesFragment, read plan names from their lists, tap a plan's
 * purchase button and answer the MaterialDialog that follows. Each purchase is checked in the
 * dialog text and in the server's record of the user, where purchases build up in order.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import rw.afrikastream.afrikastream.fragments.bundles.BundlesFragment;
import rw.afrikastream.afrikastream.fragments.bundles.data_included.DataIncludedBundlesFragment;
import rw.afrikastream.afrikastream.fragments.bundles.non_data_included.NonDataIncludedBundlesFragment;
import rw.afrikastream.afrikastream.models.StreamingInfo;
import rw.afrikastream.standin.StandInServer;

/** The bundle page, reached from Home after sign-in, lists the plans and buys one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BundlesTest {
    /**
     * The number signed in at setUp and looked up again on the server by purchases() and the
     * streaming checks.
     */
    private static final String NUMBER = "+250781234567";
    private StandInServer server;
    /**
     * Set by startHome and null until then, so every helper that reads it needs startHome to run
     * first.
     */
    private Home home;

    @Before
    public void setUp() throws Exception {
        // The server must run before signIn, which takes it, and keepSignedIn receives what signIn
        // returns before any activity starts.
        server = AppHarness.startServer();
        AppHarness.startProviders();
        AppHarness.keepSignedIn(AppHarness.signIn(server, NUMBER));
    }

    @After
    public void tearDown() {
        // Stops the server this test started, so the next test's setUp starts its own.
        server.stop();
    }

    private void startHome() {
        // StarterActivity is launched with ACTION_MAIN, and followWhenStarted returns the activity
        // it goes on to start; the cast to Home fails if the signed-in user lands anywhere else.
        home = (Home) AppHarness.followWhenStarted(Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        // Lets Home's first loading run before a test selects or taps anything.
        AppHarness.pump(300);
    }

    /** Taps News, a section the unpaid user can't open, so Home opens the bundle page and keeps News for later. */
    private void openBundlePageFromNews() {
        startHome();
        // Selecting News is what sends Home to the bundle page, and the wait ends only when both
        // tabs have finished lists, an empty list counting as finished.
        home.bottomNavigationView.setSelectedItemId(R.id.action_news);
        AppHarness.pumpUntil("both tabs' plans", () -> plans(DataIncludedBundlesFragment.class) != null
                && plans(NonDataIncludedBundlesFragment.class) != null);
    }

    private <T extends Fragment> T tab(Class<T> type) {
        // Searches the primary navigation fragment's children for a BundlesFragment, then that
        // page's children for the requested type, and returns null while the page or tab isn't
        // attached yet.
        Fragment host = home.getSupportFragmentManager().getPrimaryNavigationFragment();
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (!(page instanceof BundlesFragment)) continue;
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }

    /** The plan names a tab shows, or null while it shows none yet. */
    private List<String> plans(Class<? extends Fragment> type) {
        Fragment tab = tab(type);
        // Null keeps pumpUntil waiting while the tab or its view doesn't exist yet.
        if (tab == null || tab.getView() == null) return null;
        // The no-bundles text being shown means the tab finished with nothing, which returns an
        // empty list rather than null.
        if (tab.getView().findViewById(R.id.tv_no_bundles).isShown()) return Arrays.asList();
        RecyclerView list = tab.getView().findViewById(R.id.bundles_container);
        // Stays null until every adapter item has a laid-out child, so all of a tab's plans must
        // fit on the w360dp-h640dp screen set in @Config for names to come back.
        if (list.getAdapter() == null || list.getChildCount() < list.getAdapter().getItemCount()) return null;
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            // Names are read in child order, which is the order the list shows them.
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.plan_name_tv)).getText().toString();
        }
        return Arrays.asList(names);
    }

    private void tapPurchase(Class<? extends Fragment> type, String plan) {
        RecyclerView list = tab(type).getView().findViewById(R.id.bundles_container);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // contentEquals compares the CharSequence text directly, and only the first laid-out
            // item with that name is tapped.
            if (plan.contentEquals(((TextView) item.findViewById(R.id.plan_name_tv)).getText())) {
                item.findViewById(R.id.upgrade_plan_btn).performClick();
                AppHarness.pump(100);
                return;
            }
        }
        // Fails the test when no laid-out item carries the plan name.
        throw new AssertionError("no plan " + plan);
    }

    private static MaterialDialog dialog() {
        // Takes whichever dialog was shown last; the cast throws if that dialog isn't a
        // MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static String content(MaterialDialog dialog) {
        return dialog.getContentView().getText().toString();
    }

    private static void answer(DialogAction action) {
        // Clicks a button on the latest dialog, so a chain of dialogs can only be answered after
        // the next one has appeared.
        dialog().getActionButton(action).performClick();
        AppHarness.pump(100);
    }

    private JsonArray purchases() {
        JsonObject user = server.userByNumber(NUMBER);
        // A user who has bought nothing has no "purchases" key, and the empty array lets size()
        // read 0.
        return user.has("purchases") ? user.getAsJsonArray("purchases") : new JsonArray();
    }

    private MaterialDialog awaitAnswerToPurchase(int count) {
        // Count is the running total of server purchases, so a second purchase in the same test
        // waits for 2; the title check tells the answer apart from the confirmation dialogs.
        AppHarness.pumpUntil("the purchase answer", () -> purchases().size() == count
                && ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog().isShowing()
                && dialog().getTitleView().getText().toString().equals(home.getString(R.string.message)));
        return dialog();
    }

    @Test
    public void theBundlePageListsThePlansOfTheUsersCountryInTheirNetworkTabs() {
        // Edited before Home loads: a copy of the first plan moved to country 2 under a new name
        // must appear in neither tab.
        JsonArray plans = server.data.getAsJsonArray("plans");
        JsonObject otherCountry = plans.get(0).getAsJsonObject().deepCopy();
        otherCountry.addProperty("country_id", 2);
        otherCountry.addProperty("name", "Abroad bundle");
        plans.add(otherCountry);

        openBundlePageFromNews();

        // News was refused, so the current destination is the bundle page.
        assertEquals(R.id.action_bundle_page, home.navController.getCurrentDestination().getId());
        assertEquals(Arrays.asList("Daily bundle", "Weekly bundle", "Free trial"), plans(DataIncludedBundlesFragment.class));
        assertEquals(Arrays.asList("Weekly 4G bundle"), plans(NonDataIncludedBundlesFragment.class));
    }

    @Test
    public void aNetworkWithoutPlansShowsThatThereAreNone() {
        JsonArray plans = server.data.getAsJsonArray("plans");
        // Walks backward so that removing index i doesn't shift entries not yet visited.
        for (int i = plans.size() - 1; i >= 0; i--) {
            if (plans.get(i).getAsJsonObject().get("network").getAsString().equals("4G")) plans.remove(i);
        }

        openBundlePageFromNews();

        // Removing every "4G" network plan leaves the non-data tab with its no-bundles text, while
        // the data tab keeps its 3 plans.
        assertEquals(Arrays.asList(), plans(NonDataIncludedBundlesFragment.class));
        assertEquals(3, plans(DataIncludedBundlesFragment.class).size());
    }

    @Test
    public void aConfirmedPurchaseIsRefusedWithTheServersMessageAndTheBalanceStays() {
        openBundlePageFromNews();

        tapPurchase(DataIncludedBundlesFragment.class, "Daily bundle");
        // The confirmation comes before anything reaches the server.
        assertEquals("Buy the Daily bundle for 100 RWF?", content(dialog()));
        answer(DialogAction.POSITIVE);

        // The purchase is recorded on the server even though it is refused.
        MaterialDialog refusal = awaitAnswerToPurchase(1);
        assertEquals("The payment of 100 RWF for the Daily bundle was not made. Your balance is unchanged.", content(refusal));
        assertEquals("1", purchases().get(0).getAsJsonObject().get("auto_renew").getAsString());
        // Refusal leaves streaming off both in the app's StreamingInfo and in the server's user
        // record.
        assertFalse(StreamingInfo.get().isStreamingAllowed());
        assertFalse(server.userByNumber(NUMBER).getAsJsonObject("streaming").get("allow_streaming").getAsBoolean());
        answer(DialogAction.POSITIVE);
        assertEquals(R.id.action_bundle_page, home.navController.getCurrentDestination().getId());
    }

    @Test
    public void theConfirmationTypeDecidesTheDialogsAndTheRenewalSent() {
        openBundlePageFromNews();

        tapPurchase(DataIncludedBundlesFragment.class, "Weekly bundle");
        // Declining at the first confirmation sends nothing, so the later awaitAnswerToPurchase(1)
        // counts only the second attempt.
        answer(DialogAction.NEGATIVE);
        tapPurchase(DataIncludedBundlesFragment.class, "Weekly bundle");
        answer(DialogAction.POSITIVE);
        // The Weekly bundle asks a renewal question after confirming, and answering NEGATIVE is
        // what sends auto_renew "0".
        assertEquals("Renew the Weekly bundle by itself when it ends?", content(dialog()));
        answer(DialogAction.NEGATIVE);
        awaitAnswerToPurchase(1);
        // Closes the answer dialog before the next tap, so dialog() finds the dialogs that tap
        // opens.
        answer(DialogAction.POSITIVE);

        // Free trial opens no confirmation: the tap alone sends the purchase, recorded with
        // auto_renew "1".
        tapPurchase(DataIncludedBundlesFragment.class, "Free trial");
        awaitAnswerToPurchase(2);

        assertEquals("0", purchases().get(0).getAsJsonObject().get("auto_renew").getAsString());
        // Purchases stay in order, plan 2 for the Weekly bundle first, then plan 3 for Free trial.
        assertEquals(2, purchases().get(0).getAsJsonObject().get("plan_id").getAsInt());
        assertEquals("1", purchases().get(1).getAsJsonObject().get("auto_renew").getAsString());
        assertEquals(3, purchases().get(1).getAsJsonObject().get("plan_id").getAsInt());
    }

    @Test
    public void thePromotionsPlanIsBoughtOnceWhenItsPopupIsTapped() {
        startHome();
        // Waits for the dialog holding popup_image that Home shows at start, without any News tap.
        AppHarness.pumpUntil("the promotion popup", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.popup_image) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_image).performClick();

        MaterialDialog refusal = awaitAnswerToPurchase(1);
        // Pumping on after the answer lets any second purchase arrive, so the count of 1 shows the
        // popup bought only once.
        AppHarness.pump(500);
        assertEquals(1, purchases().size());
        assertEquals(3, purchases().get(0).getAsJsonObject().get("plan_id").getAsInt());
        assertTrue(content(refusal).contains("Free trial"));
        assertEquals(R.id.action_bundle_page, home.navController.getCurrentDestination().getId());
    }

    @Test
    public void aPaidPurchaseClosesThePageAndOpensTheSectionThatWasRefused() {
        openBundlePageFromNews();
        // Only test code pays: the subscription as the operator's billing would leave it.
        JsonObject streaming = server.userByNumber(NUMBER).getAsJsonObject("streaming");
        // Set before the tap, so the server's reply to this purchase reports an active
        // subscription whose expiry_date text appears in the success message.
        streaming.addProperty("allow_streaming", true);
        streaming.addProperty("time_left", 86_400_000L);
        streaming.addProperty("active_time", 86_400_000L);
        streaming.addProperty("expiry_time", System.currentTimeMillis() + 86_400_000L);
        streaming.addProperty("expiry_date", "tomorrow");

        tapPurchase(NonDataIncludedBundlesFragment.class, "Weekly 4G bundle");
        answer(DialogAction.POSITIVE);
        MaterialDialog done = awaitAnswerToPurchase(1);
        assertEquals("Your Weekly 4G bundle is active until tomorrow.", content(done));
        assertTrue(StreamingInfo.get().isStreamingAllowed());
        answer(DialogAction.POSITIVE);

        // Closing the success dialog leads to News, the section refused earlier.
        AppHarness.pumpUntil("the News section", () -> home.navController.getCurrentDestination().getId() == R.id.action_news);
    }
}
