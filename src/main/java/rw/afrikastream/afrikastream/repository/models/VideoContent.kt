/*
 * Gson maps one video item's JSON onto this record, and @Parcelize generates the Parcel code so
 * items can pass between Android components. Every field is nullable, so a missing key leaves
 * null.
 */
package rw.afrikastream.afrikastream.repository.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * is_liked is an Int rather than a Boolean, so any flag meaning is up to the caller.
 */
@Parcelize
data class VideoContent(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("text")
    var text: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("updated_at")
    var updatedAt: String?,
    @SerializedName("video")
    var video: Video?,
    @SerializedName("cover_image")
    var coverImage: String?,
    @SerializedName("cover_image_thumb")
    var coverImageThumb: String?,
    @SerializedName("likes_count")
    var likes_count : Int?,
    @SerializedName("is_liked")
    var is_liked : Int?,
    @SerializedName("comments_count")
    var comments_count : Int?
) : Parcelable
