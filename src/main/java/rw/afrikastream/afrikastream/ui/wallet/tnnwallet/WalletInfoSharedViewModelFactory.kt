/*
 * Gives ViewModelProvider a new WalletInfoSharedViewModel, whatever class is requested, through an
 * unchecked cast.
 */
package rw.afrikastream.afrikastream.ui.wallet.tnnwallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class WalletInfoSharedViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletInfoSharedViewModel() as T
}
