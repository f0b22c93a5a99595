/*
 * Gson model of a JSON response holding a "content" array, where each entry carries an id, some
 * text, an update time and a nested video object with streaming URLs, cover images, channel
 * details and counters. Each property is bound to the JSON key named in its @SerializedName, so
 * Kotlin names can differ from the snake_case keys. Every property is a nullable var, so missing
 * or null keys come through as null, and callers must null-check before use.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Both the list and its entries are nullable, so a missing "content" key and null items inside the
 * array both parse.
 */
data class VideoSmsSubCategoryContentResponse(
    @SerializedName("content")
    var content: List<Content?>?
) {
    /**
     * Timestamps such as updated_at stay raw strings, with no date parsing here.
     */
    data class Content(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("text")
        var text: String?,
        @SerializedName("updated_at")
        var updatedAt: String?,
        @SerializedName("video")
        var video: Video?
    ) {
        /**
         * Gson fills images, typed List<Any?>, with generic values such as Double for numbers or
         * maps for objects. Int fields need whole-number JSON values.
         */
        data class Video(
            @SerializedName("category_code")
            var categoryCode: String?,
            @SerializedName("channel_logo")
            var channelLogo: String?,
            @SerializedName("channel_name")
            var channelName: String?,
            @SerializedName("content_provider_id")
            var contentProviderId: Int?,
            @SerializedName("dash_streaming")
            var dashStreaming: String?,
            @SerializedName("description")
            var description: String?,
            @SerializedName("dislikes")
            var dislikes: Int?,
            @SerializedName("download_url")
            var downloadUrl: String?,
            @SerializedName("duration")
            var duration: Int?,
            @SerializedName("hls_streaming")
            var hlsStreaming: String?,
            @SerializedName("id")
            var id: Int?,
            @SerializedName("images")
            var images: List<Any?>?,
            @SerializedName("landscape_cover")
            var landscapeCover: String?,
            @SerializedName("likes")
            var likes: Int?,
            @SerializedName("name")
            var name: String?,
            @SerializedName("portrait_cover")
            var portraitCover: String?,
            @SerializedName("raw_streaming")
            var rawStreaming: String?,
            @SerializedName("remote_id")
            var remoteId: Int?,
            @SerializedName("size")
            var size: Int?,
            @SerializedName("status")
            var status: String?,
            @SerializedName("streaming_url")
            var streamingUrl: String?,
            @SerializedName("tab_id")
            var tabId: Int?,
            @SerializedName("tags")
            var tags: String?,
            @SerializedName("test_streaming")
            var testStreaming: String?,
            @SerializedName("thumbnail")
            var thumbnail: String?,
            @SerializedName("uploaded_at")
            var uploadedAt: String?,
            @SerializedName("views_count")
            var viewsCount: Int?
        )
    }
}
