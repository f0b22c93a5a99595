/*
 * Posts content notifications when a broadcast arrives carrying an int extra "id". onReceive reads
 * a JSON string stored in Paper under "scheduleNotificationsResponse", parses it with Gson and
 * passes each entry whose id matches to handleNotificationType. That method builds a Home launch
 * intent and picks a thumbnail URL from the notification type. sendNotification then sets up the
 * channel, sound and tap action, and sendNotificationWithThumbnail posts the result, loading the
 * image with Glide when a URL exists. onReceive must set mContext first, because the send helpers
 * read it and stop when it is null.
 */
package rw.afrikastream.afrikastream.receivers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.paperdb.Paper
import java.util.concurrent.ExecutionException
import org.jetbrains.anko.doAsyncResult
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.repository.models.ScheduleNotification
import rw.afrikastream.afrikastream.repository.models.ScheduleNotificationsResponse

class NotificationPublisher : BroadcastReceiver() {
    /**
     * Shared by the send helpers and reassigned on every broadcast; sendNotification posts nothing
     * while it is null.
     */
    var mContext: Context? = null
    val TAG: String = NotificationPublisher::class.java.simpleName

    /**
     * Each known type sets its own intent action, a "content_type" extra and the content object
     * under "content_object". An unknown type, or a type whose content object is null, returns
     * without posting anything.
     */
    private fun handleNotificationType(notification: ScheduleNotification, context: Context) {
        val goToIntent = Intent(context, Home::class.java)
        // Every branch that does not return replaces this value, so the initial empty string never
        // reaches sendNotification.
        var thumbnailImage: String? = ""
        when (notification.notification_type) {
            "sms_message" -> {
                val smsMessageObj = notification.videoContent
                goToIntent.action = "action_watch_sms_message"
                goToIntent.putExtra("content_object", smsMessageObj)
                goToIntent.putExtra("content_type", "VideoContent")

                // Only this branch adds the category id and name extras.
                goToIntent.putExtra("content_category_id", notification.media_cat_id)
                goToIntent.putExtra("content_category_name", notification.media_cat_name)

                if (smsMessageObj != null) {
                    // Thumbnail precedence is image_thumb, then the video's thumbnail, then
                    // coverImageThumb. For example, an empty image_thumb with a video thumbnail
                    // "a.jpg" gives "a.jpg"; if both are empty, coverImageThumb is used, or "" if
                    // it is null.
                    thumbnailImage = if (!TextUtils.isEmpty(notification.image_thumb)) {
                        notification.image_thumb
                    } else if (smsMessageObj.video != null && !TextUtils.isEmpty(smsMessageObj.video?.thumbnail)) {
                        smsMessageObj.video?.thumbnail ?: ""
                    } else {
                        smsMessageObj.coverImageThumb ?: ""
                    }
                } else return

            }
            "watch_video" -> {
                val video = notification.video
                goToIntent.action = "action_watch_video"
                goToIntent.putExtra("content_object", video)
                goToIntent.putExtra("content_type", "Video")

                if (video != null) {
                    // The other content branches use two steps: the notification's own image_thumb
                    // when it is not empty, otherwise the content's landscapeCover.
                    thumbnailImage = if (!TextUtils.isEmpty(notification.image_thumb)) {
                        notification.image_thumb
                    } else {
                        video.landscapeCover
                    }
                } else return
            }
            "watch_live_stream" -> {
                val liveChannel = notification.liveStream
                goToIntent.action = "action_watch_live_stream"
                goToIntent.putExtra("content_object", liveChannel)
                goToIntent.putExtra("content_type", "LiveStream")

                if (liveChannel != null) {
                    thumbnailImage = if (!TextUtils.isEmpty(notification.image_thumb)) {
                        notification.image_thumb
                    } else {
                        liveChannel.landscapeCover
                    }
                } else return
            }
            "watch_season" -> {
                val season = notification.season
                goToIntent.action = "action_watch_season"
                goToIntent.putExtra("content_object", season)
                goToIntent.putExtra("content_type", "Season")

                if (season != null) {
                    thumbnailImage = if (!TextUtils.isEmpty(notification.image_thumb)) {
                        notification.image_thumb
                    } else {
                        season.landscapeCover
                    }
                } else return
            }
            else -> return
        }

        val notificationTitle = notification.title ?: ""
        val notificationMessage = notification.body ?: ""

        // A null notification id falls back to 1, which is then used both as the tray id and as
        // the PendingIntent request code.
        sendNotification(notificationTitle,
            notificationMessage,
            goToIntent,
            thumbnailImage,
            notification.id ?: 1)
    }


