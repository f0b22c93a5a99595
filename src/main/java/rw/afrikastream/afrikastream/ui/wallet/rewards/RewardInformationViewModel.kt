/*
 * Keeps the WalletRepository passed to its constructor and declares no members beyond those of
 * BaseViewModel.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards

import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class RewardInformationViewModel(
    private val walletRepository: WalletRepository
) : BaseViewModel<RewardInformationFragment.Events>() {

}
