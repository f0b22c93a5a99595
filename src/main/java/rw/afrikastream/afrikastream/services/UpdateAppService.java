/*
 * Checks a server for a newer build of the app, offers it in a notification, downloads the chosen
 * APK and opens the system installer only if the APK is signed like the installed app.
 * startUpdateApp queues a check intent, onHandleIntent routes it to checkNewForVersion, and that
 * request's response listener builds PendingIntents pointing back to this service with the
 * download or cancel action. A download intent carries the AppVersion as the "TAG" extra and
 * reaches downloadNewVersion, whose listener runs hasSameSigner before installing. The offer
 * notification uses downloadNotificationId, while download progress and results share the fixed id
 * 3.
 */
package rw.afrikastream.afrikastream.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

import rw.afrikastream.afrikastream.BaseActivity;
import rw.afrikastream.afrikastream.MainApplication;
import rw.afrikastream.afrikastream.R;
import rw.afrikastream.afrikastream.VolleySingleton;
import rw.afrikastream.afrikastream.models.AppVersion;

/**
 * onHandleIntent runs each intent on the IntentService worker thread, but the Volley request and
 * the download are only queued there, so their callbacks arrive after onHandleIntent has returned.
 */
public class UpdateAppService extends IntentService {

    /**
     * Intent actions matched in onHandleIntent; the check action comes from startUpdateApp, and
     * the download and cancel actions come from the notification's PendingIntents.
     */
    private static final String ACTION_CHECK_NEW_VERSION = "CHECK_NEW_VERSION";
    private static final String ACTION_DOWNLOAD_NEW_VERSION = "DOWNLOAD_NEW_VERSION";
    private static final String ACTION_CANCEL = "CANCEL";

    private static final String LOG_TAG = "UpdateAppService";         //debug
    /**
     * Never reassigned in this class, so the offer notification is always posted and cancelled
     * under id 0, kept apart from the progress notification's id 3.
     */
    private int downloadNotificationId = 0;
    /**
     * Created anew by each downloadNewVersion call and released by that download's completion or
     * failure callback.
     */
    private ThinDownloadManager downloadManager;

    public UpdateAppService() {
        super("UpdateAppService");
    }

