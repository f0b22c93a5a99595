/*
 * Holds one like linking a video to a user, with fields mapped from JSON keys by Gson and
 * Parcelable for passing between Android components.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Only videoId and userId are required; id and createdAt default to null.
 */
@Parcelize
data class Like(
    @SerializedName("id")
    val id: Int?=null,
    @SerializedName("video_id")
    val videoId: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("created_at")
    val createdAt: String?=null
) : Parcelable
