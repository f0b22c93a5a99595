/*
 * Same shape as the follower reply, but the list arrives under the "following" key; entries reuse
 * Follower, whose follower_id and followed_id give direction.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class FollowingListResponse (
    @SerializedName("success") val success: Boolean?,
    @SerializedName("status") val status: Int?,
    @SerializedName("following") val following: MutableList<Follower>?
) : Parcelable
