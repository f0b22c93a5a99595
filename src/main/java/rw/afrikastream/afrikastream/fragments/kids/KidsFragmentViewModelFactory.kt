/*
 * Builds each KidsFragmentViewModel with the factory's repository, whatever class is requested.
 * Because the cast is unchecked, a type mismatch surfaces at the caller.
 */
package rw.afrikastream.afrikastream.fragments.kids

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.Repository

class KidsFragmentViewModelFactory(private val repository: Repository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = KidsFragmentViewModel(repository) as T
}
