/*
 * Backs the menu screen: it exposes profile, balance and wallet state as LiveData and turns each
 * tap into a one-shot Event on the inherited events LiveData for the fragment to act on. Network
 * work goes through launchCoroutine, which takes a success block and an error block. Balance data
 * is saved through StreamingInfo and then reread by initUserBalanceData, which derives the expiry,
 * streaming flag and time-left message. The lateinit repositories, DAO, resources and user must be
 * assigned before the methods that use them run. Sign-out clears the repository, the database and
 * the default Paper book.
 */
package rw.afrikastream.afrikastream.ui.menu

import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.paperdb.Paper
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserConverter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.extensions.hasNetworkConnection
import rw.afrikastream.afrikastream.liveData.Event
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.util.Util

class MenuViewModel : BaseMVVMViewModel<MenuFragment.Events>() {

    /**
     * Profile fields are filled by setBisoUserData; init seeds them with empty strings so bound
     * views start with text rather than null.
     */
    val personName = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val phoneNo = MutableLiveData<String>()
    val messagesValue = MutableLiveData<String>()
    val userAvatar = MutableLiveData<String>()
    val userBalanceData = MutableLiveData<StreamingInfo>()
    /**
     * Receives either a freshly fetched link or the copy saved under "shareable_link" when the
     * request fails.
     */
    var shareableLink = MutableLiveData<String>()
    val userBalanceMessage = MutableLiveData<String>()
    val balanceExpiryDate = MutableLiveData<String>()

    /**
     * These must be set before getUserInfoFeedBiso, changeNotificationSettings, signOut or
     * shareSavedLink run, or a lateinit access exception is thrown.
     */
    lateinit var bisoUserRepository: BisoUserRepository
    lateinit var bisoDao: BisoDao
    lateinit var walletRepository: WalletRepository
    lateinit var resources: Resources

    /**
     * Only overwritten when the server sends a non-empty msg, so the last such message stays
     * across later calls.
     */
    var notEligibleErrorMsg: String? = ""

    val refreshLiveData = MutableLiveData<Boolean>()
    val isStreamingAllowedLiveData = MutableLiveData<Boolean>()
    val isWalletVisibleLiveData = MutableLiveData<Boolean>()

    var enableAutoRenewal = MutableLiveData<Boolean>()

    /**
     * Guards checkReferrerEligibility alone against overlapping requests; it is cleared on both
     * success and error.
     */
    var isLoading = false
    /**
     * Stays -1 until assigned, and is passed as-is to getUserProfile.
     */
    var myUserId = -1
    /**
     * Read by changeNotificationSettings; if its value is null, a successful toggle is not written
     * to the database.
     */
    lateinit var user: LiveData<UserEntity?>

    init {
        enableAutoRenewal.value = false
        personName.value = ""
        userName.value = ""
        phoneNo.value = ""
        messagesValue.value = "5"
        userAvatar.value = ""
        // Shows any cached balance at once, before checkBalanceRequest fetches a new one.
        initUserBalanceData()
    }

    private fun changeNotificationSettings() {
        launchCoroutine({
            // The non-null assertion holds because init sets the value to false and onAutoRenewal
            // only ever assigns true or false.
            val response = getRepository().auto_renewal(enableAutoRenewal.value!!).await()
            if (response.success) {
                user.value?.copy(
                    autoRenewal = response.auto_renewal
                )?.let {
                    // Persists only the server's confirmed autoRenewal. On failure the error block
                    // does nothing, so the local toggle stays flipped.
                    bisoDao.insertUserProfileAsync(it)
                }
            }
        }, { _, _ -> })
    }

    /**
     * When isSilent is true, the result is saved and the derived fields are refreshed, but
     * userBalanceData is not posted. refreshLiveData wraps the call so a spinner can follow it.
     */
    fun checkBalanceRequest(isSilent: Boolean = false) {
        refreshLiveData.postValue(true)
        launchCoroutine({
            val response = getRepository().getBalance(false).await()
            response?.let {
                // Converts the response to StreamingInfo by a JSON round trip through Gson, so
                // fields with matching names carry over.
                val userBalanceInfoResponse = StreamingInfo.parse(Gson().toJson(response))

                userBalanceInfoResponse.save()

                if (response.isSuccess()) {
                    userBalanceInfoResponse.balance = response.balance
                }

                if (!isSilent) {
                    userBalanceData.postValue(userBalanceInfoResponse)
                }

                // Must come after save, because initUserBalanceData reads the stored copy through
                // StreamingInfo.get().
                initUserBalanceData()
            }

            // Runs even when the response is null, so the refresh indicator is always cleared.
            refreshLiveData.postValue(false)
        }, { _, _ ->
            val context = MainApplication.getAppContext()
            // An error is shown only when the device is offline; other failures just stop the
            // refresh.
            if (!context.hasNetworkConnection()) {
                showError("Pas de connexion internet")
            }

            refreshLiveData.postValue(false)
        })
    }

