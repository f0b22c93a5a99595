/*
 * Wraps one Comment and a nullable comments_count that defaults to 0, read from JSON and passable
 * as a Parcelable.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoSmsCommentResponse(
    @SerializedName("comment") var comment: Comment,
    @SerializedName("comments_count") var comments_count: Int? = 0,

) : Parcelable
