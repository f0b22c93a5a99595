/*
 * Builds rows for the views reward tab: the base class gets the repository and the key "views",
 * and this class supplies only the per-record mapping.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views

import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.RewardInfo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.RewardTabViewModel
import rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.views.adapter.RewardInfoViewsModel

class RewardTabViewsViewModel(walletRepository: WalletRepository) :
    RewardTabViewModel<RewardTabViewsFragment.Events, RewardInfoViewsModel>(walletRepository, "views") {

    /**
     * Missing view count, currency or amount become 0, "" and 0L; a video with no thumbnails
     * leaves post null.
     */
    override fun toModel(info: RewardInfo) = RewardInfoViewsModel(
        info.videoId.toString(),
        info.dateMillis(),
        info.video?.thumbnails?.firstOrNull(),
        info.viewCnt ?: 0,
        info.currency ?: "",
        info.amount ?: 0L
    )
}
