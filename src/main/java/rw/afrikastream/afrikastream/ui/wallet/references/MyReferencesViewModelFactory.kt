/*
 * Builds a MyReferencesViewModel from the wallet and general repositories on every create call,
 * ignoring the requested class and casting the result unchecked to T.
 */
package rw.afrikastream.afrikastream.ui.wallet.references

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.repository.Repository

class MyReferencesViewModelFactory(
    private val walletRepository: WalletRepository,
    private val repo: Repository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MyReferencesViewModel(walletRepository, repo) as T
    }
}
