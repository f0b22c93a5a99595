/*
 * Request body for a transfer, serialized by Gson into amount and currency keys.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import com.google.gson.annotations.SerializedName

/**
 * Properties are var with defaults, so an empty instance can be filled in before sending.
 */
data class TransferMoneyRequest (
    @SerializedName("amount")
    var amount: Long = 0,
    @SerializedName("currency")
    var currency: String? = ""
)
