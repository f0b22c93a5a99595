/*
 * Holds a profile record whose JSON keys are mapped by Gson annotations, and can be passed between
 * Android components as either Parcelable or Serializable. The two computed properties build image
 * URLs by appending the current token from User.getToken() as an access_token query parameter.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import rw.afrikastream.afrikastream.models.User

/**
 * mobile_number is the only required constructor argument; name fields default to empty strings,
 * other text fields to null, counters to zero.
 */
@Parcelize data class TnnProfile(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("auto_renewal") val autoRenewal: Boolean? = null,
    @SerializedName("mobile_number") var mobile_number: String,
    @SerializedName("full_name") var fullname: String? = "",
    @SerializedName("nick_name") var nickName: String? = "",
    @SerializedName("photo") var photo: String? = null,
    @SerializedName("photo_thumb") var photoThumb: String? = null,
    @SerializedName("bio") var profile_bio : String? = null,
    @SerializedName("birth_date") var date_of_birth : String? = null,
    @SerializedName("gender") var gender : String? = null,
    @SerializedName("info") var info : String? = null,
    @SerializedName("views") val views: Int = 0,
    @SerializedName("likes") val likes: Int = 0,
    @SerializedName("home_town") var address : String? = null
) : Parcelable, Serializable {
    /**
     * Evaluated on every read, so it always carries the token current at that moment rather than
     * one captured at construction.
     */
    val userPhoto: String get() = "$photo?access_token=${User.getToken()}"
    /**
     * Same query-string form as userPhoto, applied to the thumbnail URL.
     */
    val userPhotoThumb: String get() = "$photoThumb?access_token=${User.getToken()}"
}
