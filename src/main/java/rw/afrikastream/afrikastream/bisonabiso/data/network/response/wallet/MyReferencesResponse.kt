/*
 * Wraps the invitation list from a JSON response; the list is null, not empty, when the key is
 * missing.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MyReferencesResponse(
    @SerializedName("invitations")
    val invitations: List<Invitation>? = null
):Parcelable
