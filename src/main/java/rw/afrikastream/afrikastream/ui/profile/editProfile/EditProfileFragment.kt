/*
 * Lets a user edit their profile, either in a normal edit mode or in a create-profile mode chosen
 * by an "isCreateProfile" argument. The view model emits Events, and subscribeToEvents turns each
 * one into UI work: opening the photo chooser, showing date pickers and dialogs, and navigating. A
 * new avatar is picked with EasyImage, cropped with UCrop, written to the view model and then
 * uploaded. Both the picker and the crop screen report back through onActivityResult, so easyImage
 * must be built in onViewCreated before any result arrives.
 */
package rw.afrikastream.afrikastream.ui.profile.editProfile

import android.Manifest
import android.app.Activity
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.preference.PreferenceManager
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.google.android.material.button.MaterialButton
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.yalantis.ucrop.UCrop
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import rw.afrikastream.afrikastream.CreateProfileActivity
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMFragment
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.databinding.FragmentMenuEditProfileBinding
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.fragments.CommonFragmentActions
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.ui.HomeRouter
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.views.customdatepicker.popwindow.DatePickerPopWin

class EditProfileFragment : BaseMVVMFragment<EditProfileViewModel, FragmentMenuEditProfileBinding, EditProfileFragment.Events>(),
        CommonFragmentActions,
        DatePickerDialog.OnDateSetListener,
        ConfirmEditDialogFragment.ConfirmEditDialogCallback {

    /**
     * Built in onViewCreated; onActivityResult reads it on every result, so it must exist before
     * the chooser can be opened.
     */
    private lateinit var easyImage: EasyImage

    /**
     * Read from the arguments in onViewCreated, with false when absent; it picks the layout and
     * loading path there and decides where SAVED navigates.
     */
    private var isCreateProfile = false

    /**
     * Shared by setDate, which seeds the platform picker with it, and dateListener, which writes
     * the chosen day back into it.
     */
    var date: Calendar = Calendar.getInstance()

    /**
     * Copies the picked year, zero-based month and day into date, so the next setDate opens on
     * that day.
     */
    private val dateListener = android.app.DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
        date.set(Calendar.YEAR, year)
        date.set(Calendar.MONTH, monthOfYear)
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        DateUtils.formatDateTime(
            context,
            date.timeInMillis,
            DateUtils.FORMAT_SHOW_TIME
                    or DateUtils.FORMAT_SHOW_DATE
                    or DateUtils.FORMAT_SHOW_YEAR
        )
    }

    /**
     * Runs after UCrop returns RESULT_OK. A null intent shows the retry toast, and a
     * RuntimeException from getOutput leaves resultUri null, so nothing is uploaded.
     */
    private fun handleCropResult(result: Intent?) {
        if (result == null) {
            showToast(getString(R.string.txt_try_later))
            return
        }
        var resultUri: Uri? = null
        try {
            resultUri = UCrop.getOutput(result)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        if (resultUri != null) {
            // postValue hands the path to the main thread asynchronously, and uploadAvatarRequest
            // runs one second later on the main looper.
            viewModel.userAvatar.postValue(resultUri.path)
            Handler().postDelayed(Runnable {
                viewModel.uploadAvatarRequest()
            }, 1000)
        }
    }

    /**
     * Each lookup uses a safe call, so a view missing from the layout is skipped instead of
     * throwing.
     */
    private fun hideGender() {
        requireView().findViewById<AppCompatTextView>(R.id.gender_tv)?.gone()
        requireView().findViewById<AppCompatTextView>(R.id.gender_error_tv)?.gone()
        requireView().findViewById<AppCompatRadioButton>(R.id.male_cb)?.gone()
        requireView().findViewById<AppCompatRadioButton>(R.id.female_cb)?.gone()
        requireView().findViewById<View>(R.id.view_gender)?.gone()
    }

    @SuppressLint("CheckResult")
    private fun onChangeAvatarClick() {
        // requestEachCombined yields one combined result. Only a grant opens the EasyImage
        // chooser, and either kind of denial does nothing. If rxPermissions is null, no request is
        // made.
        rxPermissions?.requestEachCombined(Manifest.permission.CAMERA)
                ?.subscribe({ permission ->
                    if (permission.granted) {
                        // `permission.name` is granted !
                        easyImage.openChooser(this@EditProfileFragment)
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                    }
                })
    }

    /**
     * The allowed years run from 80 years ago up to 10 years ago. The picker opens on today unless
     * birthDate already holds a value; that stored value is converted by dmyToymd for the picker,
     * and the picked value goes back through ymdTodmy. birthDate.value must not be null here, or
     * the !! throws.
     */
    private fun setBirthDate() {
        val maxYear = Calendar.getInstance()[Calendar.YEAR] - 10
        val minYear = Calendar.getInstance()[Calendar.YEAR] - 80
        var defValFormat = SimpleDateFormat("yyyy-MM-dd").format(Date())
        if (viewModel.birthDate.value!!.isNotEmpty()) {
            defValFormat = Utils.dmyToymd(viewModel.birthDate.value)
        }
        val datePickerPopWin = DatePickerPopWin.Builder(requireContext(), DatePickerPopWin.OnDatePickedListener { year, month, day, dateDesc ->
            val date = Utils.ymdTodmy(dateDesc)
            viewModel.birthDate.setValue(date)
        })
                .textConfirm(context?.resources?.getString(R.string.confirm))
                .textCancel(context?.resources?.getString(R.string.cancel))
                .btnTextSize(14)
                .colorCancel(ContextCompat.getColor(requireContext(), R.color.mtn))
                .colorConfirm(ContextCompat.getColor(requireContext(), R.color.mtn))
                .maxYear(maxYear)
                .minYear(minYear)
                .dateChose(defValFormat)
                .showDayMonthYear(true)
                .build()

        datePickerPopWin.showPopWin(requireActivity())
    }

    /**
     * Stores create_profile_done = true in the default shared preferences. apply() writes to disk
     * asynchronously.
     */
    private fun setCreateProfilePreference() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity)
        val editor = sharedPreferences.edit()
        editor.putBoolean("create_profile_done",true)
        editor.apply()
    }

    /**
     * Opens the platform date picker on the day held in date; dateListener gets the result.
     */
    private fun setDate() {
         android.app.DatePickerDialog(requireContext(), R.style.DialogTheme , dateListener,
                 date.get(Calendar.YEAR),
                 date.get(Calendar.MONTH),
                 date.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * The dialog theme follows AppThemeUtility. Only the positive button sends updateInfoRequest,
     * and both buttons dismiss the dialog.
     */
    private fun showConfirmationDialog() {
        MaterialDialog
                .Builder(requireContext())
                .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
                .typeface(
                        requireContext().getFont(R.font.mtnbrightersans_regular),
                        requireContext().getFont(R.font.mtnbrightersans_bold)
                )
                .content(getString(R.string.save_profile_info_confirmation_msg))
                .positiveText(getString(R.string.ok))
                .negativeText(getString(R.string.cancel))
                .onPositive { dialog, _ ->
                    viewModel.updateInfoRequest()
                    dialog.dismiss()
                }
                .onNegative { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Crops to a square of at most 512 by 512 pixels under a circular dim layer, with the bottom
     * controls hidden. The result comes back to onActivityResult under REQUEST_AVATAR_CODE.
     */
    private fun showCropAvatarFragment(sourceUri: Uri, destinationUri: Uri) {
        val options = UCrop.Options()
        options.setDimmedLayerColor(ContextCompat.getColor(requireContext(), R.color.blackOpacity50))
        options.setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.blackLight))
        options.setToolbarWidgetColor(ContextCompat.getColor(requireContext(), R.color.black))
        options.setActiveWidgetColor(ContextCompat.getColor(requireContext(), R.color.blue))
        options.setToolbarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
        options.setCircleDimmedLayer(true)
        options.setShowCropFrame(true)
        options.setCropFrameStrokeWidth(6.toPx())
        options.setShowCropGrid(false)
        options.setToolbarTitle(getString(R.string.txt_crop_photo))
        options.setHideBottomControls(true)
        options.withAspectRatio(1F, 1F)
        options.withMaxResultSize(512, 512)

        UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .start(requireContext(), this, REQUEST_AVATAR_CODE)
    }

    private fun showEditConformDialog() {
        // Registers this fragment as the dialog callback, so the dialog's choice reaches
        // onClickConfirmEdit. The !! throws if the fragment is not attached to an activity.
        ConfirmEditDialogFragment().newInstance(null)
                .also {
                    it.show(activity?.supportFragmentManager!!, "Menu_dialog_fragment")
                    it.confirmEditDialogCallback(this@EditProfileFragment)
                }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_menu_edit_profile
    }

    override fun createFragmentRouter(): BaseMVVMRouter {
        return HomeRouter(activity as AppCompatActivity)
    }

    override fun getViewModelClass(): Class<EditProfileViewModel> {
        return EditProfileViewModel::class.java
    }

    override fun getTitle(): String {
        return "Edit Profile"
    }

    /**
     * Every result goes to easyImage first; EasyImage reacts only to its own request codes. A
     * picked image starts the crop, and the crop's own result is handled by the request-code check
     * below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        easyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(), object : DefaultCallback() {
            override fun onCanceled(source: MediaSource) {
                // `source` is EasyImage.ImageSource enum value for the source of a cancellation
            }

            override fun onImagePickerError(error: Throwable, source: MediaSource) {
                showToast(getString(R.string.txt_try_later))
            }

            override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                // The cropped copy goes in the app's external pictures folder and is named from
                // the current time through dateFormatForPhoto.
                val uriFilePath = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                val fileName = "${dateFormatForPhoto.format(System.currentTimeMillis())}.jpg"
                val destinationFile = File("$uriFilePath/$fileName")

                // Only the first picked file is cropped; any others are ignored.
                val sourceUri = Uri.fromFile(imageFiles[0].file)
                val destinationUri = Uri.fromFile(destinationFile)
                showCropAvatarFragment(sourceUri, destinationUri)
            }
        })

        // A crop cancelled with any other result code falls through silently.
        if (requestCode == REQUEST_AVATAR_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                handleCropResult(data)
            } else if (resultCode == UCrop.RESULT_ERROR) {
                showToast(getString(R.string.txt_try_later))
            }
            return
        }
    }

    /**
     * Choice 1 saves the edits and choice 2 reloads the stored user, which discards them; null or
     * any other id does nothing.
     */
    override fun onClickConfirmEdit(itemId: Int?) {
        when(itemId) {
            1 -> viewModel.updateUser()
            2 -> viewModel.loadUserFromDb()
        }
    }

    /**
     * The view model gets its data access and resource provider here, before any view is created.
     * When no user is stored, myUserId is -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.also {
            it.bisoDao = InjectorUtils.provideBisoDao(requireContext())
            it.bisoUserRepository = InjectorUtils.provideBisoUserRepository(requireContext())
            it.resourceProvider = InjectorUtils.provideResourceProvider(requireContext())
            it.myUserId = User.get()?.id ?: -1
        }
    }

    /**
     * monthOfYear is zero-based, so 1 is added. Parts are not zero-padded: a month index of 3 and
     * day 5 give "<year>-4-5".
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = "$year-${monthOfYear + 1}-$dayOfMonth"
        viewModel.birthDate.setValue(date)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * The mode flag must be read and easyImage built before the branch below loads data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isCreateProfile = arguments?.getBoolean("isCreateProfile") ?: false

        easyImage = EasyImage.Builder(requireContext())
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .setCopyImagesToPublicGalleryFolder(false)
                .build()

        // Create-profile mode hides the toolbar and gender fields, shows create and skip, and
        // loads with getUserInfo instead of loadUserFromDb.
        if (isCreateProfile) {
            requireView().findViewById<ConstraintLayout>(R.id.toolbar_cl).gone()
            requireView().findViewById<MaterialButton>(R.id.create_profile_btn).visible()
            requireView().findViewById<AppCompatTextView>(R.id.skip_tv).visible()
            hideGender()
            viewModel.getUserInfo()
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.toolbar_cl).visible()
            requireView().findViewById<MaterialButton>(R.id.create_profile_btn).gone()
            requireView().findViewById<AppCompatTextView>(R.id.skip_tv).gone()
            viewModel.loadUserFromDb()
        }
    }

    /**
     * Maps each Events value from the view model to its UI action. EventObserver receives each
     * emitted event.
     */
    override fun subscribeToEvents() {
        viewModel.eventsLiveData.observe(this, EventObserver {
            when (it) {
                Events.PHOTO -> onChangeAvatarClick()
                Events.BACKWARD -> router.moveBackward()
                Events.BIRTH_DATE -> setBirthDate()
                Events.AVATAR_UPDATED -> showToast(getString(R.string.txt_avatar_updated))
                Events.SAVE_CONFIRMATION -> showConfirmationDialog()
                // SKIP always marks profile creation as done; it opens the home screen only when
                // the host is CreateProfileActivity.
                Events.SKIP -> {
                    setCreateProfilePreference()
                    (activity as? CreateProfileActivity)?.launchHomeScreen()
                }
                // After a save in create-profile mode inside CreateProfileActivity, the flow ends
                // on the home screen; otherwise the screen pops back through the navigation
                // controller.
                Events.SAVED -> {
                    showToast(getString(R.string.txt_data_saved))
                    if (isCreateProfile && activity is CreateProfileActivity) {
                        setCreateProfilePreference()
                        (activity as? CreateProfileActivity)?.launchHomeScreen()
                    } else {
                        findNavController().navigateUp()
                    }
                }

            }
        })
    }

    /**
     * Actions the view model asks the fragment to perform; subscribeToEvents handles all seven.
     */
    enum class Events {
        PHOTO,
        BACKWARD,
        BIRTH_DATE,
        AVATAR_UPDATED,
        SAVE_CONFIRMATION,
        SKIP,
        SAVED

    }

    companion object {
        /**
         * Pass a Bundle with the boolean "isCreateProfile" to open the screen in create-profile
         * mode; without it, the screen opens in edit mode.
         */
        fun newInstance(args: Bundle? = null): EditProfileFragment {
            return EditProfileFragment().also {
                it.arguments = args
            }
        }

        /**
         * Tags the UCrop request so onActivityResult can tell the crop result apart from EasyImage
         * results.
         */
        const val REQUEST_AVATAR_CODE = 2345

        /**
         * Formats the current time into the avatar file name in onMediaFilesPicked; the English
         * locale keeps the digits the same on every device.
         */
        val dateFormatForPhoto = SimpleDateFormat("HHmmSS", Locale.ENGLISH)
    }
}
