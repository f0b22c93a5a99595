/*
 * Shows another user's profile: a header with avatar, name, bio, location and counters, a follow
 * button, and a scrolling video feed whose items play in a player container. onCreate asks the
 * view model to load the user. onViewCreated sets up the toolbar, the collapsing app bar and the
 * feed, then observes the view model: each user value rebinds the header, shows the loading
 * overlay and reloads the feed from the start, and each feed list hides the overlay and fills the
 * adapter. Follow, unfollow and share results arrive through onEvent, which patches the cached
 * User and the header in place instead of rebinding. The avatar can zoom to a full-size copy;
 * currentAnimator is shared by the zoom-in and zoom-out animations, and the back button closes the
 * zoom before leaving the screen.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.exoplayer2.C
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.internal.toPx
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.invisible
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.home.VideoPostDialogFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers.FollowersOtherProfileFragmentDirections
import rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following.FollowingOtherProfileFragmentDirections
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.widget.CustomContainer
import rw.afrikastream.afrikastream.databinding.FragmentOtherProfileBinding
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.util.AccessControlUtility
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.GlideApp
import rw.afrikastream.afrikastream.util.ImagePopup
import rw.afrikastream.afrikastream.views.ProgressLoadingOverlay

/**
 * The second type argument ties this screen to the Events enum below, which onEvent handles.
 */
