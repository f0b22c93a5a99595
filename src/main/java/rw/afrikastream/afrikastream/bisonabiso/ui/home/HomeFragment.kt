/*
 * Runs the home screen of the video section: a toolbar with search and a notification badge, a
 * horizontal list of top users, a paged auto-playing video feed, and a strip that shows upload
 * progress. Loading starts in onLayoutPrepared, which asks HomeViewModel for user info, the feed
 * and top users and then attaches adapters and LiveData observers that push each result into the
 * views. Scrolling the feed raises the view model's current page, and swipe-to-refresh reloads it.
 * Video menu choices go through dialog fragments whose callbacks come back to this fragment, with
 * videoDelete holding the user's own video between the menu and the delete confirmation. Deep link
 * arguments are acted on only while the view model's showDeepLink flag is set, and the flag is
 * cleared once they are used.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.google.android.exoplayer2.C
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container
import kotlinx.android.synthetic.main.fragment_home_biso.*
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.controllers.BadgeController
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.tutorial.TutorialRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter.TrendingContactsAdapter
import rw.afrikastream.afrikastream.bisonabiso.uploadservice.UploadFileEvent
import rw.afrikastream.afrikastream.bisonabiso.uploadservice.UploadFileManager
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.widget.HorizontalSpaceMarginItemDecoration
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.ui.profile.ConfirmDeleteDialogFragment
import rw.afrikastream.afrikastream.ui.profile.MenuMyVideoDialogFragment
import rw.afrikastream.afrikastream.util.AccessControlUtility
import rw.afrikastream.afrikastream.util.GlideApp
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

/**
 * Implements the top-users adapter listener and both dialog callbacks, so clicks in the list and
 * in the dialogs come back to this fragment; the Events type argument is the enum that onEvent
 * handles.
 */
