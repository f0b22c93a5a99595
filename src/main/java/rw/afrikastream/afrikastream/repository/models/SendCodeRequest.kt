/*
 * Gson request body that sends a guid and mobile number along with build, store, terms, version
 * and referral details.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Every field is a non-null String with no default, so accepted_terms and app_version_code must be
 * given as text, and a blank referral code still needs a value.
 */
data class SendCodeRequest (
    @SerializedName(value = "guid")
    var guid: String,
    @SerializedName(value = "mobile_number")
    var mobile_number: String,
    @SerializedName(value = "build_type")
    var build_type: String,
    @SerializedName(value = "playstore")
    var playstore: String,
    @SerializedName(value = "accepted_terms")
    var accepted_terms: String,
    @SerializedName(value = "app_version_code")
    var app_version_code: String,
    @SerializedName(value = "referral_code")
    var referral_code: String
)
