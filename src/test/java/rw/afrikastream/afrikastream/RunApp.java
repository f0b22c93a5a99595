/*
 * A Robolectric test used as a runner for one app session on a 360×640 dp xhdpi screen, which is
 * 720×1280 pixels. run starts the server and providers, launches the launcher activity or delivers
 * the intent built by delivered, and settles. It then plays each step through play and settles
 * again, following any activity started meanwhile, so each step acts on the current activity. find
 * is package-visible and used by PlayerTest too; it tries a resource id name, then visible text in
 * the activity window, then in the latest dialog.
 */
package rw.afrikastream.afrikastream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import rw.afrikastream.standin.StandInServer;

/**
 * Starts the app the way the device would, with the server stand-in on loopback: the Application from the
 * manifest, the launcher activity, each activity it starts in turn; the main looper runs meanwhile. It prints
 * the screen reached and its texts, and saves a screenshot as target/screenshot.png.
 * -Dsteps="a;b;..." plays a user's input on the way: tap:&lt;view id or text&gt;, type:&lt;view id&gt;=&lt;text&gt;
 * (@sms: the code of the last SMS the stand-in sent), sms (the phone receives that SMS), allow (the permissions last
 * asked for), back, wait:&lt;ms&gt;. -Dintent starts it with a link or a shared video instead of from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        StandInServer server = AppHarness.startServer();
        AppHarness.startProviders();
        String delivered = System.getProperty("intent");
        // Both launch paths go through settle, so the controller used for the steps is whatever
        // activity the launch ended on.
        ActivityController<? extends Activity> controller = settle(delivered == null
                ? Robolectric.buildActivity(StarterActivity.class).setup() : AppHarness.deliver(delivered(delivered)));
        // An empty property splits to one empty string, and a trailing ';' leaves an empty part,
        // so blank steps are skipped.
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.trim().isEmpty()) continue;
            play(controller.get(), step.trim(), server);
            controller = settle(controller);
        }
        Activity activity = controller.get();
        System.out.println("Screen reached: " + activity.getClass().getName());
        System.out.println("Visible texts: " + AppHarness.visibleTexts(activity));
        // Dialog texts are printed only for a latest dialog that is still showing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog texts: " + AppHarness.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        screenshot(activity, new File("target/screenshot.png"));
        server.stop();
    }

    /** -Dintent: view:&lt;url&gt; (a link opened) or send:&lt;video file&gt;@&lt;seconds&gt; (a video shared, that long). */
    private static Intent delivered(String spec) {
        // substring(5) drops "view:", leaving the URL.
        if (spec.startsWith("view:")) return new Intent(Intent.ACTION_VIEW, Uri.parse(spec.substring(5)));
        if (!spec.startsWith("send:")) throw new IllegalArgumentException("Unknown intent " + spec);
        int at = spec.lastIndexOf('@');
        return AppHarness.shareVideo(new File(spec.substring(5, at)), Integer.parseInt(spec.substring(at + 1)) * 1000);
    }

    /** Runs the main looper for a while and follows the activities started meanwhile. */
    private static ActivityController<? extends Activity> settle(ActivityController<? extends Activity> controller) {
        // Up to 300 rounds of 10 each; a newly followed activity resets the count, so an activity
        // change at round 120 gives 120 + 300 rounds in all, and the run stays 300 quiet rounds on
        // the last activity.
        for (int i = 0; i < 300; i++) {
            AppHarness.pump(10);
            ActivityController<? extends Activity> next = AppHarness.follow(controller);
            if (next != null) {
                controller = next;
                i = 0;
            }
        }
        return controller;
    }

    private static void play(Activity activity, String step, StandInServer server) {
        // verb is the text before the first ':' or the whole step; for "back", verb length 4 plus
        // 1 is 5, Math.min keeps it at 4, and arg becomes "".
        String verb = step.substring(0, step.indexOf(':') < 0 ? step.length() : step.indexOf(':'));
        String arg = step.substring(Math.min(step.length(), verb.length() + 1));
        switch (verb) {
            case "tap":
                find(activity, arg).performClick();
                break;
            case "type":
                String text = arg.substring(arg.indexOf('=') + 1);
                // Keeps only the trailing run of digits of the last logged SMS (a body ending
                // "code 4821" gives "4821"); a message not ending in digits is left unchanged.
                if (text.equals("@sms")) text = server.smsLog.get(server.smsLog.size() - 1).replaceAll(".*?(\\d+)$", "$1");
                ((EditText) find(activity, arg.substring(0, arg.indexOf('=')))).setText(text);
                break;
            case "sms":
                String last = server.smsLog.get(server.smsLog.size() - 1);
                Bundle extras = new Bundle();
                extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
                // The body is the logged text after the first "] "; the broadcast mirrors an
                // SmsRetriever success with status SUCCESS, sent only to this app's package.
                extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, last.substring(last.indexOf("] ") + 2));
                activity.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras)
                        .setPackage(activity.getPackageName()));
                break;
            case "allow":
                AppHarness.allow(activity);
                break;
            case "back":
                activity.onBackPressed();
                break;
            case "wait":
                AppHarness.pump(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
    }

    static View find(Activity activity, String name) {
        // getIdentifier returns 0 when no id has that name, and then only the text search is
        // tried.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null) view = withText(activity.getWindow().getDecorView(), name);
        // The dialog is searched only when neither the id nor the activity window found a match.
        if (view == null && ShadowDialog.getLatestDialog() != null) view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), name);
        if (view == null) throw new IllegalArgumentException("No view " + name + " on " + activity.getClass().getName());
        return view;
    }

    private static View withText(View view, String text) {
        // Depth-first in child order, returning the first shown TextView (Buttons count) whose
        // text equals the name exactly.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException for a zero width or height, as a decor view
        // that was never laid out would give, hence the minimum of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
