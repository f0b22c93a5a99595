/*
 * Hands ViewModelProvider a view model built from the video repository and the user repository
 * that the factory holds.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.createPost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.post.editPost.EditPostViewModel

class CreatePostViewModelFactory(
    private val videoRepository: BisoVideoRepository,
    private val bisoUserRepository: BisoUserRepository
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T{
        // Whatever modelClass is asked for, an EditPostViewModel is built and cast to T. The
        // suppressed warning covers that unchecked cast.
        return EditPostViewModel(
            videoRepository,
            bisoUserRepository
        ) as T
    }
}
