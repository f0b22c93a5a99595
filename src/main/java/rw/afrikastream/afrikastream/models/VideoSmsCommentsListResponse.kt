/*
 * Holds an optional list of Comment objects read from the comments JSON key; the list defaults to
 * null.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoSmsCommentsListResponse (
    @SerializedName("comments") var comments: List<Comment>? = null,

) : Parcelable
