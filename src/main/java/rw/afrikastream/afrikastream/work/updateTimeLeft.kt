/*
 * Sends one time-left update to the server as background work, taking the request as JSON from the
 * work's input data. getTimeLeft decodes it, and doWork posts it through Repository, retrying on
 * any exception until the attempt limit is reached.
 */
package rw.afrikastream.afrikastream.work

import android.content.Context
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.UpdateTimeLeftRequest

class updateTimeLeft(appContext: Context,workerParams: WorkerParameters) : CoroutineWorker(appContext,workerParams) {
    companion object{
        const val MAX_ATTEMPTS = 3
    }

    private  fun getTimeLeft(): UpdateTimeLeftRequest? {

        // Missing input returns null, which makes doWork fail without making a network call.
        val json = inputData.getString(StreamingInfo.KEY)

        Log.e("time left","time left json input = $json")

        return json?.let {
            Gson().fromJson(it,object : TypeToken<UpdateTimeLeftRequest>(){}.type)
        }
    }


    override suspend fun doWork(): Result {
        // runAttemptCount starts at 0, so with MAX_ATTEMPTS at 3 the request is sent at most three
        // times, and a fourth run fails at once.
        if (runAttemptCount >= MAX_ATTEMPTS) {
            //give up once MAX_ATTEMPTS attempts have been made
            return Result.failure()
        }
        val timeLeft = getTimeLeft()?: return Result.failure()

        return try {
            val result = Repository.updateTimeLeft(timeLeft).await()

            Log.e("update Time Left","update Time Left - success $result")
            Result.success()
        }catch (e: Exception){
            Log.e("update time left","update time left - failed - exception: ${e.toString()}")
            Result.retry()
        }
    }
}
