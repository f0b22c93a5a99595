/*
 * Gson body reporting data use for one media item, with connection type, amount used, start and
 * end stamps, and time left at each.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, and Gson with default settings omits null fields from the output.
 */
data class DataUsageRequest(
    @SerializedName("connection_type")
    var connectionType: String?,
    @SerializedName("used")
    var used: Long?,
    @SerializedName("media_id")
    var mediaId: Long?,
    @SerializedName("media_type")
    var mediaType: String?,
    @SerializedName("started_at")
    var startedAt: Long?,
    @SerializedName("ended_at")
    var endedAt: Long?,
    @SerializedName("time_left_at_start")
    var timeLeftAtStart: Long?,
    @SerializedName("time_left_at_end")
    var timeLeftAtEnd: Long?
)
