/*
 * Gson-parsed FollowingUser results with a total, Parcelable via @Parcelize.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser

@Parcelize
data class FollowingResponse (
    @SerializedName("results") val results: List<FollowingUser> = emptyList(),
    @SerializedName("total") val total: Int = 0

):Parcelable
