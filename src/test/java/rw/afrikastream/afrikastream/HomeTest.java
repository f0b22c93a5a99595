/*
 * Robolectric tests of the Home activity, each reached through StarterActivity against a server
 * that setUp starts and tearDown stops. Most tests sign in once and launch Home with a main, view
 * or share intent. They then check the navigation destination, dialogs shown, permissions
 * requested, services started, or what the server and the Paper book recorded. Edits to the
 * server's JSON data (free sections, minimum version, unread notifications) must come before
 * startSignedIn, because Home reads them while starting.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.paperdb.Paper;
import rw.afrikastream.afrikastream.bisonabiso.ContactWatchService;
import rw.afrikastream.standin.StandInServer;

/** The Home shell reached from the launcher after sign-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Created anew for each test in setUp and stopped in tearDown.
     */
    private StandInServer server;
    /**
     * The application's default SharedPreferences; startSignedIn reads its "token" key to decide
     * whether to sign in first.
     */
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

    /**
     * Signs the number in on the server and keeps the result signed in through AppHarness, so
     * Home's token check passes on later launches.
     */
    private void signIn() throws Exception {
        AppHarness.keepSignedIn(AppHarness.signIn(server, "+250781234567"));
    }

    private Home startSignedIn(Intent launch) throws Exception {
        // Skips sign-in when a token is already stored, so a test that called signIn() itself (to
        // grant permissions or edit the user first) is not signed in twice.
        if (prefs.getString("token", null) == null) signIn();
        // Launches the launcher activity and follows it to the activity it starts; the cast below
        // throws ClassCastException if that is not Home.
        Activity home = AppHarness.followWhenStarted(Robolectric.buildActivity(StarterActivity.class, launch).setup());
        // Pumps the main looper so Home's first navigation settles before callers read the
        // destination.
        AppHarness.pump(300);
        return (Home) home;
    }

    private static int destination(Home home) {
        // Throws NullPointerException if the NavController has no current destination yet.
        return home.navController.getCurrentDestination().getId();
    }

    private static void tapTab(Home home, int id) {
        // Selecting the item in code runs the same selection listener as a tap, and the pump lets
        // the resulting navigation finish.
        home.bottomNavigationView.setSelectedItemId(id);
        AppHarness.pump(300);
    }

    /**
     * Scans every dialog Robolectric saw shown, not only the latest, so the dialog is found even
     * when another, such as the notification popup, opened after it; contentEquals compares the
     * CharSequence text character by character, so spans do not matter.
     */
    private static MaterialDialog shownDialog(String content) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaterialDialog && content.contentEquals(((MaterialDialog) dialog).getContentView().getText())) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void tabsOfSectionsThatAreNotFreeLeadToTheBundlePage() throws Exception {
        Home home = startSignedIn(new Intent(Intent.ACTION_MAIN));
        assertEquals(R.id.action_accueil, destination(home));

        // A section that is not free redirects its tab to the bundle page instead of its own
        // destination.
        tapTab(home, R.id.action_news);
        assertEquals(R.id.action_bundle_page, destination(home));

        // Returns to the home tab first, so the messages check starts from the same place as the
        // news check.
        tapTab(home, R.id.action_accueil);
        assertEquals(R.id.action_accueil, destination(home));
        tapTab(home, R.id.action_messages);
        assertEquals(R.id.action_bundle_page, destination(home));
    }

    @Test
    public void aFreeSectionOpensOnceItsPermissionsAreAnswered() throws Exception {
        // Marks video_sharing free in the server's access_config before launch.
        server.data.getAsJsonObject("access_config").addProperty("video_sharing", "free");
        Home home = startSignedIn(new Intent(Intent.ACTION_MAIN));

        tapTab(home, R.id.action_video_sharing);
        // The tab asks for permissions before it navigates; the requested set must include CAMERA.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.CAMERA));

        // Robolectric does not answer permission requests by itself, so the test grants them and
        // calls onRequestPermissionsResult with the same request code; a new int[] is all zeros,
        // and 0 is PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode, asked, granted);
        AppHarness.pump(300);
        assertEquals(R.id.action_video_sharing, destination(home));
    }

    @Test
    public void backOnTheHomeTabAsksBeforeLeaving() throws Exception {
        Home home = startSignedIn(new Intent(Intent.ACTION_MAIN));
        // On the home tab, back shows the leave-app dialog instead of finishing, and only its
        // positive button finishes the activity.
        home.onBackPressed();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.leave_app_message), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutATokenHomeSendsToSignInAndFinishes() {
        // Built directly, without signIn or StarterActivity, so no token is stored; Home must
        // start MobileNumberVerification and finish itself.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class).create().start().resume();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MobileNumberVerification.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
        // Takes the activity through the rest of its lifecycle so it is destroyed.
        controller.pause().stop().destroy();
    }

    @Test
    public void resumeKeepsTheUserCurrentAndShowsTheBadge() throws Exception {
        // Granted up front; the end of the test expects ContactWatchService among the services
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Signs in first so the user exists on the server before a notifications list is added to
        // it; startSignedIn then finds the token and does not sign in again.
        signIn();
        JsonObject unread = new JsonObject();
        unread.addProperty("read", false);
        JsonArray notifications = new JsonArray();
        notifications.add(unread);
        server.userByNumber("+250781234567").add("notifications", notifications);

        Home home = startSignedIn(new Intent(Intent.ACTION_MAIN));
        // Home writes the user info and the IP check result into Paper after starting, so the test
        // waits for each key before reading it.
        AppHarness.pumpUntil("the user info", () -> Paper.book().read("user") != null);
        AppHarness.pumpUntil("the IP check", () -> Paper.book().read("user_ip") != null);
        assertTrue(Paper.book().<Boolean>read("user_ip"));
        assertTrue(Paper.book().<String>read("user").contains("+250781234567"));
        // The latest dialog must be the popup holding popup_image, and it must be showing.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.popup_image));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The one unread notification added above must show as badge number 1 on the video sharing
        // tab.
        assertEquals(1, home.bottomNavigationView.getBadge(R.id.action_video_sharing).getNumber());
        List<String> services = new ArrayList<>();
        // Drains every service start recorded on the application; getNextStartedService returns
        // null once none are left.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            services.add(service.getComponent().getClassName());
        }
        assertTrue(services.contains(ContactWatchService.class.getName()));
        // Exactly one work entry must exist under this unique periodic work name.
        List<WorkInfo> work = WorkManager.getInstance(home).getWorkInfosForUniqueWork(
                "com.afrikastream.mtnrw:schedule-notifications-periodic-work").get();
        assertEquals(1, work.size());
    }

    @Test
    public void anOlderVersionThanTheMinimumIsAskedToUpdate() throws Exception {
        // Raises min_app_version in the setup flags to 4; the test expects the update dialog
        // carrying the server's update_apk_message.
        server.data.getAsJsonObject("setup").getAsJsonObject("flags").addProperty("min_app_version", 4);
        Home home = startSignedIn(new Intent(Intent.ACTION_MAIN));

        assertNotNull(shownDialog(server.data.getAsJsonObject("setup").get("update_apk_message").getAsString()));
    }

    @Test
    public void aContentLinkOpensThePlayerForThatContent() throws Exception {
        // A view link to videos/102 must end with the player fragment added under the tag
        // PlaybackFragment.
        Home home = startSignedIn(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tvstream.example/videos/102")));

        AppHarness.pumpUntil("the player", () -> home.getSupportFragmentManager().findFragmentByTag("PlaybackFragment") != null);
    }

    @Test
    public void aPushMessageForAVideoOpensThePlayer() throws Exception {
        signIn();
        // Starts Home directly with push extras: notification_type watch_video, and the second
        // catalogue video serialized as JSON in "object".
        Intent push = new Intent(RuntimeEnvironment.getApplication(), Home.class)
                .putExtra("notification_type", "watch_video")
                .putExtra("object", server.data.getAsJsonObject("catalogue").getAsJsonArray("videos").get(1).toString());
        Home home = (Home) AppHarness.start(push).get();

        AppHarness.pumpUntil("the player", () -> home.getSupportFragmentManager().findFragmentByTag("PlaybackFragment") != null);
    }

    @Test
    public void aSharedVideoSmsLinkWithoutAccessLeadsToTheBundlePage() throws Exception {
        // A link with content_type sms_message; this signed-in user has no access, so Home must
        // settle on the bundle page.
        Home home = startSignedIn(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://site.example/?content_type=sms_message&content_id=401")));

        AppHarness.pumpUntil("the bundle page", () -> destination(home) == R.id.action_bundle_page);
    }

    @Test
    public void aSharedVideoLongerThanTenMinutesIsRefused() throws Exception {
        // The 1024 zero bytes only give the file content; the duration Home checks is the 700_000
        // passed to shareVideo, in milliseconds, that is 700 s, above the 600 s of ten minutes.
        File video = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getParentFile().getParentFile(), "long.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        // Lets Home read the shared file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Home home = startSignedIn(AppHarness.shareVideo(video, 700_000));

        assertNotNull(shownDialog(home.getString(R.string.please_upload_video_up_to_10_minutes_of_duration)));
        // After the refusal the user stays on the home tab.
        assertEquals(R.id.action_accueil, destination(home));
    }
}
