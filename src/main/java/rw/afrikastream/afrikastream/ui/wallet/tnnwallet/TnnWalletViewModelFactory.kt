/*
 * Lets ViewModelProvider build TnnWalletViewModel with the given wallet repository, repository and
 * resources, which the view model needs as constructor arguments and a no-argument factory cannot
 * supply.
 */
package rw.afrikastream.afrikastream.ui.wallet.tnnwallet

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.repository.Repository

class TnnWalletViewModelFactory(
    private val walletRepository: WalletRepository,
    private val repo: Repository,
    private val resources: Resources
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TnnWalletViewModel(walletRepository, repo, resources) as T
    }
}
