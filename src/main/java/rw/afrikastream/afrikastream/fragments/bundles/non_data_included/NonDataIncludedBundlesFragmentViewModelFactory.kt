/*
 * Returns a new NonDataIncludedBundlesFragmentViewModel for any requested class; because the cast
 * is unchecked, any type mismatch surfaces only where the caller uses it.
 */
package rw.afrikastream.afrikastream.fragments.bundles.non_data_included

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class NonDataIncludedBundlesFragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NonDataIncludedBundlesFragmentViewModel() as T
}
