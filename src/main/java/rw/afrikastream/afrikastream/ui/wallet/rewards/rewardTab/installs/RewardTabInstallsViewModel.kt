/*
 * Loads rewards of type "installs" and maps each to a row. A row holds the user id as text, the
 * mobile number, the date in milliseconds and the amount, with empty text or 0 for missing fields.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs

import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.RewardInfo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.RewardTabViewModel
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.installs.adapter.RewardInfoInstallsModel

class RewardTabInstallsViewModel(walletRepository: WalletRepository) :
    RewardTabViewModel<RewardTabInstallsFragment.Events, RewardInfoInstallsModel>(walletRepository, "installs") {

    override fun toModel(info: RewardInfo) = RewardInfoInstallsModel(
        info.userId.toString(),
        info.user?.tnnUser?.mobile_number ?: "",
        info.dateMillis(),
        info.amount ?: 0L
    )
}
