/*
 * Listens for Wi-Fi scan results and posts a single notification when a network whose SSID
 * contains "TNN" is seen. onReceive runs the scan check and calls sendNotification, which builds
 * and shows the notification. The two methods share a Paper flag, "wifi_notification_shown":
 * sendNotification sets it, and onReceive reads it before each send.
 */
package rw.afrikastream.afrikastream

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import io.paperdb.Paper
import rw.afrikastream.afrikastream.services.MyFcmListenerService

/**
 * The WifiManager is given by the caller and is used only to read scanResults when a scan
 * broadcast comes in.
 */
class WifiReceiver(private val wifiManager: WifiManager) : BroadcastReceiver() {

    private fun sendNotification(context: Context?, notificationTitle: String, notificationMessage: String) {
        val intent = Intent(context, Home::class.java)
        val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as
                NotificationManager
        val channelId = "my_channel_01"
        // From Android O, a notification needs a channel, so the channel is created before it is
        // posted. The same channelId is also set on the builder.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the channel for the notification
            val mChannel = NotificationChannel(channelId, context!!.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(mChannel)
        }
        val builder = NotificationCompat.Builder(context!!.applicationContext, channelId)
            .setAutoCancel(true)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            .setChannelId(channelId)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
        // A custom sound is used only when MainApplication returns a non-empty ringtone string.
        // Otherwise the builder keeps its default sound.
        if (!TextUtils.isEmpty(MainApplication.getRingtone())) {
            val defaultSound = Uri.parse(MainApplication.getRingtone())
            builder.setSound(defaultSound)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Tapping the notification opens Home. FLAG_UPDATE_CURRENT updates the extras of any
        // existing PendingIntent with request code 0.
        val contentIntent = PendingIntent.getActivity(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        builder.setContentIntent(contentIntent)
        // Because the id is fixed, a later notify call replaces this notification instead of
        // adding a second one.
        val notificationId = 1
        notificationManager.notify(notificationId, builder.build())
        // show notification only once
        Paper.book().write("wifi_notification_shown", true)
        MyFcmListenerService.TAG
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Other broadcast actions, or a null intent, are ignored.
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION == intent?.action) {
            for (result in wifiManager.scanResults) {
                if (result.SSID.contains("TNN", ignoreCase = true)) {
                    // check if notification was shown
                    if (!Paper.book().read("wifi_notification_shown", false))
                        sendNotification(context, "TNN WiFi", "TNN Wifi available")
                }
            }
        }
    }
}
