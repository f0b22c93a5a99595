/*
 * Holds a Gson-parsed reply with a success flag, an optional message and an optional Video.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.videos

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import rw.afrikastream.afrikastream.bisonabiso.data.models.Video

/**
 * Parcelize generates the Parcel code, so the reply can be placed in a Bundle.
 */
@Parcelize
data class VideoResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String?,
    @SerializedName("video")
    val video: Video?
) : Parcelable
