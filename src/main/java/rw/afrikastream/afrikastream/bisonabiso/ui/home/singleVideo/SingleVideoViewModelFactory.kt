/*
 * Builds the view model for the single-video screen from the video, user and comment repositories
 * that the factory holds.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository

/** Factory responsible for creating our [SingleVideoViewModel]s */
class SingleVideoViewModelFactory(
    private val repository: BisoVideoRepository,
    private val bisoUserRepository: BisoUserRepository,
    private val commentRepository: CommentRepository) : ViewModelProvider.NewInstanceFactory() {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // The requested class is not checked: every call returns a new SingleVideoViewModel, cast
    // unchecked to T.
    return SingleVideoViewModel(repository, bisoUserRepository, commentRepository) as T
  }
}
