/*
 * Holds a wallet reward listing that Gson parses from JSON, with SerializedName mapping snake_case
 * keys such as sum_amount to camelCase properties.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a key missing from the JSON leaves null
 * instead of failing.
 */
data class RewardInfoResponse (
    @SerializedName("results")
    val results: List<RewardInfo>? = null,
    @SerializedName("total")
    val total: Int? = null,
    @SerializedName("sum_amount")
    val sumAmount: Long? = null,
    @SerializedName("currency")
    val currency: String? = null,
    @SerializedName("action_amount")
    val actionAmount: Long? = null,
    @SerializedName("action_currency")
    val actionCurrency: String? = null
)
