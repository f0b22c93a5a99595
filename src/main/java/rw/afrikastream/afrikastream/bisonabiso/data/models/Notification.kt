/*
 * Describes one notification, including its read flag, its timestamps as strings and as unix
 * numbers, and optional nested user, comment, report and video objects. Gson maps its fields from
 * JSON keys, and it is Parcelable so it can travel between Android components.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * The nested objects default to null and both unix timestamps default to 0, so callers may omit
 * them.
 */
@Parcelize
data class Notification(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("is_read")
    val isRead: Boolean,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("user")
    val user: User? =null,
    @SerializedName("comment")
    val comment: Comment? = null,
    @SerializedName("report")
    val report: Report? = null,
    @SerializedName("video")
    val video: UserVideo? = null,
    @SerializedName("unix_created_at")
    val unixCreatedAt: Long = 0,
    @SerializedName("unix_updated_at")
    val unixUpdatedAt: Long = 0): Parcelable
