/*
 * Gson model for one scheduled notification: title and body text, a date string with a separate
 * hour, minute and second, image URLs, media category fields, and optional linked video, live
 * stream, season or video content objects. Each SerializedName matches its property name, so JSON
 * keys map to properties one to one.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.models.Season
import rw.afrikastream.afrikastream.models.Video

/**
 * Only id, hour, minute and second lack defaults, so every Kotlin caller must pass them; text
 * fields default to empty strings and linked objects to null when left out.
 */
data class ScheduleNotification(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("title")
    var title: String? = "",
    @SerializedName("body")
    var body: String? = "",
    @SerializedName("date")
    var date: String = "",
    @SerializedName("hour")
    val hour: Int,
    @SerializedName("minute")
    val minute: Int,
    @SerializedName("second")
    val second: Int,
    @SerializedName("image_thumb")
    var image_thumb: String? = "",
    @SerializedName("image_full")
    var image_full: String? = "",
    @SerializedName(value = "notification_type")
    var notification_type: String? = "",
    @SerializedName(value = "media_cat_id")
    var media_cat_id: String? = "",
    @SerializedName(value = "media_type")
    var media_type: String? = "",
    @SerializedName(value = "media_cat_name")
    var media_cat_name: String? = "",
    @SerializedName(value = "video")
    var video: Video? = null,
    @SerializedName(value = "liveStream")
    var liveStream: LiveStream? = null,
    @SerializedName(value = "season")
    var season: Season? = null,
    @SerializedName(value = "videoContent")
    var videoContent: VideoContent? = null

)
