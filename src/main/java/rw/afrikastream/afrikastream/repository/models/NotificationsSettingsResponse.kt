/*
 * Holds the notification preference flags read from a response. Gson fills each nullable property
 * from the JSON key named in its annotation.
 */
package rw.afrikastream.afrikastream.repository.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so the settings can be passed in a Bundle or Intent.
 */
@Parcelize
data class NotificationsSettingsResponse(
    @SerializedName("all") var all: Boolean?,
    @SerializedName("like") var like: Boolean?,
    @SerializedName("post") var post: Boolean?,
    @SerializedName("follow") var follow: Boolean?,
    @SerializedName("comment") var comment: Boolean?,
    @SerializedName("mentionVideo") var mentionVideo: Boolean?,
    @SerializedName("mentionComment") var mentionComment: Boolean?,
    ):Parcelable
