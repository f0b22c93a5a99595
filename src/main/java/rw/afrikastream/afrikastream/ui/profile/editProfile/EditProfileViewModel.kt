/*
 * Backs the profile-editing screen by holding each editable profile field as LiveData, with
 * matching enable flags and error messages. Observers registered in init clear a field's error and
 * recompute its enable flag on every edit, and onCleared removes them again. Profiles flow from
 * the server through getUserInfo into the local BisoDao store, and loadUserFromDb reads them back
 * and fills the form through setUserBisoData. updateInfoRequest sends the form to the API and, on
 * success, writes it locally as received; on an HTTP error it shows the server's per-field errors.
 * resourceProvider, bisoUserRepository, bisoDao and myUserId must be assigned before the methods
 * that use them run.
 */
package rw.afrikastream.afrikastream.ui.profile.editProfile

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserConverter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.extensions.toImageMultipart
import rw.afrikastream.afrikastream.liveData.Event
import rw.afrikastream.afrikastream.repository.models.UpdateUserRequest
import rw.afrikastream.afrikastream.util.ResourceProvider

/**
 * Fragment events are sent as one-shot Event wrappers through events() from the base class.
 */
class EditProfileViewModel : BaseMVVMViewModel<EditProfileFragment.Events>() {

    /**
     * Current form values: setUserBisoData fills them, and updateUser, updateUserInfoToDB and
     * updateInfoRequest read them back.
     */
    val fullName = MutableLiveData<String>()
    val userName = MutableLiveData<String>()
    val userAvatar = MutableLiveData<String>()
    val phoneNumber = MutableLiveData<String>()
    val birthDate = MutableLiveData<String>()
    val hometown = MutableLiveData<String>()
    val bio = MutableLiveData<String>()
    val gender = MutableLiveData<String>()

    /**
     * Each text flag is true only while its field is non-blank, as kept by the observers below,
     * while the male and female flags follow the gender clicks.
     */
    val isFullNameEnable = MutableLiveData<Boolean>()
    val isUserNameEnable = MutableLiveData<Boolean>()
    val isUserAvatarEnable = MutableLiveData<Boolean>()
    val isPhoneNumberEnable = MutableLiveData<Boolean>()
    val isHometownEnable = MutableLiveData<Boolean>()
    val isBioEnable = MutableLiveData<Boolean>()
    val isBirthDateEnable = MutableLiveData<Boolean>()
    val isMaleEnable = MutableLiveData<Boolean>()
    val isFemaleEnable = MutableLiveData<Boolean>()

    /**
     * An empty string means no error; these are set by isFieldsValid and by server error parsing,
     * and cleared by observers and the focus listener.
     */
    val fullNameError = MutableLiveData<String>()
    val userNameError = MutableLiveData<String>()
    val genderError = MutableLiveData<String>()
    val phoneNumberError = MutableLiveData<String>()
    val emailError = MutableLiveData<String>()
    val homeTownError = MutableLiveData<String>()
    val bioError = MutableLiveData<String>()
    /**
     * The last profile loaded from the database; both local save methods copy it, so while it is
     * null they write nothing.
     */
    val user = MutableLiveData<UserEntity>()


    /**
     * Must be assigned before isFieldsValid runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resourceProvider: ResourceProvider

    // Biso
    lateinit var bisoUserRepository: BisoUserRepository
    lateinit var bisoDao: BisoDao
    /**
     * Passed unchanged to getUserProfile, so it must hold the real id before getUserInfo or
     * uploadAvatarRequest runs.
     */
    var myUserId: Int = -1


    /**
     * Each field observer sets its error synchronously but posts its flag, so the flag changes on
     * a later main-thread pass.
     */
    private val fullNameObserver = Observer<String>{
        fullNameError.value = ""

        isFullNameEnable.postValue(it.isNullOrBlank().not())
    }

    private val userNameObserver = Observer<String>{
        userNameError.value = ""

        isUserNameEnable.postValue(it.isNullOrBlank().not())

    }

    private val phoneNumberObserver = Observer<String> {
        phoneNumberError.value = ""

        isPhoneNumberEnable.postValue(it.isNullOrBlank().not())
    }

    private val homeTownObserver = Observer<String> {
        homeTownError.value = ""

        isHometownEnable.postValue(it.isNullOrBlank().not())
    }

    private val bioObserver = Observer<String> {
        bioError.value = ""

        isBioEnable.postValue(it.isNullOrBlank().not())
    }

    private val birthDateObserver = Observer<String> {
        emailError.value = ""


        isBirthDateEnable.postValue(it.isNullOrBlank().not())
    }

