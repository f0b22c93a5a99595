/*
 * Creates BisoSearchViewModel from the four dependencies it is given, for a ViewModelProvider to
 * call.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository

class BisoSearchViewModelFactory(
    private val videoRepository: BisoVideoRepository,
    private val bisoDao: BisoDao,
    private val commentRepository: CommentRepository,
    private val bisoUserRepository: BisoUserRepository
) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Always returns a new BisoSearchViewModel, cast unchecked to T. modelClass is never read, so
     * the caller must request this type.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BisoSearchViewModel(videoRepository, bisoDao, commentRepository, bisoUserRepository) as T
    }
}
