/*
 * Shows the current user's profile: a header with avatar, names, location and
 * post/follower/following counts, above a paged list of the user's videos played inline in a Toro
 * container. ProfileViewModel LiveData feeds the views, and scroll events drive setPagination,
 * which asks the view model for more pages. The menu, video-menu and confirm-delete dialogs call
 * back into this fragment, and the video actions act on the video stored by onOptionsClick.
 * onCreate checks access and starts the user load, onViewCreated starts the fetches and attaches
 * observers, and the back handler closes a zoomed avatar before leaving the screen.
 */
package rw.afrikastream.afrikastream.ui.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.google.android.exoplayer2.C
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container
import kotlinx.android.synthetic.main.fragment_menu_profile.*
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.internal.getWithAccessToken
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.OtherProfileFragmentDirections
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.util.AccessControlUtility
import rw.afrikastream.afrikastream.util.GlideApp

class ProfileFragment : BaseVideoFragment<ProfileViewModel, ProfileFragment.Events>(),
    MenuDialogFragment.MenuDialogCallback,
    MenuMyVideoDialogFragment.MenuMyVideoDialogCallback,
    ConfirmDeleteDialogFragment.ConfirmDeleteDialogCallback {

    /**
     * Built lazily on first access by the factory from InjectorUtils, so it needs an attached
     * context before first use.
     */
    override val viewModel: ProfileViewModel by viewModels { InjectorUtils.provideProfileViewModelFactory(requireContext()) }

    /**
     * Holds the running avatar zoom so a new zoom or a close can cancel it first; both zoom
     * animations reset it to null on end or cancel.
     */
    private var currentAnimator: Animator? = null

    /**
     * Filled in onCreate from the platform's short animation time and used as the duration of both
     * zoom directions.
     */
    private var shortAnimationDuration = 0

    /**
     * Set by onOptionsClick before the video menu opens; the delete and edit callbacks read it
     * later, so they rely on that order.
     */
    lateinit var videoDelete: UserVideo

    /**
     * Runs the pagination check on every scroll event of the player container.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setPagination(recyclerView)
        }
    }

    /**
     * After the base setup, the title is cleared and menu clicks are routed here; unknown items
     * return false so other handlers may consume them.
     */
    override fun setupToolbar(menuId: Int?, showBackButton: Boolean) {
        super.setupToolbar(menuId, showBackButton)
        setToolbarTitle("")
        toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener when (it.itemId) {
                android.R.id.home -> {
                    findNavController().navigateUp()
                    true
                }

                R.id.edit_profile -> {
                    findNavController().navigate(R.id.fragment_edit_profile)
                    true
                }

                R.id.more -> {
                    showMenuDialog()
                    true
                }

                else -> false
            }
        }
    }

    override fun getVideoContainer(): Container? = player_container

    /**
     * The avatar and name open profile editing; the followers labels pass 2 and the following
     * labels pass 1 to the global contacts action, and both create-post views open the gallery
     * screen.
     */
    private fun bindUI() {

        avatar?.setOnClickListener {
            findNavController().navigate(R.id.fragment_edit_profile)
        }

        user_name_tv?.setOnClickListener {
            findNavController().navigate(R.id.fragment_edit_profile)
        }

        followers_value_tv?.setOnClickListener {
            findNavController().navigate(
                NavGraphDirections.actionGlobalFragmentContacts(2)
            )
        }

        followers_title_tv?.setOnClickListener {
            findNavController().navigate(
                NavGraphDirections.actionGlobalFragmentContacts(2)
            )
        }

        following_value_tv?.setOnClickListener {
            findNavController().navigate(
                NavGraphDirections.actionGlobalFragmentContacts(1)
            )
        }

        following_title_tv?.setOnClickListener {
            findNavController().navigate(
                NavGraphDirections.actionGlobalFragmentContacts(1)
            )
        }

        create_post_ll?.setOnClickListener {
            findNavController().navigate(R.id.createPostGalleryFragment)
        }

        create_post_fab?.setOnClickListener {
            findNavController().navigate(R.id.createPostGalleryFragment)
        }


    }

    /**
     * The border shows whether the user is followed; the small avatar gets the thumbnail and
     * avatar_full gets the full photo, which the zoom animation later reveals.
     */
    private fun bindUserUI(user: UserEntity) {

        avatar.setBackgroundResource(if (user.is_followed) R.drawable.bg_yellow_border else R.drawable.bg_silver_border)

        GlideApp
            .with(requireActivity())
            .load(user.photoThumb?.getWithAccessToken())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.photo_white_placeholder)
            .circleCrop()
            .error(
                R.drawable.user
            )
            .into(avatar)

        GlideApp
            .with(requireActivity())
            .load(user.photo?.getWithAccessToken())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.photo_white_placeholder)
            .circleCrop()
            .error(
                R.drawable.user
            )
            .into(avatar_full)

        // Falls back from fullname to nickname to mobileNumber; for example, a fullname of "  "
        // with a null nickname shows mobileNumber.
        var fullName = user.fullname ?: ""
        if (fullName.isNullOrBlank()) {
            fullName = user.nickname ?: ""
            if (fullName.isNullOrBlank()) {
                fullName = user.mobileNumber
            }
        }

        // Nickname also falls back to mobileNumber, so the nickname view is hidden only when
        // mobileNumber is blank as well.
        var nickName = user.nickname ?: ""
        if (nickName.isNullOrBlank()) {
            nickName = user.mobileNumber
        }

        // A null or blank address is shown as "Unknown".
        var address = user.address ?: ""
        if (address.isBlank())
            address = "Unknown"

        user_name_tv?.text = fullName
        nick_name_tv?.text = nickName

        if (nickName.isNullOrBlank())
            nick_name_tv?.gone()
        else
            nick_name_tv?.visible()
        location_tv?.text = address
    }

    /**
     * Loads the next page when the last visible row comes within BEFORE_LOAD rows of the end. For
     * example, with BEFORE_LOAD at 3, 5 rows visible from position 12 and 20 items, 5 + 12 + 3 =
     * 20 >= 20 triggers a load. It only does so when no load is running, at least one full page is
     * shown, and fewer items than totalVideos are loaded.
     */
    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItemsCount = recyclerView.layoutManager?.childCount
        val totalItemsCount = recyclerView.layoutManager?.itemCount
        // The cast assumes the list keeps the LinearLayoutManager set in setupVideosFeed.
        var pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (!viewModel.isLoading) {
            if ((visibleItemsCount!! + pastVisibleItems + viewModel.BEFORE_LOAD) >= totalItemsCount!! && pastVisibleItems >= 0) {
                if (videosAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT
                    && videosAdapter.itemCount < viewModel.totalVideos
                ) {
                    // false asks for the next page; true, used elsewhere, reloads from the start.
                    viewModel.getVideosFeed(false)
                }
            }
        }
    }

    /**
     * Each player starts with no set window index or position, the mute flag set and a 0.75 volume
     * level. The scroll listener is attached here, so pagination only runs after this call.
     */
    private fun setupVideosFeed() {
        player_container.apply {
            adapter = videosAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setPlayerInitializer {
                val volumeInfo = VolumeInfo(true, 0.75f)
                PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, volumeInfo)
            }
            addOnScrollListener(scrollListener)
        }
    }

    /**
     * Each dialog is created, shown on the activity's fragment manager and then given this
     * fragment as its callback target. The show transaction commits asynchronously, so the
     * callback is set before the dialog is attached.
     */
    private fun showConfirmDeleteDialog() {
        val fragment = ConfirmDeleteDialogFragment().newInstance(null).apply {
            show(this@ProfileFragment.activity?.supportFragmentManager!!, "Confirm_delete_dialog_fragment")
            confirmDeleteDialogCallback(this@ProfileFragment)
        }
    }

    private fun showMenuDialog() {
        val fragment = MenuDialogFragment().newInstance(null).apply {
            show(this@ProfileFragment.activity?.supportFragmentManager!!, "Menu_dialog_fragment")
            menuDialogCallback(this@ProfileFragment)
        }
    }

    private fun showMenuMyVideoDialog() {
        val fragment = MenuMyVideoDialogFragment().newInstance(null).apply {
            show(this@ProfileFragment.activity?.supportFragmentManager!!, "Menu_my_video_dialog_fragment")
            menuMyVideoDialogCallback(this@ProfileFragment)
        }
    }

    /**
     * The share text combines the current user's nickname (empty if there is no user) with the
     * link, and is offered through a system chooser.
     */
    private fun showShareUserDialog(link: String) {
        val sharingIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    R.string.share_user_text, User.get()?.nick_name ?: "", link
                )
            )
        }
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_user_title)))
    }

    enum class Events {
        SHARE_USER,
    }

    /**
     * SHARE_USER follows viewModel.shareUser(); a missing link is shared as an empty string.
     */
    override fun onEvent(event: Events) {
        when (event) {
            Events.SHARE_USER -> {
                showShareUserDialog(viewModel.sharedLink ?: "")
            }
        }
    }

    /**
     * Zooms d into avatar_full over the coordinator. Bounds are taken in the coordinator's
     * coordinates, then the start rectangle is widened or heightened to the final aspect ratio so
     * the scale stays uniform.
     */
    private fun zoomImageFromThumb(d: View) {
        currentAnimator?.cancel()

        val startBounds = Rect()
        val finalBounds = Rect()
        val globalOffset = Point()

        d.getGlobalVisibleRect(startBounds)
        coordinator.getGlobalVisibleRect(finalBounds, globalOffset)
        // Subtracting the coordinator's global offset puts both rectangles in the same local space
        // used by View.X and View.Y.
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)

        val startScale: Float
        val startBoundsRect = RectF(startBounds)
        val finalBoundsRect = RectF(finalBounds)
        // For example, with a 100x100 thumbnail and 1080x1920 final bounds, the final ratio 0.5625
        // is not above 1, so the else branch runs. startScale becomes 100/1080 ≈ 0.0926, and
        // startHeight ≈ 177.8, so the top and bottom move out by 38 each (toInt truncates 38.9).
        if ((finalBoundsRect.width() / finalBoundsRect.height())
            > (startBoundsRect.width() / startBoundsRect.height())
        ) {
            // Extend start bounds horizontally
            startScale = startBoundsRect.height() / finalBoundsRect.height()
            val startWidth: Float = startScale * finalBoundsRect.width()
            val deltaWidth: Float = (startWidth - startBoundsRect.width()) / 2
            startBoundsRect.left -= deltaWidth.toInt()
            startBoundsRect.right += deltaWidth.toInt()
        } else {
            // Extend start bounds vertically
            startScale = startBoundsRect.width() / finalBoundsRect.width()
            val startHeight: Float = startScale * finalBoundsRect.height()
            val deltaHeight: Float = (startHeight - startBoundsRect.height()) / 2
            startBoundsRect.top -= deltaHeight.toInt()
            startBoundsRect.bottom += deltaHeight.toInt()
        }

        // The thumbnail is hidden so only the enlarging copy shows during the zoom.
        d.alpha = 0f
        overlay_transparent.visibility = View.VISIBLE
        avatar_full.visibility = View.VISIBLE

        // A pivot at the top-left makes scaling grow from the same corner that the X/Y animations
        // move.
        avatar_full.pivotX = 0f
        avatar_full.pivotY = 0f

        currentAnimator = AnimatorSet().apply {
            play(
                ObjectAnimator.ofFloat(
                    avatar_full,
                    View.X, startBoundsRect.left,
                    finalBoundsRect.left
                )
            ).apply {
                with(
                    ObjectAnimator.ofFloat(
                        avatar_full,
                        View.Y, startBoundsRect.top, finalBoundsRect.top
                    )
                )
                with(ObjectAnimator.ofFloat(avatar_full, View.SCALE_X, startScale, 1f))
                with(ObjectAnimator.ofFloat(avatar_full, View.SCALE_Y, startScale, 1f))
            }
            duration = shortAnimationDuration.toLong()
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    currentAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                }
            })
            start()
        }
        // Tapping the full image runs the reverse zoom. Single-value ofFloat animates from the
        // current values, so a close started mid-zoom shrinks from wherever the image is.
        avatar_full.setOnClickListener {

            currentAnimator?.cancel()

            currentAnimator = AnimatorSet().apply {
                play(
                    ObjectAnimator.ofFloat(
                        avatar_full, View.X, startBoundsRect.left
                    )
                ).apply {
                    with(
                        ObjectAnimator.ofFloat(
                            avatar_full,
                            View.Y, startBoundsRect.top
                        )
                    )
                    with(
                        ObjectAnimator.ofFloat(
                            avatar_full,
                            View.SCALE_X, startScale
                        )
                    )
                    with(
                        ObjectAnimator
                            .ofFloat(avatar_full, View.SCALE_Y, startScale)
                    )
                }
                duration = shortAnimationDuration.toLong()
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // On end or cancel the thumbnail and overlay are restored, so the screen
                        // is left consistent even when interrupted.
                        d.alpha = 1f
                        overlay_transparent.visibility = View.GONE
                        avatar_full.visibility = View.GONE
                        currentAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        d.alpha = 1f
                        overlay_transparent.visibility = View.GONE
                        avatar_full.visibility = View.GONE
                        currentAnimator = null
                    }
                })
                start()
            }
        }
    }

    /**
     * When the BISO requirement fails, the pending action is stored on the Home activity (the cast
     * assumes Home hosts this fragment), the screen is popped, the event is logged and the bundle
     * page opens. The user load below still runs in either case.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!AccessControlUtility.checkRequirements(AccessControlUtility.Section.BISO)) {
            (activity as Home).bundleActionAfterBundlePurchase =
                "bundle_action_my_profile"
            findNavController().navigateUp()
            rw.afrikastream.afrikastream.util.Events.log(rw.afrikastream.afrikastream.util.Events.Type.BUNDLE_PAGE_OPENED.toString())
            findNavController().navigate(
                NavGraphDirections.globalActionBundlePage(null)
            )
        }
        viewModel.getUserLiveData()
        // Read here so the value is set before any zoom can start.
        shortAnimationDuration =
            resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu_profile, container, false)
    }

    /**
     * Registered with the view lifecycle owner, so the callback is removed when the view is
     * destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This callback is added to the activity's dispatcher for the lifetime of the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // A zoomed avatar is closed first; otherwise leave the screen
            if (overlay_transparent != null && overlay_transparent.visibility == View.VISIBLE) {
                // Clicking avatar_full runs the close animation instead of leaving the screen.
                if (avatar_full != null && avatar_full.visibility == View.VISIBLE) {
                    avatar_full?.performClick()
                    return@addCallback
                }
            }
            // Navigation happens only while the view still exists, when the synthetic overlay
            // reference is not null.
            if (overlay_transparent != null) {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Remembers which video the options were opened for, then shows its menu.
     */
    override fun onOptionsClick(video: UserVideo) {
        this.videoDelete = video
        showMenuMyVideoDialog()
    }

    /**
     * Passes results to the base class so the full-screen player can be handled there.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleFullScreenPlayerResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the user and first-page feed requests before the observers attach. LiveData then
        // delivers the latest values once observation begins.
        viewModel.getUserInfo()
        viewModel.getVideosFeed(true)

        setupToolbar(R.menu.menu_profile, true)
        viewModel.user.observe(viewLifecycleOwner, Observer { user ->
            if (user != null) {
                videosAdapter.setMyUser(user)
                bindUserUI(user)
            }
        })

        // The adapter and layout manager are set before the feed observer, so the first submitted
        // list has a place to go.
        setupVideosFeed()
        viewModel.videosFeed.observe(viewLifecycleOwner, Observer { list ->
            if (list != null) {
                videosAdapter.submitList(list)
                ("" + (if (list.isNullOrEmpty()) "Visible " else "Gone ") + list.size)
            }
        })
        // The counter values arrive as ready-made text from the view model.
        viewModel.postsValue.observe(viewLifecycleOwner, Observer {
            posts_value_tv?.text = it
        })
        viewModel.followingValue.observe(viewLifecycleOwner, Observer {
            following_value_tv?.text = it
        })
        viewModel.followersValue.observe(viewLifecycleOwner, Observer {
            followers_value_tv?.text = it
        })

        // A global RepostVideo event reloads the feed from the first page.
        GlobalEventController.getGlobalEvent("RepostVideo").observe(viewLifecycleOwner, EventObserver {
            viewModel.getVideosFeed(true)
        })

        bindUI()
    }

    /**
     * Navigation is skipped only when id equals the current user's id and that id is not 0. When
     * User.get() is null, the first test passes and the second fails, so the other profile opens.
     */
    override fun openUserProfile(id: Int) {
        if (User.get()?.id != 0 && id == User.get()?.id) return
        findNavController().navigate(
            OtherProfileFragmentDirections.actionGlobalOtherProfileFragment(id)
        )
    }

    /**
     * 1 edits the profile; 2 asks the view model for a share link, which returns as SHARE_USER in
     * onEvent; 3 only shows a toast.
     */
    override fun onClickMenu(meuItemId: Int?) {
        when (meuItemId) {
            1 -> {
                findNavController().navigate(R.id.fragment_edit_profile)
            }
            2 -> {
                viewModel.shareUser()
            }
            3 -> {
                toast(getString(R.string.copy_link))
            }
        }
    }

    /**
     * Only 2 deletes, and it acts on the video stored by onOptionsClick.
     */
    override fun onClickConfirmDeleteMenu(meuItemId: Int?) {
        when (meuItemId) {
            1 -> {
                toast(getString(R.string.cancel))
            }
            2 -> {
                viewModel.deleteVideo(videoDelete)
            }
        }
    }

    /**
     * 1 asks for confirmation before deleting; 2 opens the edit screen with the stored video's id
     * as a string, its title and its url; 3 only shows a toast.
     */
    override fun onClickVideoMenu(meuItemId: Int?) {
        when (meuItemId) {
            1 -> {
                showConfirmDeleteDialog()
            }
            2 -> {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalEditVideoFragment(
                        videoDelete.id.toString(),
                        videoDelete.title!!,
                        videoDelete.url
                    )
                )
            }
            3 -> {
                toast(getString(R.string.cancel))
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with the given bundle as its arguments; null leaves it with no
         * arguments.
         */
        fun newInstance(args: Bundle?): ProfileFragment {
            return ProfileFragment().apply {
                arguments = args
            }
        }
    }
}
