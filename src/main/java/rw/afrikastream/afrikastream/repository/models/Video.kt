package rw.afrikastream.afrikastream.repository.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The video of a video-SMS content, with its streams and artwork. Gson leaves a missing key null.
 */
@Parcelize
data class Video(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("remote_id")
    var remoteId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("duration")
    var duration: Int? = null,
    @SerializedName("size")
    var size: Int? = null,
    @SerializedName("streaming_url")
    var streamingUrl: String? = null,
    @SerializedName("hls_streaming")
    var hlsStreaming: String? = null,
    @SerializedName("dash_streaming")
    var dashStreaming: String? = null,
    @SerializedName("raw_streaming")
    var rawStreaming: String? = null,
    @SerializedName("test_streaming")
    var testStreaming: String? = null,
    @SerializedName("download_url")
    var downloadUrl: String? = null,
    @SerializedName("landscape_cover")
    var landscapeCover: String? = null,
    @SerializedName("portrait_cover")
    var portraitCover: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("likes")
    var likes: Int? = null,
    @SerializedName("dislikes")
    var dislikes: Int? = null,
    @SerializedName("views_count")
    var viewsCount: Int? = null,
    @SerializedName("comments_count")
    var commentsCount: Int? = null,
    @SerializedName("is_liked")
    var is_liked: Boolean? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("tags")
    var tags: String? = null,
    @SerializedName("tab_id")
    var tabId: Int? = null,
    @SerializedName("category_code")
    var categoryCode: String? = null,
    @SerializedName("channel_logo")
    var channelLogo: String? = null,
    @SerializedName("channel_name")
    var channelName: String? = null,
    @SerializedName("content_provider_id")
    var contentProviderId: Int? = null,
    @SerializedName("uploaded_at")
    var uploadedAt: String? = null
) : Parcelable
