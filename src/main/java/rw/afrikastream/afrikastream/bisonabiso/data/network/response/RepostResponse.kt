/*
 * Carries the status string returned after a repost, or null.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import com.google.gson.annotations.SerializedName

data class RepostResponse(
    @SerializedName("status")
    val status: String? = null,
)
