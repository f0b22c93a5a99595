/*
 * Wraps a follower list reply: success and status plus Follower entries, with every field
 * nullable, so callers must null-check the list before use.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FollowerListResponse (
    @SerializedName("success") val success: Boolean?,
    @SerializedName("status") val status: Int?,
    @SerializedName("followers") val followers: MutableList<Follower>?
) : Parcelable
