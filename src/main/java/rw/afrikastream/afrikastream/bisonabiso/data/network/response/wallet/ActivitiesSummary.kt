/*
 * Holds one named wallet activity entry, with its count as text and its amount as a Long; every
 * field is optional and null by default.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ActivitiesSummary(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("count")
    val count: String? = null,
    @SerializedName("amount")
    val amount: Long? = null
) : Parcelable
