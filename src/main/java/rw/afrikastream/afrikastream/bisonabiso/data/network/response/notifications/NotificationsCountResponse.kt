/*
 * Holds a single integer read from the JSON key "count"; null when the key is absent.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications

import com.google.gson.annotations.SerializedName

data class NotificationsCountResponse (
    @SerializedName("count")
    val count: Int? = null
)
