/*
 * Runs as a WorkManager background job that decodes the currently-watching request from its input
 * data, saves it through Repository and then broadcasts an intent so listeners can reload the
 * data. A missing input fails the job. An exception from the save or the broadcast triggers a
 * retry, until runAttemptCount reaches MAX_ATTEMPTS.
 */
package rw.afrikastream.afrikastream.work

import android.content.Context
import android.content.Intent

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import rw.afrikastream.afrikastream.fragments.home.HomeFragment
import rw.afrikastream.afrikastream.models.CurrentlyWatching
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.CurrentyWatchingRequest

class SaveLastWatchedVideo (private val appContext: Context, workerParams: WorkerParameters)
    : CoroutineWorker(appContext, workerParams) {

    companion object {
        const val MAX_ATTEMPTS = 3
    }

    private fun getlastWatchedVideo(): CurrentyWatchingRequest? {
        val input = inputData

        val currentWatchingStr = input.getString(CurrentlyWatching.KEY)

        return if (currentWatchingStr != null) {
            val type = object : TypeToken<CurrentyWatchingRequest>() {}.type
            Gson().fromJson<CurrentyWatchingRequest>(currentWatchingStr, type)
        } else {
            null
        }
    }

    override suspend fun doWork(): Result {
        // With MAX_ATTEMPTS 3, runs 0 to 2 execute and run 3 returns failure without saving.
        if (runAttemptCount >= MAX_ATTEMPTS)
            return Result.failure()

        val lastWatchedVideoRequest = getlastWatchedVideo() ?: return Result.failure()
        try {
            Repository.saveLastWatchedVideo(lastWatchedVideoRequest).await()
            // The broadcast runs only after the save completes without throwing, so receivers of
            // this intent never act on a save that failed. A throw here also causes a retry, which
            // saves again.
            appContext.sendBroadcast(Intent(HomeFragment.DOWNLOAD_CURRENTLY_WATCHING_INTENT))
        } catch (e: Exception) {
            return Result.retry()
        }

        return Result.success()
    }
}
