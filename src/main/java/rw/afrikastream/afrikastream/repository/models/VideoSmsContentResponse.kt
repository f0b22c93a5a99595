/*
 * Gson target for one page of videos plus the server's total_count.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class VideoSmsContentResponse(
    @SerializedName("content")
    var content: List<VideoContent>?,
    @SerializedName("total_count")
    val total: Int
)
