/*
 * Queues a one-time updateTimeLeft background job. Its input is a JSON string such as
 * {"time_left":120}, stored under StreamingInfo.KEY. If the job asks to retry, WorkManager waits
 * with linear backoff starting at 10 seconds.
 */
package rw.afrikastream.afrikastream.util

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.work.updateTimeLeft

fun updateTimeLeftWorker(timeLeft: Long) {
    val data = JSONObject()
    try {
        data.put("time_left", timeLeft)
    } catch (e: JSONException) {
        e.printStackTrace()
        return
    }
    "time left worker input $data"
    val input = Data.Builder().putString(StreamingInfo.KEY, data.toString()).build()
    val request = OneTimeWorkRequest.Builder(updateTimeLeft::class.java)
            .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
            .setInputData(input)
            .build()
    WorkManager.getInstance().enqueue(request)
}
