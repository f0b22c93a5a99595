/*
 * Builds the FollowersOtherProfileViewModel for one profile whatever class is requested, passing
 * on the profile's user id and the two repositories given to the factory.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository

class FollowersOtherProfileViewModelFactory(
    private val userId: Int,
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FollowersOtherProfileViewModel(userId, bisoUserRepository, contactsRepository) as T
    }
}
