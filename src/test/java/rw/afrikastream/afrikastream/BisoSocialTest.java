/*
 * Robolectric tests for the social screens: comments, notifications, profiles, follows, search and
 * phone contacts. Each test starts a local server, signs in the main user and names that user
 * through the server's HTTP API, and stores the user in Paper. It then launches Home and navigates
 * straight to screens with NavGraphDirections or destination ids. Other users and their actions
 * are created through api() calls before Home opens, so the app finds them on its first load.
 * Results are checked both on screen, through visible texts, and in the server's JSON store or
 * API.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import io.paperdb.Paper;
import rw.afrikastream.afrikastream.bisonabiso.ContactWatchService;
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment;
import rw.afrikastream.afrikastream.bisonabiso.ui.comments.CommentsViewModel;
import rw.afrikastream.afrikastream.models.User;
import rw.afrikastream.standin.StandInServer;

/** The bisonabiso social screens (comments, notifications, profiles, follows), reached from Home. */
@RunWith(RobolectricTestRunner.class)
public class BisoSocialTest {
    private static final String ME = "+250781234567";
    private StandInServer server;
    /**
     * Token and server id of the main user; setUp sets both before any test body runs.
     */
    private String myToken;
    private int myId;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        server.data.getAsJsonObject("access_config").addProperty("video_sharing", "free");
        myToken = AppHarness.signIn(server, ME);
        myId = server.userByNumber(ME).get("id").getAsInt();
        // Names are set through the API before the token is kept for the app, so the app's first
        // profile load already sees them.
        api("PUT", "v1/users", myToken, "{\"full_name\":\"Aline Uwase\",\"nick_name\":\"aline\"}");
        AppHarness.keepSignedIn(myToken);
        // What the sign-in screen keeps of the user it signed in.
        JsonObject signedIn = server.userByNumber(ME).deepCopy();
        signedIn.remove("streaming");
        Paper.book().write(User.USER_LOGGED_IN_KEY, signedIn.toString());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A second user of the stand-in, signed in through its API, with a nick name. */
    private String otherUser(String number, String nick) throws Exception {
        // The full name becomes the nick plus " K"; for example, nick "x" gives full name "x K".
        // The token is returned so the test can act as this user through api().
        String token = AppHarness.signIn(server, number);
        api("PUT", "v1/users", token, "{\"full_name\":\"" + nick + " K\",\"nick_name\":\"" + nick + "\"}");
        return token;
    }

    private int idOf(String number) {
        return server.userByNumber(number).get("id").getAsInt();
    }

    /** A video of mine in the stand-in's store. */
    private void myVideo(int id) {
        // The video is owned by myId and gets the given id and a fixed title. It is added straight
        // to the server's store, so no upload runs.
        JsonObject video = new JsonObject();
        video.addProperty("id", id);
        video.addProperty("user_id", myId);
        video.addProperty("title", "My first clip");
        video.addProperty("url", "https://media.tvstream.example/biso/1.mp4");
        video.add("thumbnails", new JsonArray());
        video.addProperty("unix_created_at", 1765200000L);
        video.addProperty("unix_updated_at", 1765200000L);
        server.data.getAsJsonArray("biso_videos").add(video);
    }

    private JsonElement api(String method, String path, String token, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        // The token goes in an x-api-token header with a "Bearer " prefix. A body and JSON content
        // type are sent only when json is non-null.
        connection.setRequestProperty("x-api-token", "Bearer " + token);
        if (json != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection's getInputStream throws for an error status, so a refused call fails
        // the test here. The "\\A" delimiter reads the whole body as one token.
        try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(text.useDelimiter("\\A").next());
        }
    }

    private Home startHome() {
        // The wait then holds until Paper holds a value under "user".
        Home home = (Home) AppHarness.followWhenStarted(Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup());
        AppHarness.pumpUntil("the user info", () -> Paper.book().read("user") != null);
        return home;
    }

    private static void open(Home home, NavDirections directions) {
        // Navigating in code skips the taps that would normally lead to the screen; the 300 ms
        // pump lets it be created.
        home.navController.navigate(directions);
        AppHarness.pump(300);
    }

