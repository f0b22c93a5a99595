/*
 * Holds the settings screen's state and turns its clicks into one-shot events for
 * SettingsFragment. The auto-renewal flag starts false, is loaded from the locally stored user
 * profile, and is sent to Repository whenever the user flips it. Both coroutine methods need
 * bisoDao to be set first.
 */
package rw.afrikastream.afrikastream.ui.menu.settings

import androidx.lifecycle.MutableLiveData

import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.liveData.Event
import rw.afrikastream.afrikastream.repository.Repository

class SettingsViewModel : BaseMVVMViewModel<SettingsFragment.Events>() {

    var enableAutoRenewal: MutableLiveData<Boolean> = MutableLiveData()
    val enableAutoPlay: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bisoDao: BisoDao
    val user: MutableLiveData<UserEntity> = MutableLiveData()
    /**
     * Declared var, so another Repository value can be assigned in place of the default.
     */
    var repo: Repository = Repository

    init {
        enableAutoRenewal.value = false
    }

    fun getUserLiveData() = launchCoroutine({
        user.value = bisoDao.getMyUserProfileAsync()
        // A missing profile or a null autoRenewal leaves the flag false.
        enableAutoRenewal.value = user.value?.autoRenewal ?: false
    }, { })

    /**
     * The !! relies on init having set a value. The server's returned auto_renewal is stored on a
     * copy of the cached profile, and only when success is true and user.value is not null.
     */
    fun changeNotificationSettings() = launchCoroutine({
        repo.auto_renewal(enableAutoRenewal.value!!).await().run {
            if (success)
                user.value?.copy(autoRenewal = auto_renewal)?.also { bisoDao.insertUserProfileAsync(it) }

        }
    }, { })

    fun onAccountClick() {
        events.value = Event(SettingsFragment.Events.ACCOUNT)
    }

    fun onPostsClick() {
        events.value = Event(SettingsFragment.Events.POST)

    }

    fun onNotificationsClick() {
        events.value = Event(SettingsFragment.Events.NOTIFICATIONS)

    }

    fun onAutoRenewalClick() {
        events.value = Event(SettingsFragment.Events.AUTO_RENEWAL_POPUP)

    }

    fun onParentalControlClick() {
        events.value = Event(SettingsFragment.Events.PARENTAL_CONTROL)

    }

    fun onChangeNumberClick() {
        events.value = Event(SettingsFragment.Events.CHANGE_NUMBER)

    }

    fun onAutoRenewal() {
        // The flag is flipped before the request, so false becomes true and true is sent.
        enableAutoRenewal.value = enableAutoRenewal.value!!.not()
        changeNotificationSettings()
    }

    fun onBackClick() {
        events.value = Event(SettingsFragment.Events.BACKWARD)
    }
}
