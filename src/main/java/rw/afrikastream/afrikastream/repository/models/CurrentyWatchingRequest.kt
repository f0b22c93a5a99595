/*
 * Gson body sending video_id, season_id and a position that is serialized under the key
 * movie_current_time.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class CurrentyWatchingRequest(
    @SerializedName("video_id")
    var video_id: Long,
    @SerializedName("season_id")
    var season_id: Int,
    @SerializedName("movie_current_time")
    var position: Long
)
