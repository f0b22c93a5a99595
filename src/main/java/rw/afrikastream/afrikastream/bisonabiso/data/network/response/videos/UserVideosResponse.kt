/*
 * Gson maps the JSON object's results array to UserVideo items and its total number to total.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.videos

import com.google.gson.annotations.SerializedName
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo

data class UserVideosResponse(
    @SerializedName("results")
    val results: List<UserVideo>,

    @SerializedName("total")
    val total: Int
)
