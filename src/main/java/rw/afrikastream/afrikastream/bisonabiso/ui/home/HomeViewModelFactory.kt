/*
 * Builds HomeViewModel from the local database access object and from the user, video and comment
 * repositories that this factory holds.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository

class HomeViewModelFactory(
    private val bisoDao: BisoDao,
    private val bisoUserRepository: BisoUserRepository,
    private val videoRepository: BisoVideoRepository,
    private val commentRepo: CommentRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Arguments are passed in the constructor's order; modelClass is not checked, so any
        // requested T receives a HomeViewModel cast to it.
        return HomeViewModel(bisoDao, bisoUserRepository, videoRepository, commentRepo) as T
    }
}
