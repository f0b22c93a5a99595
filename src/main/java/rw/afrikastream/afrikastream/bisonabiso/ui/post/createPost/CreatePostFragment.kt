/*
 * Lets the user title and caption a video whose file path and thumbnail path arrive as navigation
 * arguments, shows a muted ExoPlayer preview of it, and hands it to UploadFileManager when the
 * toolbar's post item is tapped. onViewCreated reads the arguments and then builds the player,
 * emoji popup and suggestion adapters in that order. The player is released in onPause and rebuilt
 * in onResume, with a null player as the signal to rebuild. Text typed after a hashtag or mention
 * in the title goes to the view model as a search, and its LiveData results refill the adapters. A
 * place picker started with request code 1 writes coordinates into fields through
 * onActivityResult.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.createPost

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.annotation.MenuRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.location.places.ui.PlaceAutocomplete
import com.google.gson.Gson

import java.util.UUID

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.HashtagAdapter
import rw.afrikastream.afrikastream.adapters.MentionAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.afterTextChanged
import rw.afrikastream.afrikastream.bisonabiso.internal.setupClearButtonWithAction
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.post.editPost.EditPostFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.post.editPost.EditPostViewModel
import rw.afrikastream.afrikastream.bisonabiso.uploadservice.UploadFileManager
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.bisonabiso.widget.RoundedPlayerView
import rw.afrikastream.afrikastream.databinding.FragmentBisoCreatePostBinding
import rw.afrikastream.afrikastream.extensions.isFragmentRemovedFromBackStack
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.views.emoji.EmojiEditText
import rw.afrikastream.afrikastream.views.emoji.EmojiPopup

/**
 * Uses EditPostViewModel and EditPostFragment.Events as BaseFragment's type arguments; the view
 * model is created lazily on first access by the factory from InjectorUtils.
 */
