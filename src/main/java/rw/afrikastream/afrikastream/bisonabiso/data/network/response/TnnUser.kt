/*
 * Describes a user as sent by the server, with an id, photo, nick name and mobile number. Every
 * field is nullable, and Parcelable lets the user be passed in a Bundle.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TnnUser (
    @SerializedName("id")
    val id: Int?,
    @SerializedName("photo")
    val photo: String?,
    @SerializedName("nick_name")
    val nick_name: String?,
    @SerializedName("mobile_number")
    val mobile_number: String?

): Parcelable
