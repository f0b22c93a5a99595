/*
 * Shows the kids catalog as a vertical list of layout rows and forwards user taps to the hosting
 * activity. onViewCreated builds the toolbar, then bindUI wires the views, asks the view model for
 * catalog data and sets up casting, and setupLiveData pushes each row list the view model
 * publishes into the row adapter. Row, page and content clicks go out through KidsActions, which
 * is taken from the host activity in onAttach and cleared in onDetach. Between onResume and
 * onPause a broadcast receiver is registered that asks the view model to refresh when the data
 * service reports new kids content.
 */
package rw.afrikastream.afrikastream.fragments.kids

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.material.button.MaterialButton

import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.ContentAdapter
import rw.afrikastream.afrikastream.adapters.ContentCategoryAdapter
import rw.afrikastream.afrikastream.adapters.layout.CustomPagerAdapter
import rw.afrikastream.afrikastream.adapters.layout.LayoutAdapter
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseFragment
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.chrome_cast.GoogleCastRouteDialogFactory
import rw.afrikastream.afrikastream.fragments.ChromeCastRemoteController
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.LayoutRow
import rw.afrikastream.afrikastream.services.StarterDataService

/**
 * Fragment showing the kids catalog as rows of content categories.
 * @see [ContentCategory]
 */
class KidsFragment : BaseFragment<KidsFragmentViewModel, KidsFragment.Events>(),
    ContentCategoryAdapter.onClickListener,
    ContentAdapter.onContentClickListener,
    LayoutAdapter.OnRowClickListener,
    CustomPagerAdapter.Listener<Content> {

    /**
     * Holds the host activity cast to KidsActions, so it is non-null only between onAttach and
     * onDetach.
     */
    internal var mListener: KidsActions? = null

    private var attachedActivity: Activity? = null
    /**
     * Created lazily on first access through the InjectorUtils factory, which needs
     * requireContext, so it must not be read before the fragment is attached.
     */
    override val viewModel: KidsFragmentViewModel by viewModels {
        InjectorUtils.provideKidsFragmentViewModelFactory(requireContext())
    }

    private val mRowCategories = ArrayList<LayoutRow>()
    /**
     * Receives the row lists from rowCategoriesLiveData and reports row clicks back to this
     * fragment through the listener set in bindUI.
     */
    private val mRowAdapter = LayoutAdapter(true)
    /**
     * Passed to the media route action provider in setupChromeCast.
     */
    private var mMediaRouteDialogFactory: MediaRouteDialogFactory = GoogleCastRouteDialogFactory()
    /**
     * Created anew on every onResume and unregistered in onPause.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver
    private var chromeCastRemoteController: ChromeCastRemoteController? = null
    private var mediaRouteMenuItem: MenuItem? = null
    private var mCastContext: CastContext? = null

    /**
     * Time in milliseconds of the last accepted back click; it starts at 0, so the first click
     * always passes the throttle.
     */
    private var lastClickTime: Long = 0
    private var navController: NavController? = null

    /**
     * The catalog request is made here, but its results arrive only through the observers that
     * setupLiveData adds afterwards.
     */
    private fun bindUI() {
        mRowAdapter.listener = this
        navController = Navigation.findNavController(requireActivity(), R.id.frame_container)
        requireView().findViewById<MaterialButton>(R.id.kids_button)?.apply {
            setOnClickListener {
                setThrottleOnClick()
            }
        }
        viewModel.getKidsCatalogData()
        requireView().findViewById<RecyclerView>(R.id.catalog_container)?.apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.catalog_container)?.adapter = mRowAdapter

        // Returns false for every item, whether or not it was handled.
        requireView().findViewById<Toolbar>(R.id.toolbar)?.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_search -> Toast.makeText(
                    attachedActivity,
                    resources.getString(R.string.search),
                    Toast.LENGTH_SHORT
                ).show()
                R.id.action_bookmark -> navController?.navigate(NavGraphDirections.actionGlobalFavorites(
                    true
                ))
            }
            false
        }

        val color = ContextCompat.getColor(requireContext(), R.color.orange)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setColorSchemeColors(color,
            color,color)
        // A pull-to-refresh reloads the catalog, and setLoading(false) later clears the refresh
        // spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setOnRefreshListener {
            viewModel.getKidsCatalogData(true, true)
        }

        // Must run after setupToolbar has created the toolbar menu, because setupChromeCast reads
        // that menu.
        setupChromeCast()
    }

    /**
     * Ignores repeat clicks within CLICK_DELAY_MILLIS; with clicks at 1000, 1300 and 1600 ms, the
     * second is dropped (300 ≤ 500) and the third navigates up (600 > 500).
     */
    private fun setThrottleOnClick() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > CLICK_DELAY_MILLIS) {
            // Click happened
            lastClickTime = now
            navController?.navigateUp()
        }
    }

    private fun setupChromeCast() {
        // The !! throws if toolbarDelegate or its menu is null.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(activity, toolbarDelegate?.menu!!, R.id.media_route_menu_item)
        // The cast sits outside the try block, so a missing or different action provider throws
        // here instead of being caught below.
        val mediaRouteActionProvider = MenuItemCompat.getActionProvider(
            toolbarDelegate?.menu?.findItem(
                R.id.media_route_menu_item
            )
        ) as MediaRouteActionProvider
        mediaRouteActionProvider.dialogFactory = mMediaRouteDialogFactory
        // If the remote controller or the shared CastContext fails to start, the error is only
        // printed and mCastContext stays null.
        try {
            chromeCastRemoteController = ChromeCastRemoteController.getInstance(requireActivity())
            chromeCastRemoteController?.onResume(activity)
            mCastContext = CastContext.getSharedInstance(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_kids, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before bindUI, because setupChromeCast depends on the menu this inflates.
        setupToolbar(
            R.menu.menu_kids_home,
            false)
        setToolbarTitle("")

        bindUI()
        setupLiveData()
    }

    private fun setupLiveData() {
        // The activity is cast to Home, so this fragment only works when hosted by Home; both
        // observers hide its bottom navigation.
        viewModel.isDataAvailableLocally.observe(viewLifecycleOwner, Observer {
            (activity as Home).bottomNavigationView.visibility = View.GONE
        })
        viewModel.rowCategoriesLiveData.observe(viewLifecycleOwner, Observer {
            (activity as Home).bottomNavigationView.visibility = View.GONE
            // A null row list is ignored, so the adapter keeps its current rows.
            it?.let { rowCategories ->
                mRowAdapter.submitList(rowCategories)
            }
        })

        viewModel.isContentUpdated.observe(viewLifecycleOwner, Observer {
            if (it) {
                Utils.showLongToast(requireContext(), getString(R.string.content_updated))
            }
        })
    }

    private fun showLoadingError() {}

    /**
     * Hiding also stops a running swipe refresh; the !! throws if the layout has no
     * swipe_refresh_layout.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<ProgressBar>(R.id.loading)?.visible()
        } else {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing!!) {
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
            }
            requireView().findViewById<ProgressBar>(R.id.loading)?.gone()
        }
    }

    override fun onItemClick(content: Content?) {
        mListener?.onKidsFeatureContentClick(content)
    }

    /**
     * Category taps bypass mListener and call Home directly.
     */
    override fun onCategoryClick(contentCategory: ContentCategory?) {
        contentCategory?.let {
            (activity as Home).showKidsCategoryContents(it)
        }
    }

    /**
     * Routes by what is present: with both arguments it opens the content in its category, with
     * only content it takes the featured path, and with null content nothing happens.
     */
    override fun onContentClick(content: Content?, contentCategory: ContentCategory?) {
        if (contentCategory != null && content != null) {
            mListener?.onKidsContentClick(content, contentCategory)
        } else {
            content?.let {
                mListener?.onKidsFeatureContentClick(it)
            }
        }
    }

    /**
     * The pager supplies no category, so page taps always take the featured-content path.
     */
    override fun onPageClick(content: Content) {
        onContentClick(content, null)
    }

    override fun onContentOptions(content: Content, menuItem: MenuItem) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachedActivity = activity
        // The host activity must implement KidsActions, otherwise this cast throws
        // ClassCastException.
        mListener = attachedActivity as KidsActions?
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_kids_home, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDetach() {
        // Clearing the listener turns clicks that arrive after detaching into no-ops.
        mListener = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Only broadcasts carrying the StarterDataService kids update action reach the receiver.
        val intentFilter = IntentFilter(StarterDataService.UPDATE_KIDS_VOD_DATA_INTENT)
        broadcastReceiver = object : BroadcastReceiver() {
            /**
             * Reloads the catalog when the service broadcasts an update.
             **/
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.updateHomeCatalogData()
            }
        }
        // The receiver is registered on the activity, so onPause must unregister this same
        // instance.
        activity?.registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; here that is only logged.
        try {
            broadcastReceiver?.let {
                activity?.unregisterReceiver(broadcastReceiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Callbacks the host activity must provide to open content and categories.
     */
    interface KidsActions {
        fun onKidsContentClick(content: Content?, categor: ContentCategory)
        fun onKidsFeatureContentClick(contentFeatured: Content?)
        fun showKidsCategoryContents(category: ContentCategory)
    }

    /**
     * Has no constants; it serves only as the events type argument for BaseFragment.
     */
    enum class Events

    companion object {
        val TAG: String = "KidsFragment"
        /**
         * Minimum gap in milliseconds between back clicks that setThrottleOnClick accepts.
         */
        val CLICK_DELAY_MILLIS = 500L
    }
}
