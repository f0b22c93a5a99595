/*
 * Creates RepostVideoViewModel for ViewModelProvider, passing along the DAO and both repositories
 * that the factory was given.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.repost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository

class RepostVideoViewModelFactory(
    private val bisoDao: BisoDao,
    private val bisoUserRepository: BisoUserRepository,
    private val repository: BisoVideoRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // Ignores modelClass and always builds a RepostVideoViewModel, so the unchecked cast to T
        // holds only when the provider requests that class.
        return RepostVideoViewModel(
            bisoDao,
            bisoUserRepository,
            repository
        ) as T
    }
}
