/*
 * Builds an OtherProfileViewModel for one user id, passing it the DAO and the three repositories
 * captured at construction, so a view model provider can create a view model that needs
 * constructor arguments.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository

class OtherProfileViewModelFactory
constructor(
    private val userId: Int,
    private val bisoDao: BisoDao,
    private val bisoUserRepository: BisoUserRepository,
    private val commentRepository: CommentRepository,
    private val videoRepository: BisoVideoRepository
) :
    ViewModelProvider.NewInstanceFactory() {
    // create ignores modelClass and always returns an OtherProfileViewModel; the cast to T is
    // unchecked, so it only fits requests for that class.
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        OtherProfileViewModel(
            userId,
            bisoDao,
            bisoUserRepository,
            commentRepository,
            videoRepository
        ) as T
}
