/*
 * Gson model holding four nullable background strings, where each Kotlin property name matches its
 * JSON key exactly.
 */
package rw.afrikastream.afrikastream.repository.models

import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("number_verification_bg")
    var number_verification_bg: String?,
    @SerializedName("day_bg")
    var day_bg: String?,
    @SerializedName("night_bg")
    var night_bg: String?,
    @SerializedName("payment_plan_bg")
    var payment_plan_bg: String?
)
