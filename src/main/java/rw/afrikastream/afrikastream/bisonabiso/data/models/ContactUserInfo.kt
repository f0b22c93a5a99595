/*
 * Holds a contact's nickname, photo, thumbnail and info text, which Gson fills from the snake_case
 * JSON keys.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class ContactUserInfo(
    @SerializedName("nick_name")
    var nickName: String? = null,
    @SerializedName("photo")
    var photo: String? = null,
    @SerializedName("photo_thumb")
    var photoThumb: String? = null,
    @SerializedName("info")
    var info: String? = null
) : Parcelable {

}
