/*
 * Shows one content category as a scrollable list: a vertical playlist or a two-column grid,
 * themed for kids or adult mode. onCreate reads the mode, category and layout from the navigation
 * arguments. onViewCreated then builds the adapter, picks the layout manager, and either shows the
 * category's preloaded contents or asks the view model for the first page. Each response observed
 * from the view model replaces the adapter's items and is copied back onto the category. Clicks
 * highlight the tapped item, then go to Home's playback in kids mode or to the host's
 * ContentActions otherwise.
 */
package rw.afrikastream.afrikastream.fragments.content

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.ContentAdapter
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.views.GridDividerDecoration

/**
 * Acts as the adapter's click listener, so item taps and option presses on list rows come back
 * here.
 */
class ContentFragment : BaseFragment<ContentFragmentViewModel, ContentFragment.Events>(), ContentAdapter.onContentClickListener {

    enum class Events {}

    private var attachedActivity: Activity? = null
    private var mListener: ContentActions? = null
    private var mCategory: ContentCategory? = null
    private var isKidsMode: Boolean = false
    private lateinit var mContentAdapter: ContentAdapter
    /**
     * Position of the last clicked item in mContents, or -1 when indexOf did not find it.
     */
    private var currentlyPlaying = 0
    /**
     * Holds the category's contents in display order, so updatePlaying can turn a clicked Content
     * into a row position.
     */
    private var mContents = ArrayList<Content>()
    /**
     * Only the value "playlists" selects the vertical list; any other value, including this
     * default, gives the grid.
     */
    private var mMode = "full"

    override val viewModel: ContentFragmentViewModel by viewModels {
        InjectorUtils.provideContentFragmentViewModelFactory(requireContext())
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only downward scrolls can trigger a page load; upward or purely horizontal scrolls
            // are ignored.
            if (dy > 0) {
                val visibleItemCount = recyclerView.layoutManager?.childCount ?: 0
                val totalItemCount = recyclerView.layoutManager?.itemCount ?: 0
                // GridLayoutManager extends LinearLayoutManager, so the first branch also handles
                // the grid.
                val pastVisiblesItems = if (recyclerView.layoutManager is LinearLayoutManager)
                    (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                else
                    (recyclerView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                if (!viewModel.isLoading) {
                    // Fires once the last item is on screen, e.g. 6 visible children starting at
                    // position 14 out of 20 items gives 20 >= 20, so the next page is requested.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount) {
                        viewModel.isLoading = false
                        // The page counter moves forward before the request for the current
                        // category's code is made.
                        viewModel.currentPage++
                        mCategory?.code?.let { viewModel.getCategoryContent(category_code = it) }
                    }
                }
            }
        }
    }

    override fun onContentClick(content: Content?, contentCategory: ContentCategory?) {
        // A null item gets no highlight, but the click is still passed on below.
        content?.let { updatePlaying(content) }
        // In kids mode mListener is bypassed and playback starts through the Home activity
        // directly.
        if (isKidsMode) {
            (activity as Home).handleLaunchPlayback(content, contentCategory, true)
        } else {
            mListener?.onContentClick(content, contentCategory)
        }
    }

    override fun onContentOptions(content: Content, menuItem: MenuItem) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The three values come from the same arguments bundle; requireArguments cannot fail
            // inside this let because arguments is non-null here.
            isKidsMode = ContentFragmentArgs.fromBundle(requireArguments()).isKidsMode
            mCategory = ContentFragmentArgs.fromBundle(requireArguments()).contentCategoryWithItems
            mMode = ContentFragmentArgs.fromBundle(requireArguments()).mode
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val appContext = activity
        // Inflating through a themed context makes the layout resolve the kids or adult theme's
        // attributes instead of the activity's theme.
        val contextThemeWrapper =
            ContextThemeWrapper(appContext, if (isKidsMode) R.style.AppKidsTheme else R.style.AppAdultsTheme)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        return localInflater.inflate(R.layout.fragment_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(null, true)
        setToolbarTitle(mCategory?.name ?: "")
        bindUI()
        setupLiveData()
    }

    // Local functions

