/*
 * Screen for naming a new group chat and optionally giving it a cropped avatar before the chat is
 * created. Tapping the avatar asks for camera permission and then opens a menu dialog. A camera or
 * gallery pick goes through EasyImage, then UCrop, and the crop result goes to the view model,
 * which uploads it and reports back through the groupAvatar, groupAvatarId and isUploading
 * LiveData. Done is enabled only while the name is not blank and no upload is running; clicking it
 * creates the chat with the users held in the activity-scoped shared view model. On CHAT_CREATED
 * the room is handed to that shared view model and navigation pops back to the messages
 * destination.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChatAvatar

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yalantis.ucrop.UCrop
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import pl.aprilapps.easyphotopicker.ChooserType
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.extensions.text
import rw.afrikastream.afrikastream.ui.messages.MessagesSharedViewModel
import rw.afrikastream.afrikastream.ui.messages.messages.FullScreenImageDialogActivity
import rw.afrikastream.afrikastream.util.GlideApp

class CreateGroupChatAvatarFragment :
    BaseFragment<CreateGroupChatAvatarViewModel, CreateGroupChatAvatarFragment.Events>() {

    /**
     * Built in onViewCreated, so onActivityResult and the menu dialog can only use it after the
     * view exists.
     */
    private lateinit var easyImage: EasyImage
    /**
     * Lazy, so RxPermissions is only created on the first avatar tap.
     */
    private val rxPermissions by lazy { RxPermissions(this) }

    override val viewModel: CreateGroupChatAvatarViewModel by viewModels {
        InjectorUtils.provideCreateGroupChatAvatarViewModelFactory(requireContext())
    }

    // Activity-scoped; holds the users selected for the group chat
    private val messagesSharedViewModel: MessagesSharedViewModel by activityViewModels {
        ViewModelProvider.NewInstanceFactory()
    }

    /**
     * Holds the permission subscriptions. clear() in onDestroyView disposes them but leaves the
     * container usable if the view is created again.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Handled in onEvent: CHAT_CREATED ends the flow and ON_PROGRESS updates the upload progress
     * bar.
     */
    enum class Events {
        CHAT_CREATED,
        ON_PROGRESS
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_group_chat_avatar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        easyImage = EasyImage.Builder(requireContext())
            .setChooserType(ChooserType.CAMERA_AND_GALLERY)
            .setCopyImagesToPublicGalleryFolder(false)
            .build()

        setupToolbar(null, true)

        subscibeToLiveData()
        bindUI()
    }

    /**
     * The upload is cancelled only when the fragment itself is destroyed, not when its view is, so
     * an upload survives the view being rebuilt.
     */
    override fun onDestroy() {
        viewModel.cancelUploadAvatar()
        super.onDestroy()
    }

    override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    /**
     * Undoes what onResume does: the bottom navigation comes back and the keyboard returns to pan
     * mode with the input hidden.
     */
    override fun onPause() {
        (getActivity() as? Home)?.apply {
            findViewById<BottomNavigationView>(R.id.bottomNavigation)?.visible()
        }
        getActivity()?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                .or(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        )
        super.onPause()
    }

    /**
     * While this screen is shown, the bottom navigation is hidden and the window resizes for the
     * keyboard.
     */
    override fun onResume() {
        super.onResume()
        (getActivity() as? Home)?.apply {
            findViewById<BottomNavigationView>(R.id.bottomNavigation)?.gone()
        }
        getActivity()?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                .or(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .or(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                )
        )
    }

    override fun onEvent(event: Events) {
        when (event) {
            Events.CHAT_CREATED -> {
                // The room is copied before popping so that the destination screen can read it
                // from the shared view model.
                messagesSharedViewModel.createdRoom.value = viewModel.createdRoom
                // inclusive = false pops everything above action_messages and keeps that
                // destination.
                findNavController().popBackStack(R.id.action_messages, false)
            }
            Events.ON_PROGRESS -> {
                // Shown on every progress event; it is hidden again once groupAvatarId receives an
                // id.
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.visible()
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.progress =
                    viewModel.progressInt
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is offered to EasyImage first; the crop result is then checked separately
        // by request code below.
        easyImage.handleActivityResult(requestCode, resultCode, data, requireActivity(),
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    val context = getActivity()
                    // The cropped copy goes to the app's own external pictures folder, not the
                    // public gallery.
                    val dir =
                        context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
                    // Pattern HHmmSS gives hour, minute, then milliseconds, e.g. 14:05:09.037
                    // gives 140537.jpg.
                    val newImageFile =
                        File(dir + "/" + dateFormatForPhoto.format(System.currentTimeMillis()) + ".jpg")

                    // Only the first picked file is cropped, even if several are returned.
                    val inputUri = Uri.fromFile(imageFiles[0].file)
                    val outputUri = Uri.fromFile(newImageFile)
                    showCropAvatarFragment(inputUri, outputUri)
                }

                override fun onImagePickerError(e: Throwable, source: MediaSource) {
                    toast(R.string.txt_try_later)
                }

                override fun onCanceled(source: MediaSource) {
                }
            })
        // Any crop result other than a cancel, including an error, reaches handleCropResult, which
        // acts only if an output Uri can be read.
        if (requestCode == REQUEST_AVATAR_CODE && resultCode != Activity.RESULT_CANCELED) {
            handleCropResult(data)
        }
    }

    private fun bindUI() {
        requireView().findViewById<AppCompatImageView>(R.id.iv_avatar)?.setOnClickListener {
            onChangeAvatarClick()
        }
        // Starts disabled with white text; the name listener below switches the text to black once
        // the name is not blank.
        requireView().findViewById<MaterialButton>(R.id.btn_done)?.isEnabled = false
        val textColor = ContextCompat.getColor(requireContext(), R.color.white)
        requireView().findViewById<MaterialButton>(R.id.btn_done)?.setTextColor(textColor)

        requireView().findViewById<TextInputEditText>(R.id.et_group_name)?.afterTextChanged {
            // Both conditions are needed, so typing during an upload does not re-enable Done; the
            // isUploading observer covers the other order.
            requireView().findViewById<MaterialButton>(R.id.btn_done)?.isEnabled =
                it.isNotBlank() && viewModel.isUploading.value != true
            val color = ContextCompat.getColor(
                requireContext(),
                if (it.isBlank()) R.color.white else R.color.black
            )
            requireView().findViewById<MaterialButton>(R.id.btn_done)?.setTextColor(color)
        }

        requireView().findViewById<MaterialButton>(R.id.btn_done)?.setOnClickListener {
            // If no users have been selected in the shared view model, the click does nothing; a
            // missing name field is sent as an empty name.
            messagesSharedViewModel.selectedCreateGroupChatUsersLiveData.value?.let { selectedUsers ->
                viewModel.createChat(
                    requireView().findViewById<TextInputEditText>(R.id.et_group_name)?.text()
                        ?: "",
                    selectedUsers
                )
            }
        }
    }

    /**
     * Requests a square crop capped at 512 by 512 pixels with a circular dim overlay and no bottom
     * controls. The result comes back to onActivityResult under REQUEST_AVATAR_CODE.
     */
    private fun showCropAvatarFragment(input: Uri, output: Uri) {
        val options = UCrop.Options().apply {
            setDimmedLayerColor(ContextCompat.getColor(requireContext(), R.color.blackOpacity50))
            setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.blackLight))
            setToolbarWidgetColor(ContextCompat.getColor(requireContext(), R.color.black))
            setActiveWidgetColor(ContextCompat.getColor(requireContext(), R.color.blue))
            setToolbarColor(ContextCompat.getColor(requireContext(), R.color.transparent))
            setCircleDimmedLayer(true)
            setShowCropFrame(true)
            setCropFrameStrokeWidth(6.toPx())
            setShowCropGrid(false)
            setToolbarTitle(getString(R.string.txt_crop_photo))
            setHideBottomControls(true)
            withAspectRatio(1f, 1f)
            withMaxResultSize(512, 512)
        }
        // Started with this fragment, so the result is delivered to this fragment's
        // onActivityResult rather than only to the activity's.
        UCrop.of(input, output).withOptions(options).start(requireContext(), this, REQUEST_AVATAR_CODE)
    }

    private fun handleCropResult(result: Intent?) {
        // A missing result intent is reported with the same retry toast used for picker errors.
        result ?: run {
            toast(R.string.txt_try_later)
            return
        }
        // A RuntimeException while reading the output is logged and treated like a missing Uri, so
        // nothing further happens.
        val resultUri = try {
            UCrop.getOutput(result)
        } catch (error: RuntimeException) {
            error.printStackTrace()
            null
        }
        if (resultUri != null && resultUri.path != null) {
            // Posting the Uri updates the preview through the groupAvatar observer, while the file
            // path starts the upload.
            viewModel.groupAvatar.postValue(resultUri)
            viewModel.uploadAvatar(resultUri.path ?: "")
        }
    }

    private fun onChangeAvatarClick() {
        // With a single permission, the combined result is just the camera permission. Only a
        // grant opens the menu; either kind of denial does nothing.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA)?.subscribe { permission ->
            when {
                permission.granted -> showMenuDialog()
                // No rationale is shown when the permission is denied
                permission.shouldShowRequestPermissionRationale -> {
                }
            }
        }?.let { compositeDisposable.add(it) }
    }

    /**
     * Menu items by index: 0 takes a photo, 1 picks from the gallery, 2 shows the current avatar
     * full screen if one is set, and 3 removes it. Removing cancels any upload and clears both the
     * preview Uri and the uploaded id.
     */
    private fun showMenuDialog() {
        val dialog = AvatarMenuDialog()
        dialog.show(getActivity()?.supportFragmentManager!!, "Menu_dialog_fragment")
        dialog.menuDialogCallback(object : AvatarMenuDialog.MenuDialogCallback {
            override fun onClickMenu(meuItemId: Int?) {
                when (meuItemId) {
                    0 -> {
                        easyImage.openCameraForImage(this@CreateGroupChatAvatarFragment)
                    }
                    1 -> {
                        easyImage.openGallery(this@CreateGroupChatAvatarFragment)
                    }
                    2 -> {
                        viewModel.groupAvatar.value?.let {
                            val intent = Intent(context, FullScreenImageDialogActivity::class.java)
                            // The viewer receives the local file path of the cropped image under
                            // the "image_type" key.
                            intent.putExtra("image_type", it.path)
                            startActivity(intent)
                        }
                    }
                    3 -> {
                        viewModel.cancelUploadAvatar()
                        viewModel.groupAvatar.postValue(null)
                        viewModel.groupAvatarId.postValue(null)
                    }
                }
            }
        })
    }

    private fun subscibeToLiveData() {
        viewModel.groupAvatar.observe(viewLifecycleOwner) {
            // With no avatar, the camera placeholder is shown. Both cases are drawn circle-cropped
            // into the same view.
            val glide = if (it == null) {
                GlideApp
                    .with(requireContext())
                    .load(R.drawable.ic_camera_placeholder)
            } else {
                GlideApp
                    .with(requireContext())
                    .load(it)
            }

            glide.circleCrop()
                .into(requireView().findViewById<AppCompatImageView>(R.id.iv_avatar))
        }

        // A non-null id means the upload has finished, so the progress bar is hidden; a null id
        // after removal leaves it unchanged.
        viewModel.groupAvatarId.observe(viewLifecycleOwner) {
            it?.let { id ->
                requireView().findViewById<ProgressBar>(R.id.progressBar)?.gone()
            }
        }

        // When an upload ends, Done is re-enabled from the current name, following the same rule
        // as the text listener.
        viewModel.isUploading.observe(viewLifecycleOwner) { isUploading ->
            if (isUploading == true) {
                requireView().findViewById<MaterialButton>(R.id.btn_done)?.isEnabled = false
            } else {
                val name = requireView().findViewById<TextInputEditText>(R.id.et_group_name)
                    ?.text()
                requireView().findViewById<MaterialButton>(R.id.btn_done).isEnabled =
                    !name.isNullOrBlank()
            }
        }
    }

    companion object {
        /**
         * Shared by every instance and used only to build the cropped file name.
         */
        val dateFormatForPhoto = SimpleDateFormat("HHmmSS", Locale.US)
        /**
         * Used both to start UCrop and to pick out its result in onActivityResult.
         */
        const val REQUEST_AVATAR_CODE = 2345
    }
}
