/*
 * Loads rewards of type "activations" and turns each one into a row. A row holds the user id as
 * text, the mobile number, the date in milliseconds, the bundles-activated count and the amount.
 * Empty text or 0 stands in for any missing value.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations

import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.RewardInfo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.RewardTabViewModel
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations.adapter.RewardInfoActivationsModel

class RewardTabActivationsViewModel(walletRepository: WalletRepository) :
    RewardTabViewModel<RewardTabActivationsFragment.Events, RewardInfoActivationsModel>(walletRepository, "activations") {

    override fun toModel(info: RewardInfo) = RewardInfoActivationsModel(
        info.userId.toString(),
        info.user?.tnnUser?.mobile_number ?: "",
        info.dateMillis(),
        info.bundlesActivatedCount ?: 0,
        info.amount ?: 0L
    )
}
