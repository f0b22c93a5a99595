/*
 * Hands out a new TermsActivityViewModel for any requested class. The cast to T is unchecked.
 */
package rw.afrikastream.afrikastream.ui.terms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TermsActivityViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TermsActivityViewModel() as T
}
