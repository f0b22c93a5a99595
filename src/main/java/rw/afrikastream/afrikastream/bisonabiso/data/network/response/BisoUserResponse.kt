/*
 * Gson wrapper for a list of users; results stays null when the key is absent.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import com.google.gson.annotations.SerializedName
import rw.afrikastream.afrikastream.bisonabiso.data.models.User

data class BisoUserResponse(
    @SerializedName("results") val results: List<User>? = null
)
