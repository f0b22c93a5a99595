/*
 * Models a JSON reply carrying a success flag, a numeric status and a list of Like entries, each
 * of which may be null.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code, so this reply can be passed between Android components
 * in a Bundle.
 */
@Parcelize
data class LikeListResponse (
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("status")
    val status: Int?,

    @SerializedName("likes")
    val likes: List<Like>?

): Parcelable
