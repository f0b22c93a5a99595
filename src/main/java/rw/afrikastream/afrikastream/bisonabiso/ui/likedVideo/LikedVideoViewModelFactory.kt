/*
 * Builds the LikedVideoViewModel for one video whatever class is requested, passing on the
 * repository and video id it was given.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository

class LikedVideoViewModelFactory(
    private val bisoUserRepository: BisoUserRepository,
    private val videoId: Int
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LikedVideoViewModel(bisoUserRepository, videoId) as T
    }
}
