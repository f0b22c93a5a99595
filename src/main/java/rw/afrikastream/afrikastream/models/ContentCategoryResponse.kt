/*
 * Gson model grouping one content category with its lists of videos, live streams, seasons and
 * currently watching entries, made Java-serializable.
 */
package rw.afrikastream.afrikastream.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Fields are mutable and nullable, so a list absent from the JSON stays null rather than empty.
 */
data class ContentCategoryResponse(
    @SerializedName("category")
    var category: ContentCategory? = null,
    @SerializedName("videos")
    var videos: ArrayList<Video>? = null,
    @SerializedName("live_streams")
    var live_streams: ArrayList<LiveStream>? = null,
    @SerializedName("seasons")
    var seasons: ArrayList<Season>? = null,
    @SerializedName("currently_watchings")
    var currently_watchings: ArrayList<CurrentlyWatching>? = null
) : Serializable
