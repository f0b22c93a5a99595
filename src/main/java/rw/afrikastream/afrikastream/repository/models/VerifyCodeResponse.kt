/*
 * Holds the server's reply to code verification, read from JSON by Gson, and can be passed between
 * Android components as either Parcelable or Serializable.
 */
package rw.afrikastream.afrikastream.repository.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.android.parcel.Parcelize
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.User

/**
 * Every field is nullable, so callers must null-check even success before reading the token or
 * user.
 */
@Parcelize
data class VerifyCodeResponse(
    @SerializedName("success")
    var success: Boolean? = false,
    @SerializedName("token")
    var token: String? = "",
    @SerializedName("user_id")
    var user_id: String? = "",
    @SerializedName("user")
    var user: User? = null,
    @SerializedName("streaming_info")
    var streaming_info: StreamingInfo? = null
) : Parcelable, Serializable
