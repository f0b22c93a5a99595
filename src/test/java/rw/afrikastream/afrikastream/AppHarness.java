package rw.afrikastream.afrikastream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rw.afrikastream.standin.StandInServer;

/**
 * What the tests and the runner share: the server stand-in on loopback, the host's part of starting activities,
 * and time passing on the main looper while the app's requests run on their own threads.
 */
public final class AppHarness {
    private AppHarness() {
    }

    /**
     * Starts a fresh server stand-in. Every server of one JVM takes the same port, because the app keeps its
     * clients (and their base URLs) in statics.
     */
    public static StandInServer startServer() throws Exception {
        String url = System.getProperty("afrikastream.server");
        int port = url == null ? 0 : Integer.parseInt(url.replaceAll(".*:(\\d+)/$", "$1"));
        StandInServer server = StandInServer.fromDataFile().start(port);
        System.setProperty("afrikastream.server", server.url());
        return server;
    }

    /** Signs a number in through the stand-in's own API (code by SMS, then verification) and returns the token. */
    public static String signIn(StandInServer server, String number) throws Exception {
        post(server, null, "v1/users", "{\"mobile_number\":\"" + number + "\"}");
        String sms = server.smsLog.get(server.smsLog.size() - 1);
        String answer = post(server, null, "v1/users/verify_number", "{\"mobile_number\":\"" + number
                + "\",\"verification_code\":\"" + sms.replaceAll(".*?(\\d+)$", "$1") + "\"}");
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("token").getAsString();
    }

    /** What the app keeps of a user who chose English, signed in and saw the onboarding slider: StarterActivity then goes Home. */
    public static android.content.SharedPreferences keepSignedIn(String token) {
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
        prefs.edit().putString("token", token).putBoolean(StarterActivity.ONBOARDING_SLIDER_VISITED, true)
                .putString(MainApplication.SELECTED_LANGUAGE, "en").commit();
        return prefs;
    }

    /** A POST to the stand-in as the user whose token is given (none if null); returns the answer. */
    public static String post(StandInServer server, String token, String path, String json) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        connection.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * The platform's part of a process start that Robolectric leaves out: the manifest's content providers, and no
     * activity of an earlier process (Robolectric keeps AppCompat's list of live activities from test to test, and
     * a theme change would recreate those of earlier tests).
     */
    public static void startProviders() {
        // A process is named after its package unless the manifest names another; WorkManager runs work only there.
        android.content.pm.ApplicationInfo app = org.robolectric.RuntimeEnvironment.getApplication().getApplicationInfo();
        if (app.processName == null) app.processName = app.packageName;
        Robolectric.setupContentProvider(InitializationProvider.class, "com.afrikastream.mtnrw.androidx-startup");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.afrikastream.mtnrw.com.squareup.picasso");
        try {
            java.lang.reflect.Field activities = androidx.appcompat.app.AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            activities.setAccessible(true);
            ((java.util.Collection<?>) activities.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets main-looper time pass in 10 ms steps until the condition holds. */
    public static void pumpUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            pump(10);
        }
    }

    public static void pump(long millis) {
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The host's part of starting the activity an intent names: created, started, resumed and shown. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The platform's part when the OS delivers an intent (a link opened, a video shared): the manifest's filters pick the activity. */
    public static ActivityController<? extends Activity> deliver(Intent intent) {
        android.content.pm.ResolveInfo found = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        if (found == null) throw new AssertionError("No activity takes " + intent);
        return start(intent.setClassName(found.activityInfo.packageName, found.activityInfo.name));
    }

    /** A video on the phone shared to the app; Robolectric's media player decodes nothing, so it is told the length. */
    public static Intent shareVideo(java.io.File video, int millis) {
        android.net.Uri uri = android.net.Uri.fromFile(video.getAbsoluteFile());
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                org.robolectric.RuntimeEnvironment.getApplication(), uri), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(millis, 0));
        return new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, uri);
    }

    /** The user allows what the activity last asked for. */
    public static void allow(Activity activity) {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /**
     * The host's part when an activity starts another: the next one is started, and the first is destroyed if it
     * finished. Returns null when it started none.
     */
    public static ActivityController<? extends Activity> follow(ActivityController<? extends Activity> from) {
        Intent next = shadowOf(from.get()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) return null;
        if (from.get().isFinishing()) from.pause().stop().destroy();
        return start(next);
    }

    /** The host's part when the app starts a service: created and started, and the app's binds to it reach it. */
    public static android.app.Service startService(Intent intent) throws Exception {
        Class<? extends android.app.Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Service.class);
        android.app.Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        shadowOf(service.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(service, type), intent.getComponent(), service.onBind(intent));
        return service;
    }

    /** Waits until the activity starts another one, and starts it. */
    public static Activity followWhenStarted(ActivityController<? extends Activity> from) {
        List<ActivityController<? extends Activity>> next = new ArrayList<>();
        pumpUntil(from.get().getClass().getSimpleName() + " to start the next screen",
                () -> shadowOf(from.get()).peekNextStartedActivity() != null);
        next.add(follow(from));
        return next.get(0).get();
    }

    /** The texts a user sees on the activity's window. */
    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
