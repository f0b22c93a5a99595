/*
 * Gson-mapped reply carrying status and msg strings and a Boolean success flag.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class ChangeNumberResponse(
    @SerializedName("status") var status : String,
    @SerializedName("msg") var msg: String,
    @SerializedName("success") var success: Boolean
)