class HomeFragment : BaseVideoFragment<HomeViewModel, HomeFragment.Events>(),
    TrendingContactsAdapter.TrendingContactsListener, MenuMyVideoDialogFragment.MenuMyVideoDialogCallback,
    ConfirmDeleteDialogFragment.ConfirmDeleteDialogCallback {

    private val TAG = HomeFragment::class.java.simpleName

    /**
     * Created once with the fragment as its listener, so the same adapter and its submitted list
     * are reattached to each new RecyclerView that initTrendingContactsListRecycler configures.
     */
    private val trendingContactsAdapter = TrendingContactsAdapter(this)

    /**
     * Holds the last order value the video container passed to either player initializer.
     */
    private var playerOrder = 0

    /**
     * Kept in a field so onDestroyView can dismiss a guide overlay that is still showing.
     */
    private var guideView: GuideView? = null

    /**
     * The factory is built from requireContext, so the first read of viewModel must come after the
     * fragment is attached, or requireContext throws IllegalStateException.
     */
    override val viewModel: HomeViewModel by viewModels {
        InjectorUtils.provideHomeViewModelFactory(requireContext())
    }

    /**
     * One-off events delivered to onEvent; ON_DEEP_LINK_VIDEO opens the deep linked video once the
     * view model holds it.
     */
    enum class Events {

        ON_DEEP_LINK_VIDEO,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the required bundle the user is sent to the bundle page instead
        if (!AccessControlUtility.checkRequirements(AccessControlUtility.Section.BISO)) {
            (getActivity() as Home).bundleActionAfterBundlePurchase = "bundle_action_biso"
            // Pops this destination before the bundle page is opened, so the home screen is not
            // left under it on the back stack.
            findNavController().navigateUp()
            rw.afrikastream.afrikastream.util.Events.log(
                rw.afrikastream.afrikastream.util.Events.Type.BUNDLE_PAGE_OPENED.toString()
            )
            findNavController().navigate(NavGraphDirections.globalActionBundlePage(null))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_home_biso, container, false)

        // Lets the fragment take part in the options menu; the toolbar menu itself is built later
        // in setupToolbar.
        setHasOptionsMenu(true)
        return view
    }

    /**
     * The menu is read only after the super call has run; if toolbarDelegate is null, setupSearch
     * receives a null menu and the search view gets a null item.
     */
    override fun setupToolbar(menuRes: Int?, showBackButton: Boolean) {
        super.setupToolbar(menuRes, showBackButton)

        val menu = toolbarDelegate?.menu


        setupSearch(menu)


        toolbar.setOnMenuItemClickListener(object : Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // The search case returns true without navigating because opening the search view
                // is left to the MaterialSearchView bound to this item in setupSearch.
                when (item.itemId) {
                    R.id.contacts -> {
                        findNavController().navigate(NavGraphDirections.actionGlobalFragmentContacts(0))
                        return true
                    }
                    R.id.notification -> {
                        findNavController().navigate(R.id.action_home_to_notificationsFragment)
                        return true
                    }
                    R.id.search -> {
                        return true
                    }
                    R.id.my_profile -> {
                        findNavController().navigate(R.id.action_home_to_profileFragment)
                        return true
                    }
                }
                // Returning false for other ids leaves the click to the toolbar's default
                // handling.
                return false
            }
        })

        // Tapping the toolbar itself scrolls the feed back to its first item.
        toolbar.setThrottleOnClickListener {
            videos_list.smoothScrollToPosition(0)
        }

        // The notification item uses a custom action view for its badge; clicks on an action view
        // do not reach the menu item listener above, so it needs its own listener.
        menu?.findItem(R.id.notification)?.actionView?.setOnClickListener {
            findNavController().navigate(R.id.action_home_to_notificationsFragment)
        }

    }

    /**
     * Called from bindUi each time onLayoutPrepared runs; it lays the top users out horizontally
     * and passes 8dp, 8dp and 0 to the spacing decoration.
     */
    private fun initTrendingContactsListRecycler() {
        trending_contacts_list?.apply {

            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = trendingContactsAdapter
        }
        val defaultSpacingAction =
            HorizontalSpaceMarginItemDecoration(
                8f.toPx(),
                8f.toPx(),
                0
            )
        trending_contacts_list?.addItemDecoration(defaultSpacingAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the locally stored user; the prompt appears only for a logged-in user whose photo
        // is null, and nothing happens when no user is stored.
        val myUser = rw.afrikastream.afrikastream.models.User.get()
        if (myUser != null && myUser.photo == null) {
            showIncompleteProfileInfoDialog()
        }

    }

    /**
     * Shows a Yes / Cancel snackbar asking the user to complete the profile
     */
    private fun showIncompleteProfileInfoDialog() {
        // Full-size params for the custom view that is added into the snackbar layout below.
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        // The text is empty because the inflated custom layout supplies the message and both
        // buttons.
        val snackBar = Snackbar.make(
            homeBisoParent,
            "",
            Snackbar.LENGTH_LONG
        ) // Specify to make this a long snackbar.
        // Replaces the LENGTH_LONG duration with a custom one of 6000 ms.
        snackBar.duration = 6000

        val snackBarView = snackBar.view as Snackbar.SnackbarLayout
        val inflater = layoutInflater
        // Inflated without a parent, so its size comes from the params passed to addView further
        // down.
        val customView: View = inflater.inflate(R.layout.two_button_snackbar, null)

        val message = customView.findViewById<TextView>(R.id.message_text_view)
        message.text = getString(R.string.txt_incomplete_profile_info_msg)

        val btnYes = customView.findViewById<TextView>(R.id.yes_text_view)
        btnYes.text = getString(R.string.yes)
        btnYes.setOnClickListener {
            snackBar.dismiss()
            findNavController().navigate(R.id.fragment_edit_profile)
        }

        val btnCancel = customView.findViewById<TextView>(R.id.cancel_text_view)
        btnCancel.text = getString(R.string.cancel)
        btnCancel.setOnClickListener {
            snackBar.dismiss()
        }

        snackBarView.addView(customView, params)
        snackBar.show()

    }

    private fun guideCollapseLayout() {
        app_bar?.setExpanded(false)
        Handler().postDelayed({
            showGuideLike()
        }, 1000)
    }

    private fun guideExpandLayout() {
        app_bar?.setExpanded(true)
    }

    /**
     * @see    TrendingContactsAdapter.TrendingContactsListener
     */
    override fun onTrendingContactClick(user: User) {
        // Top users with a null id are ignored; otherwise the id is converted with toInt for the
        // navigation argument.
        user.userId?.also { userId ->
            val directions = NavGraphDirections.actionGlobalOtherProfileFragment(userId.toInt())
            findNavController().navigate(directions)
        }
    }

    /**
     * Sets up the screen for the logged in user and opens shared video or user deep links
     */
    override fun onUserLoggedIn() {
        // Shows the loading overlay, builds the toolbar with the home menu and starts loading
        // before the deep link arguments are read, so the feed loads whether or not a link is
        // present.
        showLoading()
        setupToolbar(R.menu.biso_home_menu)
        onLayoutPrepared()

        val bundle = arguments
        // For a shared video, video_id is parsed with String.toInt, so a non-numeric value throws
        // NumberFormatException; with comments set to true the video is requested and the comments
        // screen opens, otherwise the video is only requested and showVideoDialog opens it once
        // deepLinkVideo is set and ON_DEEP_LINK_VIDEO arrives.
        if (bundle?.getString("link_type") == "share_video") {
            val videoId = bundle.getString("video_id")?.toInt()
            val doShowComments = bundle.getBoolean("comments", false)
            if (videoId != null && doShowComments) {
                // showDeepLink lives in the view model and is set to false after use, so a later
                // call of this method on the same view model does not act on the same link again.
                if (viewModel.showDeepLink) {
                    viewModel.getDeepLinkVideo(videoId)
                    viewModel.showDeepLink = false
                    val directions =
                        NavGraphDirections.actionGlobalCommentsFragment(videoId)
                    findNavController().navigate(directions)
                }
            } else if (videoId != null) {
                if (viewModel.showDeepLink) {
                    viewModel.getDeepLinkVideo(videoId)
                    viewModel.showDeepLink = false
                }
            }
        } else if (bundle?.getString("link_type") == "share_user") {
            // For a shared user, e.g. user_id "42": when the stored user's id is 42 the own
            // profile opens, otherwise the other-profile screen opens for 42; nothing happens
            // without a stored user or after the link was used.
            val userId = bundle.getString("user_id")?.toInt()
            if (userId != null && viewModel.showDeepLink && rw.afrikastream.afrikastream.models.User.get() != null) {
                viewModel.showDeepLink = false
                if (rw.afrikastream.afrikastream.models.User.get() == null) return
                val user = rw.afrikastream.afrikastream.models.User.get()

                val directions = if (userId == user!!.id) {
                    NavGraphDirections.globalActionFragmentProfile()
                } else {
                    NavGraphDirections.actionGlobalOtherProfileFragment(userId)
                }

                findNavController().navigate(directions)

            }
        }
    }

    /**
     * The loads are requested first and the observers are added afterwards; because LiveData hands
     * a new observer its latest value, results that arrive before subscription still reach the
     * views. setupVideosFeed runs before subscribeToVideosFeed so the container has its adapter
     * before the first list is submitted.
     */
    fun onLayoutPrepared() {
        viewModel.getUserInfo()
        viewModel.getVideosFeed()
        viewModel.getTopUsers()
        setupVideosFeed()
        subscribeToTrendingContacts()
        subscribeToMyUser()
        subscribeToVideosFeed()
        subscribeToVideoUpload()
        subscribeToBadges()
        subscribeToTutorial()
        bindUi()
    }


    private fun subscribeToTrendingContacts() {
        // A null or empty list hides the row; null is submitted as an empty list so the adapter
        // drops stale contacts.
        viewModel.trendingContacts.observe(viewLifecycleOwner, Observer { trendingContacts ->
            if (trendingContacts.isNullOrEmpty()) {
                trending_contacts_list?.gone()
            } else {
                trending_contacts_list?.visible()
            }
            trendingContactsAdapter.submitList(trendingContacts ?: listOf())
        })
    }

    private fun subscribeToTutorial() {
        viewModel.isAllDataLoaded.observe(viewLifecycleOwner, Observer {
            if (it == true) {
            }
        })
    }

    private fun setupSearch(menu: Menu?) {

        // With a null menu the item is null and the search view is bound to no menu item.
        val item = menu?.findItem(R.id.search)

        // Hidden until shown; the listener below switches visibility as the search view opens and
        // closes.
        search_view.visibility = View.GONE
        search_view.setMenuItem(item)
        search_view.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {

            override fun onSearchViewClosed() {
                search_view?.visibility = View.GONE
            }

            override fun onSearchViewShown() {
                search_view?.visibility = View.VISIBLE
            }

        })

        // Turns off saving of the search view's state, so its query is not restored when the view
        // is recreated.
        search_view.isSaveEnabled = false

        search_view.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

            // A submitted non-null query opens the search screen and consumes the event; a null
            // query returns false.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.also {
                    findNavController().navigate(NavGraphDirections.actionGlobalBisoSearch(query))
                    return true
                }
                return false
            }
        })

        search_view.setVoiceSearch(false)

        // Suggestion items are cast to String, which is the query passed to the search screen.
        search_view?.setOnItemClickListener { parent, _, position, _ ->
            val query = parent.getItemAtPosition(position) as String
            findNavController().navigate(NavGraphDirections.actionGlobalBisoSearch(query))
        }
    }

    /**
     * Shows Menu Dialog Fragment
     *
     */
    private fun showMenuDialog(video: UserVideo) {
        // Shown on the activity's fragment manager; the !! throws if the fragment is no longer
        // attached to an activity.
        val newFragment = VideoPostDialogFragment().newInstance(null)
        newFragment.show(getActivity()?.supportFragmentManager!!, "Menu_dialog_fragment")
        // The callback carries this video into onMenuClicked, so the dialog returns only the
        // chosen id.
        newFragment.menuDialogCallback(object : VideoPostDialogFragment.MenuDialogCallback {
            override fun onClickMenu(meuItemId: Int?) {
                onMenuClicked(meuItemId, video)
            }
        })
    }

    /**
     * Shows Menu My Video Dialog Fragment
     *
     */
    private fun showMenuMyVideoDialog() {
        val newFragment = MenuMyVideoDialogFragment().newInstance(null)
        newFragment.show(getActivity()?.supportFragmentManager!!, "Menu_my_video_dialog_fragment")
        // This fragment is the callback, so the choice arrives in onClickVideoMenu.
        newFragment.menuMyVideoDialogCallback(this@HomeFragment)
    }

    /**
     * Set by onOptionsClick just before the my-video menu is shown; onClickVideoMenu and
     * onClickConfirmDeleteMenu read it, and reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoDelete: UserVideo
    /**
     * Handles Menu Dialog item click(s)
     *
     */
    override fun onClickVideoMenu(meuItemId: Int?) {
        // Id 1 asks for delete confirmation, 2 opens the editor with the id, title and url of
        // videoDelete (the !! throws if the title is null), and 3 and 4 only show a toast.
        when (meuItemId) {
            1 -> {
                showConfirmDeleteDialog()
            }
            2 -> {
                findNavController().navigate(NavGraphDirections.actionGlobalEditVideoFragment(
                    videoDelete.id.toString(), 
                    videoDelete.title!!,
                    videoDelete.url
                )
                )
            }

            3 -> toast("copy_post")
            4 -> toast("cancel")
        }
    }

    /**
     * Shows Confirm Delete Dialog Fragment
     *
     */
    private fun showConfirmDeleteDialog() {
        val newFragment = ConfirmDeleteDialogFragment().newInstance(null)
        newFragment.show(getActivity()?.supportFragmentManager!!, "Confirm_delete_dialog_fragment")
        newFragment.confirmDeleteDialogCallback(this@HomeFragment)
    }

    /**
     * Handles Confirm Delete Dialog item click(s)
     *
     */
    override fun onClickConfirmDeleteMenu(meuItemId: Int?) {
        // Id 1 only shows a toast; id 2 asks the view model to delete the video kept in
        // videoDelete.
        when (meuItemId) {
            1 -> {
                toast("cancel")
            }
            2 -> {
                viewModel.deleteVideo(videoDelete)
            }
        }
    }

    private fun onMenuClicked(menuItemId: Int?, video: UserVideo) {
        // For other users' videos: id 1 asks to confirm hiding the video, id 2 opens the report
        // screen, but only when the video id is not null.
        when (menuItemId) {
            1 -> {
                showHideVideoConfirmationDialog(video)
            }
            2 -> {
                video.id?.also {
                    findNavController().navigate(NavGraphDirections.actionGlobalReportPostFragment(it))
                }
            }
        }
    }


    private fun setupVideosFeed() {
        // Skipped entirely while the view is missing. The layout manager is stored in
        // videoLayoutManager because paging and the upload handler read positions from it.
        videos_list?.also { container ->
            container.setAdapter(getVideosAdapter())
            videoLayoutManager = LinearLayoutManager(container.context)
            container.setPlayerInitializer(object : Container.Initializer {
                // Gives each new player a muted start at volume 0.75.
                override fun initPlaybackInfo(order: Int): PlaybackInfo {
                    playerOrder = order
                    val volumeInfo = VolumeInfo(true, 0.75f)
                    // Unset window index and unset position
                    return PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, volumeInfo)
                }
            })
            container.setLayoutManager(videoLayoutManager)
            container.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Replaces the initializer so players created after this call start unmuted at full volume,
     * then calls the adapter's unmuteVideo.
     */
    fun unmuteVideoList() {
        videos_list?.setPlayerInitializer(object : Container.Initializer {
            override fun initPlaybackInfo(order: Int): PlaybackInfo {
                playerOrder = order
                val volumeInfo = VolumeInfo(false, 1f)
                // Unset window index and unset position
                return PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, volumeInfo)
            }
        })

        getVideosAdapter().unmuteVideo()

    }

    private fun bindUi() {

        // Throttled click listeners are used for the buttons that navigate.
        btn_connect_contacts?.setThrottleOnClickListener {
            findNavController().navigate(NavGraphDirections.actionGlobalFragmentContacts(0))
        }

        val font = ResourcesCompat.getFont(requireContext(), R.font.mtnbrightersans_medium)
        btn_connect_contacts?.typeface = font

        create_post_fab?.setThrottleOnClickListener {
            selectVideo()
        }

        btn_create_post?.typeface = font

        initTrendingContactsListRecycler()


        // Retry and cancel act on the shared UploadFileManager instance; the retry button is shown
        // or hidden by subscribeToVideoUpload.
        iv_retry.setThrottleOnClickListener { UploadFileManager.getInstance().retryUpload() }
        iv_cancel.setThrottleOnClickListener { UploadFileManager.getInstance().cancelUpload() }

        // Setup brand colors
        val brandColor = ContextCompat.getColor(requireContext(), R.color.mtn_light)
        val background = ContextCompat.getColor(requireContext(), R.color.font_black_1)
        swipe_refresh_layout.setProgressBackgroundColorSchemeColor(background)
        swipe_refresh_layout.setColorSchemeColors(brandColor, Color.YELLOW , brandColor)

        // Pull-to-refresh calls getVideosFeed(true, true); the spinner is stopped in the feed
        // observer when the next list arrives.
        swipe_refresh_layout.setOnRefreshListener {
            viewModel.getVideosFeed(true, true)
        }
    }

    private fun showGuide() {
        if (TutorialRepository.isGuideShow("GUIDE_BISO_SCREEN")){
            Handler().postDelayed({
                showGuideTopUsers()
            }, 1000)
        }
    }

    private fun showGuideTopUsers() {
        trending_contacts_list?.also {
            guideView = GuideView.Builder(context)
                .setTitle(getString(R.string.guide_biso_top_users))
                .setTitleTextSize(12)
                .setGravity(Gravity.center)
                .setTargetView(it)
                .setDismissType(DismissType.insideMessageView)
                .setGuideListener(object : GuideListener{
                    override fun onDismiss(view: View) {
                        if (isVisible)
                        guideCollapseLayout()
                    }
                })
                .build()

            guideView?.show()
        }
    }

    private fun showGuideLike() {
        videoLayoutManager?.findViewByPosition(0)?.findViewById<View>(com.afrikastream.mtnrw.R.id.post_like_iv)?.also {
            guideView = GuideView.Builder(context)
                .setTitle(getString(R.string.guide_biso_like_button))
                .setTitleTextSize(12)
                .setGravity(Gravity.auto)
                .setTargetView(it)
                .setDismissType(DismissType.insideMessageView)
                .setGuideListener(object : GuideListener{
                    override fun onDismiss(view: View) {
                        if (isVisible)
                            showGuideRepost()
                    }
                })
                .build()

            guideView?.show()
            return
        }

        guideExpandLayout()

    }

    private fun showGuideRepost() {
        videoLayoutManager?.findViewByPosition(0)?.findViewById<View>(com.afrikastream.mtnrw.R.id.post_repost_iv)?.also {
            guideView = GuideView.Builder(context)
                .setTitle(getString(R.string.guide_biso_like_button))
                .setTitleTextSize(12)
                .setGravity(Gravity.auto)
                .setTargetView(it)
                .setDismissType(DismissType.insideMessageView)
                .setGuideListener(object : GuideListener{
                    override fun onDismiss(view: View) {
                        if (isVisible)
                            showGuideComment()
                    }
                })
                .build()

            guideView?.show()

            return
        }

        guideExpandLayout()

    }

    private fun showGuideComment() {
        videoLayoutManager?.findViewByPosition(0)?.findViewById<View>(com.afrikastream.mtnrw.R.id.post_comment_iv)?.also {
            guideView = GuideView.Builder(context)
                .setTitle(getString(R.string.guide_biso_like_button))
                .setTitleTextSize(12)
                .setGravity(Gravity.auto)
                .setTargetView(it)
                .setDismissType(DismissType.insideMessageView)
                .setGuideListener(object : GuideListener {
                    override fun onDismiss(view: View) {
                        if (isVisible) {
                            TutorialRepository.saveGuideShow(
                                "GUIDE_BISO_SCREEN",
                                false
                            )

                            guideExpandLayout()
                        }
                    }
                })
                .build()

            guideView?.show()

            return
        }

        guideExpandLayout()

    }

    private fun setItemsVisibility(menu: Menu, exception: MenuItem?, visible: Boolean) {
        val size = menu.size()
        var i = 0
        while (i < size) {
            val item = menu.getItem(i)
            i++
            if (item != exception) {
                item.isVisible = visible
            }
        }
    }

    private fun selectVideo() {
        findNavController().navigate(R.id.action_home_to_createPostGalleryFragment)
    }

    private fun showVideoDialog() {

        viewModel.deepLinkVideo?.also {
            findNavController().navigate(NavGraphDirections.actionGlobalSingleVideoDialog(it, null))
        }
    }

    private fun setPagination(recyclerView: RecyclerView) {
        // Both counts come from the layout manager; if it is null, the !! below throws, and the
        // cast throws if it is not a LinearLayoutManager.
        val childCount: Int? = recyclerView.layoutManager?.childCount
        val itemCount = recyclerView.layoutManager?.itemCount
        val pastVisibleItems = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Skipped while the view model is loading, so repeated scroll callbacks do not request the
        // same page twice. Example: 5 children on screen, first visible position 12 and, say,
        // BEFORE_LOAD 3 give 20, which meets an itemCount of 20, so the next page is requested if
        // the adapter holds at least PER_PAGE_RECIPIENT items and fewer than totalVideos.
        if (!viewModel.isLoading) {
            if (childCount!! + pastVisibleItems + viewModel.BEFORE_LOAD >= itemCount!!) {
                // findFirstVisibleItemPosition returns -1 when no item is visible, which blocks
                // paging.
                if (pastVisibleItems >= 0) {
                    if (getVideosAdapter().getItemCount() >= viewModel.PER_PAGE_RECIPIENT
                        && getVideosAdapter().getItemCount() < viewModel.totalVideos
                    ) {
                        viewModel.currentPage++
                        viewModel.getVideosFeed()
                    }
                }
            }
        }
    }

    // Load more items on scrolling to the bottom
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // Runs on every scroll step, so paging is checked continually instead of only when
        // scrolling stops.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            setPagination(recyclerView)
        }
    }

    private fun subscribeToMyUser() {
        // A null user is skipped, so the adapter keeps the user it last received.
        viewModel.myUser.observe(viewLifecycleOwner, Observer { user ->
            if (user != null) {
                getVideosAdapter().setMyUser(user)
            }
        })
    }

    private fun subscribeToVideosFeed() {

        // Any emission stops the refresh spinner, even a null one; a null list then leaves the
        // adapter unchanged, and an empty list shows the empty-feed layout.
        viewModel.videosFeed.observe(viewLifecycleOwner, Observer { videos ->

            if (swipe_refresh_layout.isRefreshing) {
                swipe_refresh_layout.isRefreshing = false
            }

            videos?:return@Observer

            getVideosAdapter().submitList(videos)
            if (videos.isEmpty()) {
                cl_empty_feed?.visible()
            } else {
                cl_empty_feed?.gone()
            }

        })

        // A RepostVideo global event reloads the feed with getVideosFeed(true).
        GlobalEventController.getGlobalEvent("RepostVideo").observe(viewLifecycleOwner, EventObserver {
            viewModel.getVideosFeed(true)
        })

    }

    override fun onOptionsClick(video: UserVideo) {
        // Ownership compares the stored user's id with the video's userId; with no stored user the
        // left side is null, so a video with a non-null userId gets the menu for other users'
        // videos.
        if (rw.afrikastream.afrikastream.models.User.get()?.id == video.userId) {
            videoDelete = video
            showMenuMyVideoDialog()
        } else {
            showMenuDialog(video)

        }
    }

    private fun subscribeToVideoUpload() {

        // While an upload is unfinished the strip is shown with the first thumbnail of the
        // uploaded video; getOrNull(0) yields null for an empty thumbnail list, which is passed to
        // Glide as is.
        viewModel.videoUploaded.observe(viewLifecycleOwner, Observer { uploaded ->
            if (uploaded) {
                cl_upload_video?.gone()
            } else {
                cl_upload_video?.visible()
                val advancedFileInfo = UploadFileManager.getInstance().advancedFileInfo
                val uploadedVideo = advancedFileInfo?.uploadedVideo
                if (uploadedVideo != null) {
                    val thumbnails = uploadedVideo.thumbnails
                    val thumbnail:String? = thumbnails.getOrNull(0)

                    GlideApp.with(riv_preview)
                        .load(thumbnail)
                        .centerCrop()
                        .into(riv_preview)
                }
            }

            // The title is refreshed on every emission and becomes empty when there is no upload
            // info.
            val advancedFileInfo = UploadFileManager.getInstance().advancedFileInfo
            val uploadedVideo = advancedFileInfo?.uploadedVideo
            upload_title.text = uploadedVideo?.title ?: ""
        })

        viewModel.videoUploadProgress.observe(viewLifecycleOwner, Observer { progress ->
            upload_progress.progress = progress ?: 0
        })

        viewModel.uploadFileLiveData.observe(viewLifecycleOwner, Observer {
            // getContentIfNotHandled feeds this block, while the retry button below uses
            // peekContent, which is read on every emission.
            it?.getContentIfNotHandled()?.also { data ->
                when (data.event) {
                    UploadFileEvent.COMPLETED -> {
                        /* Add the uploaded video on top of the Feed and give reload the UI */
                        val advancedFileInfo = UploadFileManager.getInstance().advancedFileInfo
                        val uploadedVideo = advancedFileInfo?.uploadedVideo

                        // Read before the video is added, so it reflects where the user was; a
                        // null layout manager counts as position 0, and -1 means no item is fully
                        // visible.
                        val firstVisibleItem = videoLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: 0

                        uploadedVideo?.also { video ->
                            viewModel.addVideoToFeed(video)
                        }

                        //Scroll to the top to notify about the freshly uploaded video
                        if (firstVisibleItem == 0) {
                            Handler().postDelayed({
                                videos_list?.smoothScrollToPosition(0)
                            }, 50)
                        }

                        showUploadToast()
                    }
                    UploadFileEvent.ERROR -> {
                        // The exception message is preferred; the server response body is shown
                        // only when there is no exception, because also returns the non-null
                        // exception and stops the elvis.
                        data.exception?.also {
                            toast(it.message ?: "")
                        } ?: data.serverResponse?.also {
                            toast(it.bodyAsString)
                        }
                    }
                    else -> {

                    }
                }
            }

            it?.peekContent()?.also { data ->
                if (data.event == UploadFileEvent.ERROR) {
                    iv_retry.visible()
                } else {
                    iv_retry.gone()
                }
            }
        })

    }

    /**
     * Hands the feed container to the base class; it is null when the view does not exist.
     */
    override fun getVideoContainer(): Container? {
        return videos_list
    }

    override fun onEvent(event: Events) {
        // The base class handles the event first, then ON_DEEP_LINK_VIDEO opens the video dialog.
        super.onEvent(event)
        when (event) {
            Events.ON_DEEP_LINK_VIDEO -> showVideoDialog()

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismisses any guide still showing, so its overlay does not stay over a destroyed view.
        guideView?.dismiss()

    }

    override fun setLoading(show: Boolean) {
        if (show) {
            // The same overlay serves as the loading indicator for the whole screen.
            progress_overlay.visible()


        } else {
            progress_overlay.gone()

        }
    }

    override fun onCommentEdit(visible: Boolean) {
        // Hides the create-post button while a comment is being edited and shows it again
        // afterwards.
        if (visible) create_post_fab?.hide() else create_post_fab?.show()
    }

    private fun subscribeToBadges() {
        // The menu is looked up at each emission, so the badge updates only once setupToolbar has
        // built it; before that, every lookup is null and nothing changes.
        BadgeController.getBadgeCountLiveData().observe(viewLifecycleOwner, Observer { count ->
            count?.also { badgeCount ->

                val toolbar = toolbarDelegate?.menu
                val item = toolbar?.findItem(R.id.notification)
                val tvBadge = item?.actionView?.findViewById<TextView>(R.id.tv_badges)
                val ivBadge = item?.actionView?.findViewById<ImageView>(R.id.iv_notification)

                if (badgeCount <= 0) { //Show inactive image, hide badge
                    ivBadge?.setImageResource(R.drawable.ic_notifications_inactive)
                    tvBadge?.gone()
                } else {
                    // Counts above 99 are capped in the text: 150 shows "99+", 7 shows "7"; zero
                    // or negative counts take the branch above and hide the badge.
                    val badgeText = if (badgeCount  > 99) "99+" else badgeCount.toString()
                    ivBadge?.setImageResource(R.drawable.ic_notifications_active)
                    tvBadge?.visible()
                    tvBadge?.text = badgeText;
                }

                // Redraws the action view so the new icon and badge text show at once.
                item?.actionView?.invalidate()

            }
        })

    }

}
