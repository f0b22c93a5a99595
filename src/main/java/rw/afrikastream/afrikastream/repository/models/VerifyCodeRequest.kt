/*
 * Pairs a mobile number with its entered verification code, a guid and a referral code, for Gson
 * serialization.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * The first four fields are required; the recipient and installation-link fields default to an
 * empty string.
 */
data class VerifyCodeRequest(
    @SerializedName("guid")
    var guid: String,
    @SerializedName("mobile_number")
    var mobile_number: String,
    @SerializedName("verification_code")
    var verification_code: String,
    @SerializedName("referral_code")
    var referral_code: String,
    @SerializedName("recipient_user_id")
    var recipient_user_id: String? = "",
    @SerializedName("recipient_mobile_number")
    var recipient_mobile_number: String? = "",
    @SerializedName("installation_link")
    var installation_link: String? = ""
)
