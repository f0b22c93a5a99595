/*
 * Receives Firebase data messages, turns each one into a system notification that opens Home with
 * an action and content extras, and sends refreshed FCM tokens to the server. onMessageReceived
 * passes the data map to handleMessage, which branches on "notification_type". The four content
 * types deserialize the "object" field with Gson into a model, and any other type falls through to
 * handleBisoMessage. Both paths load images with Glide's blocking future and end in
 * sendNotification, which creates the channel and posts the notification. The live stream, season
 * and video branches also broadcast StarterDataService's home and kids catalog-update actions.
 */
package rw.afrikastream.afrikastream.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.HashMap
import java.util.concurrent.ExecutionException
import rw.afrikastream.afrikastream.BaseActivity
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.VolleySingleton
import rw.afrikastream.afrikastream.bisonabiso.data.controllers.BadgeController
import rw.afrikastream.afrikastream.bisonabiso.data.models.Notification
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.models.Season
import rw.afrikastream.afrikastream.repository.models.VideoContent
import rw.afrikastream.afrikastream.util.Connectivity

class MyFcmListenerService : FirebaseMessagingService() {
    /**
     * Blocks the calling thread until Glide has loaded and circle-cropped the image, so it must
     * run off the main thread. It returns null for a null or empty URL, or when the load is
     * interrupted or fails, and sendNotification then shows no large icon.
     */
    private fun getCircleThumbnail(thumbnailUrl: String?): Bitmap? {
        var thumbnail: Bitmap? = null
        if (!thumbnailUrl.isNullOrEmpty()) {
            val future: FutureTarget<Bitmap> = Glide.with(this).asBitmap().load(thumbnailUrl).circleCrop().submit()
            try {
                thumbnail = future.get()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
        return thumbnail
    }

    /**
     * Same blocking load as getCircleThumbnail but uncropped, for the big-picture style. It
     * returns null on an empty URL or on failure, so the notification falls back to plain text.
     */
    private fun getThumbnail(thumbnailUrl: String?): Bitmap? {
        var thumbnail: Bitmap? = null
        if (!thumbnailUrl.isNullOrEmpty()) {

            val future: FutureTarget<Bitmap> = Glide.with(this).asBitmap()
                .load(thumbnailUrl)
                .submit()
            try {
                thumbnail = future.get()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
        return thumbnail
    }

    private fun handleBisoMessage(data: Map<String, String?>) {
        try {
            // The payload is the JSON of a Notification model; title and msg default to empty
            // strings when absent.
            val payload: String? = data["notification_entry"]
            val title: String = data["title"] ?: ""
            val msg: String = data["msg"] ?: ""
            // A missing payload gives null here, so nothing is posted. Malformed JSON throws
            // JsonSyntaxException, which the catch below swallows.
            val notification: Notification? = Gson().fromJson<Notification>(payload, Notification::class.java)
            if (notification != null) {

                // Chooses where the video thumbnail comes from. Comment types read it from the
                // commented video, "report" reads it from the reported video, and every other type
                // reads the notification's own video. getOrNull(0) yields null for an empty list.
                var videoThumb = when (notification.type) {
                    "mentionComment", "comment" -> {
                        notification.comment?.video?.thumbnails?.getOrNull(0)
                    }
                    "report"->{
                        notification.report?.video?.thumbnails?.getOrNull(0)
                    }
                    else -> {
                        notification.video?.thumbnails?.getOrNull(0)
                    }
                }

                val launchIntent = Intent(this, Home::class.java)
                launchIntent.action = "action_biso"
                launchIntent.putExtra("notification", notification)

                // Report notifications carry no user photo, so they get no large icon.
                val userPhoto = if(notification.type=="report") null else notification.user?.tnnUser?.userPhotoThumb

                // Both images load synchronously before the notification is built, so a slow image
                // delays posting.
                sendNotification(title, msg, launchIntent, getThumbnail(videoThumb), getCircleThumbnail(userPhoto))

                // In-app observers of the "notification" global event get the parsed notification.
                GlobalEventController.getGlobalEvent("notification").postValue(Event(notification))
                // LiveData.setValue must run on the main thread, so the increment is posted to the
                // main looper. A null count counts as 0, so null becomes 1 and 4 becomes 5.
                Handler(Looper.getMainLooper()).post {
                    val count = BadgeController.badgeCountLiveData.value?:0
                    BadgeController.badgeCountLiveData.value = count+1
                }
            }
        }catch (e: JsonSyntaxException){
            // a malformed notification entry is ignored
        }
    }



    /**
     * Each content branch gives the Home intent its own action and "content_object"/"content_type"
     * extras. Title, msg and image default to empty strings.
     */
    private fun handleMessage(data: Map<String, String?>) {
        val notificationType = data["notification_type"]
        var launchIntent = Intent(this, Home::class.java)
        val title: String = data["title"] ?: ""
        val msg: String = data["msg"] ?: ""
        val image: String = data["image"] ?: ""

        when (notificationType) {
            "watch_live_stream" -> {
                // A missing or null "object" gives a null stream. The action and extras are still
                // set, but no notification is posted.
                val stream = Gson().fromJson<LiveStream>(data["object"], LiveStream::class.java)
                launchIntent.action = "action_watch_live_stream"
                launchIntent.putExtra("content_object", stream)
                launchIntent.putExtra("content_type", "LiveStream")

                if (stream != null) {
                    // A non-empty "image" wins over the stream's landscape cover. When both are
                    // empty, the empty string makes getThumbnail return null.
                    val thumbnail: String? =

                        if(image.isEmpty()) stream.landscapeCover ?: ""
                        else image

                    sendNotification(title, msg, launchIntent, getThumbnail(thumbnail))


                }
                // These broadcasts go out even when no notification was posted, asking listeners
                // to reload the home and kids catalogs.
                var intent = Intent(StarterDataService.getUPDATE_HOME_VOD_DATA_INTENT())
                sendBroadcast(intent)
                intent = Intent(StarterDataService.getUPDATE_KIDS_VOD_DATA_INTENT())
                sendBroadcast(intent)
            }

            "watch_season" -> {
                // Same flow as the live stream branch, with a Season model.
                val season = Gson().fromJson<Season>(data["object"], Season::class.java)
                launchIntent.action = "action_watch_season"
                launchIntent.putExtra("content_object", season)
                launchIntent.putExtra("content_type", "Season")

                if (season != null) {
                    val thumbnail: String? =
                        if(image.isEmpty()) season.landscapeCover ?: ""
                        else image

                    sendNotification(title, msg, launchIntent,getThumbnail(thumbnail))
                }
                var intent = Intent(StarterDataService.getUPDATE_HOME_VOD_DATA_INTENT())
                sendBroadcast(intent)
                intent = Intent(StarterDataService.getUPDATE_KIDS_VOD_DATA_INTENT())
                sendBroadcast(intent)
            }

            "sms_message" -> {
                // This branch also passes category id and name extras and sends no catalog
                // broadcasts.
                val content = Gson().fromJson<VideoContent>(data["object"], VideoContent::class.java)
                launchIntent.action = "action_watch_sms_message"
                launchIntent.putExtra("content_object", content)
                launchIntent.putExtra("content_type", "VideoContent")
                launchIntent.putExtra("content_category_id", data["content_category_id"] ?: "")
                launchIntent.putExtra("content_category_name", data["content_category_name"] ?: "")

                if (content != null) {
                    // Thumbnail preference runs image, then the video's thumbnail, then the
                    // content's cover thumb. With image "" and an empty video thumbnail,
                    // coverImageThumb is used.
                    var thumbnail: String? =
                        if(image.isEmpty()) {
                            if(!content.video?.thumbnail.isNullOrEmpty())  content.video?.thumbnail ?: ""
                            else content.coverImageThumb ?: ""

                        }else image

                    val bitmap = if(image.isEmpty()) getThumbnail(thumbnail) else getThumbnail(thumbnail)
                    sendNotification(title, msg, launchIntent, bitmap)
                }
            }

            "watch_video" -> {
                // Fully qualified because the models package has its own Video type.
                val video = Gson().fromJson<rw.afrikastream.afrikastream.models.Video>(data["object"], rw.afrikastream.afrikastream.models.Video::class.java)
                launchIntent.action = "action_watch_video"
                launchIntent.putExtra("content_object", video)
                launchIntent.putExtra("content_type", "Video")


                if (video != null) {
                    // landscapeCover may be null here; getThumbnail treats null like an empty URL.
                    val thumbnail: String? =
                        if(image.isEmpty()) video.landscapeCover
                        else image
                    sendNotification(title, msg, launchIntent,getThumbnail(thumbnail))
                }

                var intent = Intent(StarterDataService.getUPDATE_HOME_VOD_DATA_INTENT())
                sendBroadcast(intent)
                intent = Intent(StarterDataService.getUPDATE_KIDS_VOD_DATA_INTENT())
                sendBroadcast(intent)

            }

            else -> {
                // Any other value, including a missing "notification_type", is handled as a
                // Notification entry.
                handleBisoMessage(data)
            }
        }


    }

    /**
     * Posts one notification built from the text and optional images. The channel is created on O
     * and later, and a ringtone is applied when MainApplication has one.
     */
    private fun sendNotification(
        notificationTitle: String, notificationMessage: String,
        launchIntent: Intent?, thumbnail: Bitmap?, userPhotoThumb: Bitmap? = null
    ) {

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = getString(R.string.default_notification_channel_id)
        // Notification channels exist from Android O. Creating a channel that already exists with
        // this ID updates it rather than adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            // A custom sound is set only when MainApplication returns a non-empty ringtone URI
            // string.
            if (!TextUtils.isEmpty(MainApplication.getRingtone())) {
                channel.setSound(
                    Uri.parse(MainApplication.getRingtone()),
                    AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                )
            }
            notificationManager.createNotificationChannel(channel)
        }
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, channelId)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage)
                .setChannelId(channelId).setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
                .setLargeIcon(userPhotoThumb)

        // The expanded big-picture layout is used only when a thumbnail loaded. Its title and
        // summary repeat the collapsed text.
        if (thumbnail != null) {
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(thumbnail)
                    .setBigContentTitle(notificationTitle)
                    .setSummaryText(notificationMessage)
            )
        }

        // The builder's sound applies on versions before O. On O and later, the channel's sound is
        // used instead.
        if (!TextUtils.isEmpty(MainApplication.getRingtone())) {
            notificationBuilder.setSound(Uri.parse(MainApplication.getRingtone() ))
        }

        // pending intent
        if (launchIntent != null) {
            // NEW_TASK is required to start an activity from a service context. SINGLE_TOP reuses
            // Home when it is already on top.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Every notification uses request code 0 with FLAG_UPDATE_CURRENT. They therefore
            // share one PendingIntent, whose extras are replaced by the latest launchIntent.
            val resultIntent: PendingIntent = PendingIntent.getActivity(
                this,
                0 /* Request code */, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            notificationBuilder.setContentIntent(resultIntent)
        }
        // With a fixed ID of 1, each new notification replaces the one shown before instead of
        // stacking.
        var notificationID = 1
        notificationManager.notify(notificationID, notificationBuilder.build())
    }

    /**
     * Called when message is received.
     *
     * @param message Firebase [RemoteMessage] received.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val from = message.from
        val data = message.data

        // A message with no data keys reaches handleBisoMessage with a null payload, so nothing is
        // posted.
        handleMessage(data)

        BaseActivity.consoleLog(TAG, "$data from $from")
    }

    /**
     * Called when the FCM token is updated; the new token is posted to the server.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Registers the refreshed token with the server so pushes reach this install.
        postFCMToken(token, applicationContext)


    }

    companion object {
        internal var TAG = "FcmListener"

        /**
         * Sends the token and device details to the server's "devices" endpoint as a form POST.
         * Volley calls getParams when it builds the body, so connectivity and operator values are
         * read at send time. Success and failure are only logged.
         */
        fun postFCMToken(token: String?, context : Context) {
            val queue =
                VolleySingleton.getInstance().requestQueue
            val method = Request.Method.POST

            val postUrl = BaseActivity.getServerUrl() + "devices"
            val postRequest: StringRequest =
                object : StringRequest(method, postUrl,
                    Response.Listener {
                        BaseActivity.consoleLog(TAG, "FCM Token saved successfully")
                    },
                    Response.ErrorListener { error ->
                        BaseActivity.consoleLog(TAG, "error in saving the FCM Token " + error.message)
                    }) {
                    override fun getParams(): Map<String, String> {
                        val params: MutableMap<String, String> = HashMap()
                        // The token must be non-null; !! throws when Volley builds the body.
                        params["registration_id"] = token!!
                        params["app_code"] = "app"
                        params["app_version"] = 3.toString()
                        params["guid"] = MainApplication.getGUID()
                        params["app_flavor"] = "mtn_rw"
                        params["flavor"] = "mtn_rw"

                        params["os_name"] = "android"
                        params["os_version"] = System.getProperty("os.version")!! // OS version
                        params["os_api_level"] = Build.VERSION.SDK_INT.toString() // API Level
                        params["name"] = Build.DEVICE // Device
                        params["model"] = Build.MODEL // Model
                        params["form_type"] = MainApplication.getDeviceType(context)
                        params["connection_type"] = Connectivity.getType(context)
                        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

                        // Getting the device current Network Operator
                        val carrierName = telephonyManager.networkOperator

                        params["network_operator"] = carrierName

                        // Getting the SIM's operator name
                        params["network_operator_name"] = telephonyManager.simOperatorName

                        return params
                    }
                }

            // Volley's defaults allow one retry with a multiplier of 1. The retry's timeout
            // therefore grows to 60000 + 60000 × 1 = 120000 ms.
            postRequest.retryPolicy = DefaultRetryPolicy(
                60000, // 1 minute timeout
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            // The request is sent asynchronously, so this function returns at once.
            queue.add(postRequest)

        }
    }
}
