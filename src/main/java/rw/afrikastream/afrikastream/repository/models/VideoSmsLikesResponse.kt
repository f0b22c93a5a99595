/*
 * Gson maps a JSON reply about a like onto these nullable fields through their SerializedName
 * keys, so a key missing from the reply can leave its field null.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class VideoSmsLikesResponse(
        @SerializedName("like")
        var like: Int? = 0,
        @SerializedName("likes_count")
        var likes_count: Int? = 0,
        @SerializedName("msg")
        var msg: String?,
        @SerializedName("media_id")
        var media_id: Int?,
        @SerializedName("media_type")
        var media_type: String?
)
