/*
 * Holds the media details nested under an attachment's meta key, read by Gson from snake_case JSON
 * names.
 */
package rw.afrikastream.afrikastream.repository.database.model

import com.google.gson.annotations.SerializedName

/**
 * Width and height arrive as strings and duration as a Double, so callers must convert before
 * doing arithmetic; every field, including the screenshots list, may be null.
 */
data class Meta(
    @SerializedName("name") val name: String?,
    @SerializedName("width") val width: String?,
    @SerializedName("height") val height: String?,
    @SerializedName("duration") val duration: Double?,
    @SerializedName("rotation") val rotation: Int?,
    @SerializedName("screenshots") val screenShots: List<String>?,
    @SerializedName("audio_codec") val audioCodec: String?,
    @SerializedName("video_codec") val videoCodec: String?,
    @SerializedName("picture_size") val pictureSize: String?
)
