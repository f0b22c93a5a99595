/*
 * Maps a JSON object with a "results" list of User and a "total" integer that defaults to zero.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.users

import com.google.gson.annotations.SerializedName

import rw.afrikastream.afrikastream.bisonabiso.data.models.User

data class UserListResponse(
    @SerializedName("results") val results: List<User>,
    @SerializedName("total") val total: Int = 0
)
