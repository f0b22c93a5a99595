/*
 * Runs as a WorkManager background job that reads a JSON analytics request from its input data,
 * decodes it with Gson and sends it through Repository, suspending until the call completes. A
 * missing input ends the job as failed, any exception while sending asks WorkManager to
 * reschedule, and the attempt cap stops endless retries.
 */
package rw.afrikastream.afrikastream.work

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import rw.afrikastream.afrikastream.models.AppActivityAnalytics
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.AppActivityAnalyticsRequest

class AppDataAnalyticsWorker (appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val MAX_ATTEMPTS = 3
    }

    private fun getDataUsageRequest(): AppActivityAnalyticsRequest? {
        val input = inputData

        val dataUsageStr = input.getString(AppActivityAnalytics.KEY)

        return if (dataUsageStr != null) {
            val type = object : TypeToken<AppActivityAnalyticsRequest>() {}.type
            Gson().fromJson<AppActivityAnalyticsRequest>(dataUsageStr, type)
        } else {
            null
        }
    }

    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so with MAX_ATTEMPTS 3 runs 0, 1 and 2 try to send, and the
        // fourth run fails at once.
        if (runAttemptCount >= MAX_ATTEMPTS)
            return Result.failure()

        val dataUsageRequest = getDataUsageRequest() ?: return Result.failure()

        try {
            Repository.sendAppAnalytics(dataUsageRequest).await()
        } catch (e: Exception) {
            // Returning retry makes WorkManager run the job again later with a higher
            // runAttemptCount, which moves it toward the cap above.
            return Result.retry()
        }

        return Result.success()
    }
}
