/*
 * Returns a new BisoViewModel for whatever class is requested; the cast to T is unchecked.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BisoViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return BisoViewModel() as T
    }
}
