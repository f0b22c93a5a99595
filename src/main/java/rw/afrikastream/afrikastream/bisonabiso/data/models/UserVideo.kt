/*
 * Models one video record as decoded from JSON by Gson, with each property mapped from its
 * snake_case key, and as an object that can be put in an Android Parcel or serialized so it can
 * travel between components. Most properties are read-only, but the like count, the like, follow
 * and view flags, the repost and the mention lists are var so callers can update them after
 * decoding. originalLikesCount has no JSON key and is overwritten by the constructor.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/**
 * Parcelize builds the parcel code from the primary constructor, so every parameter type,
 * including the nested repostVideo, must also be parcelable.
 */
@Parcelize
data class UserVideo(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("user_id") val userId: Int? = 0,
    @SerializedName("user") val user: User? = null,
    @SerializedName("title") val title: String? = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("thumbnails") val thumbnails: List<String> = listOf(),
    @SerializedName("is_safe_content") val isSafeContent: Boolean? = null,
    @SerializedName("geo_lat") val geoLatitude: Double? = null,
    @SerializedName("geo_long") val geoLongitude: Double? = null,
    @SerializedName("visibility") val visibility: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("size") val size: Int = 0,
    @SerializedName("picture_size") val pictureSize: String? = null,
    @SerializedName("mime") val mime: String? = null,
    @SerializedName("duration") val duration: String? = "",
    @SerializedName("views_cnt") val viewsCount: Int = 0,
    @SerializedName("likes_cnt") var likesCount: Int = 0,

    var originalLikesCount: Int = 0,

    @SerializedName("comments_cnt") val commentsCount: Int = 0,
    @SerializedName("audio_codec") val audioCodec: String? = null,
    @SerializedName("video_codec") val videoCodec: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,

    // User liked
    @SerializedName("is_liked") var userLikedIt: Boolean? = null,
    @SerializedName("is_followed") var isFollowed: Boolean? = null,
    @SerializedName("is_view") var isViewed: Boolean? = null,

    @SerializedName("repost_video") var repostVideo: UserVideo? = null,

    @SerializedName("comments") val comments: List<Comment>? = null,
    @SerializedName("available_urls") val available_urls: AvailableUrls? = null,

    var mentionUsers: List<User>? = null,
    var mentionHashTags: List<HashTag>? = null,

    @SerializedName("unix_created_at") val unixCreatedAt: Long = 0L,
    @SerializedName("unix_updated_at") val unixUpdatedAt: Long = 0L
) : Parcelable, Serializable {
    // Init runs on every constructor call, copy() included, so UserVideo(likesCount = 5,
    // originalLikesCount = 2) ends with 5, and copy(likesCount = 6) resets it to 6.
    init {
        // The original count always starts from the current like count, whatever was passed in
        originalLikesCount = likesCount
    }
}
