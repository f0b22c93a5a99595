/*
 * Builds a ReportPostViewModel around the given video repository, whatever view model class is
 * requested.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository

class ReportPostViewModelFactory(private val videoRepository: BisoVideoRepository) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ReportPostViewModel(videoRepository) as T
    }
}
