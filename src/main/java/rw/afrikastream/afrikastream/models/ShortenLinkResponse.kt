/*
 * Carries a success flag and the short_link string, both read from the JSON keys of the same names
 * and parcelable.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShortenLinkResponse (
    @SerializedName("success") var success : Boolean,
    @SerializedName("short_link") var short_link: String

) : Parcelable
