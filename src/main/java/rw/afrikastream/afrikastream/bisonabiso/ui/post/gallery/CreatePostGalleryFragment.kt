/*
 * Shows a three-column grid of device images or videos, led by a capture tile, and turns the
 * chosen file into either a chat message or a trip to the video upload screen. onViewCreated asks
 * the view model for images or videos depending on args.messageType, then fills the adapter from
 * galleryFeedLiveData. A single tap selects an item and enables the toolbar's choose action; a
 * double tap or that action validates the file's size (and, for videos, duration) before calling
 * viewModel.createMessage or navigating. The capture tile launches the camera with request code 1,
 * and onActivityResult either reloads the videos or uploads the photo at currentPhotoPath, which
 * survives recreation through the saved state. View model events come back through onEvent, which
 * navigates up or reruns the video check.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_biso_video_gallery.*
import rw.afrikastream.afrikastream.BuildConfig
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGallery
import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGalleryItem
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery.adapter.VideoGalleryAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery.adapter.VideoGalleryTakeVideo
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.databinding.FragmentBisoVideoGalleryBinding
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.ImageHelper

/**
 * The adapter reports taps back here through the listener, and BaseFragment delivers the view
 * model's Events values to onEvent.
 */
class CreatePostGalleryFragment : BaseFragment<CreatePostGalleryViewModel, CreatePostGalleryFragment.Events>(),
    VideoGalleryAdapter.VideoGalleryListener {

    /**
     * Signals emitted by the view model; onEvent maps each one to a navigation or upload step.
     */
    enum class Events {
        MESSAGE_CREATED,
        THUMB_CREATED
    }

    /**
     * roomId feeds the view model factory, and messageType picks image mode for "image_type" or
     * video mode for anything else, including null.
     */
    val args: CreatePostGalleryFragmentArgs by navArgs()
    private lateinit var binding: FragmentBisoVideoGalleryBinding

    /**
     * Created lazily on first access, so that access must happen while the fragment is attached,
     * since both requireContext and args are needed.
     */
    override val viewModel: CreatePostGalleryViewModel by viewModels {
        InjectorUtils.provideCreatePostGalleryViewModelFactory(requireContext(), args.roomId)
    }

    /**
     * Holds the current selection, which the toolbar action and the menu item's enabled state both
     * read.
     */
    val videoGalleryAdapter = VideoGalleryAdapter(this)
    /**
     * Stays null until setupToolbar runs, so the safe calls that enable it do nothing before then.
     */
    private var chooseMenuItem: MenuItem? = null

    /**
     * onRequestPermissionsResult only acts on results that carry this code.
     */
    private val CAMERA_PERMISSION_REQUEST = 114
    /**
     * Set just before the camera is launched and restored in onCreate, because the activity may be
     * destroyed while the camera app is in front; reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentPhotoPath: String
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // Null when the fragment has no context or external storage is unavailable;
        // File.createTempFile then falls back to the system temp directory.
        val storageDir: File? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile adds a unique part between prefix and suffix, so two captures in the same
        // second still get separate files.
        return File.createTempFile(
            "JPEG_${timeStamp}_", /* prefix */
            ".jpg", /* suffix */
            storageDir /* directory */
        ).apply {
            // Remembered because the camera writes into the EXTRA_OUTPUT file and onActivityResult
            // has to find it there.
            currentPhotoPath = absolutePath
        }
    }

    private fun initGalleryRecycler() {
        // Assigns adapter, layout and animator through synthetic view access, so it must run after
        // the view exists, as it does from onViewCreated.
        val spanCount = 3 // 3 columns
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        rv_gallery.adapter = videoGalleryAdapter
        rv_gallery.layoutManager = gridLayoutManager
        rv_gallery.itemAnimator = DefaultItemAnimator()
    }

    private fun startCaptureImage() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(requireActivity().packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                // If the file cannot be created, the IOException yields null and the capture is
                // dropped silently.
                createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // A content URI from FileProvider lets the camera app write into this app's
                // external files directory; the authority string has to match a declared provider.
                val photoURI: Uri = FileProvider.getUriForFile(
                    requireContext(),
                    "${BuildConfig.APPLICATION_ID}.fileprovider",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Request code 1 is shared with video recording, and onActivityResult separates
                // the two by messageType and by whether data comes back.
                startActivityForResult(takePictureIntent, 1)
            }
        }
    }

    /**
     * Treats item.videoPath as the image file and item.thumbPath as its thumbnail, checks the
     * file, and sends an image message with zero duration.
     */
    private fun startImageUpload(item: VideoGallery) {
        context?.let { ctx ->
            try {
                val thumbPath = item.thumbPath
                val imagePath = item.videoPath
                val imageFile = File(imagePath)
                // Stays 0 when the file is missing, which leads to the file_not_found dialog
                // below.
                var fileSize: Long = 0
                if (imageFile.exists()) {
                    fileSize = imageFile.length()
                }
                // Only read the image dimensions, without decoding the pixels
                val bmOption = BitmapFactory.Options().also {
                    it.inJustDecodeBounds = true
                }
                // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills
                // outWidth and outHeight; for a file it cannot decode they stay at -1.
                BitmapFactory.decodeFile(imagePath, bmOption)
                val imageWidth: Int = bmOption.outWidth
                val imageHeight: Int = bmOption.outHeight
                val duration = 0

                // 50 MB
                if (fileSize > 52428800L) {
                    Utils.showDialog(
                        ctx,
                        getString(R.string.max_filesize_limit),
                        false,
                        MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })
                } else {
                    if (fileSize != 0L) {
                        // The Int conversion cannot overflow here, because fileSize is at most
                        // 52428800; an empty text is sent and a null thumbnail becomes an empty
                        // string.
                        viewModel.createMessage(
                            "",
                            "image",
                            imagePath,
                            fileSize.toInt(),
                            imageWidth,
                            imageHeight,
                            duration.toDouble(),
                            thumbPath ?: ""
                        )
                    } else {
                        Utils.showDialog(
                            ctx,
                            getString(R.string.file_not_found),
                            false,
                            MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })

                    }
                }

            } catch (e: IOException) {
                // Both catch blocks show the same toast, so a read error and any other failure
                // look identical to the user.
                toast(getString(R.string.video_not_found))
                e.printStackTrace()
            } catch (e: Exception) {
                toast(getString(R.string.video_not_found))
                e.printStackTrace()
            }

        }
    }

    /**
     * When CAMERA is not granted, it requests it, and onRequestPermissionsResult calls this method
     * again once nothing was denied.
     */
    private fun startRecordVideo() {
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // The 600 second recording limit matches the 10 minute ceiling that
            // startVideoUploadFragment enforces.
            Intent(MediaStore.ACTION_VIDEO_CAPTURE).also { takeVideoIntent ->
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 600)
                startActivityForResult(takeVideoIntent, 1)
            }
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST
            )
        }
    }

    /**
     * Read only in onEvent for THUMB_CREATED; while it is null, that event does nothing.
     */
    @Volatile
    private var currentVideoPath: String? = null

    /**
     * Resolves the item's uri to a file path, reads duration and size with MediaPlayer, and
     * accepts only clips of 1 to 600 whole seconds and at most 50 MB.
     */
    private fun startVideoUploadFragment(item: VideoGallery) {
        context?.let { ctx ->
            try {
                var path = ImageHelper(ctx).getPath(item.uri)
                val videoFile = File(path)
                var fileSize: Long = 0
                if (videoFile.exists()) {
                    fileSize = videoFile.length()
                }
                // MediaPlayer.create returns null for a file it cannot open; the duration read
                // then throws, and the generic catch shows video_not_found.
                val mp = MediaPlayer.create(ctx, Uri.fromFile(videoFile))
                // Integer division truncates milliseconds: 1,999 ms counts as 1 s and passes,
                // while 999 ms counts as 0 s and gets the minimum duration dialog.
                val duration = mp.duration / 1000
                val videoWidth = mp.videoWidth
                val videoHeight = mp.videoHeight
                // Released at once, because only the metadata was needed and a held player keeps
                // decoder resources.
                mp.release()

                // 10 minutes, in seconds
                if (duration > 600) {
                    Utils.showDialog(
                        ctx,
                        getString(R.string.please_upload_video_up_to_10_minutes_of_duration),
                        false,
                        MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })
                } else if (duration < 1) {
                    Utils.showDialog(
                        ctx,
                        getString(R.string.please_upload_video_min_of_duration, "1 seconds"),
                        false,
                        MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })
                } else {
                    // 50 MB
                    if (fileSize > 52428800L) {
                        Utils.showDialog(
                            ctx,
                            getString(R.string.max_filesize_limit),
                            false,
                            MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })
                    } else {
                        if (fileSize != 0L) {
                            // A messageType means a chat message is being composed, and the same
                            // path is sent as both file and thumbnail; without one, the upload
                            // screen receives the path for both of its arguments.
                            if (args.messageType != null) {
                                viewModel.createMessage(
                                    "",
                                    "video",
                                    path,
                                    fileSize.toInt(),
                                    videoWidth,
                                    videoHeight,
                                    duration.toDouble(),
                                    path ?: ""
                                )
                            } else {
                                findNavController()
                                    .navigate(
                                        CreatePostGalleryFragmentDirections.actionCreatePostGalleryToUploadVideoFragment(
                                            path,
                                            path
                                        )
                                    )
                            }
                        } else {
                            Utils.showDialog(
                                ctx,
                                getString(R.string.file_not_found),
                                false,
                                MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })

                        }
                    }
                }
            } catch (e: IOException) {
                toast(getString(R.string.video_not_found))
                e.printStackTrace()
            } catch (e: Exception) {
                toast(getString(R.string.video_not_found))
                e.printStackTrace()
            }

        }
    }

    override fun onEvent(event: Events) {
        when (event) {
            // Leaves this screen once the view model reports that the message was created.
            Events.MESSAGE_CREATED -> findNavController().navigateUp()
            // Reruns video validation with currentVideoPath as the uri and currentPhotoPath as the
            // thumbnail; currentPhotoPath must already be assigned or this throws.
            Events.THUMB_CREATED -> currentVideoPath?.let {
                startVideoUploadFragment(
                    VideoGallery(it, currentPhotoPath)
                )
            }
        }

    }

    override fun setupToolbar(menuRes: Int?, showBackButton: Boolean) {
        super.setupToolbar(menuRes, showBackButton)
        // Any messageType other than the two known ones, including null, gets the generic videos
        // title.
        val titleRes = when (args.messageType) {
            "image_type" -> R.string.txt_all_images
            "video_type" -> R.string.txt_all_videos
            else -> R.string.all_videos
        }
        setToolbarTitle(titleRes)
        // getToolbarDelegate may return null, and then chooseMenuItem stays null and its enabled
        // state is never updated.
        chooseMenuItem = getToolbarDelegate()?.menu?.findItem(R.id.chooseVideo)
        // Starts disabled until something is selected, and onItemClick re-evaluates it on every
        // tap.
        chooseMenuItem?.isEnabled = videoGalleryAdapter.isSelected
        // Handles only the choose action, which consumes the click even when the selection is not
        // a VideoGallery and so nothing is sent.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.chooseVideo -> {
                    val selectedItem = videoGalleryAdapter.selectedItem
                    if (selectedItem is VideoGallery) {
                        when (args.messageType) {
                            "image_type" -> startImageUpload(selectedItem)
                            else -> startVideoUploadFragment(selectedItem)
                        }
                    }
                    true
                }
                else -> false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both capture intents use request code 1. Outside the image screen, a result carrying a
        // data URI is treated as a recorded video and only reloads the gallery. Any other result
        // is treated as a photo that the camera wrote to the EXTRA_OUTPUT file at currentPhotoPath.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            val videoUri: Uri? = data?.data
            // In video mode a result without a data URI does nothing, because the else branch acts
            // only in image mode.
            if (videoUri != null && args.messageType != "image_type") {
                viewModel.getVideosFromGallery()
            } else {
                val photoPath = currentPhotoPath
                if (args.messageType == "image_type")
                    // The photo path goes into both constructor slots, so startImageUpload finds
                    // it as the file and as the thumbnail.
                    startImageUpload(VideoGallery(photoPath, photoPath))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the path saved in onSaveInstanceState, so a capture result delivered after
        // recreation still finds the photo.
        savedInstanceState?.getString("currentPhotoPath")?.let { currentPhotoPath = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The isInitialized guard is needed because reading the lateinit before any capture would
        // throw.
        if (::currentPhotoPath.isInitialized) outState.putString("currentPhotoPath", currentPhotoPath)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentBisoVideoGalleryBinding.inflate(inflater, container, false)
        // Ties the binding to this fragment's lifecycle so LiveData bound in the layout updates
        // only while the fragment is active.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onItemClick(videoGalleryItem: VideoGalleryItem) {
        when (videoGalleryItem) {
            is VideoGallery -> {
                // A tap only selects; sending waits for the toolbar action or a double tap.
                videoGalleryAdapter.setSelectedItem(videoGalleryItem)
                chooseMenuItem?.isEnabled = videoGalleryAdapter.isSelected
            }
            is VideoGalleryTakeVideo -> {
                // The capture tile opens the photo camera in image mode and the video recorder in
                // every other mode.
                if (args.messageType == "image_type")
                    startCaptureImage()
                else
                    startRecordVideo()
            }
        }
    }

    /**
     * A double tap sends or navigates at once without going through selection; double taps on the
     * capture tile are ignored.
     */
    override fun onItemDoubleClick(videoGalleryItem: VideoGalleryItem) {
        when (videoGalleryItem) {
            is VideoGallery -> {
                if (args.messageType == "image_type")
                    startImageUpload(videoGalleryItem)
                else
                    startVideoUploadFragment(videoGalleryItem)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Requests with other codes fall through unhandled, since super is not called.
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            val permissionMap: MutableMap<String, Int> = HashMap()
            var deniedCount = 0

            // Gather permissions that are denied
            for (i in grantResults.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    permissionMap[permissions[i]] = grantResults[i]
                    deniedCount++
                }
            }

            // Check if at least one permission is deined
            if (deniedCount > 0) {
                // Loop through denied permissions and check if the user has selected "never ask again"
                for (entry in permissionMap.entries) {
                    val permissionName = entry.key
                    // Check if showRequestPermissionRationale return true, if it returns false it means
                    // that the user has denied the permission and selected "Never ask again"
                    val showRationale =
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            requireActivity(),
                            permissionName
                        )
                    // If the rationale flag is true, the denial was plain, no dialog appears, and
                    // tapping the capture tile asks again.
                    if (!showRationale) {

                        // The user has denied the permission and selected "Never ask again"

                        // Go to app screen for the user to manually grant permissions
                        MaterialDialog.Builder(requireContext())
                            .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                            .typeface(
                                requireContext().getFont(R.font.mtnbrightersans_regular),
                                requireContext().getFont(R.font.mtnbrightersans_bold)
                            )
                            .contentColor(if (AppThemeUtility.isDarkTheme) Color.WHITE else Color.parseColor("#333333"))
                            .content(getString(R.string.biso_permissions_denied_msg))
                            .negativeText(getString(R.string.cancel))
                            .onNegative { dialog: MaterialDialog, _: DialogAction ->
                                dialog.dismiss()
                            }
                            .positiveText(getString(R.string.go_to_settings))
                            .onPositive { dialog: MaterialDialog, _: DialogAction ->
                                dialog.dismiss()
                                val intent: Intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", requireActivity().packageName, null)
                                )
                                // Opens the app's system settings page in its own task so the user
                                // can grant the permission by hand.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            }
                            .show()
                        // Stops after the first permanent denial, so at most one settings dialog
                        // is shown per result.
                        break
                    }
                }
            } else {
                // With no denied entries, startRecordVideo runs again; it re-checks the permission
                // itself rather than trusting grantResults.
                startRecordVideo()
            }
            return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = User.get()
        // The user's id is set before the gallery loads, so the view model has it before any
        // message can be created.
        viewModel.myId = user.id
        // The same args.messageType test decides the title, the capture action and the upload path
        // elsewhere, so the grid matches them.
        if (args.messageType == "image_type")
            viewModel.getImageFromGallery()
        else
            viewModel.getVideosFromGallery()
        // The observer is bound to viewLifecycleOwner, so it stops with the view, and a null list
        // leaves the grid unchanged.
        viewModel.galleryFeedLiveData.observe(
            viewLifecycleOwner,
            Observer<List<VideoGallery>> { newList ->
                newList?.let {
                    val resultList = ArrayList<VideoGalleryItem>()
                    // The capture tile is always the first cell, so gallery items start at adapter
                    // position 1.
                    resultList.add(VideoGalleryTakeVideo())
                    resultList.addAll(it)
                    videoGalleryAdapter.setItems(resultList)
                }
            })
        initGalleryRecycler()
        // Runs after the adapter is attached, so its selection state can set the choose item's
        // initial enabled state.
        setupToolbar(R.menu.biso_choose_video)
    }
}
