/*
 * Carries a mobile number and its verification code as a Gson-mapped request body.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Both recipient fields are optional and default to empty strings.
 */
data class VerifyNumberRequest(
    @SerializedName("mobile_number")
    var mobile_number: String,
    @SerializedName("verification_code")
    var verification_code: String,
    @SerializedName("recipient_user_id")
    var recipient_user_id: String? = "",
    @SerializedName("recipient_mobile_number")
    var recipient_mobile_number: String? = ""
)
