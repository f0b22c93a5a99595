/*
 * Robolectric tests that drive the video feed end to end through the real UI. Each test starts a
 * local server with seeded JSON data, signs a user in, launches StarterActivity and follows it
 * into Home, then switches to the feed tab. From there it taps real views and pumps the main
 * looper until either the screen or the server's JSON store shows the expected change. Helpers
 * find the navigation host's current screen, a feed row, a toolbar item and the latest
 * MaterialDialog. Upload tests also serve a gallery through a fake media provider and run
 * UploadService by hand, because Robolectric only records a started service.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.gotev.uploadservice.UploadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import io.paperdb.Paper;
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo;
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController;
import rw.afrikastream.afrikastream.bisonabiso.uploadservice.UploadFileManager;
import rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter.VideoAdapter;
import rw.afrikastream.afrikastream.bisonabiso.ui.home.repost.RepostVideoDialogFragment;
import rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo.SingleVideoDialogFragment;
import rw.afrikastream.standin.StandInServer;

/** The bisonabiso feed reached from its Home tab, posting, editing, reposting and reporting. */
@RunWith(RobolectricTestRunner.class)
public class BisoFeedTest {
    /**
     * Phone number of the signed-in user; me() looks up that user's server id by it.
     */
    private static final String NUMBER = "+250781234567";
    private StandInServer server;
    /**
     * Controller of the activity a test currently drives. openFeed sets it, the shared-link test
     * replaces it, and tearDown destroys it.
     */
    private ActivityController<? extends Activity> opened;

    /** The phone's media store, as the gallery reads it: one video file. */
    public static class DeviceMedia extends ContentProvider {
        /**
         * Path handed back for single-item queries. choose sets it before the gallery reads it. It
         * is static because Robolectric, not the test, creates the provider instance.
         */
        static String file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A URI whose last segment is all digits is treated as a lookup of one item and
            // answered with a _data column holding the file path. Any other URI is treated as a
            // listing and answered with one row whose _id is 7. For example, a URI ending in "/7"
            // gets the path, while one ending in "/media" gets id 7.
            boolean one = uri.getLastPathSegment().matches("\\d+");
            MatrixCursor cursor = new MatrixCursor(new String[]{one ? "_data" : "_id"});
            cursor.addRow(new Object[]{one ? file : 7L});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as an mp4 video, whatever it names.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server starts first because signIn below talks to it.
        server = AppHarness.startServer();
        AppHarness.startProviders();
        // The setting is changed in the server's data before any activity exists, so every request
        // the app makes during the test already sees it.
        server.data.getAsJsonObject("access_config").addProperty("video_sharing", "free");
        AppHarness.keepSignedIn(AppHarness.signIn(server, NUMBER));
        // What the app's own sign-in keeps of the user.
        Paper.book().write(rw.afrikastream.afrikastream.models.User.USER_LOGGED_IN_KEY, server.userByNumber(NUMBER).toString());
        // The app starts as in a new process: the screens of earlier tests, never closed, still observe the app-wide
        // upload state and events, and would take their one-shot events.
        Field manager = UploadFileManager.class.getDeclaredField("manager");
        // setAccessible is needed because the field is private; setting a static field takes null
        // as its target.
        manager.setAccessible(true);
        manager.set(null, null);
        // The events map is cleared in place on the shared INSTANCE, not replaced.
        Field events = GlobalEventController.class.getDeclaredField("events");
        events.setAccessible(true);
        ((Map<?, ?>) events.get(GlobalEventController.INSTANCE)).clear();
        Application app = RuntimeEnvironment.getApplication();
        // Granting these up front keeps runtime permission prompts from interrupting the gallery,
        // upload and contact flows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Home goes away as it does when the user leaves it, so that it stops observing the app's upload state.
        if (opened != null) opened.pause().stop().destroy();
        // The server is stopped only after the activity, so the activity is not left running
        // against a closed port.
        server.stop();
    }

