package rw.afrikastream.afrikastream.bisonabiso.data.network.response

import com.google.gson.annotations.SerializedName

/**
 * Whether the wallet is offered to this user, with the texts the wallet screens show.
 */
data class WalletAvailabilityResponse(
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("app_messages") val app_messages: AppMessages? = null
) {
    data class AppMessages(
        @SerializedName("wallet_name") val wallet_name: String? = null,
        @SerializedName("wallet_currency") val wallet_currency: String? = null,
        @SerializedName("instructions") val instructions: String? = null,
        @SerializedName("eligibility_check") val eligibility_check: String? = null,
        @SerializedName("targets_eligible") val targets_eligible: String? = null
    )
}
