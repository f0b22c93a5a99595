/*
 * Gson-mapped list of episode videos; it stays null when the JSON has no episodes key.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EpisodesResponse(
        @SerializedName("episodes")
        var episodes: ArrayList<Video>? = null
) : Parcelable
