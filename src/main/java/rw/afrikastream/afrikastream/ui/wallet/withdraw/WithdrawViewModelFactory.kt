package rw.afrikastream.afrikastream.ui.wallet.withdraw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository

/**
 * Builds a WithdrawViewModel from the DAO, repository and API service it was given. create ignores
 * modelClass and casts that object to T, so it only fits requests for WithdrawViewModel.
 */
class WithdrawViewModelFactory(
    private val bisoDao: BisoDao,
    private val walletRepository: WalletRepository,
    private val apiService: BisoApiService) : ViewModelProvider.NewInstanceFactory() {

    
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return WithdrawViewModel(bisoDao, walletRepository, apiService) as T
    }
}
