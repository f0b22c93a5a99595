/*
 * Holds one contact record that Gson maps to and from JSON under the key in each @SerializedName,
 * and that @Parcelize makes passable through an Android Parcel. Every constructor parameter has a
 * default, so callers set only the fields they need.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Contact(
    @SerializedName("id")
    var id: Long? = null,

    @SerializedName("user_id")
    var user_id: Int? = null,

    @SerializedName("contact_user_id")
    var contact_user_id: Int? = null,

    @SerializedName("contact_user_info")
    var contact_user_info: ContactUserInfo? = null,

    @SerializedName("mobile_number")
    var mobile_number: String? = null,

    @SerializedName("full_name")
    var full_name: String? = null,

    @SerializedName("username")
    var username: String? = null,

    @SerializedName("is_followed")
    var is_followed: Boolean = false,

    @SerializedName("is_invited")
    var is_invited: Boolean? = false,

    @SerializedName("processed")
    var processed: Boolean? = false,

    @SerializedName("android_id")
    var android_id: String? = null,

    @SerializedName("android_last_update_time")
    var android_last_update_time: String? = null,

    @SerializedName("user")
    var user: User? = null,

    @SerializedName("created_at")
    var created_at: String? = null,

    @SerializedName("updated_at")
    var updated_at: String? = null,

    @SerializedName("device_photo")
    var devicePhoto: String? = null,

    @SerializedName("mSelected")
    var selected: Boolean = false
) : Parcelable, ContactItem {
    /**
     * Builds a contact from device data by naming the target parameters. Name goes to full_name,
     * phone to mobile_number, id to android_id and photo to devicePhoto. The remaining fields keep
     * their defaults: false for is_followed, is_invited, processed and selected, and null for the
     * rest.
     */
    constructor(name: String?, phone: String?, id: String, photo: String?) : this(full_name = name, mobile_number = phone, android_id = id, devicePhoto = photo)
}
