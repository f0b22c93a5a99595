package rw.afrikastream.afrikastream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository

/**
 * Factory for creating [HomeActivityViewModel] instances
 */
@Suppress("UNCHECKED_CAST")
class HomeActivityViewModelFactory(private val userRepository: BisoUserRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>) = HomeActivityViewModel(userRepository) as T
}
