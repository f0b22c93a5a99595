/*
 * Builds each HomeFragmentViewModel with the factory's repository, whatever class is requested.
 * Because the cast is unchecked, a type mismatch surfaces at the caller.
 */
package rw.afrikastream.afrikastream.fragments.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.Repository

class HomeFragmentViewModelFactory(private val repository: Repository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeFragmentViewModel(repository) as T
}
