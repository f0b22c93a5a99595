/*
 * Returns a new DataIncludedBundlesFragmentViewModel for any requested class; because the cast is
 * unchecked, any type mismatch surfaces only where the caller uses it.
 */
package rw.afrikastream.afrikastream.fragments.bundles.data_included

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DataIncludedBundlesFragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DataIncludedBundlesFragmentViewModel() as T
}
