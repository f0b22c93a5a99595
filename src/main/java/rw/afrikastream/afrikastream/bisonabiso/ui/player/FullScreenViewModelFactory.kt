/*
 * Creates a FullScreenViewModel from the DAO and repository it holds, whatever class is requested,
 * and casts it unchecked to that requested type.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository

class FullScreenViewModelFactory(
    private val bisoDao: BisoDao,
    private val bisoVideoRepository: BisoVideoRepository
) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FullScreenViewModel(bisoDao, bisoVideoRepository) as T
    }
}