    fun checkReferrerEligibility() {
        if (isLoading) {
            return
        }

        showProgress()

        isLoading = true

        launchCoroutine({
            val response = getRepository().checkReferrerEligibility().await()

            // A null response also ends as NOT_ELIGIBLE, because only eligible == true selects
            // success.
            var event: Event<MenuFragment.Events> = Event(MenuFragment.Events.NOT_ELIGIBLE)

            if (response?.eligible == true) {
                event = Event(MenuFragment.Events.ELIGIBILITY_SUCCESS)
            } else {
                if (!TextUtils.isEmpty(response?.msg)) {
                    notEligibleErrorMsg = response?.msg
                }
                event = Event(MenuFragment.Events.NOT_ELIGIBLE)
            }

            getEventsLiveData().value = event

            isLoading = false
            hideProgress()
        }, { _, throwable ->
            isLoading = false
            hideProgress()
            showError(throwable.message)
        })
    }

    /**
     * Signs out whether or not the deactivate request succeeds.
     */
    fun deactivateService() {
        showProgress()

        launchCoroutine({
            getRepository().deactivate().await()
            hideProgress()
            signOut()
        }, { _, _ ->
            hideProgress()
            signOut()
        })
    }


    fun generateShareableLink() {

        showProgress()
        // Read before the request so the error block can fall back to the last saved link.
        val sharedLinkInGlobal = Paper.book().read<String>("shareable_link")
        launchCoroutine({

            val response = getRepository().getShareableLink("mtn_rw").await()

            response?.link?.let {
                // A successful link replaces the saved one. If link is null, only the progress
                // indicator is hidden.
                Paper.book().write("shareable_link", it)
                shareableLink.postValue(it)
            }

            hideProgress()
        }, { _, throwable ->
            throwable.printStackTrace()

            hideProgress()
            shareSavedLink(sharedLinkInGlobal)
        })
    }

    /**
     * time_left is divided by 1000 before formatting, so 90000 becomes 90 seconds. An empty result
     * posts nothing and keeps the previous message.
     */
    private fun formatUserBalanceMessage(balanceInfo: StreamingInfo?) {
        balanceInfo?.let {
            var timeLeftString =
                Util.secondsToHourMinSec((it.time_left / 1000).toInt(), false)

            if (!TextUtils.isEmpty(timeLeftString)) {
                userBalanceMessage.postValue(timeLeftString)
            }
        }
    }

    private fun shareSavedLink(savedLink: String?) {
        // With no saved link and a working connection, nothing is shown; the error appears only
        // when offline.
        if (savedLink.isNullOrEmpty()) {

            if (!MainApplication.getAppContext().hasNetworkConnection()) {
                showError(resources.getString(R.string.no_network_error))
            }
        } else {
            shareableLink.postValue(savedLink)
        }
    }

    fun getUserInfoFeedBiso() {
        launchCoroutine({
            // The profile is written to User and also stored in the database, marked as received
            // with the current time.
            val userData = bisoUserRepository.getUserProfile(myUserId)
            User.update(userData)
            userData?.let { userInfo ->
                UserConverter.toDatabase(
                    userInfo,
                    SyncState.STATE_RECEIVED,
                    System.currentTimeMillis(),
                    true
                ).also {
                    bisoDao.insertUserProfileAsync(it)
                }
            }
        }, { _, throwable ->
                hideProgress()
        })
    }

    /**
     * Uses postValue, so it can run from init and from the coroutine in checkBalanceRequest. With
     * no cached info, it posts "" for the expiry and null for the streaming flag.
     */
    fun initUserBalanceData() {
        StreamingInfo.get().also { info ->
            balanceExpiryDate.postValue(info?.expiry_date ?: "")
            isStreamingAllowedLiveData.postValue(info?.isStreamingAllowed() ?: null)
            info?.apply {
                formatUserBalanceMessage(this)
            }
        }
    }

