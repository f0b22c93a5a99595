/*
 * Request body holding integer ids, sent under the JSON key "ids".
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications

import com.google.gson.annotations.SerializedName

data class NotificationRequest(@SerializedName("ids") var ids: List<Int> = emptyList())