    private fun sendNotification(
        notificationTitle: String,
        notificationMessage: String,
        launchIntent: Intent?,
        imageUrl: String?,
        notificationId: Int,
    ) {
        if (this.mContext == null) return
        val mNotificationManager = this.mContext!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The same channel id is passed to the builder and to the channel, so on API 26 and above
        // the notification lands in the channel created here. Creating a channel whose id already
        // exists does not add a second one.
        val CHANNEL_ID = this.mContext!!.getString(R.string.default_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = this.mContext!!.getString(R.string.notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mNotificationManager.createNotificationChannel(mChannel)
        }

        val mBuilder = NotificationCompat.Builder(this.mContext!!, CHANNEL_ID)
            .setAutoCancel(true)
            .setSmallIcon(R.drawable.ic_push_notification)
            .setContentTitle(notificationTitle)
            .setContentText(notificationMessage)
            .setChannelId(CHANNEL_ID)
            .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)

        // A ringtone URI string saved in MainApplication overrides the default sound only when it
        // is non-empty.
        if (!MainApplication.getRingtone().isNullOrEmpty()) {
            mBuilder.setSound(Uri.parse(MainApplication.getRingtone()))
        }
        if (launchIntent != null){
            // NEW_TASK is needed because the activity is started from a receiver context rather
            // than an activity. SINGLE_TOP lets a Home instance already on top receive the intent
            // instead of stacking a new one.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The notification id is the request code, so each notification keeps its own
            // PendingIntent and extras; FLAG_UPDATE_CURRENT refreshes only a reposted id.
            val resultPendingIntent = PendingIntent.getActivity(this.mContext,
                notificationId,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT)

            mBuilder.setContentIntent(resultPendingIntent)
        }

        // Posting happens in the thumbnail helper, so a null or empty imageUrl still yields a
        // plain notification there.
        sendNotificationWithThumbnail(mNotificationManager, mBuilder, imageUrl, notificationId, notificationTitle, notificationMessage)

    }

    /**
     * The builder arrives fully configured; this method only adds the picture style and calls
     * notify.
     */
    private fun sendNotificationWithThumbnail(
        mNotificationManager: NotificationManager,
        mBuilder: NotificationCompat.Builder?,
        imageUrl: String?,
        notificationId: Int,
        notificationTitle: String,
        notificationMessage: String
    ) {
        if (!imageUrl.isNullOrEmpty() && this.mContext != null) {
            // submit() starts the download and returns a future, and get() blocks until the image
            // arrives. That is why the get call runs inside the background block and not on the
            // receiver's thread.
            val futureBitmap = Glide.with(this.mContext!!)
                .asBitmap()
                .load(imageUrl)
                .submit()

            try {
                // Waits for the thumbnail off the main thread, then posts it as a big picture notification
                doAsyncResult {
                    // a picture that fails to load gives no bitmap here
                    val bitmap = runCatching { futureBitmap.get() }.getOrNull()

                    // Without a bitmap, the notification is still posted, just without the picture
                    // style or large icon.
                    if (bitmap != null) {
                        mBuilder?.setStyle(NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .setBigContentTitle(notificationTitle)
                            .setSummaryText(notificationMessage)
                            .bigLargeIcon(null))

                        mBuilder?.setLargeIcon(bitmap)
                    }
                    mNotificationManager.notify(notificationId, mBuilder?.build())
                }

            } catch (e: InterruptedException) {
                e.printStackTrace()
                if (mBuilder != null) mNotificationManager.notify(notificationId, mBuilder.build())
                else mNotificationManager.notify(notificationId, null)

            } catch (e: ExecutionException) {
                e.printStackTrace()
                if (mBuilder != null) mNotificationManager.notify(notificationId, mBuilder.build())
                else mNotificationManager.notify(notificationId, null)

            }

        } else {
            // With no URL or no context, the notification is posted straight away on the calling
            // thread.
            mBuilder?.let { mNotificationManager.notify(notificationId, it.build()) }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        mContext = context

        // A missing extra gives -1, and a null intent gives null, which only equals a stored entry
        // whose id is also null.
        val id = intent?.getIntExtra("id", -1)
        // The whole response is stored as one JSON string and parsed again on every broadcast, so
        // entries saved after scheduling are the ones that get matched.
        val notificationsJson: String? = Paper.book().read("scheduleNotificationsResponse")
        val scheduleNotificationsResponse = Gson().fromJson(notificationsJson, ScheduleNotificationsResponse::class.java)

        // Every stored notification whose id equals the intent's id gets posted, so duplicate ids
        // post more than once. With nothing stored (e.g. after sign-out) nothing is posted.
        scheduleNotificationsResponse?.notifications?.map {
            // Both sides are nullable Ints, so this is a value comparison rather than a reference
            // check.
            if (it.id == id){
                it?.let {
                    context?.let { c ->
                        handleNotificationType(it, c)
                    }
                }
            }
        }
    }

}
