/*
 * Models the JSON body of a user response so that Gson can turn it into Kotlin objects. The outer
 * wrapper holds one user, the user holds profile fields and a list of videos, and each video holds
 * its metadata and stream links. Every property is a nullable var tagged with @SerializedName,
 * which maps the JSON keys, mostly snake_case, to the property names. A key missing from the JSON
 * leaves its property null. No logic runs here, so callers must null-check each value they read.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Wraps the payload under the "user" key. If the body has no such key, user is null and no error
 * is raised.
 */
data class UserResponse(

    @SerializedName("user")
    var user: User?
) {

    /**
     * Both the videos list and each element in it may be null, so code that walks the list needs
     * both checks.
     */
    data class User(

        @SerializedName("auto_renewal")
        var autoRenewal: Boolean?,

        @SerializedName("bio")
        var bio: String?,

        @SerializedName("birth_date")
        var birthDate: String?,

        @SerializedName("gender")
        var gender: String?,

        @SerializedName("id")
        var id: Int?,

        @SerializedName("info")
        var info: String?,

        @SerializedName("likes")
        var likes: Int?,

        @SerializedName("mobile_number")
        var mobileNumber: String?,

        @SerializedName("nick_name")
        var nickName: String?,

        @SerializedName("full_name")
        var full_name: String?,

        @SerializedName("home_town")
        var home_town: String?,

        @SerializedName("photo")
        var photo: String?,

        @SerializedName("photo_thumb")
        var photoThumb: String?,

        @SerializedName("videos")
        var videos: List<Video?>?,

        @SerializedName("views")
        var views: Int?
    ) {
        /**
         * Fields typed Any? accept whatever JSON value arrives, and Gson fills them with its
         * generic types, such as Double for a number, String for text, or a map for an object, so
         * readers must cast them. Counts such as size and duration are Int?, so a JSON value with
         * a fractional part or one beyond Int range makes parsing fail.
         */
        data class Video(

            @SerializedName("category_code")
            var categoryCode: Any?,

            @SerializedName("channel_logo")
            var channelLogo: Any?,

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
            var tabId: Any?,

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