    fun onAutoRenewal() {
        // Flips the value: null or false becomes true, and true becomes false. The new value is
        // then sent to the server.
        enableAutoRenewal.value = enableAutoRenewal.value != true
        changeNotificationSettings()
    }

    fun onAutoRenewalClick() {
        // This and the click handlers below only emit an event; the fragment decides what each one
        // opens.
        getEventsLiveData().value = Event(
            MenuFragment.Events.AUTO_RENEWAL_POPUP
        )
    }

    fun onBackWardClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.MOVE_BACKWARD
        )
    }

    fun onChangeLanguageClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CHANGE_LANGUAGE
        )
    }

    fun onChangeModeClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CHANGE_MODE
        )
    }

    fun onChangeNumberClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CHANGE_NUMBER
        )
    }

    fun onChangePIN() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CHANGE_PIN
        )
    }

    fun onCheckBalanceClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CHECK_BALANCE
        )
    }

    fun onContactUsClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CONTACT_US
        )
    }

    fun onContactUsWhatsappClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CONTACT_US_WHATSAPP
        )
    }

    fun onContactsClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CONTACTS
        )
    }

    fun onDeactivateServiceClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.DEACTIVATE_SERVICE
        )
    }

    fun onEditProfileClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.EDIT_PROFILE
        )
    }

    fun onHelpClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.HELP
        )
    }


    fun onNotificationsClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.NOTIFICATIONS
        )
    }

    fun onOpenProfileClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.OPEN_PROFILE
        )
    }

    fun onPhotoClick() {

    }

    fun onReportProblem() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.REPORT_PROBLEM
        )
    }

    fun onSettingsClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.SETTINGS
        )
    }

    fun onShareAppClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.SHARE_APP
        )
    }

    fun onShowPlansClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.SHOW_PLANS
        )
    }

    fun onSignOutClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.SIGN_OUT
        )
    }

    fun onTNNWallet() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.TNN_WALLET
        )
    }

    fun onTNNWiFi() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.TNN_WIFI
        )
    }

    fun onThemeClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.CHANGE_THEME
        )
    }

    fun onUpdatePlanClick() {
        getEventsLiveData().value = Event(
            MenuFragment.Events.UPDATE_PLAN
        )
    }

    /**
     * A null user leaves every field unchanged. The nickname gets an "@" prefix only when it is
     * non-empty.
     */
    fun setBisoUserData(user: UserEntity?) {
        user?.also { data ->
            enableAutoRenewal.value = data.autoRenewal ?: false
            personName.value = data.fullname ?: ""
            userName.value =
                if (!TextUtils.isEmpty(data.nickname)) "@${data.nickname}" else ""
            // Assigned without a fallback, so a null mobileNumber reaches observers as null.
            phoneNo.value = data.mobileNumber
            userAvatar.value = data.photoThumb ?: ""
        }
    }

    fun signOut() {
        launchCoroutine({
            // Resets the language from the application setting before the stored data is cleared.
            setAppLanguage(MainApplication.getAppLanguage())
            getRepository().clear()
            bisoDao.deleteAll()
            // Destroys only the default Paper book, which holds "shareable_link"; the named
            // "app_messages" and "wallet" books are separate.
            Paper.book().destroy()

            MainApplication.refreshFcmToken()
            // Reached only if every step above succeeds, because the error block swallows any
            // failure.
            onSignOutComplete()
        }, { _, _ -> })
    }

    fun walletVisibility() {
        launchCoroutine({
            // Missing message fields are stored as empty strings, so later reads of these keys
            // return "" rather than null.
            getRepository().walletAvailability().await().also { response ->
                Paper.book("app_messages").write("wallet_name", response.app_messages?.wallet_name ?: "")
                Paper.book("wallet").write("currency", response.app_messages?.wallet_currency ?: "")
                // Visibility is false when available is null or the request fails.
                isWalletVisibleLiveData.postValue((response.available ?: false))
                Paper.book("app_messages").write("instructions", response.app_messages?.instructions ?: "")
                Paper.book("app_messages").write("eligibility_check", response.app_messages?.eligibility_check ?: "")
                Paper.book("app_messages").write("targets_eligible", response.app_messages?.targets_eligible ?: "")
            }
        } , {_,_ ->
            isWalletVisibleLiveData.postValue((false))
        }
        )
    }

}