    private void checkNewForVersion() {
        RequestQueue requestQueue = VolleySingleton.getInstance().getRequestQueue();
        int appVersionCode = MainApplication.getAppVersion(getApplicationContext());

        // With a version code of 42 this appends
        // "app_versions/check?current_version=42&flavor=mtn_rw" to the server base URL.
        StringBuilder stringBuilder = new StringBuilder(BaseActivity.getServerUrl());
        stringBuilder.append("app_versions/check");
        //set the parameters to append in the url
        stringBuilder.append("?current_version=");
        stringBuilder.append(appVersionCode);
        stringBuilder.append("&flavor=");
        stringBuilder.append("mtn_rw");

        BaseActivity.consoleLog(LOG_TAG, "url for checking new version = " + stringBuilder.toString());

        Request<String> request = new StringRequest(Request.Method.GET, stringBuilder.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The response is expected to hold a boolean "success", plus "new_version" on
                    // success or "msg" on failure; a missing key or malformed body throws
                    // JSONException, which is only printed.
                    JSONObject jsonObject = new JSONObject(response);
                    //successful check for new version
                    if (jsonObject.getBoolean("success")) {
                        // getString returns the value as text, so Gson can parse it even when the
                        // server sends "new_version" as a nested object.
                        String newVersionJsonStr = jsonObject.getString("new_version");
                        Gson gson = new Gson();
                        AppVersion newVersion =
                                gson.fromJson(newVersionJsonStr, AppVersion.class);

                        //start the download if yes is clicked on
                        Intent intent = new Intent(UpdateAppService.this, UpdateAppService.class);
                        intent.setAction(ACTION_DOWNLOAD_NEW_VERSION);
                        intent.putExtra("TAG", newVersion);
                        // FLAG_UPDATE_CURRENT replaces the "TAG" extra in an existing matching
                        // PendingIntent, so a repeated offer downloads the newest version. Both
                        // PendingIntents use request code 0 but stay separate because their
                        // actions differ.
                        PendingIntent downloadPendingIntent = PendingIntent.getService
                                (UpdateAppService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                        //cancel if clicked on no
                        intent = new Intent(UpdateAppService.this, UpdateAppService.class);
                        intent.setAction(ACTION_CANCEL);
                        PendingIntent cancelPendingIntent = PendingIntent.getService
                                (UpdateAppService.this, 0, intent, 0);

                        //build the new version notification
                        Notification downloadNotification = new NotificationCompat.Builder(UpdateAppService.this)
                                .setContentTitle(getString(R.string.new_version_available))
                                .setContentText(getString(R.string.new_version_available_text))
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setSound(Uri.parse(MainApplication.getRingtone()))
                                .setAutoCancel(true)
                                .setContentIntent(downloadPendingIntent)
                                .addAction(R.drawable.icon_download,
                                        getString(R.string.yes_download), downloadPendingIntent)
                                .addAction(android.R.drawable.ic_menu_close_clear_cancel,
                                        getString(R.string.no_dont_download), cancelPendingIntent)
                                .build();
                        // Reusing id 0 replaces any earlier offer instead of stacking
                        // notifications.
                        NotificationManager notificationManager = (NotificationManager)
                                getSystemService(NOTIFICATION_SERVICE);
                        //show the notification
                        notificationManager.notify(downloadNotificationId, downloadNotification);
                    } else {        //failed to check for a new version
                        BaseActivity.consoleLog(LOG_TAG, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        BaseActivity.consoleLog(LOG_TAG, error.toString());
                    }
                });
        // Each attempt may wait 60000 ms, with Volley's default retry count and backoff multiplier
        // applied after a timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Saves the APK as afrikastream.apk in the external cache directory, overwriting any earlier
     * download, and shows an indeterminate progress notification under id 3 until a listener
     * callback changes it.
     */
    private void downloadNewVersion(String url) {
        downloadManager = new ThinDownloadManager();
        Uri downloadUri = Uri.parse(url);
        final String fileLoc = getExternalCacheDir().toString() + "/afrikastream.apk";
        Uri destinationUri = Uri.parse(fileLoc);
        final NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(UpdateAppService.this);
        builder.setProgress(0, 0, true)
                .setAutoCancel(false)
                .setContentTitle(getString(R.string.download_new_version))
                .setContentText(getString(R.string.download_in_progress))
                .setSmallIcon(R.mipmap.ic_launcher);

        //show download progress notification
        notificationManager.notify(3, builder.build());

        //start the download
        DownloadRequest downloadRequest = new DownloadRequest(downloadUri).setDestinationURI(destinationUri)
                .setStatusListener(new DownloadStatusListenerV1() {

                    // Left empty, so the progress notification stays indeterminate for the whole
                    // download.
                    @Override
                    public void onProgress(DownloadRequest downloadRequest, long l, long l1, int i) {

                    }

                    // Removes the progress notification and releases the manager before checking
                    // the file. If the signer check fails, the APK is deleted and id 3 is reposted
                    // as a dismissible failure notice with sound.
                    @Override
                    //download result
                    public void onDownloadComplete(DownloadRequest downloadRequest) {
                        //remove the notification
                        notificationManager.cancel(3);
                        //release the downloadManager
                        downloadManager.release();
                        //only install an update signed with the same certificate as this app
                        if (!hasSameSigner(fileLoc)) {
                            new File(fileLoc).delete();
                            builder.setContentText(getString(R.string.download_failed))
                                    .setProgress(0, 0, false)
                                    .setSound(Uri.parse(MainApplication.getRingtone()))
                                    .setAutoCancel(true);
                            notificationManager.notify(3, builder.build());
                            return;
                        }
                        //start installing the downloaded update
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // ACTION_VIEW with the APK MIME type hands the file to the system package
                        // installer. FLAG_ACTIVITY_NEW_TASK is needed because a Service has no
                        // task to start an activity in.
                        intent.setDataAndType(Uri.fromFile(new File(fileLoc)), "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }

                    // Reuses the builder and id 3, so the progress notification turns into a
                    // dismissible failure notice with sound instead of a second notification
                    // appearing.
                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int i, String s) {
                        //update notification to indicate download failure
                        builder.setContentText(getString(R.string.download_failed))
                                .setProgress(0, 0, false)
                                .setSound(Uri.parse(MainApplication.getRingtone()))
                                .setAutoCancel(true);
                        notificationManager.notify(3, builder.build());

                        //release the downloadManager
                        downloadManager.release();
                    }
                });
        downloadManager.add(downloadRequest);
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, has at least
     * one signature, and its signature set equals the installed app's. Sets ignore order and
     * duplicates: archive {A, B} against installed {B, A} matches, while {A} against {A, B} does
     * not.
     */
    private boolean hasSameSigner(String apkPath) {
        PackageManager packageManager = getPackageManager();
        PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || !getPackageName().equals(archiveInfo.packageName)
                || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            // Reading the app's own package info is not expected to fail; if it throws
            // NameNotFoundException, the catch below treats that as a mismatch.
            PackageInfo installedInfo = packageManager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Entry point for callers; it queues only the check, and any download starts later from the
     * user's tap on the notification.
     */
    public static void startUpdateApp(Context context) {
        Intent intent = new Intent(context, UpdateAppService.class);
        intent.setAction(ACTION_CHECK_NEW_VERSION);
        context.startService(intent);
    }

    /**
     * A null intent or an unrecognised action does nothing. The notification manager is fetched up
     * front because both the download and cancel branches dismiss the offer.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (intent != null) {
            String action = intent.getAction();
            //check for new version
            if (ACTION_CHECK_NEW_VERSION.equals(action)) {
                checkNewForVersion();
            } else if (ACTION_DOWNLOAD_NEW_VERSION.equals(action)) {
                //download new version of the app
                AppVersion newVersion = (AppVersion) intent.getSerializableExtra("TAG");
                // The "TAG" extra is the AppVersion serialized into the download PendingIntent,
                // and getApk gives the download URL. Because the download is only queued here, the
                // offer notification is dismissed right away rather than when the download
                // finishes.
                downloadNewVersion(newVersion.getApk());
                BaseActivity.consoleLog(LOG_TAG, "url = " + newVersion.getApk());

                //cancel/dismiss download notification
                notificationManager.cancel(downloadNotificationId);
            } else if (ACTION_CANCEL.equals(action)) {
                //cancel/dismiss download notification
                notificationManager.cancel(downloadNotificationId);
            }
        }
    }
}