class CreatePostFragment :
    BaseFragment<EditPostViewModel, EditPostFragment.Events>() {
    /**
     * Replaced by a new selector every time setUpVideo builds a player.
     */
    private var trackSelector: TrackSelector? = null
    private val args by navArgs<CreatePostFragmentArgs>()
    private lateinit var binding: FragmentBisoCreatePostBinding
    override val viewModel: EditPostViewModel by viewModels {
        InjectorUtils.provideCreatePostViewModelFactory(requireContext())
    }
    /**
     * Set in onViewCreated before setUpVideo runs, because reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var videoFilePath: String
    /**
     * Null from pauseLivePreview until the next resume; resumeLivePreview treats null as the cue
     * to build a new player.
     */
    private var simplePlayer: SimpleExoPlayer? = null
    private lateinit var emojiPopup: EmojiPopup
    private lateinit var mContext: Context
    /**
     * Both coordinates stay 0.0 unless the place picker returns RESULT_OK.
     */
    private var longitudeVideo: Double = 0.toDouble()
    private var latitudeVideo: Double = 0.toDouble()
    /**
     * Both adapters are created in setupMentionHashtagAdapter, and their LiveData observers clear
     * and refill them.
     */
    lateinit var mentionAdapter: MentionAdapter<User>
    lateinit var hashtagAdapter: HashtagAdapter<HashTag>

    var thumbPath: String? = null
    /**
     * The post item's enabled state follows each title edit: "Hi" enables it and "   " disables
     * it. uploadVideo still checks the trimmed title itself, since this listener only reacts to
     * edits.
     */
    private fun bindUI() {
        requireView().findViewById<EmojiEditText>(R.id.et_title)
                .afterTextChanged { value ->
                    toolbarDelegate?.menu?.findItem(R.id.postVideo)?.isEnabled = value.isNotBlank()
                }
    }

    /**
     * Releasing the player and nulling the field frees its resources while paused and forces
     * resumeLivePreview to build a fresh one.
     */
    private fun pauseLivePreview() {
        if (requireView().findViewById<RoundedPlayerView>(R.id.player) != null) {
            simplePlayer?.release()
            simplePlayer = null
        }
    }

    /**
     * On the first resume the player from onViewCreated already exists, so only playback and mute
     * are set. After a pause, setUpVideo prepares a new player, so the preview starts again from
     * the beginning because no position is kept.
     */
    private fun resumeLivePreview() {
        if (simplePlayer == null) setUpVideo()
        simplePlayer?.playWhenReady = true
        simplePlayer?.volume = 0f
    }


    /**
     * Request code 1 must match the check in onActivityResult. If Play Services is missing or
     * needs repair, the exception is only printed, no picker opens and the coordinates keep their
     * values.
     */
    private fun selectLocation() {
        try {
            val intent = PlaceAutocomplete.IntentBuilder(PlaceAutocomplete.MODE_FULLSCREEN)
                    .build(activity)
            startActivityForResult(intent, 1)
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }
    }

    /**
     * The player must be assigned to the field before setupVideoData runs, because that method
     * prepares media through simplePlayer.
     */
    private fun setUpVideo() {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        simplePlayer = SimpleExoPlayer.Builder(requireContext()).setTrackSelector(trackSelector as DefaultTrackSelector).build()
        val playerView: RoundedPlayerView = requireView().findViewById(R.id.player)
        playerView.player = simplePlayer
        setupVideoData()
    }


    /**
     * The popup is anchored to the binding root and types into the title field. The toggle button
     * shows a keyboard icon while the popup is open and a smiley icon after it closes, and its
     * icon is tinted grey.
     */
    private fun setupEmojiEditText() {
        emojiPopup = EmojiPopup.Builder.fromRootView(binding.root)
                .setOnEmojiPopupShownListener { requireView().findViewById<AppCompatImageButton>(R.id.emoji_toggle_btn)?.setImageResource(R.drawable.ic_keyboard_black_24dp) }
                .setOnEmojiPopupDismissListener { requireView().findViewById<AppCompatImageButton>(R.id.emoji_toggle_btn)?.setImageResource(R.drawable.emoji_google_category_smileysandpeople) }
                .build(requireView().findViewById<EmojiEditText>(R.id.et_title))
        requireView().findViewById<AppCompatImageButton>(R.id.emoji_toggle_btn).setOnClickListener {
            emojiPopup.toggle()
        }

        requireView().findViewById<AppCompatImageButton>(R.id.emoji_toggle_btn).setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.text_grey2),
                android.graphics.PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Uses only the binding, so it can run from onCreateView before requireView is available.
     */
    private fun setupListeners() {
        binding.etCaption.setupClearButtonWithAction()
    }

    /**
     * A threshold of 1 shows suggestions after a single character. The observers are tied to
     * viewLifecycleOwner, so they stop when the view is destroyed even if the fragment remains.
     */
    private fun setupMentionHashtagAdapter() {
        hashtagAdapter = HashtagAdapter(requireContext())
        mentionAdapter = MentionAdapter(requireContext())
        requireView().findViewById<EmojiEditText>(R.id.et_title).setHashtagAdapter(hashtagAdapter)
        requireView().findViewById<EmojiEditText>(R.id.et_title).setMentionAdapter(mentionAdapter)
        requireView().findViewById<EmojiEditText>(R.id.et_title).threshold = 1


        requireView().findViewById<EmojiEditText>(R.id.et_title).setHashtagTextChangedListener { _, text ->
            viewModel.getTagsBySearch(text.toString())
        }
        requireView().findViewById<EmojiEditText>(R.id.et_title).setMentionTextChangedListener { _, text ->
            viewModel.getUsersBySearch(text.toString())
        }

        // Clearing before addAll makes each search result replace the previous suggestions instead
        // of adding to them.
        viewModel.usernameLiveData.observe(viewLifecycleOwner, Observer { users ->
            mentionAdapter.clear()
            mentionAdapter.addAll(users)
        })
        viewModel.hashtagLiveData.observe(viewLifecycleOwner, Observer { hashtags ->
            hashtagAdapter.clear()
            hashtagAdapter.addAll(hashtags)
        })

    }

    /**
     * A path without a scheme, such as one under /storage, is read from local storage by
     * ExoPlayer's default data source.
     */
    private fun setupVideoData() {
        val bandwidthMeter = DefaultBandwidthMeter()
        val dataSourceFactory = DefaultDataSourceFactory(requireContext(),
                Util.getUserAgent(requireContext(), "afrostream"), bandwidthMeter)
        val extractorsFactory = DefaultExtractorsFactory()
        // The path from the navigation arguments is played as given; no load events are reported.
        val videoSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(Uri.parse(videoFilePath))
        simplePlayer?.prepare(videoSource)
        simplePlayer?.playWhenReady = true
        simplePlayer?.volume = 0f
        // The volume button is clicked after the volume is set to 0, so whatever its listener does
        // runs after muting.
        requireView().findViewById<AppCompatImageButton>(R.id.exo_volume_up).performClick()
    }

    /**
     * The title and caption are trimmed, so a title of only spaces counts as empty and shows the
     * dialog instead of uploading.
     */
    private fun uploadVideo() {
        val title = binding.etTitle.text.toString().trim()
        val description = binding.etCaption.text.toString().trim()

        if (title.isEmpty()) {
            Utils.showDialog(mContext, getString(R.string.enter_video_title), false, MaterialDialog.SingleButtonCallback { dialog, _ -> dialog.dismiss() })
        } else {
            // thumbnails carries the thumbnail path as a one-item list, or is empty when thumbPath
            // is null, empty or whitespace only.
            val gphVideoList = if (thumbPath.isNullOrBlank()) {
                emptyList()
            } else {
                listOf(thumbPath as String)
            }
            // If no current user is returned, nothing is uploaded and no message is shown.
            rw.afrikastream.afrikastream.models.User.get()?.let { user ->
                val userVideo = UserVideo(userId = user.id, title = title, description = description, thumbnails = gphVideoList)
                context?.also {
                    // Each attempt gets a new random UUID as its upload id.
                    val success = UploadFileManager.getInstance().uploadVideoFile(UUID.randomUUID().toString(), videoFilePath, it, userVideo)
                    if (!success) {
                        toast(R.string.another_uploading)
                        // Because also is inline, this return leaves uploadVideo itself and keeps
                        // the user on this screen after the toast.
                        return
                    }
                    // If the gallery screen is no longer on the back stack, navigateUp is used.
                    // Otherwise the stack is popped back to the given id, which stays on the stack
                    // because inclusive is false.
                    if (findNavController().isFragmentRemovedFromBackStack(R.id.createPostGalleryFragment)) {
                        findNavController().navigateUp()
                    } else {
                        findNavController().popBackStack(R.id.action_video_sharing, false)
                    }
                }

            }
        }
    }

    /**
     * Replaces the toolbar's item listener. postVideo starts the upload and returns true to
     * consume the click, and any other item returns false so it is handled elsewhere.
     */
    override fun setupToolbar(@MenuRes menuResId: Int?, showBack: Boolean) {
        super.setupToolbar(menuResId, showBack)
        toolbarDelegate?.menu?.findItem(R.id.postVideo)
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.postVideo -> {
                    uploadVideo()
                    return@setOnMenuItemClickListener true
                }
                else -> return@setOnMenuItemClickListener false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only results for request code 1 from selectLocation are handled here.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val place = PlaceAutocomplete.getPlace(mContext, data)
                latitudeVideo = place.latLng.latitude
                longitudeVideo = place.latLng.longitude
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                val status = PlaceAutocomplete.getStatus(mContext, data)
                status.statusMessage

            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with attachToParent false, because the fragment system adds the
        // returned root to the container.
        binding = FragmentBisoCreatePostBinding.inflate(inflater, container, false)
        context?.let {
            mContext = it
            // Making the fragment the binding's lifecycle owner lets LiveData bound in the layout
            // update the views.
            binding.lifecycleOwner = this
            setupListeners()
            setHasOptionsMenu(true)
            return binding.root
        }
        return binding.root
    }


    /**
     * The player is released before super.onPause so playback stops while the fragment is not in
     * the foreground.
     */
    override fun onPause() {
        pauseLivePreview()
        super.onPause()

    }

    override fun onResume() {
        resumeLivePreview()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // With adjust-resize mode, the window shrinks when the keyboard opens so the title and
        // caption fields stay visible.
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    }

    override fun onStop() {
        super.onStop()
        // Resetting the soft input mode in onStop keeps other screens in the same activity from
        // inheriting adjust-resize.
        activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up before bindUI so the postVideo menu item exists when the title
        // listener looks it up.
        setupToolbar(R.menu.biso_post_video)
        setToolbarTitle(R.string.new_post)
        // The path and thumbnail are read from the arguments before setUpVideo, because
        // setupVideoData parses videoFilePath.
        videoFilePath = args.videoFilePath
        thumbPath = args.thumbPath

        bindUI()
        setUpVideo()
        setupEmojiEditText()
        setupMentionHashtagAdapter()

    }

    /**
     * Declares no constants.
     */
    enum class Events

}