    private static void see(Home home, String text) {
        // Visible texts are joined with newlines, so the match can sit inside one text but not
        // span two.
        AppHarness.pumpUntil("\"" + text + "\" on screen", () -> String.join("\n", AppHarness.visibleTexts(home)).contains(text));
    }

    private static void tap(Home home, int id) {
        home.findViewById(id).performClick();
        AppHarness.pump(300);
    }


    private static View find(View view, String text) {
        // Depth-first search that returns the first shown TextView whose text contains the string.
        // A Button is a TextView too, so button labels also match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Home home, int id) {
        TextView view = home.findViewById(id);
        // Returns "" when the view is absent, so polling conditions can call equals before the
        // screen exists.
        return view == null ? "" : view.getText().toString();
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        AppHarness.pump(300);
    }

    /** The screen the navigation host shows. */
    private static Fragment top(Home home) {
        // The first NavHostFragment among Home's fragments is taken, and its primary navigation
        // fragment is the screen on top.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                return fragment.getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        throw new AssertionError("no navigation host");
    }

    private JsonArray notificationsOf(int bisoUser) {
        for (JsonElement user : server.data.getAsJsonArray("biso_users")) {
            // The user is looked up by id in biso_users. An unknown id fails with an
            // AssertionError instead of returning null.
            if (user.getAsJsonObject().get("id").getAsInt() == bisoUser) return StandInServer.array(user.getAsJsonObject(), "notifications");
        }
        throw new AssertionError("no user " + bisoUser);
    }

