/*
 * Returns a new VerifyNumberFragmentViewModel whatever class is requested; because the cast is
 * unchecked, any mismatch surfaces at the caller.
 */
package rw.afrikastream.afrikastream.fragments.verify_number

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VerifyNumberFragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VerifyNumberFragmentViewModel() as T
}
