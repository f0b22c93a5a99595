/*
 * Result of a transfer call: a success flag, the transaction id, an optional message and a nested
 * TransferMoneyError.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import com.google.gson.annotations.SerializedName

/**
 * error stays null unless the JSON carries an error object.
 */
data class TransferMoneyResponse (
    @SerializedName("error")
    val error: TransferMoneyError? = null,
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("transaction_id")
    val transaction_id: Long,
    @SerializedName("message")
    val message: String? = null
)
