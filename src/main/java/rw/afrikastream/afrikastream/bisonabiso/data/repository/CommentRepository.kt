/*
 * Wraps the video comment endpoints of BisoApiService: create, list, update and delete. Each
 * request runs inside safeApiCall, which awaits the service's result, so a non-success HTTP
 * response surfaces as null rather than as an Output.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.repository

import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment
import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.comments.CommentRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.comments.CommentsListResponse

class CommentRepository(private val apiService: BisoApiService) : BaseRepository() {

    suspend fun create(videoId: Int, comment: String): Comment? {

        return safeApiCall(
            call = { apiService.addComment(videoId, CommentRequest(comment)).await() },
            errorMessage = "Error creating new comment")
    }

    /**
     * Success is inferred from safeApiCall yielding a value: true for a successful response, false
     * when it returns null.
     */
    suspend fun delete(videoId: Int, commentId: Int): Boolean{


        val result = safeApiCall(
            call = { apiService.deleteComment(videoId, commentId).await() },
            errorMessage = "Error updating comment with id = $commentId")

        return result != null
    }

    /**
     * page and perPage default to null and pass unchanged to the service, so omitting them leaves
     * paging to the server.
     */
    suspend fun getVideoComments(videoId: Int, page: Int? = null, perPage: Int? = null): CommentsListResponse? =

        safeApiCall(
            call = { apiService.getVideoComments(videoId, page, perPage).await() },
            errorMessage = "Error Fetching Video Comments"
        )

    /**
     * Returns the comment produced by the update call, or null when safeApiCall reports failure.
     */
    suspend fun update(videoId: Int, commentId: Int, newComment: String): Comment? {

        return safeApiCall(
            call = { apiService.updateComment(videoId, commentId, CommentRequest(newComment)).await() },
            errorMessage = "Error updating comment with id = $commentId")
    }
}
