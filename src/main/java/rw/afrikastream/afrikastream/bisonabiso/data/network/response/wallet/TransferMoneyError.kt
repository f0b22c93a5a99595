/*
 * Describes a transfer error as a numeric code and message.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import com.google.gson.annotations.SerializedName

/**
 * Both fields may be null when the JSON omits them.
 */
data class TransferMoneyError (
    @SerializedName("code")
    val code: Int?,
    @SerializedName("message")
    val message: String? = null
)
