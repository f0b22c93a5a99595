/*
 * Holds a Gson-parsed reply with a success flag and a videos list, which may be null.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.videos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import rw.afrikastream.afrikastream.bisonabiso.data.models.Video

/**
 * Parcelize generates the Parcel code, so the whole list can be passed in a Bundle.
 */
@Parcelize
data class VideosListResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("videos")
    val videos: List<Video>?
) : Parcelable
