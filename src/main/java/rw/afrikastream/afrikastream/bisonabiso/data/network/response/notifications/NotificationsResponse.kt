/*
 * Maps a JSON object with a "total" integer and a "results" list of Notification, falling back to
 * zero and an empty list.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications

import com.google.gson.annotations.SerializedName

import rw.afrikastream.afrikastream.bisonabiso.data.models.Notification

data class NotificationsResponse (
        @SerializedName("total")
        val total: Int = 0,
        @SerializedName("results")
        val results: List<Notification> = emptyList()
)
