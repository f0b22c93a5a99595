/*
 * Maps one chat contact from JSON to its names and a nested TnnProfile.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any key may be missing.
 */
data class ChatContact(
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("nick_name")
    val nickName: String? = null,
    @SerializedName("tnn_profile")
    val tnnUser: TnnProfile? = null
)
