/*
 * Holds a report's type and description and the video it concerns, mapped from JSON by Gson and
 * Parcelable.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field has a default, so Report() gives id 0 and nulls elsewhere.
 */
@Parcelize
data class Report(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("video")
    val video: UserVideo? = null
) : Parcelable
