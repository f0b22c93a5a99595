package rw.afrikastream.afrikastream

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating [MobileNumberVerificationViewModel] instances
 */
@Suppress("UNCHECKED_CAST")
class MobileNumberVerificationViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>) = MobileNumberVerificationViewModel() as T
}
