/*
 * Shows video search results as a scrolling list of auto-playing players, for the query passed in
 * navigation arguments and for any query submitted in the search view. After onUserLoggedIn,
 * onLayoutPrepared requests the first page, builds the toolbar and list, and subscribes to the
 * view model's feed, user and like-error streams and to a global repost event. Scrolling near the
 * end raises currentPage and fetches the next page. A post's options branch on ownership: the
 * owner's menu can lead through a confirmation dialog to deleting videoDelete, while other users'
 * menus can open the report screen.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.google.android.exoplayer2.C
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import im.ene.toro.widget.Container
import kotlinx.android.synthetic.main.fragment_biso_search.*
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver
import rw.afrikastream.afrikastream.bisonabiso.internal.events.GlobalEventController
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoFragment
import rw.afrikastream.afrikastream.bisonabiso.ui.home.VideoPostDialogFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.fragments.PlaybackFragment
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.ui.profile.ConfirmDeleteDialogFragment
import rw.afrikastream.afrikastream.ui.profile.MenuMyVideoDialogFragment

class BisoSearchFragment : BaseVideoFragment<BisoSearchViewModel, BisoSearchFragment.Events>(),
    MenuMyVideoDialogFragment.MenuMyVideoDialogCallback,
    ConfirmDeleteDialogFragment.ConfirmDeleteDialogCallback {
    /**
     * The one event this screen handles itself; onEvent maps it to the deep-link video dialog.
     */
    enum class Events {
        ON_DEEP_LINK_VIDEO
    }

    override val viewModel: BisoSearchViewModel by viewModels {
        InjectorUtils.provideBisoSearchViewModelFactory(requireContext())
    }

    private val TAG = BisoSearchFragment::class.java.simpleName

    /**
     * Must be set before the confirm-delete dialog can answer: onOptionsClick assigns it just
     * before opening the owner's menu, and onClickConfirmDeleteMenu reads it.
     */
    lateinit var videoDelete: UserVideo

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            setPagination(recyclerView)
        }
    }

    /**
     * Loads the next page when the user is within viewModel.BEFORE_LOAD items of the end. For
     * example, 4 children shown from position 12 with BEFORE_LOAD 3 gives 19, which triggers at 19
     * items. The isLoading check stops repeated scroll callbacks from firing duplicate requests.
     * The cast relies on setupVideosFeed installing a LinearLayoutManager.
     */
    private fun setPagination(recyclerView: RecyclerView) {
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        val pastVisibleItems =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()


        if (!viewModel.isLoading) {
            if (visibleItemCount!! + pastVisibleItems + viewModel.BEFORE_LOAD >= totalItemCount!!) {
                // findFirstVisibleItemPosition returns -1 when nothing is laid out, so an empty
                // list never pages.
                if (pastVisibleItems >= 0) {
                    // Pages only when the list holds at least one full page (PER_PAGE_RECIPIENT)
                    // and fewer than totalVideos; a short first page or a fully loaded list stops
                    // paging.
                    if ((videosAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT) && (videosAdapter.itemCount < viewModel.totalVideos)) {
                        viewModel.currentPage++

                        viewModel.getVideosFeed()

                    }
                }
            }
        }

    }

    private fun setupVideosFeed() {
        // Safe-call because the list view may be absent when no view is attached.
        videos_list?.let {
            it.adapter = videosAdapter

            videoLayoutManager = LinearLayoutManager(it.context)
            it.layoutManager = videoLayoutManager

            // Unset window index and position, muted at 75% volume
            it.setPlayerInitializer {
                val config = VolumeInfo(true, 0.75f)
                PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, config)
            }

            it.addOnScrollListener(scrollListener)
        }
    }

    /**
     * Menu for posts the current user does not own; the choice is handled by onMenuClicked
     * together with the post it was opened for.
     */
    private fun showMenuDialog(b: UserVideo) {
        val menuDialogFragment = VideoPostDialogFragment()
        val menuDialogFragmentInstance = menuDialogFragment.newInstance(null)
        val menuDialogFragmentManager = getActivity()?.supportFragmentManager
        menuDialogFragmentInstance.show(
            menuDialogFragmentManager!!,
            "Menu_dialog_fragment"
        )

        // The callback is attached after show(); the captured post b is what onMenuClicked acts
        // on.
        menuDialogFragmentInstance.menuDialogCallback(object : VideoPostDialogFragment.MenuDialogCallback {
            override fun onClickMenu(meuItemId: Int?) {
                onMenuClicked(meuItemId, b)

            }

        })
    }

    /**
     * A null list is ignored. An empty list shows the empty_results text and a non-empty list
     * hides it.
     */
    private fun subscribeToVideosFeed() {
        viewModel.videosFeed.observe(viewLifecycleOwner, Observer { list ->
            if (list == null) return@Observer

            videosAdapter.submitList(list)

            if (list.isEmpty()) {
                requireView().findViewById<TextView>(R.id.empty_results)?.visible()
            } else {
                requireView().findViewById<TextView>(R.id.empty_results)?.gone()
            }
        })


        // A non-null video id reported by the view model is passed to the adapter's updateLikes.
        viewModel.likeErrorEvent.observe(viewLifecycleOwner, Observer { videoId ->
            if (videoId != null) {
                videosAdapter.updateLikes(videoId)
            }
        })

        // A repost anywhere in the app reloads the results, with true as the argument, as a
        // submitted search does.
        GlobalEventController.getGlobalEvent("RepostVideo")
            .observe(viewLifecycleOwner, EventObserver {
                viewModel.getVideosFeed(true)
            })
    }

    private fun bindUi() {


    }

    /**
     * The navigation argument query is stored on the view model before any view exists, so
     * setupSearch can later put it into the search box.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.search = BisoSearchFragmentArgs.fromBundle(it).query
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_biso_search, container, false)
        setHasOptionsMenu(true)
        return view
    }

    /**
     * Compares the logged-in user's id with the post's userId to choose the owner's menu or the
     * general menu.
     */
    override fun onOptionsClick(video: UserVideo) {
        if (User.get()?.id == video.userId) {
            this.videoDelete= video
            showMenuMyVideoDialog()



        } else {
            showMenuDialog(video)
        }
    }

    /**
     * Owner menu: 1 opens the delete confirmation; 2 to 4 only show a toast; any other id shows
     * nothing, because message stays empty.
     */
    override fun onClickVideoMenu(meuItemId: Int?) {
        var message = ""
        when (meuItemId) {
            1 -> {
                showConfirmDeleteDialog()
            }
            2 -> {
                message = "change_post"
            }
            3 -> {
                message = "copy_post"
            }
            4 -> {
                message = "cancel"
            }
        }
        if (message.isNotEmpty()) {
            toast(message)
        }
    }

    /**
     * Confirmation menu: 2 deletes videoDelete through the view model; 1 only shows "cancel".
     */
    override fun onClickConfirmDeleteMenu(meuItemId: Int?) {
       when  (meuItemId){
           1 ->{
               toast("cancel")
           }
           2->{
               viewModel.deleteVideo(videoDelete)
           }
       }
    }

    /**
     * General menu: 1 and 2 only show a toast. 3 opens the report screen with the post id
     * converted by toInt, skipped when the id is null, and returns an empty message so no toast
     * appears.
     */
    private fun onMenuClicked(meuItemId: Int?, video: UserVideo) {

        val message = when (meuItemId) {
            1 -> "copy link"
            2 -> "hide post"
            3 -> {
                video.id?.let {
                    findNavController().navigate(
                        NavGraphDirections.actionGlobalReportPostFragment(
                            videoId = video.id!!.toInt()
                        )
                    )
                }
                ""
            }
            else -> ""

        }

        if (message.isNotEmpty()) {
            toast(message)
        }


    }
    private fun showVideoDialog() {
        // Does nothing when the view model holds no deep-link video.
        val video = viewModel.deepLinkVideo
        if (video != null) {
            findNavController().navigate(NavGraphDirections.actionGlobalSingleVideoDialog(video, null))
        }
    }

    private fun pauseVideoIfPlaying() {
        val activity = getActivity()

        val playbackFragment =
            activity?.supportFragmentManager?.findFragmentByTag(PlaybackFragment::class.java.simpleName)
                ?: return


        if (playbackFragment is PlaybackFragment) {
            if (playbackFragment.isPlaying()) {
                playbackFragment.pause()
            }
        }

    }

    private fun selectVideo() {
        findNavController().navigate(R.id.action_home_to_createPostGalleryFragment)
    }

    private fun setItemsVisibility(menu: Menu, exception: MenuItem?, visible: Boolean) {
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item != exception) item.isVisible = visible
        }
    }

    /**
     * The base handling runs first, then this screen's own events.
     */
    override fun onEvent(event: Events) {
        super.onEvent(event)

        when (event) {
            Events.ON_DEEP_LINK_VIDEO -> showVideoDialog()
        }
    }

    /**
     * showLoading runs before the layout is set up.
     */
    override fun onUserLoggedIn() {
        showLoading()

        setupToolbar(R.menu.biso_home_menu)

        onLayoutPrepared()
    }

    /**
     * Shows or hides the loading progress bar; requireView throws if called while no view exists.
     */
    override fun setLoading(show: Boolean) {
        if (show) requireView().findViewById<ProgressBar>(R.id.loading).visible() else requireView().findViewById<ProgressBar>(R.id.loading).gone()
    }

    /**
     * Runs last in onLayoutPrepared, after setupToolbar has called setupSearch(menu), so the
     * listeners set here are registered after those. showSearch(false) opens the box at once, and
     * setQuery(..., false) fills in the stored query without submitting it.
     */
    private fun setupSearch() {


        val myActionMenuItem = toolbarDelegate?.menu?.findItem(R.id.action_search)

        search_view.setMenuItem(myActionMenuItem)
        search_view.showSearch(false)
        search_view.setQuery(viewModel.search, false)
        search_view.setVoiceSearch(false)
        search_view.setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }

            // A non-null query replaces viewModel.search and reloads from the start; returning
            // true marks the submit as handled, even for null.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let {
                    viewModel.search = it
                    viewModel.getVideosFeed(true)
                }
                return true
            }

        })


        // Closing the search view leaves this screen
        search_view.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewShown() {

            }

            override fun onSearchViewClosed() {
                findNavController().navigateUp()


            }
        })

    }

    /**
     * After the base toolbar setup, this sets the title, binds the search view to the menu's
     * search item, and consumes clicks on that item by returning true; all other items return
     * false.
     */
    override fun setupToolbar(menuRes: Int?, showNavIcon: Boolean) {
        super.setupToolbar(menuRes, showNavIcon)
        setToolbarTitle(R.string.search_fragment_title)
        setupSearch(toolbarDelegate?.menu)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.search -> {
                    true
                }


                else -> {
                    false
                }
            }
        }
    }

    /**
     * The search view starts hidden and becomes visible only while open. menu may be null, in
     * which case findItem is skipped and a null item is passed on.
     */
    private fun setupSearch(menu: Menu?) {
        val myActionMenuItem = menu?.findItem(R.id.search)

        search_view.visibility = View.GONE
        search_view.setMenuItem(myActionMenuItem)

        search_view.setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewShown() {
                search_view?.visibility = View.VISIBLE
            }

            override fun onSearchViewClosed() {
                search_view?.visibility = View.GONE
            }
        })
    }

    /**
     * Registering this fragment as the callback routes the owner's menu choice to
     * onClickVideoMenu.
     */
    private fun showMenuMyVideoDialog() {

        val menuMyVideoDialogFragment = MenuMyVideoDialogFragment()
        val menuMyVideoDialogFragmentInstance = menuMyVideoDialogFragment.newInstance(null)
        val menuMyVideoDialogFragmentManager = getActivity()?.supportFragmentManager
        menuMyVideoDialogFragmentInstance.show(
            menuMyVideoDialogFragmentManager!!,
            "Menu_my_video_dialog_fragment"
        )

        menuMyVideoDialogFragmentInstance.menuMyVideoDialogCallback(this)

    }

    /**
     * Registering this fragment as the callback routes the choice to onClickConfirmDeleteMenu.
     */
    private fun showConfirmDeleteDialog() {
        val confirmDeleteDialogFragment = ConfirmDeleteDialogFragment()
        val confirmDeleteDialogFragmentInstance = confirmDeleteDialogFragment.newInstance(null)
        val confirmDeleteDialogFragmentManager = getActivity()?.supportFragmentManager
        confirmDeleteDialogFragmentInstance.show(
            confirmDeleteDialogFragmentManager!!,
            "Confirm_delete_dialog_fragment"
        )

        confirmDeleteDialogFragmentInstance.confirmDeleteDialogCallback(this)
    }

    /**
     * The feed request goes out before the observers are attached; LiveData still delivers the
     * latest value once they observe. This call's setupToolbar uses menu_home with no nav icon,
     * after onUserLoggedIn's earlier call with biso_home_menu.
     */
    fun onLayoutPrepared() {
        viewModel.getVideosFeed(true)
        setupToolbar(R.menu.menu_home, showNavIcon = false)
        setToolbarTitle(R.string.search_fragment_title)
        setupVideosFeed()
        subscribeToVideosFeed()
        subscribeToMyUser()
        bindUi()
        setupSearch()
    }

    /**
     * A non-null user is passed to the adapter with setMyUser.
     */
    private fun subscribeToMyUser() {
        viewModel.myUser.observe(viewLifecycleOwner, Observer { u ->
            if (u != null) {
                videosAdapter.setMyUser(u)
            }
        })
    }

    /**
     * Returns null while no view exists, otherwise the list view as the player container.
     */
    override fun getVideoContainer(): Container? = view?.findViewById(R.id.videos_list)
}
