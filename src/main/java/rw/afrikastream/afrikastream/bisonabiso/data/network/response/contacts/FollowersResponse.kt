/*
 * Gson-parsed FollowerUser results with a total, Parcelable via @Parcelize.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser

@Parcelize
data class FollowersResponse (
    @SerializedName("results") val results: List<FollowerUser> = emptyList(),
    @SerializedName("total") val total: Int = 0

):Parcelable
