/*
 * Drives the app under Robolectric against a local chat server to check chats, groups,
 * notifications, the send queue and full-screen media. setUp starts the server, signs in three
 * phone numbers and stores the first one's record as the app's logged-in user. Each test then acts
 * as the second or third user through plain HTTP GraphQL and upload calls, and reads the app's
 * state back from its views, notifications and paged message list. startHome must run before any
 * helper that touches home, because it builds the Home activity, creates ChatService by hand and
 * waits until the server lists the messages subscription. Conversations are reached by delivering
 * a notification's saved intent to Home. After that, conversation, messages and texts find the
 * visible MessagesFragment through the navigation host.
 */
package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.RecyclerView;

import com.apollographql.apollo.subscription.SubscriptionManagerState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rw.afrikastream.afrikastream.bisonabiso.ContactWatchService;
import rw.afrikastream.afrikastream.repository.chat.ChatRepository;
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments;
import rw.afrikastream.afrikastream.services.ChatService;
import rw.afrikastream.afrikastream.ui.messages.messages.MessagesFragment;
import rw.afrikastream.standin.StandInServer;

/**
 * A second user of the stand-in (driven here through the chat API) opens a chat with the app's user
 * and writes; the app's ChatService hears it on the subscription, its notification opens the conversation.
 * The app user starts a chat and a group from the chats list, and opens a conversation's image
 * and video full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {
    /**
     * One client is shared by every test-side call: GraphQL operations, multipart uploads and the
     * subscription listing.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    private StandInServer server;
    /**
     * Token of the second signed-in user; asOther sends every call with it.
     */
    private String otherToken;
    /**
     * Server id of the app's user, looked up through server.tokens; it goes into room member lists
     * and into the blacklist.
     */
    private int me;
    private int third;
    private String thirdToken;
    /**
     * Controller for the activity that StarterActivity starts; it stays null until startHome runs,
     * and every view lookup goes through it.
     */
    private ActivityController<? extends android.app.Activity> home;
    /**
     * The ChatService instance created by hand in startHome; tearDown destroys it before the
     * server stops.
     */
    private Service chatService;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        // A new process opens its own chat database, not the one an earlier test left open.
        java.lang.reflect.Field database = rw.afrikastream.afrikastream.repository.database.ChatDatabase.class.getDeclaredField("INSTANCE");
        database.setAccessible(true);
        // The field is static, so both the target object and the new value are null.
        database.set(null, null);
        // Sign-in order fixes the roles: the first number is the app's user, the second writes to
        // it, and the third is an extra group member and contact.
        String token = AppHarness.signIn(server, "+250781234567");
        otherToken = AppHarness.signIn(server, "+250788111222");
        me = server.tokens.get(token);
        // The assignment inside the call records the third user's token as well as its id.
        third = server.tokens.get(thirdToken = AppHarness.signIn(server, "+250788333444"));
        // Full names are added to the server's user records so that participant lists and contact
        // rows can be found by these texts.
        server.users.get(third).addProperty("full_name", "Claude Mugisha");
        server.users.get(server.tokens.get(otherToken)).addProperty("full_name", "Bertha Ingabire");
        // The app user's server record is written as JSON under the logged-in key, so the app
        // reads it as the current user.
        io.paperdb.Paper.book().write(rw.afrikastream.afrikastream.models.User.USER_LOGGED_IN_KEY, server.users.get(me).toString());
        AppHarness.keepSignedIn(token);
    }

    @After
    public void tearDown() {
        // chatService stays null when a test never called startHome, or when no ChatService intent
        // was recorded.
        if (chatService != null) chatService.onDestroy();
        server.stop();
    }

    /** Home starts ChatService (the host creates it); waits until its subscriptions are on the socket. */
    private void startHome() throws Exception {
        // setup carries the activity through create, start and resume.
        ActivityController<? extends android.app.Activity> starter =
                Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Waits until StarterActivity has started its next activity, which follow then builds.
        AppHarness.pumpUntil("Home", () -> shadowOf(starter.get()).peekNextStartedActivity() != null);
        home = AppHarness.follow(starter);
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric only records started services, so the queue is drained here. Only the first
        // ChatService intent is created; any other intents are consumed and ignored.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (chatService == null && service.getComponent().getClassName().equals(ChatService.class.getName())) {
                chatService = AppHarness.startService(service);
            }
        }
        // ACTIVE on the Apollo subscription manager means the socket is up. The server still has
        // to register the operation, which the next wait checks.
        AppHarness.pumpUntil("the chat subscriptions", () -> ChatRepository.Companion.getApolloClient()
                .getSubscriptionManagerState() == SubscriptionManagerState.ACTIVE);
        // The listing body is searched for the quoted operation name, so a subscription whose name
        // merely contains Messages does not count.
        AppHarness.pumpUntil("the messages subscription on the server", () -> subscribed().contains("\"Messages\""));
        AppHarness.pump(500);
    }

    /**
     * Uses the token the app saved in default preferences under "token", or an empty string if
     * none is saved. An IOException yields "", so a polling caller simply tries again.
     */
    private String subscribed() {
        Request request = new Request.Builder().url(server.url() + "chat/subscriptions")
                .header("x-api-token", "Bearer " + PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("token", "")).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            return "";
        }
    }

    /** The other user's GraphQL call: operation name and variables, as the app's client sends them. */
    private JsonObject asOther(String operation, String variables) throws Exception {
        return as(otherToken, operation, variables);
    }

    /**
     * Posts operationName and variables with an empty query string; only the name and the
     * variables carry the request. The reply is parsed as a JSON object, and a body that is not
     * one throws.
     */
    private JsonObject as(String token, String operation, String variables) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("operationName", operation);
        body.add("variables", JsonParser.parseString(variables));
        body.addProperty("query", "");
        Request request = new Request.Builder().url(server.url() + "graphql").header("x-api-token", "Bearer " + token)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * For example, field "createRoom" reads data.createRoom.id from the reply.
     */
    private int roomId(JsonObject answer, String field) {
        return answer.getAsJsonObject("data").getAsJsonObject(field).get("id").getAsInt();
    }

    /**
     * A blank 4 by 3 RGB image encoded as PNG in memory. Its width of 4 comes back as the
     * attachment width "4" in the first test.
     */
    private static byte[] png() throws Exception {
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private int uploadImageAsOther() throws Exception {
        return uploadAsOther(png(), "photo.png", "image/png");
    }

    /**
     * A multipart form with a single part named "file". The id in the reply is what CreateMessage
     * attachments and ChangeRoomAvatar refer to.
     */
    private int uploadAsOther(byte[] bytes, String name, String mime) throws Exception {
        Request request = new Request.Builder().url(server.url() + "chat/upload").header("x-api-token", "Bearer " + otherToken)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name,
                        RequestBody.create(bytes, MediaType.get(mime))).build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("id").getAsInt();
        }
    }

    /** The other user opens a chat with the app's user and writes; the app's notification opens it. */
    private int openChatFromOther(String text) throws Exception {
        // Home comes first so the messages subscription exists before the room and its first
        // message are created.
        startHome();
        // An empty title with the app user as the only listed member makes a one-to-one chat
        // created by the other user.
        int room = roomId(asOther("CreateRoom", "{\"title\":\"\",\"users\":[" + me + "]}"), "createRoom");
        openFromNotification(room, text);
        return room;
    }

    private void openFromNotification(int room, String text) throws Exception {
        open(notification(room, text));
    }

    /** The other user writes in the room; returns the app's notification of it. */
    private android.app.Notification notification(int room, String text) throws Exception {
        // The text is spliced into the JSON as is, so callers pass text without quotes or
        // backslashes.
        asOther("CreateMessage", "{\"roomId\":" + room + ",\"msg\":\"" + text + "\",\"type\":\"text\",\"attachments\":[]}");
        NotificationManager notifications = (NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> shown = new ArrayList<>();
        // Every shown notification whose content text equals the message is collected, and the
        // first match is returned.
        AppHarness.pumpUntil("the chat notification", () -> {
            for (android.app.Notification n : shadowOf(notifications).getAllNotifications()) {
                if (text.equals(String.valueOf(shadowOf(n).getContentText()))) shown.add(n);
            }
            return !shown.isEmpty();
        });
        return shown.get(0);
    }

    private void open(android.app.Notification notification) {
        // Delivers the notification's saved content intent to Home as a new intent, which is what
        // a tap would do. It then waits until the opened conversation lists at least one message.
        home.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        AppHarness.pumpUntil("the conversation", () -> messages() != null && messages().size() > 0);
    }

    private MessagesFragment conversation() {
        // The primary navigation fragment is the navigation host, and the pages are its children.
        Fragment host = home.get() == null ? null : ((Home) home.get()).getSupportFragmentManager().getPrimaryNavigationFragment();
        if (host == null) return null;
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            // A page without a view is skipped, so a fragment being torn down after navigateUp is
            // not taken for the open conversation.
            if (page instanceof MessagesFragment && page.getView() != null) return (MessagesFragment) page;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private PagedList<MessageWithAttachments> messages() {
        MessagesFragment fragment = conversation();
        if (fragment == null) return null;
        // getCurrentList is null until the adapter receives its first list, so callers check for
        // null before counting.
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_messages);
        return ((androidx.paging.PagedListAdapter<MessageWithAttachments, ?>) list.getAdapter()).getCurrentList();
    }

    /** Where the image message with its attachment is (both messages may carry the same second). */
    private int indexOfImage() {
        // messages() is fetched again on each pass, so the index always refers to the current
        // list.
        for (int i = 0; i < messages().size(); i++) {
            MessageWithAttachments message = messages().get(i);
            if ("image".equals(message.getMessageEntity().getType()) && !message.getAttachments().isEmpty()) return i;
        }
        return -1;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        // Texts come out in the adapter's list order. The caller must already have a conversation
        // open, because messages() is null otherwise.
        for (MessageWithAttachments message : messages()) texts.add(message.getMessageEntity().getMessage());
        return texts;
    }

    private List<String> serverHistory(int room) throws Exception {
        List<String> texts = new ArrayList<>();
        // Asks, as the other user, for up to 50 messages from cursor 0, then reads
        // data.getRoomMessages.results[].msg.
        JsonObject answer = asOther("GetRoomMessages", "{\"room\":" + room + ",\"cursor\":0,\"limit\":50}");
        for (JsonElement message : answer.getAsJsonObject("data").getAsJsonObject("getRoomMessages").getAsJsonArray("results")) {
            texts.add(message.getAsJsonObject().get("msg").getAsString());
        }
        return texts;
    }

    private void send(String text) {
        // Types into the message field and clicks send. The wait only sees the local list, so
        // arrival on the server has to be checked separately.
        View view = conversation().requireView();
        ((EditText) view.findViewById(R.id.et_message)).setText(text);
        view.findViewById(R.id.iv_send_message).performClick();
        AppHarness.pumpUntil("the message in the list", () -> texts().contains(text));
    }

    @Test
    public void aChatWithAnotherUserShowsTheirTextImageAndTypingAndTakesAReply() throws Exception {
        int room = openChatFromOther("Muraho!");
        // The image message has an empty text and one attachment id.
        int image = uploadImageAsOther();
        asOther("CreateMessage", "{\"roomId\":" + room + ",\"msg\":\"\",\"type\":\"image\",\"attachments\":[" + image + "]}");

        // Two rows are expected: the opening text and the image.
        AppHarness.pumpUntil("the image", () -> messages().size() == 2 && indexOfImage() >= 0);
        MessageWithAttachments photo = messages().get(indexOfImage());
        // Attachment URLs are the server's base URL followed by chat/files/ and the upload id.
        assertEquals(server.url() + "chat/files/" + image, photo.getAttachments().get(0).getUrl());
        assertEquals("4", photo.getAttachments().get(0).getWidth());
        RecyclerView list = conversation().requireView().findViewById(R.id.rv_messages);
        // The adapter uses layout ids as view types, so this checks that the image is drawn with
        // the layout for the other user's images.
        assertEquals(R.layout.item_chat_message_image_other, list.getAdapter().getItemViewType(indexOfImage()));
        assertTrue(AppHarness.visibleTexts(home.get()).contains("Muraho!"));

        View typing = conversation().requireView().findViewById(R.id.typing_ll);
        // The typing indicator starts hidden, so its showing afterwards can only come from the
        // PingTyping call.
        assertFalse(typing.isShown());
        asOther("PingTyping", "{\"roomId\":" + room + "}");
        AppHarness.pumpUntil("the typing indicator", typing::isShown);

        send("Muraho neza");
        // Exceptions are rethrown as AssertionError, so a failing query stops the test instead of
        // reading as "not yet".
        AppHarness.pumpUntil("the reply on the server", () -> {
            try {
                return serverHistory(room).contains("Muraho neza");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aGroupWithTitleAndAvatarListsItsParticipants() throws Exception {
        // startHome runs before the group is created so the opening message produces a
        // notification.
        startHome();
        int avatar = uploadImageAsOther();
        int room = roomId(asOther("CreateRoom", "{\"title\":\"Umuryango\",\"users\":[" + me + "," + third + "]}"), "createRoom");
        // The avatar is set before the first message, so the room the app stores already carries
        // it.
        asOther("ChangeRoomAvatar", "{\"roomId\":" + room + ",\"avatarId\":" + avatar + "}");
        openFromNotification(room, "Mwaramutse mwese");

        assertTrue(AppHarness.visibleTexts(home.get()).contains("Umuryango"));
        androidx.lifecycle.LiveData<rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers> stored =
                rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils.INSTANCE.provideChatDao(home.get()).getRoom(room);
        // The LiveData from the DAO only loads while it has an observer, so an empty one is
        // attached.
        stored.observeForever(r -> { });
        AppHarness.pumpUntil("the stored room", () -> stored.getValue() != null);
        assertEquals(server.url() + "chat/files/" + avatar, stored.getValue().getRoomEntity().getAvatar());

        androidx.appcompat.widget.Toolbar toolbar = conversation().requireView().findViewById(R.id.toolbar);
        // The two listed members plus the creator make three participants.
        assertEquals("3 participants", String.valueOf(toolbar.getSubtitle()));
        // The more item opens the menu dialog fragment tagged "Menu_dialog_fragment"; the pump
        // lets it attach before it is looked up.
        toolbar.getMenu().performIdentifierAction(R.id.more, 0);
        AppHarness.pump(100);
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment)
                ((Home) home.get()).getSupportFragmentManager().findFragmentByTag("Menu_dialog_fragment");
        menu.requireView().findViewById(R.id.txt_show_users).performClick();
        AppHarness.pumpUntil("the participants", () -> AppHarness.visibleTexts(home.get()).contains("Claude Mugisha"));
        assertTrue(AppHarness.visibleTexts(home.get()).contains("Bertha Ingabire"));
    }

    @Test
    public void anOlderChatNotificationOpensItsOwnRoom() throws Exception {
        startHome();
        int first = roomId(asOther("CreateRoom", "{\"title\":\"\",\"users\":[" + me + "]}"), "createRoom");
        // Both notifications stay in the manager. Opening the older one must show only its own
        // room's message, which proves each intent names its own room.
        android.app.Notification older = notification(first, "Muraho!");
        int group = roomId(asOther("CreateRoom", "{\"title\":\"Umuryango\",\"users\":[" + me + "," + third + "]}"), "createRoom");
        notification(group, "Mwaramutse mwese");

        open(older);
        assertEquals(java.util.Collections.singletonList("Muraho!"), texts());
    }

    @Test
    public void theSendQueueDropsWhatTheServerRefuses() throws Exception {
        int room = openChatFromOther("Muraho!");

        // Once the other user blacklists the app user, the server refuses the message. It first
        // appears in the list from the send queue, and the wait checks that it is then removed.
        asOther("ManageBlacklist", "{\"add\":[" + me + "],\"remove\":[]}");
        send("Forbidden now");
        AppHarness.pumpUntil("the refused message to go", () -> !texts().contains("Forbidden now"));

        // The same check for a room that no longer exists on the server.
        asOther("RemoveRoom", "{\"roomId\":" + room + "}");
        send("Nobody there");
        AppHarness.pumpUntil("the message to a removed room to go", () -> !texts().contains("Nobody there"));
        // After both refusals only the message that opened the chat is left.
        assertEquals(java.util.Collections.singletonList("Muraho!"), texts());
    }

    /**
     * The chats list opens only from a chat notification (the messages tab refuses everyone), so Bertha writes
     * first; back from her conversation, the list's "new chat" action. The phone's contacts (name, number pairs)
     * reach the server through the ContactWatchService that the screen starts, and the list reloads from them.
     */
    private void openNewChat(String... phoneBook) throws Exception {
        BisoSocialTest.PhoneBook.ROWS.clear();
        // Arguments come in name, number pairs, and each row is an id made from the pair's
        // position, then the name, then the number. An odd count would throw on the missing
        // number.
        for (int i = 0; i < phoneBook.length; i += 2) BisoSocialTest.PhoneBook.ROWS.add(new String[]{String.valueOf(i), phoneBook[i], phoneBook[i + 1]});
        // Registering under the contacts authority makes the app's contact queries reach the rows
        // above.
        Robolectric.setupContentProvider(BisoSocialTest.PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.CAMERA);
        openChatFromOther("Muraho!");
        // Going up from the conversation returns to the chats list.
        androidx.navigation.fragment.NavHostFragment.findNavController(conversation()).navigateUp();
        AppHarness.pumpUntil("the chats list", () -> conversation() == null && home.get().findViewById(R.id.chats_list) != null);
        AppHarness.pump(500);
        View list = home.get().findViewById(R.id.chats_list);
        while (list.findViewById(R.id.toolbar) == null) list = (View) list.getParent();
        ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.addDialog, 0);
        AppHarness.pumpUntil("the new chat screen", () -> home.get().findViewById(R.id.cl_create_group_chat) != null);
        // As with ChatService, recorded service intents are drained and every ContactWatchService
        // intent is created by hand.
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(ContactWatchService.class.getName())) AppHarness.startService(service);
        }
        // The sync is done once the app user's server record has a "contacts" property.
        AppHarness.pumpUntil("the phone book synced", () -> server.users.get(me).has("contacts"));
        AppHarness.pump(500);
    }

    private JsonArray rooms(String token) throws Exception {
        // Reads data.getRooms.results as seen by the given token's user.
        return as(token, "GetRooms", "{}").getAsJsonObject("data").getAsJsonObject("getRooms").getAsJsonArray("results");
    }

    /**
     * Waits until an attached row shows the name, then returns that row's holder. Only the
     * children currently laid out are searched, not every adapter item.
     */
    private RecyclerView.ViewHolder row(RecyclerView list, String name) {
        AppHarness.pumpUntil("the contact " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View text = list.getChildAt(i).findViewById(R.id.tv_contact_name);
                if (text != null && name.equals(String.valueOf(((android.widget.TextView) text).getText()))) return true;
            }
            return false;
        });
        for (int i = 0; ; i++) {
            View text = list.getChildAt(i).findViewById(R.id.tv_contact_name);
            if (text != null && name.equals(String.valueOf(((android.widget.TextView) text).getText()))) return list.getChildViewHolder(list.getChildAt(i));
        }
    }

    @Test
    public void aNewChatWithAPhoneBookContactOnThePlatformOpensItsConversation() throws Exception {
        // The first pair matches the third user's phone number; the second number belongs to
        // nobody signed in.
        openNewChat("Claude", "+250788333444", "Kalisa", "+250788999000");
        RecyclerView users = home.get().findViewById(R.id.rv_users);
        // Only waits for the second contact to be listed as well.
        row(users, "Kalisa");
        row(users, "Claude").itemView.findViewById(R.id.tv_contact_name).performClick();

        AppHarness.pumpUntil("the new conversation", () -> conversation() != null);
        // The room is looked up as the third user, who must now belong to exactly one room.
        JsonArray rooms = rooms(thirdToken);
        assertEquals(1, rooms.size());
        send("Muraho Claude");
        int room = rooms.get(0).getAsJsonObject().get("id").getAsInt();
        AppHarness.pumpUntil("the message on the server", () -> {
            try {
                return as(thirdToken, "GetRoomMessages",
                        "{\"room\":" + room + ",\"cursor\":0,\"limit\":50}").toString().contains("Muraho Claude");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aGroupMadeInTheAppHasItsMembersTitleAndAvatar() throws Exception {
        openNewChat("Bertha", "+250788111222", "Claude", "+250788333444");
        // Switches the new chat screen into group creation, whose rows have select buttons and a
        // next action.
        home.get().findViewById(R.id.cl_create_group_chat).performClick();
        AppHarness.pumpUntil("the group screen", () -> home.get().findViewById(R.id.tv_next) != null);
        RecyclerView users = home.get().findViewById(R.id.rv_users);
        row(users, "Bertha").itemView.findViewById(R.id.iv_select_user).performClick();
        // The pause lets the first selection settle before the second row is clicked.
        AppHarness.pump(200);
        row(users, "Claude").itemView.findViewById(R.id.iv_select_user).performClick();
        // Next is enabled only after the selections register; the wait avoids clicking it too
        // early.
        AppHarness.pumpUntil("next", () -> home.get().findViewById(R.id.tv_next).isEnabled());
        home.get().findViewById(R.id.tv_next).performClick();
        AppHarness.pumpUntil("the avatar screen", () -> home.get().findViewById(R.id.iv_avatar) != null);

        home.get().findViewById(R.id.iv_avatar).performClick();
        AppHarness.pumpUntil("the avatar menu", () -> ((Home) home.get()).getSupportFragmentManager().findFragmentByTag("Menu_dialog_fragment") != null
                && ((Home) home.get()).getSupportFragmentManager().findFragmentByTag("Menu_dialog_fragment").getView() != null);
        ((Home) home.get()).getSupportFragmentManager().findFragmentByTag("Menu_dialog_fragment").requireView()
                .findViewById(R.id.txt_upload_photo).performClick();
        AppHarness.pump(200);
        java.io.File picked = new java.io.File(home.get().getCacheDir(), "picked.png");
        // The picked file is written before the gallery result is delivered, so the app can read
        // it.
        java.nio.file.Files.write(picked.toPath(), png());
        Intent gallery = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery result carries a file URI for the PNG.
        shadowOf(home.get()).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        AppHarness.pump(200);
        Intent crop = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // The crop screen gets its output URI as an extra, and a PNG is written there before the
        // crop result reports success.
        android.net.Uri output = crop.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
        java.nio.file.Files.write(new java.io.File(output.getPath()).toPath(), png());
        shadowOf(home.get()).receiveResult(crop, android.app.Activity.RESULT_OK, new Intent().putExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI, output));

        ((EditText) home.get().findViewById(R.id.et_group_name)).setText("Abavandimwe");
        // Done is waited on as the sign that the cropped avatar has been uploaded.
        AppHarness.pumpUntil("the avatar upload", () -> home.get().findViewById(R.id.btn_done).isEnabled());
        home.get().findViewById(R.id.btn_done).performClick();
        AppHarness.pumpUntil("the group conversation", () -> conversation() != null);
        androidx.appcompat.widget.Toolbar toolbar = conversation().requireView().findViewById(R.id.toolbar);
        AppHarness.pumpUntil("the group title", () -> "Abavandimwe".equals(String.valueOf(toolbar.getTitle())));
        assertEquals("3 participants", String.valueOf(toolbar.getSubtitle()));
        // The third user's only room must carry the title and an uploaded avatar URL.
        JsonObject room = rooms(thirdToken).get(0).getAsJsonObject();
        assertEquals("Abavandimwe", room.get("title").getAsString());
        assertTrue(room.getAsJsonObject("avatar").get("url").getAsString().startsWith(server.url() + "chat/files/"));
    }

    @Test
    public void aConversationsImageAndVideoOpenFullScreen() throws Exception {
        int room = openChatFromOther("Muraho!");
        int image = uploadImageAsOther();
        // A short byte array is uploaded with type video/mp4 as the video attachment.
        int video = uploadAsOther(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'}, "clip.mp4", "video/mp4");
        asOther("CreateMessage", "{\"roomId\":" + room + ",\"msg\":\"\",\"type\":\"image\",\"attachments\":[" + image + "]}");
        asOther("CreateMessage", "{\"roomId\":" + room + ",\"msg\":\"\",\"type\":\"video\",\"attachments\":[" + video + "]}");
        // Three rows are expected: the opening text, the image and the video.
        AppHarness.pumpUntil("the image and the video", () -> messages().size() == 3 && indexOfImage() >= 0);
        // The extra pump lets the list lay out its rows before their holders are looked up.
        AppHarness.pump(500);
        RecyclerView list = conversation().requireView().findViewById(R.id.rv_messages);

        list.findViewHolderForAdapterPosition(indexOfImage()).itemView.findViewById(R.id.ic_photo_other).performClick();
        Intent full = shadowOf(home.get()).getNextStartedActivity();
        // The full-screen image intent carries the attachment URL under the "image_type" extra.
        assertEquals(server.url() + "chat/files/" + image, full.getStringExtra("image_type"));
        // The recorded intent is launched as a separate activity to check that the viewer's close
        // button finishes it.
        android.app.Activity viewer = Robolectric.buildActivity(
                rw.afrikastream.afrikastream.ui.messages.messages.FullScreenImageDialogActivity.class, full).setup().get();
        viewer.findViewById(R.id.fab_close).performClick();
        assertTrue(viewer.isFinishing());

        int videoRow = -1;
        // Keeps the last row of type video, and -1 if there is none.
        for (int i = 0; i < messages().size(); i++) if ("video".equals(messages().get(i).getMessageEntity().getType())) videoRow = i;
        // Scrolling makes sure the video row is laid out before its holder is looked up.
        list.scrollToPosition(videoRow);
        AppHarness.pump(100);
        list.findViewHolderForAdapterPosition(videoRow).itemView.findViewById(R.id.iv_poster).performClick();
        Intent player = shadowOf(home.get()).getNextStartedActivity();
        ActivityController<rw.afrikastream.afrikastream.ui.messages.messages.fullScreenVideo.FullScreenVideoPlayerActivity> playing =
                Robolectric.buildActivity(rw.afrikastream.afrikastream.ui.messages.messages.fullScreenVideo.FullScreenVideoPlayerActivity.class, player).setup();
        com.google.android.exoplayer2.Player exo = ((com.google.android.exoplayer2.ui.PlayerView) playing.get().findViewById(R.id.player)).getPlayer();
        // The player's current media item must point at the uploaded video's URL.
        assertEquals(server.url() + "chat/files/" + video, String.valueOf(exo.getCurrentMediaItem().playbackProperties.uri));
        playing.get().findViewById(R.id.ib_close).performClick();
        assertTrue(playing.get().isFinishing());
        // The player activity is taken through the rest of its lifecycle.
        playing.pause().stop().destroy();
    }
}
