/*
 * Wraps a list of scheduled notifications with a success flag.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Both fields are nullable, and notifications defaults to null, not an empty list.
 */
data class ScheduleNotificationsResponse(
    @SerializedName(value = "success")
    var success: Boolean?,
    @SerializedName(value = "notifications")
    var notifications: ArrayList<ScheduleNotification>? = null
) : Serializable
