/*
 * Returns a new IccFragmentViewModel for any requested class; the unchecked cast leaves any
 * mismatch to the caller.
 */
package rw.afrikastream.afrikastream.fragments.icc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class IccFragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = IccFragmentViewModel() as T
}
