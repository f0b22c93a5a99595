/*
 * Carries a success flag plus a nullable comments_count that defaults to 0, mapped from JSON keys
 * and parcelable.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoSmsDelCommentResponse(
    @SerializedName("success") var success: Boolean,
    @SerializedName("comments_count") var comments_count: Int? = 0,

) : Parcelable
