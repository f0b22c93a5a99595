/*
 * Gson model pairing a nullable type string with a nullable value string.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class NotificationsCheck(
    @SerializedName("type")
    var type: String?,
    @SerializedName("value")
    var value: String?
)
