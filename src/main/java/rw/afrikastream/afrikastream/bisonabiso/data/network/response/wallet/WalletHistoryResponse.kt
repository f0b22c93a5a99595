/*
 * One page of wallet movements with its total count and summed amount; every field is nullable.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import com.google.gson.annotations.SerializedName

data class WalletHistoryResponse(
    @SerializedName("results") val results: List<WalletHistory>? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("sum_amount") val sumAmount: Long? = null
)
