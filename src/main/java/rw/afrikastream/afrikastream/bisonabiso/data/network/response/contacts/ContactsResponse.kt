/*
 * Gson-parsed contacts with a total count, Parcelable via @Parcelize.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact

@Parcelize
data class ContactsResponse (
    @SerializedName("results") val results: List<Contact> = emptyList(),
    @SerializedName("total") val total: Int = 0
):Parcelable
