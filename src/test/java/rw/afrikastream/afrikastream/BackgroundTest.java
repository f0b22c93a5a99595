package rw.afrikastream.afrikastream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowScanResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import io.paperdb.Paper;
import rw.afrikastream.afrikastream.bisonabiso.data.controllers.BadgeController;
import rw.afrikastream.afrikastream.services.MyFcmListenerService;
import rw.afrikastream.afrikastream.services.StarterDataService;
import rw.afrikastream.afrikastream.services.UpdateAppService;
import rw.afrikastream.afrikastream.work.ScheduleNotificationsPeriodicWorker;
import rw.afrikastream.standin.StandInServer;

/** Push messages, scheduled reminders, the self-update and the WiFi notice. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    private StandInServer server;
    private Application app;
    /**
     * Notifications are looked up by their id; getNotification returns null when none with that id
     * is posted.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // The server has to run before sign-in, which posts to it. startServer reuses the port
        // held in the system property, so the app's static clients still reach it.
        server = AppHarness.startServer();
        AppHarness.startProviders();
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Stores the token, the onboarding flag and English, as a signed-in user would have them.
        AppHarness.keepSignedIn(AppHarness.signIn(server, "+250781234567"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() takes Home through create, start and resume. The 300 ms pump gives its startup work
     * main-looper time, with real sleeps so work on other threads can progress too.
     */
    private ActivityController<? extends android.app.Activity> startHome() {
        ActivityController<? extends android.app.Activity> home = AppHarness.start(new Intent(app, Home.class));
        AppHarness.pump(300);
        return home;
    }

    /** A content object of the data as the server would send it, its media on the stand-in. */
    private String content(String kind, int index) {
        // video_sms content lives in the "video_sms" group under the array "content"; every other
        // kind is an array of "catalogue" named after the kind. For example, content("videos", 1)
        // is catalogue.videos[1].
        JsonObject group = kind.equals("video_sms") ? server.data.getAsJsonObject("video_sms") : server.data.getAsJsonObject("catalogue");
        String json = group.getAsJsonArray(kind.equals("video_sms") ? "content" : kind).get(index).toString();
        return json.replace("https://media.tvstream.example/", server.url() + "media/");
    }

    /** The platform's part: a data message handed to the service on a thread of its own, as FCM does. */
    private static void push(MyFcmListenerService service, String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments come in pairs: even index is the key, odd index is the value. An odd count
        // reads past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
        // The handler runs off the main thread, while pumpUntil keeps the main looper going so
        // anything it posts there runs. pumpUntil fails after 20 s.
        Thread thread = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        thread.start();
        AppHarness.pumpUntil("the message handled", () -> !thread.isAlive());
        // Gives 100 ms more to main-looper work the handler left behind after its thread ended.
        AppHarness.pump(100);
    }

    /**
     * The host's part of a new process: in one JVM WorkManager (its instance, its database and the Application it was
     * started with) outlives the tests, so the reminder work an earlier test's Home enqueued is cancelled first (a new
     * process has none; Home then enqueues it anew and WorkManager runs it at once). Gives the context WorkManager runs
     * work with, whose system services are the ones the work reaches.
     */
    private Context newProcessWork() {
        ScheduleNotificationsPeriodicWorker.Companion.cancel(app);
        return ((WorkManagerImpl) WorkManager.getInstance(app)).getApplicationContext();
    }

    /**
     * Matches an alarm on both its exact trigger time and the "id" extra of its saved intent. An
     * intent without the extra reads -1, so it matches none of the ids the tests ask for. Returns
     * null when nothing matches, which pumpUntil polls.
     */
    private static ShadowAlarmManager.ScheduledAlarm alarm(ShadowAlarmManager alarms, int id, long at) {
        return alarms.getScheduledAlarms().stream().filter(alarm -> alarm.triggerAtTime == at
                && shadowOf(alarm.operation).getSavedIntent().getIntExtra("id", -1) == id).findFirst().orElse(null);
    }

    /**
     * The intent a tap would send, as the shadow of the content PendingIntent recorded it.
     */
    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushedVideoIsNotifiedAndOpeningItPlaysTheVideo() {
        // Home has to be running first so the notification's intent can be handed to that same
        // activity through newIntent.
        ActivityController<? extends android.app.Activity> controller = startHome();
        Home home = (Home) controller.get();
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();

        // The watch_video push uses videos[1] and is expected under notification id 1.
        push(service, "notification_type", "watch_video", "object", content("videos", 1),
                "title", "New on the app", "msg", "Lake Kivu is here");
        Notification notification = notifications.getNotification(1);
        assertEquals("New on the app", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lake Kivu is here", notification.extras.getString(Notification.EXTRA_TEXT));

        // The intent goes to the live Home instead of starting a new one; the test passes once a
        // fragment tagged PlaybackFragment is attached.
        controller.newIntent(opened(notification));
        AppHarness.pumpUntil("the player", () -> home.getSupportFragmentManager().findFragmentByTag("PlaybackFragment") != null);
    }

    @Test
    public void eachKindOfPushNamesItsScreenAndBisoEntriesRaiseTheBadge() {
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        // Each row holds the notification_type, the data group of its object, and the expected
        // content_type extra. The action is "action_" plus the type, except sms_message, whose
        // action is action_watch_sms_message.
        String[][] kinds = {{"watch_live_stream", "live_streams", "LiveStream"}, {"watch_season", "seasons", "Season"},
                {"sms_message", "video_sms", "VideoContent"}, {"watch_video", "videos", "Video"}};
        for (String[] kind : kinds) {
            // Clearing per kind keeps only this push's broadcasts: the home and kids VOD refreshes
            // in that order, or none for sms_message.
            shadowOf(app).clearBroadcastIntents();
            push(service, "notification_type", kind[0], "object", content(kind[1], 0), "title", kind[0]);
            Intent opened = opened(notifications.getNotification(1));
            assertEquals(kind[0], notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
            assertEquals("action_" + kind[0].replace("sms_message", "watch_sms_message"), opened.getAction());
            assertEquals(kind[2], opened.getStringExtra("content_type"));
            assertNotNull(opened.getExtras().get("content_object"));
            List<String> broadcasts = new ArrayList<>();
            for (Intent broadcast : shadowOf(app).getBroadcastIntents()) broadcasts.add(broadcast.getAction());
            assertEquals(kind[0].equals("sms_message") ? Collections.emptyList()
                    : Arrays.asList(StarterDataService.UPDATE_HOME_VOD_DATA_INTENT, StarterDataService.UPDATE_KIDS_VOD_DATA_INTENT), broadcasts);
        }

        // Baseline taken before the biso push; a LiveData that was never set counts as 0. The
        // entry should raise the badge by exactly one.
        int badge = BadgeController.INSTANCE.getBadgeCountLiveData().getValue() == null ? 0 : BadgeController.INSTANCE.getBadgeCountLiveData().getValue();
        // notification_entry is JSON that ends up as the Notification parcelable on the tapped
        // intent, keeping its "follow" type.
        push(service, "notification_type", "biso", "title", "keza follows you",
                "notification_entry", "{\"id\":7,\"type\":\"follow\",\"is_read\":false,\"created_at\":\"2026-12-16\",\"updated_at\":\"2026-12-16\",\"user\":{\"user_id\":1001}}");
        Intent opened = opened(notifications.getNotification(1));
        assertEquals(Home.ACTION_BISO, opened.getAction());
        assertEquals("follow", ((rw.afrikastream.afrikastream.bisonabiso.data.models.Notification) opened.getParcelableExtra("notification")).getType());
        assertEquals(badge + 1, (int) BadgeController.INSTANCE.getBadgeCountLiveData().getValue());

        // Cancelling first lets size() count only the next push. A biso push without an entry
        // posts nothing and leaves the badge as it was.
        app.getSystemService(NotificationManager.class).cancelAll();
        push(service, "notification_type", "biso", "title", "nothing to show");
        assertEquals(0, notifications.size());
        assertEquals(badge + 1, (int) BadgeController.INSTANCE.getBadgeCountLiveData().getValue());
    }

    @Test
    public void aNewFcmTokenIsRegisteredWithTheServer() {
        // the phone's SIM (Robolectric's telephony has no operator name, where a phone has at least "")
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperatorName("MTN RW");
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        // The registration goes out asynchronously, so the test waits until a stored device
        // carries this registration_id.
        service.onNewToken("fcm-token-1");
        AppHarness.pumpUntil("the device", () -> server.devices.values().stream()
                .anyMatch(device -> device.get("registration_id").getAsString().equals("fcm-token-1")));
        JsonObject device = server.devices.get(MainApplication.getGUID());
        assertEquals("mtn_rw", device.get("flavor").getAsString());
        assertEquals("android", device.get("os_name").getAsString());
        assertEquals("MTN RW", device.get("network_operator_name").getAsString());
    }

    @Test
    public void remindersDueNowArePublishedAtTheirTimeWithOrWithoutTheirPicture() throws Exception {
        // Two minutes from now, as hour and minute. For example, at 14:59:30 the reminders get
        // 15:01, and with seconds and milliseconds zeroed the expected trigger is 15:01:00.000.
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.MINUTE, 2);
        for (int i = 0; i < 2; i++) {
            JsonObject reminder = server.data.getAsJsonArray("scheduled_notifications").get(i).getAsJsonObject();
            reminder.addProperty("hour", soon.get(Calendar.HOUR_OF_DAY));
            reminder.addProperty("minute", soon.get(Calendar.MINUTE));
        }
        // the second one's picture is not on the server (no cover is)
        server.data.getAsJsonArray("scheduled_notifications").get(1).getAsJsonObject()
                .addProperty("image_thumb", "https://media.tvstream.example/covers/201-landscape.jpg");
        // a third of the first one's kind, for another video
        JsonObject third = server.data.getAsJsonArray("scheduled_notifications").get(0).getAsJsonObject().deepCopy();
        // deepCopy keeps the name change to "Nyungwe" off reminder 0's own video.
        third.addProperty("id", 3);
        third.getAsJsonObject("video").addProperty("name", "Nyungwe");
        server.data.getAsJsonArray("scheduled_notifications").add(third);
        // Must run before startHome, so the work Home enqueues is new and runs at once.
        Context worker = newProcessWork();
        startHome();

        // Alarms are read from the worker context's alarm manager, where the work schedules them.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) worker.getSystemService(Context.ALARM_SERVICE));
        soon.set(Calendar.SECOND, 0);
        soon.set(Calendar.MILLISECOND, 0);
        AppHarness.pumpUntil("the reminders' alarms at their time",
                () -> alarm(alarms, 1, soon.getTimeInMillis()) != null && alarm(alarms, 2, soon.getTimeInMillis()) != null);

        ShadowAlarmManager.ScheduledAlarm first = alarm(alarms, 1, soon.getTimeInMillis());
        // first is kept so its PendingIntent can be sent again after sign-out.
        alarms.fireAlarm(first);
        AppHarness.pumpUntil("the reminder", () -> notifications.getNotification(1) != null);
        alarms.fireAlarm(alarm(alarms, 2, soon.getTimeInMillis()));
        AppHarness.pumpUntil("the reminder without its picture", () -> notifications.getNotification(2) != null);
        assertEquals(Home.ACTION_WATCH_LIVE_STREAM, opened(notifications.getNotification(2)).getAction());
        assertNull(notifications.getNotification(2).extras.get(Notification.EXTRA_PICTURE));
        Notification notification = notifications.getNotification(1);
        assertEquals("Tonight: Lake Kivu", notification.extras.getString(Notification.EXTRA_TITLE));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(Home.ACTION_WATCH_VIDEO, opened(notification).getAction());

        // each reminder opens its own video, the older one too
        alarms.fireAlarm(alarm(alarms, 3, soon.getTimeInMillis()));
        AppHarness.pumpUntil("the third reminder", () -> notifications.getNotification(3) != null);
        assertEquals("Nyungwe", ((rw.afrikastream.afrikastream.models.Video) opened(notifications.getNotification(3)).getSerializableExtra("content_object")).getName());
        assertEquals("Lake Kivu", ((rw.afrikastream.afrikastream.models.Video) opened(notification).getSerializableExtra("content_object")).getName());

        // after sign-out (which clears the stored reminders) an alarm still due posts nothing
        app.getSystemService(NotificationManager.class).cancelAll();
        // Destroying the Paper book clears the stored reminders as sign-out does; sending the kept
        // alarm's PendingIntent then must post nothing within 500 ms.
        Paper.book().destroy();
        first.operation.send();
        AppHarness.pump(500);
        assertNull(notifications.getNotification(1));
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedButAnApkNotSignedLikeTheAppIsNotInstalled() throws Exception {
        // startUpdateApp only records a started service here. The loop drops any other services
        // queued before it, then the harness creates the service and routes binds to it.
        UpdateAppService.startUpdateApp(app);
        Intent started;
        do started = shadowOf(app).getNextStartedService(); while (!started.getComponent().getClassName().equals(UpdateAppService.class.getName()));
        AppHarness.startService(started);
        // The offer is expected under id 0.
        AppHarness.pumpUntil("the offer", () -> notifications.getNotification(0) != null);
        Notification offer = notifications.getNotification(0);
        assertEquals(app.getString(R.string.new_version_available), offer.extras.getString(Notification.EXTRA_TITLE));

        assertEquals(app.getString(R.string.yes_download), offer.actions[0].title.toString());
        // Tapping "yes, download" starts the service again with the action's saved intent.
        AppHarness.startService(shadowOf(offer.actions[0].actionIntent).getSavedIntent());
        JsonObject newer = server.data.getAsJsonArray("app_versions").get(1).getAsJsonObject();
        AppHarness.pumpUntil("the download", () -> newer.has("downloads"));
        // The outcome is id 3 with the download_failed text. The offer is removed, no APK stays in
        // the external cache and no install screen is started.
        AppHarness.pumpUntil("the outcome", () -> notifications.getNotification(3) != null
                && app.getString(R.string.download_failed).equals(notifications.getNotification(3).extras.getString(Notification.EXTRA_TEXT)));
        assertNull(notifications.getNotification(0));
        assertEquals(1, newer.get("downloads").getAsInt());
        assertFalse(new java.io.File(app.getExternalCacheDir(), "afrikastream.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aWifiNetworkNamedTnnIsAnnouncedOnce() {
        startHome();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Two scan results; only one notice titled "TNN WiFi" is expected.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Cafe", "00:11:22:33:44:55", "", -50, 2412),
                ShadowScanResult.newInstance("TNN Free", "00:11:22:33:44:66", "", -60, 2437)));

        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        AppHarness.pump(100);
        assertEquals("TNN WiFi", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
        // The Paper flag records that the notice was shown. A second broadcast with the same
        // results then posts nothing.
        assertTrue(Paper.book().read("wifi_notification_shown", false));

        app.getSystemService(NotificationManager.class).cancelAll();
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        AppHarness.pump(100);
        assertEquals(0, notifications.size());
    }
}
