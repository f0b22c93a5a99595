/*
 * Lets ViewModelProvider build NotificationsViewModel with the repository and DAO given to this
 * factory; create ignores modelClass and casts the result unchecked.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository

class NotificationsViewModelFactory(private val bisoUserRepository: BisoUserRepository, private val bisoDao: BisoDao) :
    ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NotificationsViewModel(bisoUserRepository, bisoDao) as T
    }
}
