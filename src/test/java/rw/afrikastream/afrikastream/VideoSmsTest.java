/*
 * Exercises the News tab of Home, the video SMS screens, under Robolectric on a fixed phone-sized
 * screen, against a local server whose data the tests edit before the app reads it. setUp signs a
 * user in and marks news as free. It gives that user a nickname and writes the user record where
 * sign-in keeps it, so StarterActivity routes straight to Home. The helpers find the screen shown
 * inside Home's navigation host through current, list the tab titles, switch to a tab's page, wait
 * for a row showing a text, and tap category buttons. The tests then act on rows, comments, live
 * TV, shared links and pushes, and check both the UI and the server's data.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.paperdb.Paper;
import rw.afrikastream.afrikastream.fragments.PlaybackFragment;
import rw.afrikastream.afrikastream.models.Content;
import rw.afrikastream.afrikastream.models.User;
import rw.afrikastream.afrikastream.repository.Repository;
import rw.afrikastream.afrikastream.repository.database.VideoSmsDatabase;
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo;
import rw.afrikastream.afrikastream.ui.video_sms.VideoSmsFragment;
import rw.afrikastream.afrikastream.ui.video_sms.comments.CommentsFragment;
import rw.afrikastream.afrikastream.ui.video_sms.contentAdapter.ContentVideoAdapter;
import rw.afrikastream.afrikastream.ui.video_sms.fullScreen.FullScreenPlayerContentActivity;
import rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content.LiveTvsContentFragment;
import rw.afrikastream.afrikastream.views.emoji.EmojiEditText;
import rw.afrikastream.standin.StandInServer;

/** The video SMS tab (News), reached from Home after sign-in, with its section free. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoSmsTest {
    /**
     * Used both to sign in and to look the user up in the server's data.
     */
    private static final String NUMBER = "+250781234567";
    private StandInServer server;
    /**
     * Set by startHome, or directly in the push test; the helpers read fragments and navigation
     * from it.
     */
    private Home home;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        // A new process opens its own video SMS database, not the one an earlier test left open.
        Field database = VideoSmsDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        database.set(null, null);
        AppHarness.keepSignedIn(AppHarness.signIn(server, NUMBER));
        // Free news lets the user open items without a bundle. Live streams still check access, as
        // the first test shows.
        server.data.getAsJsonObject("access_config").addProperty("news", "free");
        // The nickname makes this user the mention suggested for '@al' in the comment test.
        server.userByNumber(NUMBER).addProperty("nick_name", "aline");
        // What sign-in keeps of the user (MobileNumberVerification.saveLoggedInUser).
        Paper.book().write(User.USER_LOGGED_IN_KEY, server.userByNumber(NUMBER).toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void openNews() {
        startHome(new Intent(Intent.ACTION_MAIN));
        // Selecting the bottom item navigates to the video SMS screen. tabs() stays empty until
        // that screen is current, so the wait ends once more than one tab is listed.
        home.bottomNavigationView.setSelectedItemId(R.id.action_news);
        AppHarness.pumpUntil("the category tabs", () -> tabs().size() > 1);
    }

    private void startHome(Intent launch) {
        home = (Home) AppHarness.followWhenStarted(Robolectric.buildActivity(StarterActivity.class, launch).setup());
        AppHarness.pump(300);
    }

    private PlaybackFragment player() {
        return (PlaybackFragment) home.getSupportFragmentManager().findFragmentByTag("PlaybackFragment");
    }

    private Fragment current() {
        // Two levels down: Home's primary navigation fragment is the nav host, and the host's own
        // primary navigation fragment is the screen on display.
        return home.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private List<String> tabs() {
        List<String> titles = new ArrayList<>();
        // Returns an empty list while another screen is shown, which lets callers poll on its
        // size.
        if (!(current() instanceof VideoSmsFragment)) return titles;
        TabLayout tabs = current().requireView().findViewById(R.id.category_tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /** Shows the page of the tab titled so and returns the page's view once its items are listed. */
    private View page(String title) {
        ViewPager pager = current().requireView().findViewById(R.id.content_view_pager);
        int position = tabs().indexOf(title);
        pager.setCurrentItem(position);
        AppHarness.pump(300);
        // Pages are looked up by the tag FragmentPagerAdapter gives them, 'android:switcher:<pager
        // id>:<position>', so the tab's index selects the page. A title missing from the tabs
        // gives -1 and finds no page.
        Fragment page = current().getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.content_view_pager + ":" + position);
        return page.requireView();
    }

    private static View row(View page, String text) {
        RecyclerView list = page.findViewById(R.id.player_container);
        // Only the children currently laid out are searched, so the row must be on screen. A
        // timeout reports the text that was awaited.
        AppHarness.pumpUntil(text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHarness.visibleTexts(list.getChildAt(i)).contains(text)) return true;
            }
            return false;
        });
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.visibleTexts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Reached only if the row left the list between the wait and this second scan.
        throw new AssertionError(text);
    }

    private static List<String> titles(View page) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's current list, so titles also include rows that are not laid out on
        // screen.
        for (VideoContentWithVideo item : ((ContentVideoAdapter) ((RecyclerView) page.findViewById(R.id.player_container)).getAdapter()).getCurrentList()) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the category's button and returns its text colour right after the tap, before the list binds it again. */
    private static int tapCategory(View chooser, String name) {
        // Stays 0 when no button carries the name; with several matches, the last one's colour is
        // returned.
        int colour = 0;
        for (View button : buttons(chooser)) {
            if (name.contentEquals(((TextView) button).getText())) {
                button.performClick();
                colour = ((TextView) button).getCurrentTextColor();
            }
        }
        AppHarness.pump(100);
        return colour;
    }

    private static List<View> buttons(View chooser) {
        RecyclerView list = chooser.findViewById(R.id.video_category_rv);
        List<View> buttons = new ArrayList<>();
        // Only laid-out rows are collected, so the chooser must have bound its buttons before this
        // is called.
        for (int i = 0; i < list.getChildCount(); i++) buttons.add(list.getChildAt(i).findViewById(R.id.category_btn));
        return buttons;
    }

    @Test
    public void theTabShowsTheCategoriesWithTheirItemsAndLiveStreamsThatNeedABundle() {
        openNews();
        // While no interests are chosen, the chooser is the first tab; the other tabs come from
        // the server's categories.
        assertEquals(Arrays.asList("Categories", "NEWS", "SPORTS", "CULTURE"), tabs());

        View news = page("NEWS");
        View headline = row(news, "Today's headline");
        assertEquals("The news of the day in one minute. #Kigali", text(headline, R.id.expand_text_view));
        assertEquals(Arrays.asList("Today's headline", "Rain this week", "New bus lines in Kigali"), titles(news));
        RecyclerView live = news.findViewById(R.id.tvs_list);
        // One live stream belongs to the news category.
        assertEquals(1, live.getAdapter().getItemCount());

        // The unpaid user's live stream stops at the access check: the bundle page opens instead.
        live.getChildAt(0).findViewById(R.id.live_stream_thumbnail).performClick();
        AppHarness.pumpUntil("the bundle page", () -> home.navController.getCurrentDestination().getId() == R.id.action_bundle_page);
        // The access check opens no player at all.
        assertNull(player());
    }

    @Test
    public void aLikeCountsOncePerUserAndASecondTapTakesItBack() {
        openNews();
        View news = page("NEWS");
        row(news, "Today's headline").findViewById(R.id.post_like_iv).performClick();
        // The like goes to the server and the row is rebound, so the count is polled instead of
        // read once.
        AppHarness.pumpUntil("the like", () -> "1".equals(text(row(news, "Today's headline"), R.id.post_like_value)));

        AppHarness.pump(1000);
        row(news, "Today's headline").findViewById(R.id.post_like_iv).performClick();
        AppHarness.pumpUntil("the like taken back", () -> "0".equals(text(row(news, "Today's headline"), R.id.post_like_value)));
    }

    @Test
    public void aPullToRefreshShowsTheLikesAndCommentsOthersAdded() throws Exception {
        openNews();
        View news = page("NEWS");
        assertEquals("0", text(row(news, "Today's headline"), R.id.post_comment_value));
        // The first item of the current list is the headline row, and its server id is the target
        // of the other user's like and comment.
        int id = ((ContentVideoAdapter) ((RecyclerView) news.findViewById(R.id.player_container)).getAdapter()).getCurrentList().get(0).getId();
        // A second user acts through the API directly, so the app learns of it only by refreshing.
        String other = AppHarness.signIn(server, "+250788333444");
        AppHarness.post(server, other, "v1/likes/sms_message/" + id, "{}");
        AppHarness.post(server, other, "v1/comments/sms_message/" + id, "{\"body\":\"Thanks\"}");

        // The pull's end: SwipeRefreshLayout calls its listener from its spinner view's onAnimationEnd, which
        // Robolectric's view animations never call, so the test calls the listener as that would.
        Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(news.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        // A single refresh brings both the like and the comment count.
        AppHarness.pumpUntil("the new like", () -> "1".equals(text(row(news, "Today's headline"), R.id.post_like_value)));
        assertEquals("1", text(row(news, "Today's headline"), R.id.post_comment_value));
    }

    @Test
    public void aShareSendsTheShortLinkOfTheItem() {
        openNews();
        row(page("NEWS"), "Today's headline").findViewById(R.id.post_share_iv).performClick();

        AppHarness.pumpUntil("the share sheet", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The text must hold the title and a short link under the server's l/ path. The text
        // itself is the assertion message, so a failure shows it.
        assertTrue(text, text.contains("Today's headline") && text.contains(server.url() + "l/"));
    }

    @Test
    public void moreItemsLoadAPageAtATimeAsTheListScrolls() {
        JsonArray content = server.data.getAsJsonObject("video_sms").getAsJsonArray("content");
        // Adds 25 items, ids 1001 to 1025, to category 3. With the one item already there that
        // makes 26, so a page of 20 leaves 6 for the second page.
        for (int id = 1001; id <= 1025; id++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("category_id", 3);
            item.addProperty("title", "Story " + id);
            item.addProperty("text", "Story number " + id);
            item.addProperty("cover_image", "https://media.tvstream.example/sms/" + id + ".jpg");
            item.addProperty("cover_image_thumb", "https://media.tvstream.example/sms/" + id + "-thumb.jpg");
            content.add(item);
        }
        openNews();
        View culture = page("CULTURE");
        RecyclerView list = culture.findViewById(R.id.player_container);
        AppHarness.pumpUntil("the first page", () -> list.getAdapter().getItemCount() == 20);
        // The extra pump shows that no second page loads without a scroll.
        AppHarness.pump(500);
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling to the last loaded row and then a few pixels further reaches the end of the
        // list, which should fetch the next page.
        list.scrollToPosition(19);
        list.scrollBy(0, 10);
        AppHarness.pumpUntil("the second page", () -> list.getAdapter().getItemCount() == 26);
    }

    @Test
    public void chosenInterestsMakeTheFirstTabAndAChangeOfChoiceChangesIt() {
        openNews();
        View chooser = page("Categories");
        // The chooser lists three categories, and they must be bound before any tap.
        AppHarness.pumpUntil("the categories to choose", () -> buttons(chooser).size() == 3);
        // Applying with nothing chosen only shows a toast and leaves the stored feed choice empty.
        chooser.findViewById(R.id.apply_btn).performClick();
        AppHarness.pump(300);
        assertEquals(home.getString(R.string.txt_select_any_category), ShadowToast.getTextOfLatestToast());
        assertEquals("", Repository.INSTANCE.getMyFeedData());

        // The selected colour is read before the list rebinds, which is why tapCategory reads it
        // right after the click.
        assertEquals(home.getColor(R.color.choose_cat_frag_category_text_selected), tapCategory(chooser, "Sports"));
        tapCategory(chooser, "Culture");
        chooser.findViewById(R.id.apply_btn).performClick();
        AppHarness.pumpUntil("my feed", () -> tabs().get(0).equals(home.getString(R.string.txt_my_feed)));
        // The stored choice is the chosen category ids joined by commas: Sports is 2 and Culture
        // is 3.
        assertEquals("2,3", Repository.INSTANCE.getMyFeedData());
        // Once interests are stored, My feed takes the first tab and the chooser moves to the
        // last.
        assertEquals(Arrays.asList(home.getString(R.string.txt_my_feed), "NEWS", "SPORTS", "CULTURE", "Categories"), tabs());
        View feed = page(home.getString(R.string.txt_my_feed));
        row(feed, "Derby ends in a draw");
        // The feed lists the chosen categories' items, Sports before Culture.
        assertEquals(Arrays.asList("Derby ends in a draw", "Drummers on stage"), titles(feed));

        View chooserAgain = page("Categories");
        // Sports was selected, so this tap unselects it and returns the unselected colour.
        assertEquals(home.getColor(R.color.choose_cat_frag_category_text_unselected), tapCategory(chooserAgain, "Sports"));
        // Culture is untapped in the same way and News is added, leaving only category 1.
        tapCategory(chooserAgain, "Culture");
        tapCategory(chooserAgain, "News");
        chooserAgain.findViewById(R.id.apply_btn).performClick();
        AppHarness.pumpUntil("the new choice", () -> "1".equals(Repository.INSTANCE.getMyFeedData()));
        View newFeed = page(home.getString(R.string.txt_my_feed));
        row(newFeed, "Today's headline");
        assertEquals(Arrays.asList("Today's headline", "Rain this week", "New bus lines in Kigali"), titles(newFeed));
    }

    @Test
    public void theLiveTvListPlaysAFreeChannelForAUserWithoutABundle() {
        openNews();
        current().requireView().findViewById(R.id.live_tvs_iv).performClick();
        AppHarness.pumpUntil("the live TV screen", () -> current() instanceof LiveTvsContentFragment && current().getView() != null);
        RecyclerView list = current().requireView().findViewById(R.id.content_listing);
        // Two channels are listed, and the second one is free.
        AppHarness.pumpUntil("the channels", () -> list.getChildCount() == 2);

        list.getChildAt(1).findViewById(R.id.content_thumbnail).performClick();
        // The player must exist, have a view and be playing before its argument is read.
        AppHarness.pumpUntil("the free channel to play", () -> player() != null && player().getView() != null && player().isPlaying());
        // The main content passed to the player is the channel with remote id 202.
        assertEquals(202L, ((Content) player().requireArguments().getSerializable(PlaybackFragment.Companion.getMAIN_CONTENT_KEY())).getRemoteId());
        // Playback runs over the live TV screen, so navigation stays on it.
        assertEquals(R.id.fragment_live_tvs_content, home.navController.getCurrentDestination().getId());
    }

    @Test
    public void anItemOpensItsDetailsFromASharedLinkAndFromTheFeed() {
        // The launch link names an sms_message with id 404, and Home must open that item's
        // details.
        startHome(new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/?content_type=sms_message&content_id=404")));
        AppHarness.pumpUntil("the shared item", () -> home.navController.getCurrentDestination().getId() == R.id.content_video_details
                && AppHarness.visibleTexts(current().requireView()).contains("Drummers on stage"));

        // Back from a linked item has to land on the category tabs.
        home.onBackPressed();
        AppHarness.pumpUntil("the category tabs", () -> tabs().size() > 1);
        row(page("SPORTS"), "Derby ends in a draw").findViewById(R.id.user_name_tv).performClick();
        AppHarness.pumpUntil("the details", () -> home.navController.getCurrentDestination().getId() == R.id.content_video_details);
        List<String> texts = AppHarness.visibleTexts(current().requireView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Sports", "Derby ends in a draw", "The Kigali derby ends 1-1 after a late goal. #football")));
    }

    @Test
    public void aPushMessageForAnItemOpensItsDetailsAboveItsCategory() {
        // Item 4 of the server's content array is passed whole as the push's object, with its
        // category in separate extras.
        JsonObject item = server.data.getAsJsonObject("video_sms").getAsJsonArray("content").get(4).getAsJsonObject();
        // Home is started directly with the push extras, without going through StarterActivity.
        home = (Home) AppHarness.start(new Intent(RuntimeEnvironment.getApplication(), Home.class)
                .putExtra("notification_type", "sms_message").putExtra("object", item.toString())
                .putExtra("content_category_id", "3").putExtra("content_category_name", "Culture")).get();
        AppHarness.pumpUntil("the details", () -> home.navController.getCurrentDestination().getId() == R.id.content_video_details
                && AppHarness.visibleTexts(current().requireView()).containsAll(Arrays.asList("Culture", "Drummers on stage")));

        // Back from a pushed item returns to the feed under it.
        home.onBackPressed();
        AppHarness.pumpUntil("the category tabs", () -> tabs().size() > 1);
    }

    @Test
    public void aCommentPostedIsListedAndCountedAndItsAuthorMayDeleteIt() {
        openNews();
        View news = page("NEWS");
        row(news, "Today's headline").findViewById(R.id.post_comment_iv).performClick();
        AppHarness.pumpUntil("the comments", () -> current() instanceof CommentsFragment && current().getView() != null);
        View comments = current().requireView();
        AppHarness.pumpUntil("no comments yet", () -> comments.findViewById(R.id.tv_no_comments).isShown());

        CommentsFragment fragment = (CommentsFragment) current();
        EmojiEditText input = comments.findViewById(R.id.et_comment);
        // append types at the end of the input. '@al' asks for mentions, and only the user given
        // the nickname in setUp matches.
        input.append("Well done @al");
        AppHarness.pumpUntil("the user suggested", () -> fragment.mentionAdapter.getCount() == 1
                && "aline".contentEquals(fragment.mentionAdapter.getItem(0).getUsername()));
        input.setText("");
        // The input is cleared first so that only '#Ki' is being completed, and a single tag is
        // expected to match.
        input.append("Well done #Ki");
        AppHarness.pumpUntil("the tag suggested", () -> fragment.hashtagAdapter.getCount() == 1
                && "Kigali".equals(fragment.hashtagAdapter.getItem(0).getTitle()));

        input.setText("Well done #Kigali");
        comments.findViewById(R.id.iv_post_comment).performClick();
        RecyclerView list = comments.findViewById(R.id.comments_list);
        AppHarness.pumpUntil("the comment listed", () -> list.getChildCount() == 1
                && AppHarness.visibleTexts(list.getChildAt(0)).containsAll(Arrays.asList("aline", "Well done #Kigali")));
        // Posting a comment empties the input.
        assertEquals("", input.getText().toString());
        input.setText("A typo");
        comments.findViewById(R.id.iv_post_comment).performClick();
        AppHarness.pumpUntil("the second comment", () -> list.getChildCount() == 2);

        // Only the row showing the second comment gets its delete button clicked. The confirmation
        // dialog's positive button then removes it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHarness.visibleTexts(list.getChildAt(i)).contains("A typo")) list.getChildAt(i).findViewById(R.id.btnDelete).performClick();
        }
        AppHarness.pump(100);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.pumpUntil("the comment deleted", () -> list.getChildCount() == 1
                && AppHarness.visibleTexts(list.getChildAt(0)).contains("Well done #Kigali"));

        home.onBackPressed();
        AppHarness.pumpUntil("the feed", () -> current() instanceof VideoSmsFragment);
        View feed = page("NEWS");
        // Back on the feed, the row's comment count shows the one comment that remains.
        AppHarness.pumpUntil("the count raised", () -> "1".equals(text(row(feed, "Today's headline"), R.id.post_comment_value)));
    }

    @Test
    public void theFullScreenPlayerSwipesThroughTheItemsWithAVideo() {
        openNews();
        row(page("NEWS"), "Today's headline").findViewById(R.id.fullscreen).performClick();
        // The full-screen button starts an activity for a result. Robolectric only records that
        // start, so the activity is built from the captured intent.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FullScreenPlayerContentActivity.class.getName(), started.intent.getComponent().getClassName());

        ActivityController<FullScreenPlayerContentActivity> full = Robolectric.buildActivity(FullScreenPlayerContentActivity.class, started.intent).setup();
        RecyclerView videos = full.get().findViewById(R.id.videos_list);
        AppHarness.pump(300);
        // Two of the news items carry a video.
        assertEquals(2, videos.getAdapter().getItemCount());
        videos.smoothScrollToPosition(1);
        AppHarness.pump(1000);
        full.get().onBackPressed();
        assertTrue(full.get().isFinishing());
        Intent result = shadowOf(full.get()).getResultIntent();
        // After a scroll to the second video, pressing back returns that video's id, 405, under
        // CURRENT_VIDEO_ID_KEY.
        assertEquals(405, result.getIntExtra("CURRENT_VIDEO_ID_KEY", -1));
    }
}
