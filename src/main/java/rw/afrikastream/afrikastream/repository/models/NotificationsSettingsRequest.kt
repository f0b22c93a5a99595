/*
 * Carries the notification preference flags sent in a request body. Gson writes each nullable
 * property under the JSON key given in its annotation.
 */
package rw.afrikastream.afrikastream.repository.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so an instance can be put in a Bundle or Intent.
 */
@Parcelize
data class NotificationsSettingsRequest(
    @SerializedName("all") var all: Boolean?,
    @SerializedName("like") var like: Boolean?,
    @SerializedName("post") var post: Boolean?,
    @SerializedName("follow") var follow: Boolean?,
    @SerializedName("comment") var comment: Boolean?,
    @SerializedName("mentionVideo") var mentionVideo: Boolean?,
    @SerializedName("mentionComment") var mentionComment: Boolean?,
    ):Parcelable
