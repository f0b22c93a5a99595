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
import android.content.SharedPreferences;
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
import rw.afrikastream.afrikastream.repository.chat.ChatRepository;
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments;
import rw.afrikastream.afrikastream.services.ChatService;
import rw.afrikastream.afrikastream.ui.messages.messages.MessagesFragment;
import rw.afrikastream.standin.StandInServer;

/**
 * Jobs 49 and 65: a second user of the stand-in (driven here through the chat API) opens a chat with the app's user
 * and writes; the app's ChatService hears it on the subscription, its notification opens the conversation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChatTest {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private StandInServer server;
    private String otherToken;
    private int me;
    private int third;
    private ActivityController<? extends android.app.Activity> home;
    private Service chatService;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        AppHarness.startProviders();
        String token = AppHarness.signIn(server, "+250781234567");
        otherToken = AppHarness.signIn(server, "+250788111222");
        me = server.tokens.get(token);
        third = server.tokens.get(AppHarness.signIn(server, "+250788333444"));
        server.users.get(third).addProperty("full_name", "Claude Mugisha");
        server.users.get(server.tokens.get(otherToken)).addProperty("full_name", "Bertha Ingabire");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        io.paperdb.Paper.book().write(rw.afrikastream.afrikastream.models.User.USER_LOGGED_IN_KEY, server.users.get(me).toString());
        prefs.edit().putString("token", token).putBoolean(StarterActivity.ONBOARDING_SLIDER_VISITED, true).commit();
    }

    @After
    public void tearDown() {
        if (chatService != null) chatService.onDestroy();
        server.stop();
    }

    /** Home starts ChatService (the host creates it); waits until its subscriptions are on the socket. */
    private void startHome() throws Exception {
        ActivityController<? extends android.app.Activity> starter =
                Robolectric.buildActivity(StarterActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        AppHarness.pumpUntil("Home", () -> shadowOf(starter.get()).peekNextStartedActivity() != null);
        home = AppHarness.follow(starter);
        Application app = RuntimeEnvironment.getApplication();
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (chatService == null && service.getComponent().getClassName().equals(ChatService.class.getName())) {
                chatService = AppHarness.startService(service);
            }
        }
        AppHarness.pumpUntil("the chat subscriptions", () -> ChatRepository.Companion.getApolloClient()
                .getSubscriptionManagerState() == SubscriptionManagerState.ACTIVE);
        AppHarness.pump(500);
    }

    /** The other user's GraphQL call: operation name and variables, as the app's client sends them. */
    private JsonObject asOther(String operation, String variables) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("operationName", operation);
        body.add("variables", JsonParser.parseString(variables));
        body.addProperty("query", "");
        Request request = new Request.Builder().url(server.url() + "graphql").header("x-api-token", "Bearer " + otherToken)
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private int roomId(JsonObject answer, String field) {
        return answer.getAsJsonObject("data").getAsJsonObject(field).get("id").getAsInt();
    }

    private int uploadImageAsOther() throws Exception {
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Request request = new Request.Builder().url(server.url() + "chat/upload").header("x-api-token", "Bearer " + otherToken)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "photo.png",
                        RequestBody.create(png.toByteArray(), MediaType.get("image/png"))).build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("id").getAsInt();
        }
    }

    /** The other user opens a chat with the app's user and writes; the app's notification opens it. */
    private int openChatFromOther(String text) throws Exception {
        startHome();
        int room = roomId(asOther("CreateRoom", "{\"title\":\"\",\"users\":[" + me + "]}"), "createRoom");
        openFromNotification(room, text);
        return room;
    }

    private void openFromNotification(int room, String text) throws Exception {
        asOther("CreateMessage", "{\"roomId\":" + room + ",\"msg\":\"" + text + "\",\"type\":\"text\",\"attachments\":[]}");
        NotificationManager notifications = (NotificationManager) home.get().getSystemService(Context.NOTIFICATION_SERVICE);
        List<android.app.Notification> shown = new ArrayList<>();
        AppHarness.pumpUntil("the chat notification", () -> {
            for (android.app.Notification n : shadowOf(notifications).getAllNotifications()) {
                if (text.equals(String.valueOf(shadowOf(n).getContentText()))) shown.add(n);
            }
            return !shown.isEmpty();
        });
        android.app.Notification notification = shown.get(0);
        home.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        AppHarness.pumpUntil("the conversation", () -> messages() != null && messages().size() > 0);
    }

    private MessagesFragment conversation() {
        Fragment host = home.get() == null ? null : ((Home) home.get()).getSupportFragmentManager().getPrimaryNavigationFragment();
        if (host == null) return null;
        for (Fragment page : host.getChildFragmentManager().getFragments()) {
            if (page instanceof MessagesFragment && page.getView() != null) return (MessagesFragment) page;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private PagedList<MessageWithAttachments> messages() {
        MessagesFragment fragment = conversation();
        if (fragment == null) return null;
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_messages);
        return ((androidx.paging.PagedListAdapter<MessageWithAttachments, ?>) list.getAdapter()).getCurrentList();
    }

    /** Where the image message with its attachment is (both messages may carry the same second). */
    private int indexOfImage() {
        for (int i = 0; i < messages().size(); i++) {
            MessageWithAttachments message = messages().get(i);
            if ("image".equals(message.getMessageEntity().getType()) && !message.getAttachments().isEmpty()) return i;
        }
        return -1;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (MessageWithAttachments message : messages()) texts.add(message.getMessageEntity().getMessage());
        return texts;
    }

    private List<String> serverHistory(int room) throws Exception {
        List<String> texts = new ArrayList<>();
        JsonObject answer = asOther("GetRoomMessages", "{\"room\":" + room + ",\"cursor\":0,\"limit\":50}");
        for (JsonElement message : answer.getAsJsonObject("data").getAsJsonObject("getRoomMessages").getAsJsonArray("results")) {
            texts.add(message.getAsJsonObject().get("msg").getAsString());
        }
        return texts;
    }

    private void send(String text) {
        View view = conversation().requireView();
        ((EditText) view.findViewById(R.id.et_message)).setText(text);
        view.findViewById(R.id.iv_send_message).performClick();
        AppHarness.pumpUntil("the message in the list", () -> texts().contains(text));
    }

    @Test
    public void aChatWithAnotherUserShowsTheirTextImageAndTypingAndTakesAReply() throws Exception {
        int room = openChatFromOther("Muraho!");
        int image = uploadImageAsOther();
        asOther("CreateMessage", "{\"roomId\":" + room + ",\"msg\":\"\",\"type\":\"image\",\"attachments\":[" + image + "]}");

        AppHarness.pumpUntil("the image", () -> messages().size() == 2 && indexOfImage() >= 0);
        MessageWithAttachments photo = messages().get(indexOfImage());
        assertEquals(server.url() + "chat/files/" + image, photo.getAttachments().get(0).getUrl());
        assertEquals("4", photo.getAttachments().get(0).getWidth());
        RecyclerView list = conversation().requireView().findViewById(R.id.rv_messages);
        assertEquals(R.layout.item_chat_message_image_other, list.getAdapter().getItemViewType(indexOfImage()));
        assertTrue(AppHarness.visibleTexts(home.get()).contains("Muraho!"));

        View typing = conversation().requireView().findViewById(R.id.typing_ll);
        assertFalse(typing.isShown());
        asOther("PingTyping", "{\"roomId\":" + room + "}");
        AppHarness.pumpUntil("the typing indicator", typing::isShown);

        send("Muraho neza");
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
        startHome();
        int avatar = uploadImageAsOther();
        int room = roomId(asOther("CreateRoom", "{\"title\":\"Umuryango\",\"users\":[" + me + "," + third + "]}"), "createRoom");
        asOther("ChangeRoomAvatar", "{\"roomId\":" + room + ",\"avatarId\":" + avatar + "}");
        openFromNotification(room, "Mwaramutse mwese");

        assertTrue(AppHarness.visibleTexts(home.get()).contains("Umuryango"));
        androidx.lifecycle.LiveData<rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers> stored =
                rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils.INSTANCE.provideChatDao(home.get()).getRoom(room);
        stored.observeForever(r -> { });
        AppHarness.pumpUntil("the stored room", () -> stored.getValue() != null);
        assertEquals(server.url() + "chat/files/" + avatar, stored.getValue().getRoomEntity().getAvatar());

        androidx.appcompat.widget.Toolbar toolbar = conversation().requireView().findViewById(R.id.toolbar);
        assertEquals("3 participants", String.valueOf(toolbar.getSubtitle()));
        toolbar.getMenu().performIdentifierAction(R.id.more, 0);
        AppHarness.pump(100);
        androidx.fragment.app.DialogFragment menu = (androidx.fragment.app.DialogFragment)
                ((Home) home.get()).getSupportFragmentManager().findFragmentByTag("Menu_dialog_fragment");
        menu.requireView().findViewById(R.id.txt_show_users).performClick();
        AppHarness.pumpUntil("the participants", () -> AppHarness.visibleTexts(home.get()).contains("Claude Mugisha"));
        assertTrue(AppHarness.visibleTexts(home.get()).contains("Bertha Ingabire"));
    }

    @Test
    public void theSendQueueDropsWhatTheServerRefuses() throws Exception {
        int room = openChatFromOther("Muraho!");

        asOther("ManageBlacklist", "{\"add\":[" + me + "],\"remove\":[]}");
        send("Forbidden now");
        AppHarness.pumpUntil("the refused message to go", () -> !texts().contains("Forbidden now"));

        asOther("RemoveRoom", "{\"roomId\":" + room + "}");
        send("Nobody there");
        AppHarness.pumpUntil("the message to a removed room to go", () -> !texts().contains("Nobody there"));
        assertEquals(java.util.Collections.singletonList("Muraho!"), texts());
    }
}
