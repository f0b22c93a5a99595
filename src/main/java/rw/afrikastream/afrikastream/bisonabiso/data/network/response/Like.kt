/*
 * Records one like of a video by a user as Gson-parsed, parcelable data; created_at stays the raw
 * server string, not parsed into a date.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Like(
        @SerializedName("id") val id: Int?,
        @SerializedName("video_id") val video_id: Int?,
        @SerializedName("user_id") val user_id: Int?,
        @SerializedName("created_at") val created_at: String?
) : Parcelable
