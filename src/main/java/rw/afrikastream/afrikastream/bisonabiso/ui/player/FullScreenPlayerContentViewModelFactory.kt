/*
 * Builds a FullScreenPlayerContentViewModel, which takes no arguments, for whatever view model
 * class is requested.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FullScreenPlayerContentViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FullScreenPlayerContentViewModel() as T
    }
}