    /**
     * Seeding empty strings before observeForever makes each observer fire at once with a blank
     * value, posting false; bio and gender are not seeded, so bioObserver first runs on the first
     * real value.
     */
    init {
        fullName.value = ""
        userName.value = ""
        userAvatar.value = ""
        phoneNumber.value = ""
        birthDate.value = ""
        hometown.value = ""
        isFullNameEnable.value = false
        isUserNameEnable.value = false
        isUserAvatarEnable.value = false
        isPhoneNumberEnable.value = false
        isHometownEnable.value = false
        isBirthDateEnable.value = false
        isBioEnable.value = false
        isMaleEnable.value = false
        isFemaleEnable.value = false

        fullName.observeForever(fullNameObserver)
        userName.observeForever(userNameObserver)
        phoneNumber.observeForever(phoneNumberObserver)
        hometown.observeForever(homeTownObserver)
        bio.observeForever(bioObserver)
        birthDate.observeForever(birthDateObserver)
    }

    /**
     * Both checks run before the && so both errors appear together; with both fields blank, both
     * messages are set and false is returned.
     */
    private fun isFieldsValid(): Boolean {
        val isFullNameValid =
            fullName.value.isNullOrBlank().not().also { isValid ->
                if (!isValid) {
                    fullNameError.value =
                        resourceProvider.getString(R.string.full_name_empty_error_msg)
                }
            }

        val isUserNameValid =
            userName.value.isNullOrBlank().not().also { isValid ->
                if (!isValid) {
                    userNameError.value =
                        resourceProvider.getString(R.string.user_name_empty_error_msg)
                }
            }

        return isFullNameValid && isUserNameValid
    }


    fun onBacwardClick() {
        events().value = Event(EditProfileFragment.Events.BACKWARD)
    }

    /**
     * Only asks the fragment to confirm; nothing is saved here.
     */
    fun onSaveClick() {
        if (isFieldsValid()) {
            events().value = Event(EditProfileFragment.Events.SAVE_CONFIRMATION)
        }
    }

    fun onBirthDateClick() {
        events().value = Event(EditProfileFragment.Events.BIRTH_DATE)
    }

    fun onPhotoClick() {
        events().value = Event(EditProfileFragment.Events.PHOTO)
    }

    fun onSkipClick() {
        events().value = Event(EditProfileFragment.Events.SKIP)

    }

    /**
     * Setting one flag and clearing the other keeps at most one gender selected.
     */
    fun onMaleGenderClick() {
        isMaleEnable.value = true
        isFemaleEnable.value = false

        gender.value = "male"
    }

    fun onFemaleGenderClick() {
        isMaleEnable.value = false
        isFemaleEnable.value = true

        gender.value = "female"
    }

    val onEditTextFocusChangeListener = View.OnFocusChangeListener { _, _ ->
        // Clears all field errors on any focus change
        fullNameError.value = ""
        userNameError.value = ""
        genderError.value = ""
        phoneNumberError.value = ""
        emailError.value = ""
        homeTownError.value = ""
        bioError.value = ""
    }

    // Saves the edited fields locally, marked as pending sync
    fun updateUser() {
        // Marks the copy as pending sync and stores birthDate as entered, without the
        // Utils.dmyToymd step that updateUserInfoToDB applies.
        launchCoroutine({
            val user = user.value?.copy(
                    fullname = fullName.value,
                    nickname = userName.value,
                    bio = bio.value,
                    birthDate = birthDate.value,
                    gender = gender.value,
                    address = hometown.value,
                    syncState = SyncState.STATE_PENDING,
                    lastUpdate = System.currentTimeMillis()
            )
            showLoading()
            // When user is null, only the loading calls run and SAVED is not emitted.
            user?.let {
                bisoDao.insertUserProfileAsync(user)
                events().value = Event(EditProfileFragment.Events.SAVED)
            }

            hideLoading()

        }) { _, _ ->
            hideLoading()
        }
    }

    /**
     * Runs after the API accepted the update, so the local copy is marked received rather than
     * pending.
     */
    private fun updateUserInfoToDB() {
        launchCoroutine({

                val user = user.value?.copy(
                        fullname = fullName.value,
                        nickname = userName.value,
                        bio = bio.value,
                        birthDate = Utils.dmyToymd(birthDate.value),
                        gender = gender.value,
                        address = hometown.value,
                        syncState = SyncState.STATE_RECEIVED,
                        lastUpdate = System.currentTimeMillis()
                )
                showLoading()
                user?.let {
                    bisoDao.insertUserProfileAsync(user)
                    events().value = Event(EditProfileFragment.Events.SAVED)
                }

                hideLoading()
        }) { _, _ ->
            hideLoading()
        }
    }

    /**
     * Publishes the stored profile to user before filling the form; a null result leaves the
     * fields as they are.
     */
    fun loadUserFromDb() {
        launchCoroutine({
            showLoading()
            user.value = bisoDao.getMyUserProfileAsync()
            user.value?.let {
                setUserBisoData(it)

            }
            hideLoading()
        }) { _, _ ->
            hideLoading()
        }
    }

