/*
 * Checks where StarterActivity routes on launch and what it loads before routing, against a local
 * server started fresh for each test. On a first start the app fetches setup data, stores the
 * selected country and the raw setup JSON in the default preferences, and opens language
 * selection. When the fetch fails, a retry dialog appears instead and no screen opens. With a kept
 * sign-in token, the start loads the balance into StreamingInfo, goes to Home and finishes itself.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import rw.afrikastream.afrikastream.models.Country;
import rw.afrikastream.afrikastream.models.StreamingInfo;
import rw.afrikastream.standin.StandInServer;

/** Start-up routing from the launcher, with the setup and balance it loads first. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /**
     * Reassigned in the retry test, so that tearDown stops whichever server is running.
     */
    private StandInServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartLoadsSetupThenOpensLanguageSelection() {
        // followWhenStarted waits until the starter has started another activity and then returns
        // that activity.
        Activity next = AppHarness.followWhenStarted(Robolectric.buildActivity(StarterActivity.class).setup());

        assertEquals(LanguageSelectionActivity.class, next.getClass());
        // The country is stored as JSON text, so it is read back with Gson.
        Country country = new Gson().fromJson(prefs.getString(Country.SELECTED_COUNTRY, null), Country.class);
        assertEquals("Rwanda", country.getName());
        assertNotNull(prefs.getString(StarterActivity.SETUP_DATA_JSON_KEY, null));
    }

    @Test
    public void setupFailureShowsRetryDialogAndRetryLoadsAgain() throws Exception {
        // With the server down before the activity is built, the first setup request fails.
        server.stop();
        ActivityController<StarterActivity> controller = Robolectric.buildActivity(StarterActivity.class).setup();
        StarterActivity starter = controller.get();
        AppHarness.pumpUntil("the retry dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // No screen may open while the setup data is missing.
        assertNull(shadowOf(starter).peekNextStartedActivity());

        // A new server is started before retry is pressed, and the positive button triggers the
        // second load.
        server = AppHarness.startServer();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(LanguageSelectionActivity.class, AppHarness.followWhenStarted(controller).getClass());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void savedTokenLoadsBalanceAndGoesHomeOnceOnboardingWasSeen() throws Exception {
        // keepSignedIn stores the token returned by signIn, so this start finds a signed-in user.
        AppHarness.keepSignedIn(AppHarness.signIn(server, "+250781234567"));

        StarterActivity starter = Robolectric.buildActivity(StarterActivity.class).setup().get();
        AppHarness.pumpUntil("routing", () -> shadowOf(starter).peekNextStartedActivity() != null);

        Intent next = shadowOf(starter).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        StreamingInfo balance = StreamingInfo.get();
        // The balance comes from the server: streaming is not allowed, and news is marked paid in
        // the access config.
        assertFalse(balance.isStreamingAllowed());
        assertEquals("paid", balance.getAccess_config().getNews());
        // The starter finishes itself, so back from Home does not return to it.
        assertTrue(starter.isFinishing());
    }
}
