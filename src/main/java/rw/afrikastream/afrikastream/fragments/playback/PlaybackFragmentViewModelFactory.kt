/*
 * Builds each PlaybackFragmentViewModel with the repository given to this factory, whatever class
 * is requested. Because the cast is unchecked, a mismatch surfaces at the caller.
 */
package rw.afrikastream.afrikastream.fragments.playback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.repository.Repository

class PlaybackFragmentViewModelFactory(private val repository: Repository) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PlaybackFragmentViewModel(repository) as T
}
