/*
 * Runs as a WorkManager background job that decodes a data-usage request from its input data and
 * sends it through Repository with a fixed second argument. It waits for the send to finish. Any
 * exception leads to a retry, and the job gives up for good once runAttemptCount reaches
 * MAX_ATTEMPTS or when the input is missing.
 */
package rw.afrikastream.afrikastream.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import rw.afrikastream.afrikastream.models.DataUsageTracker
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.DataUsageRequest

class DataUsageWorker (private val appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val MAX_ATTEMPTS = 3
    }

    val TAG = "DataUsageWorker"

    private fun getDataUsageRequest(): DataUsageRequest? {
        val input = inputData

        // The JSON must be stored in the input data under DataUsageTracker.TAG, or this returns
        // null and the job fails.
        val dataUsageStr = input.getString(DataUsageTracker.TAG)

        return if (dataUsageStr != null) {
            val type = object : TypeToken<DataUsageRequest>() {}.type
            Gson().fromJson<DataUsageRequest>(dataUsageStr, type)
        } else {
            null
        }
    }

    override suspend fun doWork(): Result {
        if (runAttemptCount >= MAX_ATTEMPTS)
            return Result.failure()

        // Without input, retrying cannot help, so the job fails rather than retries.
        val dataUsageRequest = getDataUsageRequest() ?: return Result.failure()

        try {
            Repository.sendDataUsage(dataUsageRequest, "mtn_rw").await()
        } catch (e: Exception) {
            return Result.retry()
        }

        return Result.success()
    }
}