    private Home openFeed() {
        // The MAIN intent runs the app's normal start path. The wait then holds until
        // StarterActivity has started its next activity, which follow turns into a driven
        // controller for Home.
        ActivityController<StarterActivity> starter = Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        AppHarness.pumpUntil("Home to start", () -> shadowOf(starter.get()).peekNextStartedActivity() != null);
        opened = AppHarness.follow(starter);
        Home home = (Home) opened.get();
        home.bottomNavigationView.setSelectedItemId(R.id.action_video_sharing);
        // feed(home) is null until the tab's fragment has inflated its list, so the null test must
        // come before getItemCount.
        AppHarness.pumpUntil("the feed", () -> feed(home) != null && feed(home).getItemCount() > 0);
        return home;
    }

    private static VideoAdapter feed(Home home) {
        RecyclerView list = home.findViewById(R.id.videos_list);
        // Null while the list view is not yet in Home's view tree.
        return list == null ? null : (VideoAdapter) list.getAdapter();
    }

    private static Fragment screen(Home home) {
        // The primary navigation fragment of the frame_container host is the destination the
        // navigation currently shows as a screen.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The dialog destination of that class that the navigation shows. */
    private static Fragment shown(Home home, Class<? extends Fragment> type) {
        // The host's child fragments are searched by class instead. The final get() throws
        // NoSuchElementException when no such dialog is present.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getChildFragmentManager()
                .getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    /** Waits until the navigation reaches the destination and its screen is shown. */
    private static void reach(Home home, String what, int id) {
        // The destination id changes before the fragment's view exists, so a further 300 ms pump
        // lets it be inflated and laid out.
        AppHarness.pumpUntil(what, () -> destination(home) == id);
        AppHarness.pump(300);
    }

    private static int destination(Home home) {
        return home.navController.getCurrentDestination().getId();
    }

    /** The feed row of the first video that matches, scrolled into view. */
    private static View row(Home home, Predicate<UserVideo> which) {
        // row waits first so that the linear scan below is sure to find a match and cannot run
        // past the list's end.
        AppHarness.pumpUntil("the video in the feed", () -> feed(home).getCurrentList().stream().anyMatch(which));
        List<UserVideo> videos = feed(home).getCurrentList();
        int position = 0;
        while (!which.test(videos.get(position))) position++;
        RecyclerView list = home.findViewById(R.id.videos_list);
        // After scrolling, the view holder at that position exists only once a layout pass has
        // run, which the 100 ms pump allows. Otherwise findViewHolderForAdapterPosition would
        // return null.
        list.scrollToPosition(position);
        AppHarness.pump(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Predicate<UserVideo> titled(String title) {
        return video -> title.equals(video.getTitle());
    }

    private JsonObject stored(String title) {
        // This is a linear search by exact title. Gson hands back the server's own objects, not
        // copies, so a returned object reflects later in-place edits by the server; the title poll
        // in the first test relies on this. It returns null when no video has the title.
        for (JsonElement video : server.data.getAsJsonArray("biso_videos")) {
            if (title.equals(video.getAsJsonObject().get("title").getAsString())) return video.getAsJsonObject();
        }
        return null;
    }

    private int me() {
        return server.userByNumber(NUMBER).get("id").getAsInt();
    }

    private static void tapMenu(Home home, int item) {
        Toolbar toolbar = screen(home).requireView().findViewById(R.id.toolbar);
        // performIdentifierAction returns false when the menu has no such item, so the assertion
        // fails fast if the wrong screen is showing.
        assertTrue(toolbar.getMenu().performIdentifierAction(item, 0));
        AppHarness.pump(300);
    }

    private static void openGallery(Home home) {
        // "media" is the platform's media store authority, so the gallery's queries reach
        // DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
        home.findViewById(R.id.create_post_fab).performClick();
        reach(home, "the gallery", R.id.createPostGalleryFragment);
    }

    /** Picks the phone's one video in the gallery (the file given, that long) and chooses it. */
    private static void choose(Home home, File video, int millis) {
        DeviceMedia.file = video.getPath();
        // This registers the length for that file's data source, so a ShadowMediaPlayer opened on
        // it reports millis as its duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(video)),
                new ShadowMediaPlayer.MediaInfo(millis, 0));
        RecyclerView gallery = screen(home).requireView().findViewById(R.id.rv_gallery);
        // The list must hold two items, and both must be laid out as children, before position 1
        // (the phone's video) can be clicked.
        AppHarness.pumpUntil("the phone's video", () -> gallery.getAdapter().getItemCount() == 2 && gallery.getChildCount() == 2);
        // The item is clicked only while its selection mark is hidden, so calling choose again in
        // the same gallery, as the size test does, leaves an already selected item as it is.
        if (gallery.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vw_select).getVisibility() != View.VISIBLE) {
            gallery.getChildAt(1).performClick();
            AppHarness.pump(100);
        }
        tapMenu(home, R.id.chooseVideo);
    }

    private static String shownDialogText() {
        // ShadowDialog keeps the most recently shown dialog, so this reads the newest
        // MaterialDialog's message.
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    private static void confirmShownDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The platform's part of an upload: it runs the service that the upload request started. */
    private static void runUploadService() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda record the intent it finds.
        Intent[] started = new Intent[1];
        AppHarness.pumpUntil("the upload service to start", () -> {
            // Each poll drains every service start recorded so far and keeps the last one aimed at
            // UploadService.
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (UploadService.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        // create() then startCommand with flags 0 and start id 1 runs the service's onStartCommand
        // on the recorded intent, which is the step that sends the upload.
        Robolectric.buildService(UploadService.class, started[0]).create().startCommand(0, 1);
    }

    @Test
    public void aUserPostsAVideoSeesItAndEditsItsTitle() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "holiday.mp4");
        Files.copy(Paths.get("stubs/server/clip.mp4"), clip.toPath());
        Home home = openFeed();

        openGallery(home);
        // 30,000 ms is 30 s, well inside the ten-minute limit, so the gallery lets the clip
        // through.
        choose(home, clip, 30_000);
        assertEquals(R.id.uploadVideoFragment, destination(home));

        ((EditText) screen(home).requireView().findViewById(R.id.et_title)).setText("My first clip");
        tapMenu(home, R.id.postVideo);
        // Tapping post only queues the upload; nothing reaches the server until the service is run
        // here.
        runUploadService();
        AppHarness.pumpUntil("the upload stored", () -> stored("My first clip") != null);
        JsonObject posted = stored("My first clip");
        assertEquals(me(), posted.get("user_id").getAsInt());
        // The file the server kept is compared byte for byte with the local clip, so a truncated
        // or altered upload fails.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(Paths.get(posted.get("file").getAsString()))));

        // The video now belongs to the signed-in user, so its menu opens the own-video dialog.
        row(home, titled("My first clip")).findViewById(R.id.menu).performClick();
        AppHarness.pump(300);
        // The own-video menu: its second entry edits the post.
        Fragment menu = home.getSupportFragmentManager().findFragmentByTag("Menu_my_video_dialog_fragment");
        menu.requireView().findViewById(R.id.txt_change_post).performClick();
        reach(home, "the editor", R.id.editPostFragment);
        EditText title = screen(home).requireView().findViewById(R.id.et_title);
        assertEquals("My first clip", title.getText().toString());
        title.setText("My first clip, Kigali");
        tapMenu(home, R.id.updateVideo);
        // posted is the server's own object, so this poll sees the title change without another
        // lookup.
        AppHarness.pumpUntil("the title changed", () -> "My first clip, Kigali".equals(posted.get("title").getAsString()));
        reach(home, "back on the feed", R.id.action_video_sharing);
        assertNotNull(row(home, titled("My first clip, Kigali")));
    }

    @Test
    public void aLikeAddsOneToTheVideosCountAndAnUnlikeTakesItOff() {
        // One extra liker is added to the seeded likers so the count reads 2 before the tap; the
        // tap should then make it 3, and the unlike should bring it back to 2.
        stored("Sunset over Lake Kivu #kivu").getAsJsonArray("liked_by").add(1003);
        Home home = openFeed();
        assertEquals("2", likes(home));
        row(home, titled("Sunset over Lake Kivu #kivu")).findViewById(R.id.post_like_iv).performClick();
        AppHarness.pumpUntil("the like counted", () -> stored("Sunset over Lake Kivu #kivu").getAsJsonArray("liked_by").size() == 3);
        AppHarness.pumpUntil("the like shown", () -> "3".equals(likes(home)));
        row(home, titled("Sunset over Lake Kivu #kivu")).findViewById(R.id.post_like_iv).performClick();
        AppHarness.pumpUntil("the unlike shown", () -> "2".equals(likes(home)));
    }

    private static String likes(Home home) {
        return ((TextView) row(home, titled("Sunset over Lake Kivu #kivu")).findViewById(R.id.post_like_value)).getText().toString();
    }

    @Test
    public void aRepostCarriesTheCaptionAndTheOriginalVideo() {
        Home home = openFeed();

        row(home, titled("Sunset over Lake Kivu #kivu")).findViewById(R.id.post_repost_iv).performClick();
        AppHarness.pump(300);
        Fragment repost = shown(home, RepostVideoDialogFragment.class);
        ((EditText) repost.requireView().findViewById(R.id.edit)).setText("Look at this sunset");
        repost.requireView().findViewById(R.id.iv_send).performClick();

        AppHarness.pumpUntil("the repost in the feed", () -> feed(home).getCurrentList().stream()
                .anyMatch(v -> v.getRepostVideo() != null && "Look at this sunset".equals(v.getDescription())));
        // The repost is found by having a non-null getRepostVideo. It must point at video id 1,
        // the one tapped, and belong to the signed-in user.
        UserVideo shown = feed(home).getCurrentList().stream().filter(v -> v.getRepostVideo() != null).findFirst().get();
        assertEquals(1, (int) shown.getRepostVideo().getId());
        assertEquals(me(), (int) shown.getUserId());
    }

    @Test
    public void aReportNeedsAReasonFromTheListAndIsKeptWithIt() {
        Home home = openFeed();

        // This video belongs to another user, so its menu is the plain dialog with report and hide
        // entries.
        row(home, titled("Dancing in Kigali #intore")).findViewById(R.id.menu).performClick();
        AppHarness.pump(300);
        Fragment menu = home.getSupportFragmentManager().findFragmentByTag("Menu_dialog_fragment");
        menu.requireView().findViewById(R.id.txt_report).performClick();
        reach(home, "the report screen", R.id.reportPostFragment);
        RecyclerView reasons = screen(home).requireView().findViewById(R.id.reports_list);
        // Four reason rows must be laid out as children before a row can be clicked by index.
        AppHarness.pumpUntil("the reasons", () -> reasons.getChildCount() == 4);
        assertTrue(AppHarness.visibleTexts(reasons).contains("Violent or dangerous"));

        // Sending with no reason picked must only show the "choose a reason" dialog. Confirming it
        // just dismisses it.
        tapMenu(home, R.id.sendReport);
        assertEquals(home.getString(R.string.txt_choose_reason), shownDialogText());
        confirmShownDialog();
        // Row 1 is the reason the confirmation text and the stored type below expect.
        reasons.getChildAt(1).performClick();
        tapMenu(home, R.id.sendReport);
        assertEquals(home.getString(R.string.report_video_confirmation_msg, "Violent or dangerous"), shownDialogText());
        // Nothing is stored before the second dialog is confirmed.
        assertFalse(stored("Dancing in Kigali #intore").has("reports"));
        confirmShownDialog();

        AppHarness.pumpUntil("the report kept", () -> {
            JsonObject video = stored("Dancing in Kigali #intore");
            return video.has("reports") && video.getAsJsonArray("reports").size() == 1;
        });
        JsonObject report = stored("Dancing in Kigali #intore").getAsJsonArray("reports").get(0).getAsJsonObject();
        assertEquals("violence", report.get("type").getAsString());
        assertEquals(me(), report.get("user_id").getAsInt());
        reach(home, "back on the feed", R.id.action_video_sharing);
    }

    @Test
    public void aHiddenVideoLeavesTheFeedOnceTheServerKeepsItHidden() {
        Home home = openFeed();

        row(home, titled("Dancing in Kigali #intore")).findViewById(R.id.menu).performClick();
        AppHarness.pump(300);
        home.getSupportFragmentManager().findFragmentByTag("Menu_dialog_fragment").requireView().findViewById(R.id.txt_hide_post).performClick();
        AppHarness.pump(100);
        assertEquals(home.getString(R.string.hide_video_confirmation_msg), shownDialogText());
        confirmShownDialog();

        // The video must leave the feed, the server must list the user among those who hid it, and
        // the other video must stay in the feed.
        AppHarness.pumpUntil("the video gone from the feed", () -> feed(home).getCurrentList().stream().noneMatch(titled("Dancing in Kigali #intore")));
        assertTrue(stored("Dancing in Kigali #intore").getAsJsonArray("hidden_by").contains(new com.google.gson.JsonPrimitive(me())));
        assertTrue(feed(home).getCurrentList().stream().anyMatch(titled("Sunset over Lake Kivu #kivu")));
    }

    @Test
    public void aSharedLinkOpensThatVideoOnItsOwn() {
        Home home = openFeed();
        row(home, titled("Sunset over Lake Kivu #kivu")).findViewById(R.id.post_share_iv).performClick();
        AppHarness.pumpUntil("the share sheet", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        String text = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // (?s) lets . cross line breaks, and the lazy prefix stops at the first token that starts
        // with http. For example, "see httpX now" gives "httpX".
        String link = text.replaceAll("(?s).*?(http\\S+).*", "$1");
        assertEquals(server.url() + "api/share/video/1", link);
        // The first Home is destroyed before the link launches the app a second time.
        opened.pause().stop().destroy();

        // A VIEW intent carrying the shared link goes through StarterActivity, as it would when a
        // link is opened from outside the app.
        ActivityController<StarterActivity> starter = Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        AppHarness.pumpUntil("Home to start", () -> shadowOf(starter.get()).peekNextStartedActivity() != null);
        opened = AppHarness.follow(starter);
        Home linked = (Home) opened.get();
        reach(linked, "the single video", R.id.singleVideoDialog);
        Fragment single = shown(linked, SingleVideoDialogFragment.class);
        AppHarness.pumpUntil("its title", () -> String.join(" ", AppHarness.visibleTexts(single.requireView())).contains("Sunset over Lake Kivu"));
    }

    @Test
    public void theFullScreenPlayerOpensOnTheTappedVideoAndHandsItBack() {
        Home home = openFeed();

        row(home, titled("Sunset over Lake Kivu #kivu")).findViewById(R.id.fullscreen).performClick();
        AppHarness.pumpUntil("the full-screen player", () -> shadowOf(home).peekNextStartedActivity() != null);
        // follow(opened) turns the activity that Home started into a driven controller for the
        // player.
        ActivityController<? extends Activity> player = AppHarness.follow(opened);
        AppHarness.pumpUntil("the video shown", () -> String.join(" ", AppHarness.visibleTexts(player.get())).contains("Sunset over Lake Kivu"));

        player.get().onBackPressed();
        assertTrue(player.get().isFinishing());
        // Going back finishes the player with a result that carries the shown video's id, 1, under
        // CURRENT_VIDEO_ID_KEY. -1 would mean the extra is missing.
        assertEquals(1, shadowOf(player.get()).getResultIntent().getIntExtra("CURRENT_VIDEO_ID_KEY", -1));
        player.pause().stop().destroy();
    }

    @Test
    public void theGalleryRefusesAVideoLongerThanTenMinutesOrLargerThanFiftyMegabytes() throws Exception {
        File longClip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "long.mp4");
        Files.copy(Paths.get("stubs/server/clip.mp4"), longClip.toPath());
        File largeClip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "large.mp4");
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(largeClip, "rw")) {
            // 52,428,801 bytes is 50 × 1024 × 1024 + 1, one byte over 50 MiB. setLength makes the
            // file that long without writing its contents.
            file.setLength(52_428_801L);
        }
        Home home = openFeed();
        openGallery(home);

        // 601,000 ms is 10 minutes and 1 second, one second over the limit.
        choose(home, longClip, 601_000);
        assertEquals(home.getString(R.string.please_upload_video_up_to_10_minutes_of_duration), shownDialogText());
        // The oversized file is given a 30 s length so that only its size can be refused.
        choose(home, largeClip, 30_000);
        assertEquals(home.getString(R.string.max_filesize_limit), shownDialogText());
        // Both refusals leave the user on the gallery.
        assertEquals(R.id.createPostGalleryFragment, destination(home));
    }

    @Test
    public void aUserDeletesTheirOwnVideoOnceConfirmed() {
        JsonObject mine = stored("Sunset over Lake Kivu #kivu");
        // Setting user_id before the app loads makes the seeded video the signed-in user's own, so
        // its menu offers delete.
        mine.addProperty("user_id", me());
        Home home = openFeed();

        row(home, titled("Sunset over Lake Kivu #kivu")).findViewById(R.id.menu).performClick();
        AppHarness.pump(300);
        home.getSupportFragmentManager().findFragmentByTag("Menu_my_video_dialog_fragment").requireView().findViewById(R.id.txt_delete).performClick();
        AppHarness.pump(300);
        home.getSupportFragmentManager().findFragmentByTag("Confirm_delete_dialog_fragment").requireView().findViewById(R.id.confirm_ok_btn).performClick();

        AppHarness.pumpUntil("the video gone from the feed", () -> feed(home).getCurrentList().stream().noneMatch(titled("Sunset over Lake Kivu #kivu")));
        // stored returns null once the server no longer holds a video with that title.
        assertEquals(null, stored("Sunset over Lake Kivu #kivu"));
    }

    @Test
    public void aFailedUploadShowsRetryAndTheRetryPostsTheVideo() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "holiday.mp4");
        Files.copy(Paths.get("stubs/server/clip.mp4"), clip.toPath());
        Home home = openFeed();
        openGallery(home);
        choose(home, clip, 30_000);
        ((EditText) screen(home).requireView().findViewById(R.id.et_title)).setText("Second try");
        tapMenu(home, R.id.postVideo);

        // The port is taken from the end of the server URL. For example, "…:4567/" gives 4567.
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/$", "$1"));
        // With the server stopped, the upload run below cannot connect and fails.
        server.stop();
        runUploadService();
        AppHarness.pumpUntil("the retry button", () -> home.findViewById(R.id.iv_retry).isShown());
        assertEquals("Second try", ((TextView) home.findViewById(R.id.upload_title)).getText().toString());

        // Restarting on the same port means the address the app already holds reaches the server
        // again.
        server.start(port);
        home.findViewById(R.id.iv_retry).performClick();
        runUploadService();
        AppHarness.pumpUntil("the upload stored", () -> stored("Second try") != null);
        assertNotNull(row(home, titled("Second try")));
        // Once the retried upload is stored, the upload bar must hide.
        AppHarness.pumpUntil("the upload bar gone", () -> !home.findViewById(R.id.cl_upload_video).isShown());
    }
}
