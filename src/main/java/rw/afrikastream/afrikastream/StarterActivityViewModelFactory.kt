package rw.afrikastream.afrikastream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating [StarterActivityViewModel] instances
 */
@Suppress("UNCHECKED_CAST")
class StarterActivityViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>) = StarterActivityViewModel() as T
}
