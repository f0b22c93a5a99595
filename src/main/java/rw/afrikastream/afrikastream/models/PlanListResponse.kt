/*
 * Maps a JSON body with plans and network keys into a parcelable holder for passing between
 * Android components.
 */
package rw.afrikastream.afrikastream.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlanListResponse (
    @SerializedName("plans") var plans: ArrayList<PaymentPlan>,
    @SerializedName("network") var network: String? = ""
) : Parcelable
