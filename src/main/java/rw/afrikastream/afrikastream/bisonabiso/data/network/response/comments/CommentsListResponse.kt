/*
 * Gson model of one comment page. Every property has a default, so a missing total stays 0.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.comments

import com.google.gson.annotations.SerializedName
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment

data class CommentsListResponse(
    @SerializedName("results") val results: List<Comment>? = null,
    @SerializedName("total") val total: Int = 0
)