class OtherProfileFragment():
    BaseVideoFragment<OtherProfileViewModel, OtherProfileFragment.Events>() {

    private lateinit var binding: FragmentOtherProfileBinding
    /**
     * userId from the navigation arguments is used for the view model factory, the follower and
     * following destinations and the bundle-page handoff.
     */
    private val args: OtherProfileFragmentArgs by navArgs()

    /**
     * The factory gets the profile's userId, so this view model serves exactly one profile.
     */
    override val viewModel: OtherProfileViewModel by viewModels {
        InjectorUtils.provideOtherProfileViewModelFactory(requireContext(),args.userId)
    }

    /**
     * Holds whichever avatar zoom animation is running, in or out. Each zoom step cancels it
     * before starting a new one, and the listeners reset it to null when an animation ends or is
     * cancelled.
     */
    private var currentAnimator: Animator? = null
    /**
     * Stays 0 until onCreate reads the platform's short animation time; the zoom animations use it
     * as their duration.
     */
    private var shortAnimationDuration: Int = 0

    /**
     * Runs the pagination check on every scroll callback; setupVideosFeed attaches it to the
     * player container.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setPagination(recyclerView)
        }
    }

    /**
     * Results that onEvent turns into UI changes: the follow state and counter, or the share
     * sheet.
     */
    enum class Events {
        FOLLOW_SUCCESS,
        UNFOLLOW_SUCCESS,
        SHARE_USER
    }

    /**
     * Fills the header from a nullable User. Null fields fall back to empty text, "-" counters or
     * the default avatar. It also wires the follow button and the counter links, so it must run
     * after the view exists and again whenever the user changes.
     */
    private fun bindUI(user: User?) {
        // full-size user photo
        GlideApp.with(requireActivity())
            .load(user?.tnnUser?.userPhoto)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .thumbnail(GlideApp.with(requireActivity()).load(user?.tnnUser?.userPhotoThumb).thumbnail(0.1f).circleCrop())
            .circleCrop()
            .error(R.drawable.user)
            .into(requireView().findViewById<AppCompatImageView>(R.id.avatar_full))

            // The avatar ring is yellow only when is_followed is true; a null user or a false flag
            // gives the silver ring. onEvent swaps the same two drawables after follow or
            // unfollow.
            requireView().findViewById<AppCompatImageView>(R.id.avatar).setBackgroundResource(if (user?.is_followed == true) R.drawable.bg_yellow_border else R.drawable.bg_silver_border)

        // user profile thumbnail
        GlideApp.with(requireActivity())
            .load(user?.tnnUser?.userPhotoThumb)
            .thumbnail(0.1f)
            .circleCrop()
            .error(R.drawable.user)
            .into(requireView().findViewById<AppCompatImageView>(R.id.avatar))

        // user nickname
        requireView().findViewById<AppCompatTextView>(R.id.user_name_tv).text =  user?.tnnUser?.nickName?:""
        // The same nickname goes into the collapsing toolbar title, which setupAppBar fades in
        // only near full collapse.
        requireView().findViewById<TextView>(R.id.toolbar_title).text =  user?.tnnUser?.nickName?:""
        // user bio
        requireView().findViewById<AppCompatTextView>(R.id.bio_tv).text = user?.tnnUser?.profile_bio?:""

        // Empty or null bios hide the view. The block below repeats this with isBlank, so a bio
        // made only of spaces also ends up hidden.
        if(!TextUtils.isEmpty(user?.tnnUser?.profile_bio))
            requireView().findViewById<AppCompatTextView>(R.id.bio_tv).visible()
        else requireView().findViewById<AppCompatTextView>(R.id.bio_tv).gone()

        // user location
        requireView().findViewById<AppCompatTextView>(R.id.location_tv).text = user?.tnnUser?.address?:getString(R.string.unknown)

        // A null user counts as not followed.
        val followed = user?.let { it.is_followed }?:false
        requireView().findViewById<MaterialButton>(R.id.btn_follow).apply {
            // Selected means "not yet followed" and only holds for a loaded user. With a null user
            // the button is unselected but still reads "follow".
            isSelected = user != null && !user.is_followed
            text = if (followed) getString(R.string.following) else getString(R.string.follow)
            // Reads is_followed when the tap happens, not when the listener is set. onEvent flips
            // the flag on this same User object, so the next tap picks follow or the unfollow
            // dialog correctly. Unfollowing always goes through a confirmation dialog; following
            // is sent right away.
            setThrottleOnClickListener {
                if(user?.is_followed == true) showUnfollowConfirmationDialog()
                else viewModel.followUser()
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.bio_tv).apply {
            val biography = user?.tnnUser?.profile_bio?:""
            if (biography.isBlank())
                gone()
            else {
                visible()
                text = biography
            }
        }

        // videosCnt is shown as given, and only a null user or null count gives "-". The follower
        // and following counts are Ints turned into text.
        requireView().findViewById<AppCompatTextView>(R.id.posts_value_tv).text = user?.videosCnt?:"-"
        requireView().findViewById<AppCompatTextView>(R.id.following_value_tv).text = user?.followingCount?.toString()?:"-"
        requireView().findViewById<AppCompatTextView>(R.id.followers_value_tv).text = user?.followersCount?.toString()?:"-"


        // avatar zoom on click
        requireView().findViewById<ImageView>(R.id.avatar)?.setOnClickListener {

            // Clicking the small avatar zooms it into avatar_full, which bindUI has already loaded
            // with the full-size photo.
            zoomImageFromThumb(requireView().findViewById<AppCompatImageView>(R.id.avatar) as View)
        }

        // The title and the number of each counter go to the same place. Both pass this profile's
        // userId, so the list opened is this user's followers or following, not the viewer's.
        requireView().findViewById<AppCompatTextView>(R.id.followers_title_tv).setThrottleOnClickListener {
                    findNavController().navigate(
                        FollowersOtherProfileFragmentDirections.actionGlobalOtherProfileFollowers(
                            args.userId
                        )
                    )
                }

        requireView().findViewById<AppCompatTextView>(R.id.followers_value_tv).setThrottleOnClickListener {
            findNavController().navigate(
                FollowersOtherProfileFragmentDirections.actionGlobalOtherProfileFollowers(
                    args.userId
                )
            )
        }

        requireView().findViewById<AppCompatTextView>(R.id.following_title_tv).setThrottleOnClickListener {
            findNavController().navigate(
              FollowingOtherProfileFragmentDirections.actionGlobalOtherProfileFollowing(args.userId,)
            )
        }

        requireView().findViewById<AppCompatTextView>(R.id.following_value_tv).setThrottleOnClickListener {
            findNavController().navigate(
                FollowingOtherProfileFragmentDirections.actionGlobalOtherProfileFollowing(args.userId,)
            )
        }
    }

    /**
     * Builds a popup from the cached user's photoThumb, doing nothing when it is null or empty.
     */
    private fun initiateAvatarPopup(avatar: ImageView) {
        if (!TextUtils.isEmpty(viewModel.user.value?.tnnUser?.photoThumb)) {
            val imagePopup = ImagePopup(requireContext()).apply {
                // Transparent background
                setBackgroundColor(Color.TRANSPARENT)


                // Not full screen
                isFullScreen =  false

                // Hide the default Close Button
                isHideCloseIcon = true


                // Click-to-dismiss enabled
                isImageOnClickClose = true

            }
            imagePopup.initiatePopupWithGlide(viewModel.user.value?.tnnUser?.photoThumb)
        }
    }

    /**
     * Show menu dialog
     * */
    private fun showMenuDialog() {
        // The dialog is built through newInstance on a throwaway instance. The callback is
        // attached after show(), which assumes the dialog is not clicked before this call returns.
        val settingslFragment = OtherProfileMenuDialog()
        val settingsDialog = settingslFragment.newInstance(null)
        val fragmentManager = getActivity()!!.supportFragmentManager
        settingsDialog.show(fragmentManager, "Menu_dialog_fragment")
        settingsDialog.menuDialogCallback(object : OtherProfileMenuDialog.MenuDialogCallback {
            override fun onClickMenu(meuItemId: Int?) {
                when (meuItemId) {
                    // Only item 0, share, is handled here; any other id, including null, is
                    // ignored.
                    0 -> viewModel.shareUser()
                }
            }
        })
    }

    /**
     * Show menu dialog
     * */
    private fun showMenuVideoDialog(video: UserVideo) {
        // Same pattern as showMenuDialog, but every id goes to onMenuClicked together with the
        // video the options were opened for.
        val settingslFragment = VideoPostDialogFragment()
        val settingsDialog = settingslFragment.newInstance(null)
        val fragmentManager = getActivity()!!.supportFragmentManager
        settingsDialog.show(fragmentManager, "Menu_dialog_fragment")
        settingsDialog.menuDialogCallback(object : VideoPostDialogFragment.MenuDialogCallback {
            override fun onClickMenu(meuItemId: Int?) {
                onMenuClicked(meuItemId, video)
            }
        })
    }

    /**
     * Maps video menu ids: 1 asks for confirmation to hide the video, 2 opens the report screen.
     * Other ids do nothing, and a video with a null id cannot be reported.
     */
    private fun onMenuClicked(meuItemId: Int?, video: UserVideo) {
        when (meuItemId) {
            1 -> {
                showHideVideoConfirmationDialog(video)
            }
            2 -> {
                video.id?.let { id ->
                    findNavController().navigate(
                        NavGraphDirections.actionGlobalReportPostFragment(id)
                    )
                }
            }
        }
    }

    /**
     * Requests the next page when the last visible row comes within BEFORE_LOAD rows of the end.
     * Example: 5 visible rows starting at position 12, with BEFORE_LOAD at 3, give 20, which
     * triggers once itemCount is 20 or less.
     */
    private fun setPagination(recyclerView: RecyclerView){
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        // Unchecked cast: it relies on setupVideosFeed installing a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Skipping the check while a load is running stops fast scrolling from firing duplicate
        // page requests.
        if (viewModel.isLoading.not()) {
            if ((visibleItemCount!! + firstVisibleItemPosition + viewModel.BEFORE_LOAD) >= totalItemCount!!) {
                // Extra pages load only if the adapter already holds at least one full page and
                // fewer items than totalVideos. A short first page or a fully loaded list stops
                // paging, and -1 for an empty list is rejected.
                if (firstVisibleItemPosition >= 0 && (getVideosAdapter().itemCount >= viewModel.PER_PAGE_RECIPIENT)  && getVideosAdapter().itemCount < viewModel.totalVideos ) {

                    // false marks a follow-up page. Fresh loads in the observers pass true.
                    viewModel.getVideosFeed(false)
                }
            }
        }
    }

    /**
     * Returns the same CustomContainer that setupVideosFeed configures with the adapter and player
     * initializer.
     */
    override fun getVideoContainer(): Container? {
        return requireView().findViewById<CustomContainer>(R.id.player_container)
    }

    /**
     * Clears the standard toolbar title because the separate toolbar_title view shows the
     * nickname, then handles the up and "more" menu items itself.
     */
    override fun setupToolbar(menuRes: Int?, showBack: Boolean) {
        super.setupToolbar(menuRes, showBack)
        setToolbarTitle("")
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { item: MenuItem ->
            // Handle item selection
            when (item.itemId) {
                // Returning true marks the item as handled. Unknown items return false so other
                // handlers still get them.
                android.R.id.home -> {
                    findNavController().navigateUp()
                    true
                }
                R.id.more -> {
                    showMenuDialog()
                    true
                }

                else -> false
            }
        }
        // The app bar listener is attached here, so each call to setupToolbar adds another one.
        setupAppBar()
    }

    /**
     * Drives the collapsing header from the app bar offset, which runs from 0 when fully expanded
     * to -totalScrollRange when fully collapsed. So ratio goes from 0 to -1 and alpha from 1 to 0.
     * Example: totalScroll 400 and offset -200 give ratio -0.5, alpha 0.5 and avatar scale 0.75.
     */
    private fun setupAppBar() {
        requireView().findViewById<AppBarLayout>(R.id.app_bar)?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                val totalScroll = appBarLayout.totalScrollRange
                val ratio = verticalOffset.toFloat() / totalScroll.toFloat()
                val alpha = 1 + ratio
                requireView().findViewById<ConstraintLayout>(R.id.cl_counters)?.alpha=alpha
                requireView().findViewById<AppCompatTextView>(R.id.user_name_tv)?.alpha=alpha
                requireView().findViewById<AppCompatTextView>(R.id.bio_tv)?.alpha=alpha
                requireView().findViewById<AppCompatTextView>(R.id.location_tv)?.alpha=alpha
                // At full collapse the counters are made invisible, not just transparent, so they
                // no longer take touches. They keep their space in the layout.
                if (verticalOffset + totalScroll == 0)
                    requireView().findViewById<ConstraintLayout>(R.id.cl_counters)?.invisible()
                else requireView().findViewById<ConstraintLayout>(R.id.cl_counters)?.visible()

                // Shrinks the avatar from full size to half size: alpha 1 gives scale 1, alpha 0
                // gives 0.5.
                val scale = alpha / 2 + 0.5f
                requireView().findViewById<AppCompatImageView>(R.id.avatar)?.scaleX = scale
                requireView().findViewById<AppCompatImageView>(R.id.avatar)?.scaleY = scale
                // Despite its name, this value sets x. It moves the avatar from 20dp (in px) when
                // expanded to 40dp when collapsed, since 1 - ratio goes from 1 to 2.
                val avatarTopCollapsed = 20f.toPx() * (1 - ratio)
                requireView().findViewById<AppCompatImageView>(R.id.avatar)?.x = avatarTopCollapsed
                val toolbarH = requireView().findViewById<Toolbar>(R.id.toolbar)?.height?:0
                val avatarTop = 8f.toPx().toFloat()
                val avatarTopCollapsed2 = totalScroll - 74f.toPx() - toolbarH
                // Interpolates y linearly: ratio 0 gives avatarTop (8dp), and ratio -1 cancels
                // avatarTop and leaves avatarTopCollapsed2, which is totalScroll minus 74dp minus
                // the toolbar height.
                requireView().findViewById<AppCompatImageView>(R.id.avatar)?.y = avatarTop + (avatarTop - avatarTopCollapsed2) * ratio

                // toolbar title fades in during the second half of the collapse
                val avatarAlpha = if (-ratio < 0.5f) 0f else 2 * (-ratio - .5f)
                // -ratio 0.75 gives title alpha 0.5, and full collapse gives 1. Below half
                // collapse the title stays invisible.
                requireView().findViewById<TextView>(R.id.toolbar_title)?.alpha = avatarAlpha

                val msg = "verticalOffset = $verticalOffset. totalScroll = $totalScroll, " +
                        "avatarTop = $avatarTop. avatarTopCollapsed = $avatarTopCollapsed2"
            }
        })
    }

    /**
     * Wires the feed container: adapter, vertical list, player initializer and the pagination
     * scroll listener. It runs before the observers in onViewCreated, so the adapter is in place
     * when the first feed list arrives.
     */
    private fun setupVideosFeed(){
        requireView().findViewById<CustomContainer>(R.id.player_container).apply {
            adapter = getVideosAdapter()
            layoutManager = LinearLayoutManager(requireContext())
            // Each player starts from an unset window index and position (ExoPlayer's
            // C.INDEX_UNSET and C.TIME_UNSET), with a VolumeInfo built from true and 0.75f.
            setPlayerInitializer {
                val volumeInfo = VolumeInfo(true, 0.75f)
                PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, volumeInfo)
            }
            addOnScrollListener(scrollListener)

        }
    }

    /**
     * Loading the user here, before the view exists, lets the user observer in onViewCreated pick
     * up the latest value once it subscribes. Reading the animation time here means it is set
     * before any zoom can run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shortAnimationDuration =
            resources.getInteger(android.R.integer.config_shortAnimTime)
        viewModel.loadUser()
    }

    /**
     * Called when a feed item's options button is tapped; opens the per-video menu for that item.
     */
    override fun onOptionsClick(video: UserVideo) {
        showMenuVideoDialog(video)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting the lifecycle owner lets the binding's LiveData expressions update with the
        // fragment's lifecycle.
        binding = FragmentOtherProfileBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes this screen's menu resource, which holds the "more" item handled in setupToolbar.
        setupToolbar(menuRes = R.menu.menu_other_user_profile)
        setupVideosFeed()
        // Loads the viewer's own account; the myUser observer passes it to the adapter once it
        // arrives.
        viewModel.getMyUserInfo()

        /*
        * Observe current user
        * */
        viewModel.myUser.observe(viewLifecycleOwner, Observer {
            // A null current user is ignored, so the adapter keeps whatever it had.
            when(it){
                null -> {}
                else -> {
                    getVideosAdapter().setMyUser(it)
                }
            }
        })

        // Each new user value shows the overlay, rebinds the header and restarts the feed with
        // true. The overlay stays up until the videosFeed observer gets a non-null list.
        viewModel.user.observe(viewLifecycleOwner, Observer {
            showLoading()
            bindUI(it)
            viewModel.getVideosFeed(true)
        })

        // A null feed leaves the loading overlay showing. A non-null list, even an empty one,
        // hides it and toggles the empty-feed placeholder.
        viewModel.videosFeed.observe(viewLifecycleOwner, Observer {
            when (it) {
                null -> {
                    return@Observer
                }
                else -> {
                    hideLoading()
                    this.getVideosAdapter().submitList(it)
                    if(it.isEmpty()) requireView().findViewById<ConstraintLayout>(R.id.cl_empty_feed)?.visible()
                    else requireView().findViewById<ConstraintLayout>(R.id.cl_empty_feed)?.gone()
                }
            }
        })

        // A global "RepostVideo" event reloads this profile's feed from the start. EventObserver
        // is used for one-off event delivery.
        GlobalEventController.getGlobalEvent("RepostVideo").observe(viewLifecycleOwner, EventObserver {
            viewModel.getVideosFeed(true)
        })
    }

    /**
     * Overlay visibility is the whole loading state here; gone removes it from the layout so it
     * cannot block touches.
     */
    override fun setLoading(show: Boolean) {
        if (show )requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay).visible() else requireView().findViewById<ProgressLoadingOverlay>(R.id.progress_overlay).gone()
    }

    /**
     * The User from the view model is changed in place, not posted again. This keeps the user
     * observer from firing, so the header is not rebound and the feed is not reloaded; the
     * affected views are updated directly instead.
     */
    override fun onEvent(event: Events) {
        when (event) {
            Events.FOLLOW_SUCCESS -> {
                val user = viewModel.user.value
                // A null cached user still gets the new button text and ring, but the counter
                // shows "-".
                user?.is_followed = true
                requireView().findViewById<AppCompatImageView>(R.id.avatar).setBackgroundResource(R.drawable.bg_yellow_border)
                // Example: 41 followers becomes 42. The unfollow branch subtracts 1 in the same
                // way.
                user?.let { it.followersCount += 1 }
                requireView().findViewById<AppCompatTextView>(R.id.followers_value_tv)?.text = user?.followersCount?.toString()?:"-"
                requireView().findViewById<MaterialButton>(R.id.btn_follow)?.apply {
                    isSelected = false
                }

                requireView().findViewById<Button>(R.id.btn_follow)?.apply {
                    text = getString(R.string.following)
                }
            }
            Events.UNFOLLOW_SUCCESS -> {
                val user = viewModel.user.value
                user?.is_followed = false
                requireView().findViewById<AppCompatImageView>(R.id.avatar).setBackgroundResource(R.drawable.bg_silver_border)
                user?.let { it.followersCount -= 1 }
                requireView().findViewById<AppCompatTextView>(R.id.followers_value_tv)?.text = user?.followersCount?.toString()?:"-"
                requireView().findViewById<MaterialButton>(R.id.btn_follow)?.apply {
                    // Selected again means "not followed", matching how bindUI sets the button for
                    // an unfollowed user.
                    isSelected = true
                }

                requireView().findViewById<Button>(R.id.btn_follow)?.apply {
                    text = getString(R.string.follow)
                }
            }
            Events.SHARE_USER -> {
                // A null sharedLink becomes an empty string, so the share text is still sent, just
                // without a link.
                showShareUserDialog(viewModel.sharedLink?:"")
            }
        }
    }

    /**
     * The username is read from the on-screen name view, so it is whatever bindUI last set,
     * possibly empty. The system chooser is shown on every share instead of a remembered default
     * app.
     */
    private fun showShareUserDialog(link: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            val username = requireView().findViewById<AppCompatTextView>(R.id.user_name_tv).text.toString()
            putExtra(
                Intent.EXTRA_TEXT,
                getString(
                    R.string.share_user_text,
                    username,
                    link
                )
            )
        }
        val shareIntent =
            Intent.createChooser(sendIntent, getString(R.string.share_user_title))
        startActivity(shareIntent)
    }

    /**
     * The dialog only asks for unfollowing. The button, ring and counter change later, when
     * onEvent receives UNFOLLOW_SUCCESS, not when the dialog is confirmed.
     */
    private fun showUnfollowConfirmationDialog() {
        MaterialDialog.Builder(requireContext())
            .theme(
                if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT
            )
            .typeface(
                requireContext().getFont(R.font.mtnbrightersans_regular),
                requireContext().getFont(R.font.mtnbrightersans_bold)
            )
            .content(getString(R.string.unfollow_confirmation_msg,viewModel.user.value?.tnnUser?.nickName?:""))
            .positiveText(getString(R.string.unfollow))
            .negativeText(getString(R.string.cancel))
            .onPositive { dialog, _ ->
                viewModel.unFollowUser()
                // Cancel just closes the dialog, so the follow state stays as it was.
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
                return@onNegative
            }.show()
    }

    /**
     * Runs the access check and registers the back handler once the activity exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Check the access requirements and otherwise open the bundle page
        if (!AccessControlUtility.checkRequirements(AccessControlUtility.Section.BISO)) {
            (this.getActivity() as Home).bundleActionAfterBundlePurchase = "bundle_action_other_profile"
            (this.getActivity() as Home).bundleActionOtherProfileId = args.userId
            // The profile is popped first, then the bundle page opens, so back from the bundle
            // page skips this profile. Before that, the requested action and this userId are
            // stored on the Home activity.
            findNavController().navigateUp()
            rw.afrikastream.afrikastream.util.Events.log(rw.afrikastream.afrikastream.util.Events.Type.BUNDLE_PAGE_OPENED.toString())
            findNavController().navigate(NavGraphDirections.globalActionBundlePage(null))
        }

        /**
         * OnBackPressed callback
         * */
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner){
            // While the zoomed avatar and its overlay are both visible, back performs a click on
            // avatar_full, which runs the zoom-out animation instead of leaving the screen.
            if(requireView().findViewById<View>(R.id.overlay_transparent)?.visibility == View.VISIBLE &&
                requireView().findViewById<AppCompatImageView>(R.id.avatar_full)?.visibility == View.VISIBLE)
            requireView().findViewById<AppCompatImageView>(R.id.avatar_full)?.performClick()
           else if (requireView().findViewById<View>(R.id.overlay_transparent) != null) {
                // Because this callback takes over the back press, it has to navigate up itself
                // whenever the overlay view exists and no zoom is showing.
                findNavController().navigateUp()
            }
        }
    }




    /**
     * Zooms the thumbnail into avatar_full over the coordinator's visible area, then sets a click
     * on avatar_full that plays the same animation backwards. startBounds and startScale are
     * captured by that listener, so the zoom-out returns to the same spot.
     */
    private fun zoomImageFromThumb(thumbView: View) {
        // If there's an animation in progress, cancel it
        // immediately and proceed with this one.
        currentAnimator?.cancel()

        // Calculate the starting and ending bounds for the zoomed-in image.
        // This step involves lots of math. Yay, math.
        val startBounds = Rect()
        val finalBounds = Rect()
        val globalOffset = Point()

        // The start bounds are the global visible rectangle of the thumbnail,
        // and the final bounds are the global visible rectangle of the container
        // view. Also set the container view's offset as the origin for the
        // bounds, since that's the origin for the positioning animation
        // properties (X, Y).
        thumbView.getGlobalVisibleRect(startBounds)
        requireView().findViewById<CoordinatorLayout>(R.id.coordinator)
            .getGlobalVisibleRect(finalBounds, globalOffset)
        // Shifting both rectangles by the coordinator's offset puts them in that layout's
        // coordinates, which are the coordinates the X and Y animations use.
        startBounds.offset(-globalOffset.x, -globalOffset.y)
        finalBounds.offset(-globalOffset.x, -globalOffset.y)

        // Adjust the start bounds to be the same aspect ratio as the final
        // bounds using the "center crop" technique. This prevents undesirable
        // stretching during the animation. Also calculate the start scaling
        // factor (the end scaling factor is always 1.0).
        val startScale: Float
        // Compares aspect ratios to see which side the start box must grow along. Example: a
        // 200x200 thumbnail and a 1080x1920 target give 0.5625, which is not above 1, so the else
        // branch runs. startScale = 200/1080 ≈ 0.185, startHeight ≈ 355.6, and top and bottom each
        // move out by 77 px.
        if (finalBounds.width().toFloat() / finalBounds.height()
            > startBounds.width().toFloat() / startBounds.height()
        ) {
            // Extend start bounds horizontally
            startScale = startBounds.height().toFloat() / finalBounds.height().toFloat()
            val startWidth: Float = startScale * finalBounds.width()
            val deltaWidth: Float = (startWidth - startBounds.width()) / 2
            startBounds.left -= deltaWidth.toInt()
            startBounds.right += deltaWidth.toInt()
        } else {
            // Extend start bounds vertically
            startScale = startBounds.width().toFloat() / finalBounds.width().toFloat()
            val startHeight: Float = startScale * finalBounds.height()
            val deltaHeight: Float = (startHeight - startBounds.height()) / 2
            startBounds.top -= deltaHeight.toInt()
            startBounds.bottom += deltaHeight.toInt()
        }

        // Hide the thumbnail and show the zoomed-in view. When the animation
        // begins, it will position the zoomed-in view in the place of the
        // thumbnail.
        thumbView.alpha = 0f
        requireView().findViewById<View>(R.id.overlay_transparent).visibility = View.VISIBLE
        requireView().findViewById<AppCompatImageView>(R.id.avatar_full).visibility = View.VISIBLE

        // Set the pivot point for SCALE_X and SCALE_Y transformations
        // to the top-left corner of the zoomed-in view (the default
        // is the center of the view).
        requireView().findViewById<AppCompatImageView>(R.id.avatar_full).pivotX = 0f
        requireView().findViewById<AppCompatImageView>(R.id.avatar_full).pivotY = 0f

        // Construct and run the parallel animation of the four translation and
        // scale properties (X, Y, SCALE_X, and SCALE_Y).
        currentAnimator = AnimatorSet().apply {
            // Plays the X, Y, SCALE_X and SCALE_Y animations together, from the padded start box
            // at startScale to the final box at scale 1.
            play(ObjectAnimator.ofFloat(
                requireView().findViewById<AppCompatImageView>(R.id.avatar_full),
                View.X,
                startBounds.left.toFloat(),
                finalBounds.left.toFloat())
            ).apply {
                with(ObjectAnimator.ofFloat(
                    requireView().findViewById<AppCompatImageView>(R.id.avatar_full),
                    View.Y,
                    startBounds.top.toFloat(),
                    finalBounds.top.toFloat()
                ))
                with(ObjectAnimator.ofFloat(
                    requireView().findViewById<AppCompatImageView>(R.id.avatar_full),
                    View.SCALE_X,
                    startScale,
                    1f))
                with(ObjectAnimator.ofFloat(
                    requireView().findViewById<AppCompatImageView>(R.id.avatar_full),
                    View.SCALE_Y,
                    startScale,
                    1f))
            }
            duration = shortAnimationDuration.toLong()
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {

                // Only the reference is cleared here. The thumbnail stays hidden until a zoom-out
                // finishes or is cancelled.
                override fun onAnimationEnd(animation: Animator?) {
                    currentAnimator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                    currentAnimator = null
                }
            })
            start()
        }

        // Upon clicking the zoomed-in image, it should zoom back down
        // to the original bounds and show the thumbnail instead of
        // the expanded image.
        requireView().findViewById<AppCompatImageView>(R.id.avatar_full).setOnClickListener {
            currentAnimator?.cancel()

            // Animate the four positioning/sizing properties in parallel,
            // back to their original values.
            currentAnimator = AnimatorSet().apply {
                // Each animator here gives only an end value, so it starts from wherever the view
                // is now. That allows a zoom-out started partway through a zoom-in to shrink
                // smoothly from its current size.
                play(
                    ObjectAnimator.ofFloat(
                        requireView().findViewById<AppCompatImageView>(R.id.avatar_full), View.X, startBounds.left.toFloat())).apply {
                    with(ObjectAnimator.ofFloat(
                        requireView().findViewById<AppCompatImageView>(R.id.avatar_full),
                        View.Y,
                        startBounds.top.toFloat()
                    ))
                    with(ObjectAnimator.ofFloat(
                        requireView().findViewById<AppCompatImageView>(R.id.avatar_full),
                        View.SCALE_X,
                        startScale))
                    with(ObjectAnimator.ofFloat(
                        requireView().findViewById<AppCompatImageView>(R.id.avatar_full),
                        View.SCALE_Y,
                        startScale))
                }
                duration = shortAnimationDuration.toLong()
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {

                    // Ending and cancelling both restore the thumbnail and hide the overlay and
                    // full image. An interrupted zoom-out never leaves the avatar invisible.
                    override fun onAnimationEnd(animation: Animator?) {
                        thumbView.alpha = 1f
                        requireView().findViewById<View>(R.id.overlay_transparent).visibility = View.GONE
                        requireView().findViewById<AppCompatImageView>(R.id.avatar_full).visibility = View.GONE
                        currentAnimator = null
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        thumbView.alpha = 1f
                        requireView().findViewById<View>(R.id.overlay_transparent).visibility = View.GONE
                        requireView().findViewById<AppCompatImageView>(R.id.avatar_full).visibility = View.GONE
                        currentAnimator = null
                    }
                })
                start()
            }
        }
    }


}
