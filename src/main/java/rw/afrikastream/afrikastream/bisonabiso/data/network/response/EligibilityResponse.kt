/*
 * Gson-parsed eligibility verdict with a message, passable between Android components as a
 * Parcelable.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class EligibilityResponse (
    @SerializedName("eligible") val eligible: Boolean? = false,
    @SerializedName("msg") val msg: String? = ""
) : Parcelable
