/*
 * Returns a new SearchFragmentViewModel whatever class is asked for; the unchecked cast leaves any
 * mismatch to the caller.
 */
package rw.afrikastream.afrikastream.fragments.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchFragmentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SearchFragmentViewModel() as T
}
