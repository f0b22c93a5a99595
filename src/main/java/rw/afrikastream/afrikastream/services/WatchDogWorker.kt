/*
 * WorkManager worker that restarts ChatService when it is not running. doWork scans the running
 * services and starts ChatService if absent, as a foreground service on Android O and later. It
 * always reports success, so WorkManager never retries the run.
 */
package rw.afrikastream.afrikastream.services

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.work.Worker
import androidx.work.WorkerParameters

class WatchDogWorker(appContext: Context, params: WorkerParameters) :
    Worker(appContext, params) {


    private fun isServiceRunning(): Boolean {
        val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            if (manager != null) {
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                // Matches on a substring of the class name, so any running service whose name
                // contains "ChatService" counts.
                if (service.service.className.contains(ChatService::class.java.simpleName))
                    return true
            }
        }

        return false
    }


    companion object {
        val WATCH_DOG_NAME = "ChatServiceWatchDog"
    }

    override fun doWork(): Result {

        if (!isServiceRunning()){

            val serviceIntent = Intent(applicationContext, ChatService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serviceIntent.putExtra("IS_BACKGROUND_SERVICE", true)
                applicationContext.startForegroundService(serviceIntent)
            } else {
                applicationContext.startService(serviceIntent)
            }

        }

        return Result.success()
    }
}
