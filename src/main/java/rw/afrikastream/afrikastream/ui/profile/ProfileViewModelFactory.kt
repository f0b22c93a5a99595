/*
 * Supplies the profile screen's ViewModel with its user id, BisoDao and repositories, which are
 * held in the factory and passed unchanged to each new instance.
 */
package rw.afrikastream.afrikastream.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository

/**
 * Factory for creating [ProfileViewModel] instances
 */

@Suppress("UNCHECKED_CAST")
class ProfileViewModelFactory(private val userId: Int,
                              private val bisoDao: BisoDao,
                              private val bisoUserRepository: BisoUserRepository,
                              private val videoRepository: BisoVideoRepository,
                              private val commentRepository: CommentRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is ignored, so every request builds a ProfileViewModel; the unchecked cast to T
     * is what the Suppress annotation silences.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) = ProfileViewModel(userId, bisoDao, bisoUserRepository, videoRepository, commentRepository) as T
}
