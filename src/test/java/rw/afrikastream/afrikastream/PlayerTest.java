/*
 * Robolectric tests of the player screen opened from Home and of what it leads to: free and paid
 * playback, likes and favourites, the workers' reports, the trailer, casting, the floating player,
 * the help video and the web pages. setUp starts the server, clears Paper and signs NUMBER in.
 * Each test then starts Home through startHome and reaches content by tapping fixed rows and
 * positions of the catalogue list. Results are checked against the server's JSON for the user, the
 * catalogue and the analytics, so server edits such as subscribe must come before startHome. The
 * view helpers search inside the fragment tagged PlaybackFragment, so they work only after the
 * player is open.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.mediarouter.app.MediaRouteChooserDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.varunest.sparkbutton.SparkButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

import io.paperdb.Paper;
import rw.afrikastream.afrikastream.fragments.PlaybackFragment;
import rw.afrikastream.afrikastream.models.Content;
import rw.afrikastream.afrikastream.repository.Repository;
import rw.afrikastream.afrikastream.services.floatingVideoService.FloatingVideoService;
import rw.afrikastream.standin.StandInServer;

/** The player and what it joins, reached from Home by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * The number every test signs in with and looks the user up by on the server.
     */
    private static final String NUMBER = "+250781234567";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        // A fresh install: Paper keeps its books in statics, so the home rows an earlier test cached would show.
        Paper.book().destroy();
        AppHarness.keepSignedIn(AppHarness.signIn(server, NUMBER));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Home startHome() {
        // Waits for more than five catalogue items because openFreeVideo taps position 5; a
        // shorter list would leave that holder unbound.
        Home home = (Home) AppHarness.followWhenStarted(Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        AppHarness.pumpUntil("the home rows", () -> catalogue(home) != null && catalogue(home).getAdapter() != null
                && catalogue(home).getAdapter().getItemCount() > 5);
        return home;
    }

    private static RecyclerView catalogue(Home home) {
        return list(home, R.id.catalog_container);
    }

    /** A list on the screen the navigation shows. */
    private static RecyclerView list(Home home, int id) {
        // The primary navigation fragment inside frame_container is the screen currently shown;
        // its view is null before it is created, so callers get null instead of an exception.
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getChildFragmentManager()
                .getPrimaryNavigationFragment().getView();
        return screen == null ? null : screen.findViewById(id);
    }

    /** The item of a list at a position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // Scrolling and then pumping lets the holder be laid out; findViewHolderForAdapterPosition
        // returns null for a position not on screen, and reading itemView would then throw
        // NullPointerException.
        list.scrollToPosition(position);
        AppHarness.pump(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static PlaybackFragment player(Home home) {
        // Found by tag, so this is null until the player is added and again after it is removed,
        // as the bundle page test expects.
        return (PlaybackFragment) home.getSupportFragmentManager().findFragmentByTag("PlaybackFragment");
    }

    private static <T extends View> T view(Home home, int id) {
        // requireView throws IllegalStateException while the fragment has no view, which is why
        // the open helpers wait for getView() as well as for the fragment.
        return player(home).requireView().findViewById(id);
    }

    /** Taps "Lake Kivu" (free, in a free category) in the "Picks for you" row. */
    private static PlaybackFragment openFreeVideo(Home home) {
        // Position 5 of the catalogue is the row holding that video, and item_one_image is its
        // cover.
        item(catalogue(home), 5).findViewById(R.id.item_one_image).performClick();
        AppHarness.pumpUntil("the player", () -> player(home) != null && player(home).getView() != null);
        return player(home);
    }

    /** Taps the first video of the "Movies" row (all paid; the row shuffles them). */
    private static PlaybackFragment openPaidVideo(Home home) {
        // Row 1 is the Movies row, and position 0 of its inner multiple_items_container list is
        // tapped; since the row shuffles, the video opened varies, so tests read its id from the
        // player rather than fixing one.
        item(item(catalogue(home), 1).findViewById(R.id.multiple_items_container), 0).performClick();
        AppHarness.pumpUntil("the player", () -> player(home) != null && player(home).getView() != null);
        return player(home);
    }

    private static void play(Home home) {
        view(home, R.id.contentCoverPlayBtn).performClick();
    }

    /**
     * HomeTest adds to this object before launch and the app's badge reflects it, and tests here
     * poll it for what the app sent, so it is the server's own record of the user.
     */
    private JsonObject user() {
        return server.userByNumber(NUMBER);
    }

    /**
     * Linear search of the catalogue videos by id; returns null when none matches.
     */
    private JsonObject video(int id) {
        for (JsonElement video : server.data.getAsJsonObject("catalogue").getAsJsonArray("videos")) {
            if (video.getAsJsonObject().get("id").getAsInt() == id) return video.getAsJsonObject();
        }
        return null;
    }

    /** The entry of a list the server keeps for the user that names this content, or null. */
    private JsonObject entry(String list, String key, long id) {
        // A user without the list yet counts as empty, so callers can poll before the first write;
        // an entry lacking the key throws NullPointerException.
        for (JsonElement item : user().has(list) ? user().getAsJsonArray(list) : new JsonArray()) {
            if (item.getAsJsonObject().get(key).getAsLong() == id) return item.getAsJsonObject();
        }
        return null;
    }

    /** What only a test may do: give the user a paid bundle with this much time (ms), bought with the first plan. */
    private void subscribe(long activeTime, long timeLeft) {
        // Edits the user's streaming object in place: allowed, the given active time and time
        // left, expiry one day ahead (86_400_000 ms), and the first plan as last payment plan.
        JsonObject streaming = user().getAsJsonObject("streaming");
        streaming.addProperty("allow_streaming", true);
        streaming.addProperty("active_time", activeTime);
        streaming.addProperty("time_left", timeLeft);
        streaming.addProperty("expiry_time", System.currentTimeMillis() + 86_400_000);
        streaming.add("last_payment_plan", server.data.getAsJsonArray("plans").get(0));
    }

    private static MaterialDialog dialog() {
        // Throws ClassCastException if the latest dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static int destination(Home home) {
        return home.navController.getCurrentDestination().getId();
    }

    /** The user has no streaming allowed: the free video of the "mtn" category plays all the same. */
    @Test
    public void aFreeVideoTappedInHomePlaysWithItsTitleAndItsLikeAndFavouriteReachTheServer() {
        Home home = startHome();
        PlaybackFragment player = openFreeVideo(home);
        assertEquals("Lake Kivu", ((TextView) view(home, R.id.contentName)).getText().toString());

        play(home);
        AppHarness.pumpUntil("the video to play", player::isPlaying);
        // Video 102 is the one openFreeVideo opens, as the floating-player test also checks by
        // remote id; views_count is compared as a string.
        AppHarness.pumpUntil("the view to count", () -> video(102).get("views_count").getAsString().equals("1201"));

        view(home, R.id.likeImage).performClick();
        // Waits for both the SparkButton to be checked and the server to have likes; the array
        // must then hold exactly one entry, "Video/102".
        AppHarness.pumpUntil("the like", () -> ((SparkButton) view(home, R.id.likeImage)).isChecked() && user().has("likes"));
        assertEquals("[\"Video/102\"]", user().getAsJsonArray("likes").toString());

        view(home, R.id.myListImage).performClick();
        // The favourite counts only when the server's favorites list has exactly one entry.
        AppHarness.pumpUntil("the favourite", () -> user().has("favorites") && user().getAsJsonArray("favorites").size() == 1);
    }

    @Test
    public void aFreeVideoOfAPaidCategoryPlaysWithoutStreaming() {
        Home home = startHome();
        // The kids button switches Home to the kids rows, whose text must become visible before
        // the search below.
        home.findViewById(R.id.kids_button).performClick();
        AppHarness.pumpUntil("the kids rows", () -> AppHarness.visibleTexts(home).contains("Counting with Zebra"));
        // Its page in the "For you" row: the cover opens it.
        View page = RunApp.find(home, "Counting with Zebra");
        while (page.findViewById(R.id.content_thumbnail) == null) page = (View) page.getParent();
        // RunApp.find locates the title by its visible text, and the walk up its parents stops at
        // the first ancestor containing a content_thumbnail: the title's own page, whose cover is
        // clicked.
        page.findViewById(R.id.content_thumbnail).performClick();
        AppHarness.pumpUntil("the player", () -> player(home) != null && player(home).getView() != null);
        play(home);
        // No subscribe here, so playing proves the video's own free flag is enough inside a paid
        // category.
        AppHarness.pumpUntil("the video to play", player(home)::isPlaying);
    }

    @Test
    public void aPaidVideoWithoutStreamingLeadsToTheBundlePage() {
        Home home = startHome();
        openPaidVideo(home);
        play(home);
        // Both must hold: navigation on the bundle page and the player fragment removed.
        AppHarness.pumpUntil("the bundle page", () -> destination(home) == R.id.action_bundle_page && player(home) == null);
    }

    @Test
    public void theWorkersTellTheServerTheTimeLeftThePositionTheDataUsedAndTheEvents() {
        // One hour (3_600_000 ms) active and left, so time_left dropping below 3_600_000 on the
        // server shows the worker reported time used.
        subscribe(3_600_000, 3_600_000);
        Home home = startHome();
        PlaybackFragment player = openPaidVideo(home);
        // The Movies row is shuffled, so the id to look for on the server is read from the
        // player's content.
        long id = player.getMMainContent().getRemoteId();
        play(home);
        AppHarness.pumpUntil("the video to play", player::isPlaying);
        // Plays for a while before pausing, so there is watched time and a non-zero position to
        // report.
        AppHarness.pump(1000);
        view(home, R.id.playerPause).performClick();
        // Read right after the pause; the server must store exactly this as movie_current_time, so
        // the position report must reflect the paused position.
        long position = player.getCurrentPosition();

        AppHarness.pumpUntil("the time left", () -> user().getAsJsonObject("streaming").get("time_left").getAsLong() < 3_600_000);
        AppHarness.pumpUntil("the video being watched", () -> entry("currently_watching", "video_id", id) != null);
        assertEquals(position, entry("currently_watching", "video_id", id).get("movie_current_time").getAsLong());
        AppHarness.pumpUntil("the data usage", () -> entry("data_usage", "media_id", id) != null);
        // The pause above must reach the analytics as a VIDEO_PAUSED event.
        AppHarness.pumpUntil("the analytics", () -> server.data.getAsJsonArray("analytics").toString().contains("VIDEO_PAUSED"));
    }

    @Test
    public void theTrailerCardPlaysTheTrailer() {
        Home home = startHome();
        // Tapping the Movies row title opens the content_fragment listing; the wait needs its
        // adapter to have at least one item before position 0 is tapped.
        item(catalogue(home), 1).findViewById(R.id.group_title).performClick();
        AppHarness.pumpUntil("the movies", () -> destination(home) == R.id.content_fragment && list(home, R.id.content_listing) != null
                && list(home, R.id.content_listing).getAdapter().getItemCount() > 0);
        item(list(home, R.id.content_listing), 0).performClick();
        AppHarness.pumpUntil("Kigali Nights", () -> player(home) != null && player(home).getView() != null
                && ((TextView) view(home, R.id.contentName)).getText().toString().equals("Kigali Nights"));
        view(home, R.id.trailerContainer).performClick();
        AppHarness.pump(300);
        // The trailer container starts TrailerActivity; Robolectric only records the intent, so
        // the test starts it from that intent itself.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TrailerActivity.class.getName(), next.getComponent().getClassName());
        TrailerActivity trailer = (TrailerActivity) AppHarness.start(next).get();
        AppHarness.pumpUntil("the trailer", () -> ((PlayerView) trailer.findViewById(R.id.trailer_player)).getPlayer().isPlaying());
    }

    @Test
    public void theCastButtonOfThePlayerOpensTheRouteChooser() {
        Home home = startHome();
        openFreeVideo(home);
        // The cast button shows the route chooser as a dialog fragment under the media router
        // library's tag.
        view(home, R.id.media_route_button).performClick();
        AppHarness.pump(100);
        DialogFragment chooser = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android.support.v7.mediarouter:MediaRouteChooserDialogFragment");
        assertTrue(chooser.getDialog() instanceof MediaRouteChooserDialog && chooser.getDialog().isShowing());
    }

    @Test
    public void withoutPictureInPictureTheFloatingPlayerIsAllowedInItsSettingsAndTakesTheVideoOver() {
        Home home = startHome();
        PlaybackFragment player = openFreeVideo(home);
        play(home);
        AppHarness.pumpUntil("the video to play", player::isPlaying);

        // Floating view is not allowed yet, so this tap starts the settings activity, where the
        // switch raises a dialog whose negative button requests the overlay permission screen for
        // a result.
        view(home, R.id.switchPipMode).performClick();
        ActivityController<? extends Activity> settings = AppHarness.start(shadowOf(home).getNextStartedActivity());
        settings.get().findViewById(R.id.floating_view_switch).performClick();
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        ShadowActivity.IntentForResult permission = shadowOf(settings.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, permission.intent.getAction());
        // Overlay drawing is allowed in the shadow before RESULT_OK is delivered, so the settings
        // activity sees the permission and the Repository flag becomes true.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(settings.get()).receiveResult(permission.intent, Activity.RESULT_OK, null);
        assertTrue(Repository.INSTANCE.isFloatingViewAllowed());
        settings.pause().stop().destroy();

        // The same tap, now with floating view allowed, starts FloatingVideoService.
        view(home, R.id.switchPipMode).performClick();
        Intent start;
        // Skips other recorded service starts; if FloatingVideoService was never started,
        // getNextStartedService returns null and the loop throws NullPointerException.
        do start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!FloatingVideoService.class.getName().equals(start.getComponent().getClassName()));
        // The service gets content 102 under CURRENT_CONTENT_KEY, and the fragment's own player
        // stops, which is the taking over.
        assertEquals(102L, ((Content) start.getSerializableExtra(PlaybackFragment.Companion.getCURRENT_CONTENT_KEY())).getRemoteId());
        assertFalse(player.isPlaying());
        // Robolectric does not run services from intents, so the service is built from the
        // recorded intent and started with flags 0 and start id 1.
        FloatingVideoService service = Robolectric.buildService(FloatingVideoService.class, start).create().startCommand(0, 1).get();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The floating window is the last view the service added to the shadow window manager.
        View floating = windows.get(windows.size() - 1);
        AppHarness.pumpUntil("the floating player", () -> ((PlayerView) floating.findViewById(R.id.player)).getPlayer().isPlaying());
        floating.findViewById(R.id.close_iv).performClick();
        // The close icon must make the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void helpInTheMenuPlaysTheHowItWorksVideo() {
        Home home = startHome();
        // The menu tab's help entry leads to tutorial_fragment, whose player must exist and play.
        home.bottomNavigationView.setSelectedItemId(R.id.action_menu);
        AppHarness.pumpUntil("the menu", () -> home.findViewById(R.id.help_tv) != null);
        home.findViewById(R.id.help_tv).performClick();
        AppHarness.pumpUntil("the tutorial", () -> destination(home) == R.id.tutorial_fragment);
        AppHarness.pumpUntil("the video", () -> home.findViewById(R.id.player) != null
                && ((PlayerView) home.findViewById(R.id.player)).getPlayer() != null
                && ((PlayerView) home.findViewById(R.id.player)).getPlayer().isPlaying());
    }

    @Test
    public void theWebPagesLoadFromTheServer() throws Exception {
        Home home = startHome();
        // Navigates with the generated global action for "FAQ"; the WebView must then load the
        // server URL followed by "faqs".
        home.navController.navigate(NavGraphDirections.Companion.actionGlobalWebView("FAQ"));
        AppHarness.pumpUntil("the page", () -> home.findViewById(R.id.webView) != null
                && server.url().concat("faqs").equals(shadowOf((WebView) home.findViewById(R.id.webView)).getLastLoadedUrl()));
        // Fetches the same URL over HTTP to check the server's page; "\\A" as the delimiter makes
        // Scanner return the whole stream as one token.
        try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(server.url() + "faqs").openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("<h1>Questions and answers</h1>"));
        }
    }
}
