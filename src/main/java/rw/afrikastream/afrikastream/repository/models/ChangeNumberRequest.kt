/*
 * Gson request body for a mobile number change, carrying build type and playstore strings.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null strings.
 */
data class ChangeNumberRequest(@SerializedName("mobile_number") var mobile_number: String,
                               @SerializedName("build_type") var build_type: String,
                               @SerializedName("playstore") var playstore: String)
