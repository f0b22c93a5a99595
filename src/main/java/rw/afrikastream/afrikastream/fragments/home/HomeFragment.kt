/*
 * Shows the home catalog screen: a vertical list of layout rows fed by the view model, with
 * pull-to-refresh, a search view that sends submitted queries to the search destination, toolbar
 * bookmark and cast buttons, and a step-by-step tour over the bottom navigation tabs. Content and
 * category clicks from the adapters are passed on to the host activity through HomeActions.
 * onViewCreated must set up the toolbar before bindUI reads its menu, and only then start
 * observing live data. Between onResume and onPause, a broadcast receiver reloads catalog or
 * currently-watching data when the matching intent arrives.
 */
package rw.afrikastream.afrikastream.fragments.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteActionProvider
import androidx.mediarouter.app.MediaRouteDialogFactory
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.miguelcatalan.materialsearchview.MaterialSearchView
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.ContentAdapter
import rw.afrikastream.afrikastream.adapters.ContentCategoryAdapter
import rw.afrikastream.afrikastream.adapters.layout.LayoutAdapter
import rw.afrikastream.afrikastream.bisonabiso.data.tutorial.TutorialRepository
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
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener

/**
 * Acts as its own adapter and search listener, so the row adapter and the search view call
 * straight back into this fragment; BaseFragment gets the view model type and the empty Events
 * enum.
 */
