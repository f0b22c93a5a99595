/*
 * Wraps a single link string read from a JSON reply, or null.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import com.google.gson.annotations.SerializedName

data class LinkResponse(
    @SerializedName("link")
    val link: String? = null,
)
