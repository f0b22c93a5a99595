/*
 * Builds a FavoritesViewModel around the given repository whatever class is asked for. The cast to
 * T is unchecked, so only that view model should be requested.
 */
package rw.afrikastream.afrikastream.ui.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.Repository

class FavoritesViewModelFactory(private val repository: Repository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FavoritesViewModel(repository) as T
}
