/*
 * Holds the server's number-verification reply from JSON: success flag, action, token and message.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class VerifyNumberResponse(
    @SerializedName("success")
    var success: Boolean,
    @SerializedName("action")
    var action: String,
    @SerializedName("token")
    var token: String,
    @SerializedName("msg")
    var msg: String
)
