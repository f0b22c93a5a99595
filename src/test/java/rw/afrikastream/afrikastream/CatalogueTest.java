/*
 * Exercises Home's catalogue screens under Robolectric against a server that setUp starts and
 * signs into: the home layout rows, the kids and cricket catalogues, category paging, search and
 * favourites. Some tests seed state through the app's own Repository before Home starts, waiting
 * on the Deferred it returns. The current screen is the primary navigation fragment of the
 * fragment in frame_container. goTo navigates by running a tap and pumping until the nav
 * controller's destination matches and that screen has a view. Lists are read through their
 * adapters and through view holders scrolled into view, so items off screen count as well.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.Deferred;
import rw.afrikastream.afrikastream.adapters.layout.LayoutAdapter;
import rw.afrikastream.afrikastream.models.LayoutRow;
import rw.afrikastream.afrikastream.repository.Repository;
import rw.afrikastream.afrikastream.repository.models.CurrentyWatchingRequest;
import rw.afrikastream.standin.StandInServer;

/** The video catalogue, reached from Home by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    private static final String NUMBER = "+250781234567";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        AppHarness.keepSignedIn(AppHarness.signIn(server, NUMBER));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Home startHome() {
        Home home = (Home) AppHarness.followWhenStarted(Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        // startHome returns once the catalogue adapter holds at least one row, not when every row
        // has loaded.
        AppHarness.pumpUntil("the home rows", () -> rowNames(home).size() > 0);
        return home;
    }

    /** Waits for a request the app makes through its own repository. */
    private static void await(Deferred<?> request) {
        // isCompleted is also true for a Deferred that failed, so a failed request ends the wait
        // as well.
        AppHarness.pumpUntil("the request", request::isCompleted);
    }

    private static Fragment screen(Home home) {
        // The fragment in frame_container hosts navigation, and its primary navigation fragment is
        // the screen of the current destination.
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static <T extends View> T view(Home home, int id) {
        // requireView throws while the screen has no view, so rowNames checks getView before
        // calling this.
        return screen(home).requireView().findViewById(id);
    }

    private static List<String> rowNames(Home home) {
        List<String> names = new ArrayList<>();
        // An empty list while the screen or catalog_container is missing keeps startHome's wait
        // polling instead of throwing.
        if (screen(home).getView() == null || view(home, R.id.catalog_container) == null) return names;
        // Names come from the adapter's current list rather than from views, so rows off screen
        // are included.
        for (LayoutRow row : ((LayoutAdapter) ((RecyclerView) view(home, R.id.catalog_container)).getAdapter()).getCurrentList()) {
            names.add(row.getName());
        }
        return names;
    }

    /** The item of a list at a position, scrolled into view. */
    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position not laid out, so the list
        // is scrolled and pumped first.
        list.scrollToPosition(position);
        AppHarness.pump(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The titles the items of a list hold, shown or not (the grid layouts show the poster only). */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Each position is scrolled to in turn, and content_name is read even where the grid
        // layouts hide it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) item(list, i).findViewById(R.id.content_name)).getText().toString());
        }
        return titles;
    }

    private static void goTo(Home home, int destination, Runnable tap) {
        tap.run();
        // Both conditions are needed, because the destination can change before the new fragment's
        // view exists.
        AppHarness.pumpUntil("the screen", () -> home.navController.getCurrentDestination().getId() == destination
                && screen(home).getView() != null);
        // Gives the new screen time for its first loading before the test reads it.
        AppHarness.pump(300);
    }

    private static boolean playing(Home home) {
        return home.getSupportFragmentManager().findFragmentByTag("PlaybackFragment") != null;
    }

    @Test
    public void homeShowsTheLayoutRowsWithTheVideosBeingWatchedAndRefreshes() throws Exception {
        // Saved before Home starts, so the Continue watching row has this video, and 60000 comes
        // back as its progress bar value.
        await(Repository.INSTANCE.saveLastWatchedVideo(new CurrentyWatchingRequest(311, 301, 60000)));
        Home home = startHome();

        // startHome returns at the first row, so the test waits again for this row.
        AppHarness.pumpUntil("the videos being watched", () -> rowNames(home).contains("Continue watching"));
        assertEquals(Arrays.asList("Featured", "Movies", "Series and cricket", "Continue watching", "Live TV", "All movies",
                "Picks for you"), rowNames(home));
        // Row 3 is Continue watching in the order asserted above, and its items sit in a nested
        // list.
        RecyclerView watching = item(view(home, R.id.catalog_container), 3).findViewById(R.id.multiple_items_container);
        assertEquals(1, watching.getAdapter().getItemCount());
        assertEquals(60000, ((ProgressBar) item(watching, 0).findViewById(R.id.progressBar)).getProgress());
        item(watching, 0).performClick();
        AppHarness.pumpUntil("the player", () -> playing(home));
        // Closes the player through Home's own callback, leaving Home on screen for the refresh.
        home.onPlaybackFragmentClose();

        // Removing the server's home layout entry at index 5 must drop Picks for you from the
        // refreshed rows, the others keeping their order.
        server.data.getAsJsonObject("layouts").getAsJsonArray("home").remove(5);
        pullToRefresh(view(home, R.id.swipe_refresh_layout));
        AppHarness.pumpUntil("the refreshed rows", () -> rowNames(home).equals(Arrays.asList("Featured", "Movies",
                "Series and cricket", "Continue watching", "Live TV", "All movies")));
    }

    /** The user's pull on the list: the layout tells its listener. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection and calls onRefresh, as a
        // pull would, without performing the gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void theKidsButtonOpensTheKidsCatalogue() {
        Home home = startHome();
        goTo(home, R.id.kids_fragment, () -> view(home, R.id.kids_button).performClick());

        // The kids rows load after navigation, so the test waits for one known text before
        // checking the titles.
        AppHarness.pumpUntil("the kids rows", () -> AppHarness.visibleTexts(home).contains("Cartoons"));
        List<String> texts = AppHarness.visibleTexts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Little Lions", "Counting with Zebra")));
    }

    @Test
    public void aCategoryWithoutItemsIsLoadedPageByPageAsTheUserScrolls() {
        Home home = startHome();
        // Tapping the image of row 4 opens a category that came without its items, so
        // content_fragment fetches them in pages.
        goTo(home, R.id.content_fragment, () -> item(view(home, R.id.catalog_container), 4).findViewById(R.id.item_image).performClick());
        RecyclerView grid = view(home, R.id.content_listing);
        AppHarness.pumpUntil("the first page", () -> grid.getAdapter().getItemCount() == 10);

        // Scrolling far past the end asks for the next page; 12 titles mean it brought 2 after the
        // first 10.
        grid.scrollBy(0, 10000);
        AppHarness.pumpUntil("the second page", () -> grid.getAdapter().getItemCount() > 10);
        AppHarness.pump(300);
        List<String> titles = titles(grid);
        assertEquals(12, titles.size());
        // Checking both ends of the 12 titles shows the second page was appended after the first,
        // not in its place.
        assertEquals(Arrays.asList("Kigali Nights", "Hills Of Gold"), titles.subList(0, 2));
        assertEquals(Arrays.asList("The Long Walk Home", "Volcano Road"), titles.subList(10, 12));
    }

    @Test
    public void aCategoryThatCameWithItsItemsShowsThemWithoutPaging() {
        Home home = startHome();
        // The group title of row 1 opens a category whose items came with it, so scrolling to the
        // end loads nothing more and the count stays 10.
        goTo(home, R.id.content_fragment, () -> item(view(home, R.id.catalog_container), 1).findViewById(R.id.group_title).performClick());
        RecyclerView grid = view(home, R.id.content_listing);

        grid.scrollBy(0, 10000);
        AppHarness.pump(500);
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void theCricketCategoryListsTheIccCategories() {
        Home home = startHome();
        // The second image of row 2 opens the ICC screen rather than a content list.
        goTo(home, R.id.icc_fragment, () -> item(view(home, R.id.catalog_container), 2).findViewById(R.id.item_two_image).performClick());

        AppHarness.pumpUntil("the ICC categories", () -> AppHarness.visibleTexts(home).contains("Cricket stories"));
        assertTrue(AppHarness.visibleTexts(home).containsAll(Arrays.asList("Cricket", "Match highlights", "Live matches")));

        // The third entry of categories_listing opens a content list holding one season.
        goTo(home, R.id.content_fragment, () -> item(view(home, R.id.categories_listing), 2).findViewById(R.id.category_thumbnail).performClick());
        assertEquals(Arrays.asList("Cricket Stories, Season 1"), titles(view(home, R.id.content_listing)));
    }

    private static void search(Home home, String query) {
        Toolbar toolbar = view(home, R.id.toolbar);
        // Opens the search view from the toolbar menu; setQuery with submit true then runs the
        // search at once.
        toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        ((MaterialSearchView) view(home, R.id.search_view)).setQuery(query, true);
    }

    @Test
    public void theSearchBoxFindsAnItemByAWordOfItsTitle() {
        Home home = startHome();
        // The lower-case word still finds the title Lake Kivu.
        goTo(home, R.id.search, () -> search(home, "kivu"));

        AppHarness.pumpUntil("the results", () -> AppHarness.visibleTexts(home).contains("Lake Kivu"));
    }

    @Test
    public void searchResultsMixVideosSeasonsAndLiveStreamsAndSayWhenNothingMatches() {
        Home home = startHome();
        goTo(home, R.id.search, () -> search(home, "cricket"));
        AppHarness.pumpUntil("the results", () -> ((RecyclerView) view(home, R.id.results_list)).getAdapter() != null);
        // One result list holds a video, a season and a live stream, in this order.
        assertEquals(Arrays.asList("Cricket Final Highlights", "Cricket Stories, Season 1", "Cricket Live"), titles(view(home, R.id.results_list)));

        // The empty query also gets the empty-results message, formatted with the empty string in
        // place of the query.
        for (String query : new String[] {"volleyball", ""}) {
            search(home, query);
            AppHarness.pumpUntil("the empty results", () -> ((TextView) view(home, R.id.empty_results)).isShown());
            assertEquals(home.getString(R.string.empty_search_results, query), ((TextView) view(home, R.id.empty_results)).getText().toString());
        }
    }

    @Test
    public void aFavouriteShowsInTheListPlaysAndGoesAwayWhenRemoved() {
        // Added through the repository before Home starts, so the favourites list loads it on
        // first opening.
        await(Repository.INSTANCE.addToFavorites("Video", "102"));
        Home home = startHome();
        goTo(home, R.id.favorites, () -> ((Toolbar) view(home, R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_bookmark, 0));
        RecyclerView list = view(home, R.id.rv_favorites);
        AppHarness.pumpUntil("the favourites", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Lake Kivu"), titles(list));

        item(list, 0).performClick();
        AppHarness.pumpUntil("the player", () -> playing(home));
        home.onPlaybackFragmentClose();

        item(list, 0).findViewById(R.id.iv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.pumpUntil("the removal", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(view(home, R.id.cl_empty_favorites).isShown());
        // The server's favorites array is emptied as well as the list on screen.
        assertEquals(0, server.userByNumber(NUMBER).getAsJsonArray("favorites").size());
    }
}
