/*
 * Returns a RewardTabActivationsViewModel built on the wallet repository for any request.
 * modelClass is not consulted and the cast is unchecked.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab.activations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository

class RewardTabActivationsViewModelFactory(private val walletRepository: WalletRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RewardTabActivationsViewModel(walletRepository) as T
}
