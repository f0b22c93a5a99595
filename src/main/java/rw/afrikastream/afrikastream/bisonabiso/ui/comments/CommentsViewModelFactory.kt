/*
 * Lets a ViewModelProvider build the comments ViewModel from the video id and two repositories
 * held since construction.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository

class CommentsViewModelFactory(
    private val videoId: Int, private val commentRepo: CommentRepository,
    private val bisoUserRepository: BisoUserRepository
) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not consulted, so each call builds a new CommentsViewModel and casts it
     * unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CommentsViewModel(videoId, commentRepo, bisoUserRepository) as T
    }
}
