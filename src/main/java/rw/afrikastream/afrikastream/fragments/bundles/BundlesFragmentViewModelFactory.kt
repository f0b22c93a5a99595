/*
 * Returns a new BundlesFragmentViewModel whatever class is asked for; because the cast is
 * unchecked, any type mismatch surfaces at the caller.
 */
package rw.afrikastream.afrikastream.fragments.bundles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BundlesFragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BundlesFragmentViewModel() as T
}