class HomeFragment : BaseFragment<HomeFragmentViewModel, HomeFragment.Events>(),
        ContentCategoryAdapter.onClickListener,
        ContentAdapter.onContentClickListener,
        LayoutAdapter.OnRowClickListener,
        MaterialSearchView.OnQueryTextListener, MaterialSearchView.SearchViewListener {

    /**
     * Built lazily by the injector factory and scoped to this fragment; because the factory calls
     * requireContext, the first access must happen while the fragment is attached.
     */
    override val viewModel by viewModels<HomeFragmentViewModel> {
        InjectorUtils.provideVODHomeViewModelFactory(requireContext())
    }

    /**
     * The host activity must implement this: onAttach casts the activity to it, so a host that
     * does not implement it throws ClassCastException at attach time.
     */
    interface HomeActions {
        fun onContentClick(content: Content?, category: ContentCategory?)
        fun onFeatureContentClick(contentFeatured: Content?)
        fun showCategoryContents(category: ContentCategory?)
    }

    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?., so clicks arriving
     * after detach are dropped silently.
     */
    internal var mListener: HomeActions? = null
    private val mRowCategories = arrayListOf<LayoutRow>()
    /**
     * Receives whole row lists through submitList from rowCategoriesLiveData; bindUI sets this
     * fragment as its click listener.
     */
    private val mRowAdapter = LayoutAdapter(false)
    /**
     * Kept in a field so the retry and cancel buttons and onPause can dismiss the snackbar that is
     * currently shown.
     */
    private var snackbar: Snackbar? = null
    private var chromeCastRemoteController: ChromeCastRemoteController? = null
    private var mediaRouteMenuItem: MenuItem? = null
    private var mCastContext: CastContext? = null
    /**
     * Installed on the media route action provider in bindUI, replacing that provider's default
     * route dialogs.
     */
    private var mMediaRouteDialogFactory: MediaRouteDialogFactory = GoogleCastRouteDialogFactory()
    private var mCastStateListener: CastStateListener? = null
    /**
     * Holds the tour step currently on screen; each step overwrites it, and onDestroyView
     * dismisses whichever step is open.
     */
    private var guideView: GuideView? = null
    /**
     * broadcast receiver to load the new home data
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    /**
     * Needs the view and the toolbar delegate to exist already. The initial catalog request made
     * here returns through rowCategoriesLiveData, whose observer setupLiveData adds right after
     * this call in onViewCreated.
     */
    private fun bindUI() {
        mRowAdapter.listener = this
        (activity as Home).bottomNavigationView?.visible()
        requireView().findViewById<RecyclerView>(R.id.catalog_container).layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.catalog_container).adapter = mRowAdapter
        setSearch()
        viewModel.getHomeCatalogData()
        val progressColor = ContextCompat.getColor(requireContext(), R.color.mtn_light)
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setProgressBackgroundColorSchemeColor(ContextCompat.getColor(requireContext(), R.color.font_black_1))
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setColorSchemeColors(progressColor, Color.YELLOW, progressColor)
        // A pull calls getHomeCatalogData(true, true); the spinner it starts is cleared in
        // setLoading(false).
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.setOnRefreshListener {
            // Refresh items
            viewModel.getHomeCatalogData(true, true)
        }
        requireView().findViewById<MaterialButton>(R.id.kids_button)?.apply {
            setOnClickListener { findNavController().navigate(R.id.action_global_kids_fragment) }
        }
        requireView().findViewById<Toolbar>(R.id.toolbar)?.apply {
            // The listener returns false for every item, reporting none as handled; the
            // action_search branch only evaluates TAG, and opening search is left to the search
            // view through setMenuItem.
            setOnMenuItemClickListener {

                when (it.itemId) {
                    R.id.action_search -> TAG
                    R.id.action_bookmark -> findNavController().navigate(NavGraphDirections.actionGlobalFavorites(false))
                    android.R.id.home -> {
                        findNavController().navigateUp()
                    }
                }
                false
            }
        }

        val searchItem: MenuItem? = getToolbarDelegate()?.menu?.findItem(R.id.action_search)
        // The !! throws if the toolbar delegate or its menu is missing, which is why setupToolbar
        // must run first. The cast button's item is then looked up again so its action provider
        // can be cast and given the custom dialog factory; that cast throws if the provider is a
        // different type.
        mediaRouteMenuItem = CastButtonFactory.setUpMediaRouteButton(activity, getToolbarDelegate()?.menu!!, R.id.media_route_menu_item)
        val mediaRouteMenuItem: MenuItem? = getToolbarDelegate()?.menu?.findItem(R.id.media_route_menu_item)
        val mediaRouteActionProvider: MediaRouteActionProvider = MenuItemCompat.getActionProvider(mediaRouteMenuItem) as MediaRouteActionProvider
        mediaRouteActionProvider.dialogFactory = mMediaRouteDialogFactory
        // The search view starts hidden under a visible toolbar; onSearchViewShown makes it
        // visible again when search opens.
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.GONE
        requireView().findViewById<Toolbar>(R.id.toolbar)?.visibility = View.VISIBLE
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setMenuItem(searchItem)
        initCast()


    }

    /**
     * Any exception from cast setup is printed and swallowed, leaving the controller or
     * mCastContext null, so the screen still loads without casting.
     */
    private fun initCast() {
        try {
            chromeCastRemoteController = ChromeCastRemoteController.getInstance(requireActivity())
            chromeCastRemoteController?.onResume(activity)
            mCastContext = CastContext.getSharedInstance(requireActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setSearch() {
        // Turning off state saving keeps the search view from restoring its own state when the
        // view is recreated.
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.isSaveEnabled = false
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setOnQueryTextListener(this)
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setVoiceSearch(false)
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.setOnSearchViewListener(this)
    }

    /**
     * Both observers are bound to viewLifecycleOwner and are removed when the view is destroyed; a
     * null row list is ignored, and the toast appears only when the update flag is true.
     */
    private fun setupLiveData() {
        viewModel.rowCategoriesLiveData.observe(viewLifecycleOwner, Observer {
            it?.let { mRowAdapter.submitList(it) }
        })

        viewModel.isContentUpdated.observe(viewLifecycleOwner, Observer {
            if (it) Utils.showLongToast(requireContext(), getString(R.string.content_updated))
        })
    }

    /**
     * Runs only while the repository reports the GUIDE_HOME_SCREEN flag; the next step is posted
     * 1000 ms later on the current thread's looper.
     */
    private fun showGuide() {
        if (TutorialRepository.isGuideShow("GUIDE_HOME_SCREEN")) {
            Handler().postDelayed(Runnable {
                showKidsButton()
            }, 1000)
        }
    }

    /**
     * First step of a chain: bottom nav share tab, then news tab, then menu tab. Each dismissal
     * starts the next step only while the fragment is visible, so leaving the screen mid-tour ends
     * the chain without saving the flag.
     */
    private fun showGuideBisoTab() {
        if (activity != null) {
            val bnvItem = (activity as Home).bottomNavigationView.findViewById<View>(R.id.action_video_sharing)

            guideView = GuideView.Builder(context)
                    .setTitle(getString(R.string.guide_home_biso_tab))
                    .setTitleTextSize(12)
                    .setGravity(Gravity.auto)
                    .setTargetView(bnvItem)
                    .setDismissType(DismissType.insideMessageView)
                    .setGuideListener(object : GuideListener {
                        override fun onDismiss(v: View?) {
                            if (isVisible) {
                                showGuideVideoSmsTab()
                            }
                        }
                    })
                    .build()

            guideView?.show()
        }
    }

    private fun showGuideVideoSmsTab() {
        if (activity != null) {
            val bnvItem = (activity as Home).bottomNavigationView.findViewById<View>(R.id.action_news)

            guideView = GuideView.Builder(context)
                    .setTitle(getString(R.string.guide_home_videosms_tab))
                    .setTitleTextSize(12)
                    .setGravity(Gravity.auto)
                    .setTargetView(bnvItem)
                    .setDismissType(DismissType.insideMessageView)
                    .setGuideListener(object : GuideListener {
                        override fun onDismiss(v: View?) {
                            if (isVisible) {
                                showGuideMenuTab()
                            }
                        }
                    })
                    .build()

            guideView?.show()
        }
    }

    /**
     * Last tour step: dismissing it while visible stores false under GUIDE_HOME_SCREEN in
     * TutorialRepository.
     */
    private fun showGuideMenuTab() {
        if (activity != null) {
            val bnvItem = (activity as Home).bottomNavigationView.findViewById<View>(R.id.action_menu)

            guideView = GuideView.Builder(context)
                    .setTitle(getString(R.string.guide_home_menu_tab))
                    .setTitleTextSize(12)
                    .setGravity(Gravity.auto)
                    .setTargetView(bnvItem)
                    .setDismissType(DismissType.insideMessageView)
                    .setGuideListener(object : GuideListener {
                        override fun onDismiss(v: View?) {
                            if (isVisible) {
                                TutorialRepository.saveGuideShow("GUIDE_HOME_SCREEN", false)
                            }
                        }
                    })
                    .build()

            guideView?.show()
        }
    }

    private fun showKidsButton() {
    }

    /**
     * Shows an indefinite snackbar holding a custom no-internet layout: retry dismisses it and
     * requests the catalog again, cancel only dismisses it, and onPause dismisses any that is
     * still open.
     */
    private fun showLoadingError() {
        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
        snackbar = Snackbar.make(requireView().findViewById<RelativeLayout>(R.id.root_layout), "", Snackbar.LENGTH_INDEFINITE)

        val snackBarView = snackbar?.view as Snackbar.SnackbarLayout
        snackBarView.setPadding(0, 0, 0, 0)
        // Inflated with no parent, so its size comes from the layoutParams passed to addView
        // below: full width, wrapped height.
        val bottomSheetView = layoutInflater.inflate(R.layout.snackbar_no_internet, null)

        bottomSheetView.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.iv_retry).setOnClickListener {
            snackbar?.dismiss()
            viewModel.getHomeCatalogData()
        }
        bottomSheetView.findViewById<ImageView>(com.afrikastream.mtnrw.R.id.iv_cancel).setOnClickListener {
            snackbar?.dismiss()
        }

        //adjusting snackbar, attaching it to the bottom view,
        //instead of popping over it
        if (snackbar != null) {
            // Anchoring to the bottom navigation places the snackbar above the tabs rather than
            // over them.
            snackbar!!.setAnchorView((activity as Home).bottomNavigationView)
        }
        snackBarView.addView(bottomSheetView, layoutParams)
        snackbar?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting a nullable activity gives null when there is no activity; any other activity
        // type that lacks HomeActions throws here.
        mListener = activity as HomeActions?
    }

    override fun onCategoryClick(contentCategory: ContentCategory?) {
        mListener?.showCategoryContents(contentCategory)
    }

    /**
     * A null category means the click came from featured content, so it goes to
     * onFeatureContentClick; otherwise content and category are passed on together.
     */
    override fun onContentClick(content: Content?, contentCategory: ContentCategory?) {
        if (contentCategory != null)
            mListener?.onContentClick(content, contentCategory)
        else
            mListener?.onFeatureContentClick(content)
    }

    override fun onContentOptions(content: Content, menuItem: MenuItem) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        guideView?.dismiss()
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    /**
     * Item clicks from the row adapter are always treated as featured content.
     */
    override fun onItemClick(content: Content?) {
        mListener?.onFeatureContentClick(content)
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * for example when there was no activity during onResume; that exception is printed and
     * ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            if (broadcastReceiver != null) {
                activity?.unregisterReceiver(broadcastReceiver)
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        snackbar?.dismiss()
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    /**
     * Returning true marks the query as handled after navigating to search with the typed text.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        findNavController().navigate(NavGraphDirections.actionGlobalSearch(query))
        return true
    }

    /**
     * Besides registering for the two broadcast actions, this downloads currently-watching data
     * once on every resume, with or without a broadcast.
     */
    override fun onResume() {
        super.onResume()

        //register intent filters
        val filter = IntentFilter()
        filter.addAction(StarterDataService.UPDATE_HOME_VOD_DATA_INTENT)
        filter.addAction(DOWNLOAD_CURRENTLY_WATCHING_INTENT)

        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The two checks are independent, so an intent is matched against each action in
                // turn.
                if (intent.action == StarterDataService.UPDATE_HOME_VOD_DATA_INTENT) {
                    viewModel.updateHomeCatalogData()
                }
                if (intent.action == DOWNLOAD_CURRENTLY_WATCHING_INTENT) {
                    viewModel.downloadCurrentlyWatchings()
                }

            }
        }
        activity?.registerReceiver(broadcastReceiver, filter)
        viewModel.downloadCurrentlyWatchings()

    }

    override fun onSearchViewClosed() {

    }

    /**
     * Counterpart to the hide in bindUI: the search view is shown only once the user opens search.
     */
    override fun onSearchViewShown() {
        requireView().findViewById<MaterialSearchView>(R.id.search_view)?.visibility = View.VISIBLE
    }

    /**
     * setupToolbar has to come before bindUI, which reads the toolbar menu, and setupLiveData
     * comes after it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.menu.menu_home, false)
        setToolbarTitle("")
        bindUI()
        setupLiveData()
    }

    /**
     * Hiding also stops the pull-to-refresh spinner if one is running; the !! throws if the layout
     * has no swipe_refresh_layout.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.visible()
        } else {
            if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!.isRefreshing)
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
            requireView().findViewById<ProgressBar>(R.id.progressBar)?.gone()
        }
    }

    /**
     * Has no values; it serves only as BaseFragment's event type argument.
     */
    enum class Events

    companion object {
        val TAG = "HomeFragment"
        /**
         * Action string the receiver registered in onResume listens for; a sender must broadcast
         * exactly this value to trigger downloadCurrentlyWatchings.
         */
        val DOWNLOAD_CURRENTLY_WATCHING_INTENT = "download_currently_watching_intent"
    }

}
