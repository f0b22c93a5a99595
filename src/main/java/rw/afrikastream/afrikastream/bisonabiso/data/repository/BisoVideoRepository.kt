/*
 * Wraps each remote video operation of the service in a suspend method that runs the call through
 * safeApiCall from BaseRepository, pairing it with an error message. Each method builds a lambda
 * that awaits the matching BisoApiService call, hands it to safeApiCall and returns that result,
 * which callers must treat as possibly null. Only getReportStatuses and updateVideo reshape the
 * result, into a list and a Boolean; the rest pass it through unchanged. The class keeps no state
 * of its own apart from the injected service.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.repository

import okhttp3.RequestBody
import rw.afrikastream.afrikastream.bisonabiso.data.models.ReportStatus
import rw.afrikastream.afrikastream.bisonabiso.data.models.Status
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.BisoUserResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.LinkResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.RepostResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.videos.UserVideosResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.videos.report.ReportVideoRequest

class BisoVideoRepository(private val apiService: BisoApiService) :
    BaseRepository() {

    /**
     * Every filter defaults to null and goes to getVideos as is, so getFeed() with no arguments
     * requests the feed without a term, user or paging values.
     */
    suspend fun getFeed(term: String? = null, userId: Int? = null, page: Int? = null, perPage: Int? = null): UserVideosResponse? {
        return safeApiCall(
            { apiService.getVideos(term, userId, page, perPage).await() },
            "Error fetching videos feed"
        )
    }

    suspend fun getTopUsers(): BisoUserResponse? {
        return safeApiCall(
            { apiService.getTopUsers().await() },
            "Error Updating User"
        )
    }

    suspend fun viewVideo(videoId: Int): Status? {
        return safeApiCall(
            { apiService.viewVideo(videoId).await() },
            "Error fetching videos feed"
        )
    }

    suspend fun likeVideo(videoId: Int): Status? {
        return safeApiCall(
            { apiService.likeVideo(videoId).await() },
            "Error fetching videos feed"
        )
    }

    suspend fun shareVideo(videoId: Int): LinkResponse? {
        return safeApiCall(
            { apiService.shareVideo(videoId).await() },
            "Error sharing video"
        )
    }

    /**
     * Unlike the other methods this one never returns null: a null from safeApiCall becomes
     * emptyList(), so a failed call and an empty status list look the same to the caller.
     */
    suspend fun getReportStatuses(): List<ReportStatus> {
        return safeApiCall(
            { apiService.getReportStatuses().await() },
            "Error fetching videos feed"
        )?.results ?: emptyList()
    }

    /**
     * A null description is passed through to the service unchanged.
     */
    suspend fun repostVideo(videoId: Int, description: String?): RepostResponse? {
        return safeApiCall(
            { apiService.repostVideo(videoId, description).await()},
            "Error re-posting video"
        )
    }

    suspend fun getUserVideo(videoId: Int): UserVideo? {
        return safeApiCall(
            { apiService.getUserVideo(videoId).await() },
            "Error fetching videos feed"
        )
    }

    suspend fun hideVideo(videoId: Int): RepostResponse? {
      return safeApiCall(
          { apiService.hideVideo(videoId).await() },
          "Error hiding video"
      )
    }

    suspend fun deleteVideo(videoId: Int): Status? {
        return safeApiCall(
            { apiService.deleteUserVideos(videoId).await() },
            "Error fetching videos feed"
        )
    }

    /**
     * The title and type travel in a ReportVideoRequest body rather than as separate parameters.
     */
    suspend fun reportVideo(videoId: Int, title: String, type: String): Status? {
        return safeApiCall(
            { apiService.reportVideo(videoId, ReportVideoRequest(title, type)).await() },
            "Error reporting video"
        )
    }

    /**
     * Unlike getFeed, the user id is required here and goes to getUserVideos.
     */
    suspend fun getUserFeed(userId: Int, page: Int? = null, perPage: Int? = null): UserVideosResponse? {
        return safeApiCall(
            { apiService.getUserVideos(userId, page, perPage).await() },
            "Error fetching videos feed"
        )
    }

    /**
     * Returns true whenever safeApiCall yields any non-null value and false on null; the response
     * content itself is discarded.
     */
    suspend fun updateVideo(videoId: Int, map: RequestBody): Boolean {
        return safeApiCall(
            { apiService.updateVideo(videoId, map).await() },
            "Error update video"
        )  != null
    }

}