    /**
     * Forever-observers are not tied to a lifecycle, so without these removals they would keep
     * firing for this cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        fullName.removeObserver(fullNameObserver)
        userName.removeObserver(userNameObserver)
        phoneNumber.removeObserver(phoneNumberObserver)
        hometown.removeObserver(homeTownObserver)
        bio.removeObserver(bioObserver)
        birthDate.removeObserver(birthDateObserver)
    }

    /**
     * updateUserInfoToDB starts its own launchCoroutine block with its own loading calls, separate
     * from the hideLoading that follows it here.
     */
    fun updateInfoRequest() = launchCoroutine({
       val request: UpdateUserRequest = UpdateUserRequest(
            full_name = fullName.value,
            nick_name = userName.value,
            bio = bio.value,
            birth_date = Utils.dmyToymd(birthDate.value),
            gender = gender.value,
            home_town = hometown.value
        )
        showLoading()
        api().updateUserInfo(request).await()
        updateUserInfoToDB()
        hideLoading()

    }) { _, t ->
        hideLoading()
        // Shows the server's per-field validation errors
        if (t is HttpException) {
            // Reads the raw error body and expects JSON such as
            // {"errors":{"nick_name":["taken"]}}, which sets userNameError to the text ["taken"].
            // Only nick_name, full_name and gender are read, malformed JSON is just printed, and
            // non-HTTP failures only hide loading.
            var message: String? = null
            t.response()?.errorBody()?.bytes()?.let {
                String(it)
            }?.let {
                message = it
            }
            message?.let {
                if (it.isNotEmpty()) {
                    try {
                        val errorsObject = JSONObject(it).optJSONObject("errors")
                        errorsObject?.let {
                            if (it.opt("nick_name") != null) {
                                userNameError.value = it.get("nick_name").toString()
                            }
                            if (it.opt("full_name") != null) {
                                fullNameError.value = it.get("full_name").toString()
                            }
                            if (it.opt("gender") != null) {
                                genderError.value = it.get("gender").toString()

                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }

    }

    fun uploadAvatarRequest() = launchCoroutine({
        showLoading()
        // userAvatar must hold a local file path, and a null value throws here and goes to the
        // error handler.
        api().uploadUserAvatar(File(userAvatar.value!!)
                .toImageMultipart()).await()

        // The local path is stored as both photo and photoThumb until the profile is fetched again
        // below.
        bisoDao.getMyUserProfileAsync()?.let {
            val user = it.copy(
                    photo = userAvatar.value,
                    photoThumb = userAvatar.value
            )
            bisoDao.insertUserProfileAsync(user)
            this@EditProfileViewModel.user.value = user
        }

        // This fetched profile is passed to User.update but is not written to the database here.
        val user = bisoUserRepository.getUserProfile(myUserId)
        rw.afrikastream.afrikastream.models.User.update(user)
        events().value = Event(EditProfileFragment.Events.AVATAR_UPDATED)
        hideLoading()

    }) { _, _ ->
        hideLoading()
    }

    /**
     * Null entity fields become empty strings, and birthDate is converted with Utils.ymdTodmy
     * before it is shown.
     */
    fun setUserBisoData(user: UserEntity) {
        this.fullName.value = user.fullname.orEmpty()
        this.userName.value = user.nickname.orEmpty()
        this.userAvatar.value = user.photo.orEmpty()
        this.phoneNumber.value = user.mobileNumber.orEmpty()
        this.birthDate.value = Utils.ymdTodmy(user.birthDate.orEmpty())
        this.bio.value = user.bio.orEmpty()
        this.gender.value = user.gender.orEmpty()
        this.hometown.value = user.address.orEmpty()

        // gender.value was just set from orEmpty, so the !! holds. An empty gender keeps the
        // previous flags, while a value such as "other" clears both.
        if (this.gender.value!!.isNotEmpty()) {
            this.isMaleEnable.value = this.gender.value == "male"
            this.isFemaleEnable.value = this.gender.value == "female"
        }
    }

    /**
     * loadUserFromDb runs on success and on failure, so the form shows the stored profile even
     * when the fetch fails.
     */
    fun getUserInfo() {
        launchCoroutine({
            showLoading()

            // A null profile from the repository stores nothing, and the reload then shows
            // whatever profile was already stored.
            bisoUserRepository.getUserProfile(myUserId)?.let {
                bisoDao.insertUserProfileAsync(
                    UserConverter.toDatabase(
                        it, SyncState.STATE_RECEIVED,
                        System.currentTimeMillis(), true
                    )
                )
            }
            hideLoading()
            loadUserFromDb()
        }) { _, _ ->
            hideLoading()
            loadUserFromDb()
        }
    }
}
