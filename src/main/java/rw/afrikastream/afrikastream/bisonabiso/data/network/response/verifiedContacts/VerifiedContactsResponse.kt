/*
 * Maps a JSON object with a "contacts" list of Contact and a "total" count; @Parcelize generates
 * the Parcel code so instances can pass between Android components.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.verifiedContacts

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact

@Parcelize
data class VerifiedContactsResponse (
    @SerializedName("contacts") val contacts : List<Contact> = emptyList(),
    @SerializedName("total") val total : Int = 0
): Parcelable
