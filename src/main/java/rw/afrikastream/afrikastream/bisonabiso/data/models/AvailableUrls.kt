/*
 * Holds the DASH and HLS stream addresses for a video, read by Gson from JSON.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/**
 * Either field stays null when its key is absent from the JSON.
 */
@Parcelize
data class AvailableUrls(

    @SerializedName("dash")
    val dash: String? = null,

    @SerializedName("hls")
    val hls: String? = null
) : Parcelable, Serializable
