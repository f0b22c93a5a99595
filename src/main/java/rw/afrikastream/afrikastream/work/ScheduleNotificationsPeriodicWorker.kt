/*
 * Keeps today's schedule notifications armed as exact alarms, running as unique periodic
 * background work. runAt enqueues the work under a fixed name and cancel removes it by that same
 * name. Each run fetches today's notifications from Repository and stores the whole response as
 * JSON in Paper's default book. It then hands every item to setAlarm, which turns the item's date,
 * hour and minute into a wake-up alarm that broadcasts the item id to NotificationPublisher.
 */
package rw.afrikastream.afrikastream.work

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.app.AlarmManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.google.gson.Gson

import io.paperdb.Paper

import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

import rw.afrikastream.afrikastream.receivers.NotificationPublisher
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.ScheduleNotification
import rw.afrikastream.afrikastream.repository.models.ScheduleNotificationsResponse

class ScheduleNotificationsPeriodicWorker(private val appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    companion object {
        val TAG = ScheduleNotificationsPeriodicWorker::class.java.simpleName
        /**
         * Shared by runAt and cancel, so both act on the same single unique work entry.
         */
        private val scheduleNotificationWorkName = "com.afrikastream.mtnrw:schedule-notifications-periodic-work"
        fun cancel(mContext: Context){
            Log.e(TAG,"works canceled")
            WorkManager.getInstance(mContext)
                    .cancelUniqueWork(scheduleNotificationWorkName)
        }

        /**
         * With KEEP, calling this again while the work is already enqueued leaves the existing
         * schedule and interval as they are. The interval in minutes is read from the
         * "notifications_check" book under "min" and defaults to "60". A stored value that isn't a
         * whole number makes toLong throw.
         */
        fun runAt(mContext: Context) {
            WorkManager.getInstance(mContext)
                    .enqueueUniquePeriodicWork(scheduleNotificationWorkName
                            , ExistingPeriodicWorkPolicy.KEEP
                            , PeriodicWorkRequest.Builder(ScheduleNotificationsPeriodicWorker::class.java,Paper.book("notifications_check").read("min","60").toLong(), TimeUnit.MINUTES)
                            .build())
        }
    }

    override suspend fun doWork(): Result {
        try {
            val response = Repository.getTodayNotifications().await()
            if (response.isSuccessful) {
                // Nothing is stored or scheduled when the body or its notifications list is null.
                response.body()?.notifications?.apply {
                    Paper.book().write("scheduleNotificationsResponse", Gson().toJson(response.body()))
                    forEach { setAlarm(it) }
                }
                Result.success()
                Log.e(TAG, "- success $response")
            } else {
                // A non-successful response is never retried; both branches end in success.
                if (runAttemptCount > 3) {
                    Log.e(TAG, "runAttemptCount=${runAttemptCount}, stop retry")
                    return Result.success()
                }
            }

        } catch (e: Exception) {
            if (runAttemptCount > 3) {
                Log.e(TAG, "runAttemptCount=${runAttemptCount}, stop retry")
            } else {
                // Only a SocketException cause is treated as transient and retried; any other
                // exception fails this run.
                val retry = e.cause is SocketException
                            e.printStackTrace()
                return if (retry) Result.retry() else Result.failure()
            }
        }

        // the remaining paths end as a success so the periodic work keeps its schedule
        return Result.success()
    }

    private fun setAlarm(item: ScheduleNotification) {
        val calAlarm = Calendar.getInstance().clone() as Calendar
        // Parsing yields midnight of the item's day, so seconds and milliseconds stay zero: hour 9
        // and minute 30 give 09:30:00.000 on that date.
        calAlarm.time = SimpleDateFormat("yyyy-MM-dd").parse(item.date)
        calAlarm.set(Calendar.HOUR_OF_DAY, item.hour)
        calAlarm.set(Calendar.MINUTE, item.minute)

        // Times already past are skipped rather than fired at once.
        if (calAlarm.before(Calendar.getInstance())) {
            Log.e(TAG, "yes(${item.hour} || ${item.minute} || ${item.date})")
            return
        }
        Log.e(TAG, "no(${item.hour} || ${item.minute} || ${item.date})")

        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val notificationIntent = Intent(appContext, NotificationPublisher::class.java)
        notificationIntent.putExtra("id", item.id)
        // The item id doubles as the request code, so scheduling the same id again replaces its
        // earlier alarm instead of adding a second one; a null id throws here.
        val broadcast = PendingIntent.getBroadcast(appContext, item.id!!, notificationIntent, 0)
        alarmManager?.apply {
            AlarmManagerCompat.setExactAndAllowWhileIdle(this, AlarmManager.RTC_WAKEUP, calAlarm.timeInMillis, broadcast)
        }
    }
}
