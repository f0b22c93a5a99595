/*
 * Builds the ViewedVideoViewModel for one video whatever class is requested, passing on the
 * repository and video id given to the factory.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository

class ViewedVideoViewModelFactory(
    private val bisoUserRepository: BisoUserRepository,
    private val videoId: Int
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ViewedVideoViewModel(bisoUserRepository, videoId) as T
    }
}
