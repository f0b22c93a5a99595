/*
 * Describes one follow link between two user ids, parsed by Gson and parcelable; both follower and
 * following list responses reuse it.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Follower(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("follower_id") val follower_id: Int? = null,
    @SerializedName("followed_id") val followed_id: Int? = null
) : Parcelable
