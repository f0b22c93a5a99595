/*
 * Lets ViewModelProvider build a CommentsViewModel with constructor arguments, passing the content
 * id and both repositories it needs.
 */
package rw.afrikastream.afrikastream.ui.video_sms.comments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.repository.Repository

class VideoSmsCommentsViewModelFactory(private val contentId: Int, private val repo: Repository
                                       ,private val bisoUserRepository: BisoUserRepository) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * Ignores modelClass and returns a CommentsViewModel cast to T for any request, so it should
     * only be asked for that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return (CommentsViewModel(contentId, repo, bisoUserRepository)) as T
    }
}
