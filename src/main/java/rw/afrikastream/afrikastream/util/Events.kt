/*
 * Queues analytics uploads: log wraps an event name in an AppActivityAnalytics tagged "activity"
 * and hands it to WorkManager for an AppDataAnalyticsWorker to send.
 */
package rw.afrikastream.afrikastream.util

import androidx.work.BackoffPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.models.AppActivityAnalytics
import rw.afrikastream.afrikastream.work.AppDataAnalyticsWorker

/**
 * App activity analytics: each logged event is sent to the server by an AppDataAnalyticsWorker.
 */
object Events {

    enum class Type {
        APP_OPENED, APP_CLOSED, BUNDLE_PAGE_OPENED, BUNDLE_PURCHASED, CHECK_BALANCE, FLOATING_VIEW_CLOSED,
        PLAYBACK_ACTIVITY_OPENED, SEARCH_OPENED, TIME_UP, VIDEO_PAUSED, VIDEO_PLAYING
    }

    @JvmStatic
    fun log(event: String) {
        // Each call enqueues its own request, so repeated events are each sent; if the worker asks
        // to retry, delays grow linearly, 10 s, then 20 s, then 30 s.
        val request = OneTimeWorkRequest.Builder(AppDataAnalyticsWorker::class.java)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .setInputData(AppActivityAnalytics(event, "activity").toWorkerData())
            .build()
        WorkManager.getInstance(MainApplication.getAppContext()).enqueue(request)
    }
}
