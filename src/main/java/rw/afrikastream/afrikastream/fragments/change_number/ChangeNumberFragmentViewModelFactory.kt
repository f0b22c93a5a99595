/*
 * Returns a new ChangeNumberFragmentViewModel whatever class is requested; because the cast is
 * unchecked, any mismatch surfaces at the caller.
 */
package rw.afrikastream.afrikastream.fragments.change_number

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChangeNumberFragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChangeNumberFragmentViewModel() as T
}
