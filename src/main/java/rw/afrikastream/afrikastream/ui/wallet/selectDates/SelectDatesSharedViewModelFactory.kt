/*
 * Gives ViewModelProvider a new SelectDatesSharedViewModel, whatever class is requested, through
 * an unchecked cast.
 */
package rw.afrikastream.afrikastream.ui.wallet.selectDates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SelectDatesSharedViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SelectDatesSharedViewModel() as T
}
