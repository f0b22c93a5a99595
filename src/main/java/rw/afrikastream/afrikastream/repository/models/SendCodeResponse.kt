/*
 * Holds the Gson-mapped reply to a send-code call: a status, a message and a success flag.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class SendCodeResponse(
    @SerializedName("status")
    var status: String,
    @SerializedName("msg")
    var msg: String,
    @SerializedName("success")
    var success: Boolean
)
