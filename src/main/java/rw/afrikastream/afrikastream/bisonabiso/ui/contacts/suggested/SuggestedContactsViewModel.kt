/*
 * Loads the suggested users into one LiveData, removes hidden users locally, and sets is_followed
 * on the matching row after the server confirms a follow or unfollow.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

/**
 * Users suggested to follow. A hidden suggestion is only taken off this list.
 */
class SuggestedContactsViewModel(
    private val bisoUserRepository: BisoUserRepository,
    private val contactsRepository: ContactsRepository
) : BaseViewModel<SuggestedContactsFragment.Events>() {

    val suggestedContactsLiveData = MutableLiveData<List<User>>()

    fun getSuggestedContacts() {
        // The indicator is shown before the coroutine starts and is hidden on both the result path
        // and the error path.
        showLoading()
        launchCoroutine({
            suggestedContactsLiveData.value = contactsRepository.getSuggestedContacts()?.results ?: emptyList()
            hideLoading()
        }, {
            hideLoading()
            showToast(it.message)
        })
    }

    fun hideUser(user: User) {
        // No request is made, so a later getSuggestedContacts call can bring the user back.
        suggestedContactsLiveData.value = suggestedContactsLiveData.value?.filter { it.userId != user.userId }
    }

    fun followUser(userId: Int) = changeFollow(userId, true)

    fun unFollowUser(userId: Int) = changeFollow(userId, false)

    private fun changeFollow(userId: Int, follow: Boolean) {
        // Unlike the load, a follow change shows no loading indicator; a false result shows the
        // generic error toast.
        launchCoroutine({
            val done = if (follow) bisoUserRepository.followUser(userId) else bisoUserRepository.unFollowUser(userId)
            if (done) {
                // Each matching row is replaced by a copy with only is_followed changed, which the
                // adapter's payload redraws as just the button.
                suggestedContactsLiveData.value = suggestedContactsLiveData.value?.map {
                    if (it.userId == userId) it.copy(is_followed = follow) else it
                }
            } else showToast(R.string.error)
        }, { showToast(it.message) })
    }
}
