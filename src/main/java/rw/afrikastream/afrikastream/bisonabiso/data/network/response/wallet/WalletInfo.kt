package rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet

import com.google.gson.annotations.SerializedName

/**
 * The wallet now: its balance, the amount that can be withdrawn, the currency and a summary per
 * activity.
 */
data class WalletInfo(
    @SerializedName("balance") val balance: Long? = null,
    @SerializedName("wallet_amount") val walletAmount: Long? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("activities_summary") val activities_summary: List<ActivitiesSummary>? = null
)
