/*
 * Builds a WalletHistoryViewModel from the wallet repository for every request. modelClass is
 * ignored and the cast to T is unchecked.
 */
package rw.afrikastream.afrikastream.ui.wallet.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository

class WalletHistoryViewModelFactory(private val walletRepository: WalletRepository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletHistoryViewModel(walletRepository) as T
}
