/*
 * Holds one invitation that Gson reads from JSON and that is Parcelable, so it can be passed in an
 * Intent or Bundle.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Defaults fill only keys missing from the JSON, and an explicit null stays null; loading is the
 * only var, so it can change after parsing.
 */
@Parcelize
data class Invitation(
    @SerializedName("id")
    val id: Int? = -1,
    @SerializedName("to_number")
    val to_number: String? = "",
    @SerializedName("date")
    val date: String? = "",
    @SerializedName("status")
    val status: String? = "",
    @SerializedName("installed")
    val installed:Int? = 0,
    @SerializedName("purchased")
    val purchased:Int? = 0,
    @SerializedName("remind")
    val remind:Boolean? = false,
    @SerializedName("loading")
    var loading:Boolean? = false
):Parcelable