    private fun bindUI() {
        // attachedActivity is set in onAttach, which runs before onViewCreated, so it is non-null
        // here.
        mContentAdapter = ContentAdapter(attachedActivity!!, mCategory, isKidsMode, this)
        if (isKidsMode) {
            requireView().findViewById<AppBarLayout>(R.id.toolbar_container).visibility = View.VISIBLE
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            toolbar.setTitleTextColor(Color.BLACK)
            val backIcon = requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon
            // mutate gives this toolbar its own copy of the icon state, so the black tint does not
            // spread to other users of the same drawable.
            backIcon?.mutate()?.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        }
        // PLAYLIST_MODE also switches the adapter to the playlist row layout; other modes keep the
        // adapter's default row layout.
        if (mMode == PLAYLIST_MODE) {
            mContentAdapter.setAdapterViewId(R.layout.content_playlist)
            requireView().findViewById<RecyclerView>(R.id.content_listing)?.also {
                it.layoutManager = LinearLayoutManager(attachedActivity, RecyclerView.VERTICAL, false)
                it.setPadding(10, 0, 10, 0)
            }
        } else {
            requireView().findViewById<RecyclerView>(R.id.content_listing)?.also {
                it.layoutManager = GridLayoutManager(attachedActivity, 2)
                it.addItemDecoration(GridDividerDecoration(requireContext()))
            }
        }
        // The adapter is attached only after the layout manager and decoration are set for the
        // chosen mode.
        requireView().findViewById<RecyclerView>(R.id.content_listing)?.also {
            it.adapter = mContentAdapter
        }
        // Paging is only needed when the category still has to be loaded
        if (mCategory != null && !mCategory?.hasItems()!!) {
            requireView().findViewById<RecyclerView>(R.id.content_listing)?.addOnScrollListener(scrollListener)
        }

        // A preloaded category is shown at once; otherwise the first page is fetched by code. With
        // a null category nothing is shown or requested.
        if (mCategory != null && mCategory?.hasItems()!!) {
            mCategory?.let { problem ->
                displayContentCategory(problem)
            }
        } else {
            mCategory?.code?.let { viewModel.getCategoryContent(true, it) }
        }
    }

    private fun setupLiveData() {
        // The elvis chain applies only the first non-null list, in the order videos, live streams,
        // seasons, currently watching. The fetched list is also stored back on the category. The
        // response holds every page so far, so it replaces what the grid shows.
        viewModel.contentCategoryResponseLiveData.observe(viewLifecycleOwner, Observer { problem ->
            mContentAdapter.clear()
            problem?.videos?.also { video ->
                mContentAdapter.addVideos(video)
                mCategory?.videos = video
            } ?: problem?.live_streams?.also { liveStreams ->
                mContentAdapter.addLiveStreams(liveStreams)
                mCategory?.live_streams = liveStreams
            } ?: problem?.seasons?.also { seasons ->
                mContentAdapter.addSeasons(seasons)
                mCategory?.seasons = seasons
            } ?: problem?.currently_watchings?.also { currentlyWatching ->
                mContentAdapter.addCurrentlyWatchingVideos(currentlyWatching)
                mCategory?.currently_watchings = currentlyWatching
            }
            // mContents is rebuilt from the category after the fields above are assigned, so click
            // lookups match the list now shown.
            mContents.clear()
            mCategory?.contents?.let { mContents.addAll(it) }
            requireView().findViewById<RecyclerView>(R.id.content_listing).visibility = View.VISIBLE
        })
    }

    /**
     * Shows or hides the progress bar; the lookup is null-safe, so a layout without
     * content_loading is a no-op.
     */
    override fun setLoading(active: Boolean) {
        if (active) requireView().findViewById<ProgressBar>(R.id.content_loading)?.visible()
        else requireView().findViewById<ProgressBar>(R.id.content_loading)?.gone()
    }

    private fun displayContentCategory(contentCategory: ContentCategory) {
        // Returns without touching the views when the fragment is no longer attached to an
        // activity.
        if (activity == null) {
            return
        }
        // The spinner is hidden directly, since no load request is made for preloaded contents.
        requireView().findViewById<ProgressBar>(R.id.content_loading)?.visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.content_listing).visibility = View.VISIBLE
        mContents.clear()
        contentCategory.contents?.let { mContents.addAll(it) }
        mContentAdapter.addContents(contentCategory.contents)
    }

    private fun updatePlaying(currItem: Content) {
        // indexOf compares by equals, so a Content missing from mContents yields -1, which is
        // passed on to the adapter unchanged.
        val currentIndex = mContents.indexOf(currItem)
        mContentAdapter.setCurrentlyPlaying(currentIndex)
        currentlyPlaying = currentIndex
    }

    // default overrides

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = activity
        // The host activity must implement ContentActions; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mListener = attachedActivity as ContentActions?
    }

    override fun onDetach() {
        // Clearing the listener first means a click that arrives after detaching is dropped
        // instead of reaching the old activity.
        mListener = null
        super.onDetach()
    }

    // Interfaces

    interface ContentActions {
        fun onContentClick(content: Content?, category: ContentCategory?)
    }

    companion object {
        /**
         * Compared against mMode in bindUI to pick the vertical playlist layout.
         */
        val PLAYLIST_MODE = "playlists"
        /**
         * Matches the default value of mMode.
         */
        @JvmField
        var FULL_MODE = "full"
    }
}
