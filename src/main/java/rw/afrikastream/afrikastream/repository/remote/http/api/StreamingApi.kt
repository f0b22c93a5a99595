/*
 * Declares the two calls made to the streaming backend from RetrofitCreator.initStreamingApi; both
 * return an unparsed body.
 */
package rw.afrikastream.afrikastream.repository.remote.http.api

import kotlinx.coroutines.Deferred

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

import rw.afrikastream.afrikastream.repository.models.DataUsageRequest
import rw.afrikastream.afrikastream.repository.models.UpdateTimeLeftRequest

interface StreamingApi {

    @PUT("v1/billing/time_left")
    fun updateTimeLeft(
        @Body body: UpdateTimeLeftRequest
    ): Deferred<ResponseBody>

    /**
     * The leading slash drops any path in BASE_STREAMING_URL, and a null body makes Retrofit throw
     * IllegalArgumentException.
     */
    @POST("/data_usage_trackers")
    fun sendDataUsage(
        @Body body: DataUsageRequest?, @Query("flavor") flavor: String
    ): Deferred<ResponseBody>
}