    private static View dialogView(Home home, String tag, int id) {
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id);
    }

    /** Taps share in the toolbar's menu and returns the text handed to the share sheet. */
    private static String sharedFromMenu(Home home) {
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.more, 0);
        AppHarness.pump(300);
        dialogView(home, "Menu_dialog_fragment", R.id.txt_share).performClick();
        AppHarness.pumpUntil("the share sheet", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The row of a list that shows the text. */
    private static View rowOf(Home home, String text) {
        see(home, text);
        View row = find(home.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void twoUsersFollowEachOtherCommentWithAMentionAndEditAProfile() throws Exception {
        String bruno = otherUser("+250781110002", "bruno");
        int brunoId = idOf("+250781110002");
        myVideo(500);
        // The follow and the mentioning comment are made as the second user before Home starts, so
        // both are waiting as notifications.
        api("POST", "api/users/" + myId + "/follow", bruno, null);
        api("POST", "api/videos/500/comments", bruno, "{\"comment\":\"Lovely @aline\"}");

        Home home = startHome();
        open(home, NavGraphDirections.Companion.globalActionNotifications());
        see(home, "bruno started following you");
        see(home, "bruno commented on your post");
        see(home, "Lovely @aline");

        // Tapping the follow notification must open the follower's profile.
        rowOf(home, "bruno started following you").performClick();
        AppHarness.pump(300);
        assertEquals(R.id.otherProfileFragment, home.navController.getCurrentDestination().getId());
        AppHarness.pumpUntil("bruno's profile", () -> text(home, R.id.user_name_tv).equals("bruno"));
        tap(home, R.id.btn_follow);
        AppHarness.pumpUntil("the follow", () -> text(home, R.id.btn_follow)
                .equals(home.getString(R.string.following)));
        // Following back gives the second user one follower. That user's own notifications must
        // then begin with a follow.
        assertEquals("1", text(home, R.id.followers_value_tv));
        JsonObject brunoNotifications = api("GET", "api/notifications", bruno, null).getAsJsonObject();
        assertEquals("follow", brunoNotifications.getAsJsonArray("results").get(0).getAsJsonObject().get("type").getAsString());

        tap(home, R.id.followers_title_tv);
        see(home, "aline");
        home.navController.popBackStack();
        AppHarness.pump(300);

        open(home, NavGraphDirections.Companion.actionGlobalCommentsFragment(500));
        see(home, "Lovely @aline");

        open(home, NavGraphDirections.Companion.actionGlobalFragmentContacts(2));
        see(home, "bruno");

        home.navController.navigate(R.id.fragment_edit_profile);
        AppHarness.pump(300);
        ((TextView) home.findViewById(R.id.full_name_et)).setText("Aline Mukamana");
        tap(home, R.id.save_tv);
        confirm();
        AppHarness.pumpUntil("the profile saved", () -> server.userByNumber(ME).get("full_name").getAsString().equals("Aline Mukamana"));
        home.navController.navigate(R.id.fragment_profile);
        AppHarness.pump(300);
        see(home, "Aline Mukamana");
        assertEquals("Aline Mukamana", api("GET", "api/profile?user_id=" + myId, bruno, null).getAsJsonObject()
                .getAsJsonObject("tnn_profile").get("full_name").getAsString());
        // The count read through the API must agree with what the screen showed.
        assertEquals(1, api("GET", "api/profile?user_id=" + brunoId, bruno, null).getAsJsonObject().get("followersCnt").getAsInt());
    }

    @Test
    public void aCommentTellsTheOwnerAndTheMentionedAndCanBeEditedAndDeleted() throws Exception {
        Home home = startHome();
        open(home, NavGraphDirections.Companion.actionGlobalCommentsFragment(1));
        ((TextView) home.findViewById(R.id.et_comment)).setText("Great sunset @mugisha");
        tap(home, R.id.iv_post_comment);
        AppHarness.pumpUntil("the comment posted", () -> text(home, R.id.et_comment).isEmpty());
        see(home, "Great sunset @mugisha");
        // The comment notifies user 1001 and user 1002 separately, with different notification
        // types.
        assertEquals("comment", notificationsOf(1001).get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("mentionComment", notificationsOf(1002).get(0).getAsJsonObject().get("type").getAsString());

        // No view of the first commit starts an edit (nothing calls onEditClick): the screen's view model is asked.
        CommentsViewModel comments = new ViewModelProvider(top(home)).get(CommentsViewModel.class);
        AppHarness.pump(1000); // an edit a second later carries a later updated_at, so the list redraws the row
        // The posted comment is the first entry of the view model's list.
        Comment mine = comments.getCommentsLiveData().getValue().get(0);
        mine.setComment("Golden sunset");
        comments.updateComment(mine);
        see(home, "Golden sunset");
        JsonArray stored = api("GET", "api/videos/1/comments", myToken, null).getAsJsonObject().getAsJsonArray("results");
        assertEquals(1, stored.size());
        assertEquals("Golden sunset", stored.get(0).getAsJsonObject().get("comment").getAsString());

        View row = rowOf(home, "Golden sunset");
        row.findViewById(R.id.btnDelete).performClick();
        AppHarness.pump(300);
        confirm();
        AppHarness.pumpUntil("the empty list", () -> home.findViewById(R.id.tv_no_comments).isShown());
        assertEquals(0, api("GET", "api/videos/1/comments", myToken, null).getAsJsonObject().get("total").getAsInt());
        // Deleting the comment also removes the notification its posting created.
        assertEquals(0, notificationsOf(1001).size());
    }

    @Test
    public void openingNotificationsMarksThemReadClearsTheBadgeAndClearAllEmptiesThem() throws Exception {
        String bruno = otherUser("+250781110002", "bruno");
        api("POST", "api/users/" + myId + "/follow", bruno, null);
        Home home = startHome();
        // The one unread follow notification shows as a badge of 1 on the feed tab. Opening the
        // notifications must remove the badge and mark the stored notification read.
        AppHarness.pumpUntil("the unread badge", () -> home.bottomNavigationView.getBadge(R.id.action_video_sharing) != null);
        assertEquals(1, home.bottomNavigationView.getBadge(R.id.action_video_sharing).getNumber());
        open(home, NavGraphDirections.Companion.globalActionNotifications());
        see(home, "bruno started following you");
        AppHarness.pumpUntil("the badge cleared", () -> home.bottomNavigationView.getBadge(R.id.action_video_sharing) == null);
        AppHarness.pumpUntil("the notifications read", () -> server.userByNumber(ME).getAsJsonArray("notifications")
                .get(0).getAsJsonObject().get("read").getAsBoolean());

        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.clearNotifications, 0);
        AppHarness.pump(300);
        confirm();
        AppHarness.pumpUntil("the empty list", () -> home.findViewById(R.id.cl_empty_feed).isShown());
        assertEquals(0, server.userByNumber(ME).getAsJsonArray("notifications").size());
    }

    @Test
    public void anotherUsersProfileIsFollowedUnfollowedAndShared() throws Exception {
        Home home = startHome();
        open(home, NavGraphDirections.Companion.actionGlobalOtherProfileFragment(1001));
        // The profile loads with one follower, and following makes it two.
        AppHarness.pumpUntil("keza's profile", () -> text(home, R.id.followers_value_tv).equals("1"));
        tap(home, R.id.btn_follow);
        AppHarness.pumpUntil("the follow", () -> text(home, R.id.followers_value_tv).equals("2"));
        assertEquals("follow", notificationsOf(1001).get(0).getAsJsonObject().get("type").getAsString());

        AppHarness.pump(1000);
        tap(home, R.id.btn_follow);
        // Unfollowing asks for confirmation before the count drops back to one.
        confirm();
        AppHarness.pumpUntil("the unfollow", () -> text(home, R.id.followers_value_tv).equals("1"));
        assertEquals(home.getString(R.string.follow), text(home, R.id.btn_follow));
        assertEquals(0, server.userByNumber(ME).getAsJsonArray("following").size());

        assertTrue(sharedFromMenu(home).contains(server.url() + "api/share/user/1001"));
    }

    @Test
    public void searchShowsTheVideosOfATagAndLikersAndViewersAreListed() throws Exception {
        Home home = startHome();
        // Searching "#kivu" must show the tagged video and not the untagged one.
        open(home, NavGraphDirections.Companion.actionGlobalBisoSearch("#kivu"));
        see(home, "Sunset over Lake Kivu");
        assertFalse(String.join("\n", AppHarness.visibleTexts(home)).contains("Dancing in Kigali"));

        // Likers of video 1 and viewers of video 2 are each listed by nick.
        open(home, NavGraphDirections.Companion.actionGlobalLikedVideoFragment(1));
        see(home, "mugisha");
        open(home, NavGraphDirections.Companion.actionGlobalViewedVideoFragment(2));
        see(home, "keza");
    }

    @Test
    public void aNickNameTakenByAnotherUserIsRefused() throws Exception {
        otherUser("+250781110002", "bruno");
        Home home = startHome();
        home.navController.navigate(R.id.fragment_edit_profile);
        AppHarness.pump(300);
        ((TextView) home.findViewById(R.id.user_name_et)).setText("bruno");
        tap(home, R.id.save_tv);
        // After confirming, the server refuses the nick with its message, and the stored nick
        // stays unchanged.
        confirm();
        see(home, "The nick name has already been taken.");
        assertEquals("aline", server.userByNumber(ME).get("nick_name").getAsString());
    }

    /** The phone's contacts, as the platform's contacts provider answers them: {id, name, number}. */
    public static final class PhoneBook extends ContentProvider {
        /**
         * Each row is {contact id, display name, number}. The list is static because Robolectric
         * creates the provider, and the test clears it before filling it.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor uses exactly the requested columns. Each of the three known columns that
            // appears in the projection is filled at its index, and any other column is left null.
            // For example, a projection of [NUMBER, DISPLAY_NAME] gets {number, name}.
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> columns = Arrays.asList(projection);
            String[] names = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            for (String[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < names.length; i++) {
                    if (columns.contains(names[i])) values[columns.indexOf(names[i])] = row[i];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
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

    @Test
    public void phoneContactsAreSyncedThoseOnThePlatformFollowedTheOthersInvitedAndOthersSuggested() throws Exception {
        otherUser("+250781110002", "bruno");
        PhoneBook.ROWS.clear();
        // The number is written with spaces, yet the follow below must reach the second user, so
        // the app has to match it to that user's number.
        PhoneBook.ROWS.add(new String[]{"7", "Bruno from work", "+250 781 110 002"});
        PhoneBook.ROWS.add(new String[]{"8", "Grace", "+250 788 999 999"});
        // Registering under the contacts authority routes the app's contact queries to PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        Home home = startHome();
        // Every recorded service start is drained, and each one aimed at ContactWatchService is
        // run, which is what syncs the phone book.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(ContactWatchService.class.getName())) {
                Robolectric.buildService(ContactWatchService.class, service).create().startCommand(0, 1);
            }
        }
        AppHarness.pumpUntil("the phone book synced", () -> server.userByNumber(ME).has("contacts"));
        // Both contacts are sent, both the one on the platform and the one who is not.
        assertEquals(2, server.userByNumber(ME).getAsJsonArray("contacts").size());

        open(home, NavGraphDirections.Companion.actionGlobalFragmentContacts(0));
        // A contact not on the platform shows an invite button.
        see(home, home.getString(R.string.invite));
        View row = rowOf(home, "Bruno from work");
        row.findViewById(R.id.btn_contact).performClick();
        AppHarness.pumpUntil("the follow", () -> server.userByNumber(ME).has("following"));
        assertEquals(idOf("+250781110002"), server.userByNumber(ME).getAsJsonArray("following").get(0).getAsInt());

        View grace = rowOf(home, "Grace");
        grace.findViewById(R.id.btn_contact).performClick();
        // The invite button starts a share chooser, and its inner intent carries the invite text.
        Intent invite = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.afrikastream.mtnrw"));

        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.addContact, 0);
        AppHarness.pump(300);
        see(home, "keza");
        see(home, "mugisha");
        assertFalse(AppHarness.visibleTexts(home).contains("bruno"));
    }

    @Test
    public void myProfileShowsMyCountersSharesItsLinkAndDeletesAVideo() throws Exception {
        String bruno = otherUser("+250781110002", "bruno");
        api("POST", "api/users/" + myId + "/follow", bruno, null);
        myVideo(500);
        Home home = startHome();
        home.navController.navigate(R.id.fragment_profile);
        // The profile shows one follower and one post before the video is deleted.
        AppHarness.pumpUntil("my counters", () -> text(home, R.id.followers_value_tv).equals("1"));
        assertEquals("1", text(home, R.id.posts_value_tv));

        assertTrue(sharedFromMenu(home).contains(server.url() + "api/share/user/" + myId));

        View row = rowOf(home, "My first clip");
        row.findViewById(R.id.menu).performClick();
        AppHarness.pump(300);
        dialogView(home, "Menu_my_video_dialog_fragment", R.id.txt_delete).performClick();
        AppHarness.pump(300);
        dialogView(home, "Confirm_delete_dialog_fragment", R.id.confirm_ok_btn).performClick();
        // The post counter drops to 0, and the server lists no videos for the user.
        AppHarness.pumpUntil("the video deleted", () -> text(home, R.id.posts_value_tv).equals("0"));
        assertEquals(0, api("GET", "api/users/" + myId + "/videos", myToken, null).getAsJsonObject().get("total").getAsInt());
    }

    @Test
    public void aPickedAndCroppedAvatarIsUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        Files.write(picked.toPath(), "picked face".getBytes(StandardCharsets.UTF_8));
        Home home = startHome();
        home.navController.navigate(R.id.fragment_edit_profile);
        AppHarness.pump(300);

        tap(home, R.id.change_avatar_tv);
        // Tapping change avatar starts a picker for a result, and the test answers it with the
        // picked file's Uri.
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        AppHarness.pump(300);
        // Home then starts uCrop. No crop screen runs, so the test writes the output file at the
        // requested Uri itself and returns it as the crop result.
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        new File(cropped.getPath()).getParentFile().mkdirs();
        Files.write(Paths.get(cropped.getPath()), "cropped face".getBytes(StandardCharsets.UTF_8));
        shadowOf(home).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        // The photo URL stored on the server is fetched and must hold the cropped bytes, not the
        // picked ones.
        AppHarness.pumpUntil("the avatar uploaded", () -> server.userByNumber(ME).has("photo"));
        HttpURLConnection photo = (HttpURLConnection) new URL(server.userByNumber(ME).get("photo").getAsString()).openConnection();
        try (Scanner in = new Scanner(photo.getInputStream(), "UTF-8")) {
            assertEquals("cropped face", in.useDelimiter("\\A").next());
        }
    }
}
