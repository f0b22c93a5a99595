/*
 * Shows video content as a tabbed pager with one page per video category from the view model, plus
 * either a "my feed" page or a category chooser, depending on whether stored feed data exists. On
 * creation it clears the shared content value, gives the view model its DAO and requests
 * categories. Once the view exists, it sends the user to the bundle page if access requirements
 * fail, and builds the pager when a non-empty category list arrives. Reselecting a tab publishes
 * that page's category id through an activity-scoped shared view model, while view model events
 * drive filter, menu, live TV and expansion actions.
 */
package rw.afrikastream.afrikastream.ui.video_sms

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import net.cachapa.expandablelayout.ExpandableLayout
import rw.afrikastream.afrikastream.BuildConfig
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseMVVMFragment
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.databinding.FragmentVideoSmsBinding
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity
import rw.afrikastream.afrikastream.ui.HomeRouter
import rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.ChooseCategoryFragment
import rw.afrikastream.afrikastream.ui.video_sms.contentAdapter.ContentViewPagerAdapter
import rw.afrikastream.afrikastream.ui.video_sms.contentTab.ContentTabFragment
import rw.afrikastream.afrikastream.util.AccessControlUtility

class VideoSmsFragment : BaseMVVMFragment<VideoSmsViewModel,
        FragmentVideoSmsBinding, VideoSmsFragment.Events>(),
    CategoryDialogFragment.CategoryDialogCallback,
    ExpandableLayout.OnExpansionUpdateListener
{

    // Scoped to the hosting activity, so every fragment of that activity asking for this type gets
    // the same instance and sees the category ids written here.
    private val sharedViewModel: VideoSmsSharedViewModel by activityViewModels { ViewModelProvider.NewInstanceFactory() }



    private var layoutManager: LinearLayoutManager? = null
    private var pagesAdapter : ContentViewPagerAdapter? = null
    // Replaced only by a non-empty list from the view model; initContentPager dereferences it with
    // !!, so it must not become null before the pager is built.
    var categories : List<VideoCategoryEntity>? = ArrayList()

    companion object{
        const val GLOBAL_CATEGORY_NAME = "global_category_name"
        const val GLOBAL_CATEGORY_TYPE = "global_category_type"
        const val GLOBAL_CATEGOTY_LIVE_STREAMS = "global_category_live_streams"
        fun newInstance(args: Bundle? = null):VideoSmsFragment{
            val videoSmsFragment = VideoSmsFragment()
            videoSmsFragment.arguments = args
            return videoSmsFragment
        }
    }

    enum class Events{
        FILTER, LIVE_TVS, ALL_VIDEOS, MENU, ALL_CONTENT, INTERNATIONAL_CONTENT, AFRICAN_CONTENT
    }


    override fun getLayoutId() = R.layout.fragment_video_sms
    override fun createFragmentRouter(): BaseMVVMRouter {
        return HomeRouter(activity as AppCompatActivity)
    }

    override fun getViewModelClass() = VideoSmsViewModel::class.java

    // Only ids 1 and 2 do anything; null or any other id is ignored.
    override fun onClickMenu(meuItemId: Int?) {
        when (meuItemId) {
            1 -> {
                showToast("later")
            }
            2 -> {
                router.moveTo(BaseMVVMRouter.Destination.FRAGMENT_CHOOSE_CATEGORY)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared first so a category id left from earlier use in this activity is not the first
        // value observers see.
        sharedViewModel.updateContentLiveData.value = null
        viewModel.initDatabase(InjectorUtils.provideVideoSmsDao(requireContext()))
        viewModel.checkAndUpdateCategoriesRequest()
    }

    override fun onExpansionUpdate(expansionFraction: Float, state: Int) {
        when(state){
            // Only the two settled states change the background flag, so it keeps its last value
            // while the layout is animating.
            ExpandableLayout.State.COLLAPSED -> viewModel.isBackGroundVisible.value = false
            ExpandableLayout.State.EXPANDED -> viewModel.isBackGroundVisible.value = true
        }
    }

    // Builds a new adapter each call. For example, with categories A (id 3) and B (id 5), an empty
    // feed gives Categories(null), A(3), B(5); a non-empty feed gives My feed(0), A(3), B(5),
    // Categories(null) and shows the filter icon.
    private fun initContentPager(){
        pagesAdapter = ContentViewPagerAdapter(childFragmentManager)
        val myFeedData = Repository.getMyFeedData()
        if (myFeedData.isEmpty()){
            pagesAdapter?.addFragWithTitle(ChooseCategoryFragment.newInstance(), getString(R.string.txt_categories), null)
        }else{
            // enable my feed
            val globalBundle = Bundle()
            globalBundle.putString(GLOBAL_CATEGORY_NAME, getString(R.string.txt_my_feed))
            pagesAdapter?.addFragWithTitle(ContentTabFragment.newInstance(globalBundle), getString(R.string.txt_my_feed), 0)
        }

        for (categoryItem in categories!!){
            val args = Bundle()
            args.putInt(GLOBAL_CATEGORY_TYPE, categoryItem.id)
            args.putString(GLOBAL_CATEGORY_NAME, categoryItem.name)
            pagesAdapter?.addFragWithTitle(ContentTabFragment.newInstance(args),
                (categoryItem.name ?: "").toUpperCase(), categoryItem.id)
        }
        // with a feed, the category chooser goes last and the filter icon is shown
        if (myFeedData.isNotEmpty()){

            binding.filterIv.visible()
            pagesAdapter?.addFragWithTitle(ChooseCategoryFragment.newInstance(), getString(R.string.txt_categories), null)
        }
        binding.contentViewPager.adapter = pagesAdapter
        // The tabs are created from the adapter's page titles, so this must follow attaching the
        // adapter.
        binding.categoryTabLayout.setupWithViewPager(binding.contentViewPager)

    }

    fun refreshContentPager(){
        // The old adapter is detached and its pages (shown or detached) removed first, so the
        // freshly built adapter shows its own pages rather than the old ones kept under the same
        // position tags.
        val oldPages = pagesAdapter?.let { old -> (0 until old.count).map { old.getItem(it) } }.orEmpty()
        binding.contentViewPager.adapter = null
        // commitNow removes the old pages synchronously, so they are gone before initContentPager
        // attaches the new adapter.
        childFragmentManager.beginTransaction().apply { oldPages.filter { it.isAdded || it.isDetached }.forEach { remove(it) } }.commitNow()
        initContentPager()
    }

    private fun showMenuDialog(){
        val categoryDialogFragment = CategoryDialogFragment()
        val dialogFragment = categoryDialogFragment.newInstance(null)
        dialogFragment.show(activity?.supportFragmentManager!!, "Category_dialog_fragment")
        // The callback is set on the dialog returned by newInstance, which is the one shown, after
        // show is called.
        dialogFragment.categoryDialogCallback(this)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On failure it records the pending bundle action on the Home activity, logs the event,
        // pops this screen and opens the bundle page. Setup below still runs.
        if (!AccessControlUtility.checkRequirements(AccessControlUtility.Section.VIDEO_SMS)){
            (activity as Home).bundleActionAfterBundlePurchase = "bundle_action_video_sms"
            rw.afrikastream.afrikastream.util.Events.log(rw.afrikastream.afrikastream.util.Events.Type.BUNDLE_PAGE_OPENED.toString())
            try {
                findNavController().navigateUp()
                findNavController().navigate(NavGraphDirections.globalActionBundlePage(null))
            } catch (e: RuntimeException) {
            }
        }
        viewModel.categoriesList.observe(viewLifecycleOwner, Observer {
            // Null or empty lists are skipped, leaving the pager unbuilt and categories unchanged.
            if (it != null && it.isNotEmpty()){
                categories = it
                initContentPager()
                // Hides the bottom navigation only for that application id on API 23 or lower.
                if (BuildConfig.APPLICATION_ID == "com.afrikastream.weca_video_sms" && Build.VERSION.SDK_INT <= 23){
                    (activity as Home).bottomNavigationView.visibility = View.GONE
                }

            }
        })
        layoutManager = LinearLayoutManager(context)
        binding.categoryTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Reselection re-publishes the current page's category id, for example 0 for My
                // feed. The category chooser page has a null id, so nothing is posted for it.
                val contentPosition = binding.contentViewPager.currentItem
                pagesAdapter?.getCategoryId(contentPosition)?.also {contentCategoryId ->
                    sharedViewModel.updateContentLiveData.value = contentCategoryId.toInt()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {

            }
        })
    }
    override fun subscribeToEvents() {
        // The fragment itself is the lifecycle owner here, not the view lifecycle, so binding is
        // used inside the callback.
        viewModel.eventsLiveData.observe(this, EventObserver{
            when (it){
                // Jumps to the last page. With a feed and two categories that is index 3, the
                // category chooser. Nothing happens before the pager is built.
                Events.FILTER ->{
                    if (binding.contentViewPager.adapter != null) {
                        binding.contentViewPager.setCurrentItem(binding.contentViewPager.adapter!!.count - 1, true)
                    }
                }
                Events.MENU ->{
                    router.moveTo(BaseMVVMRouter.Destination.FRAGMENT_MENU)
                }
                Events.LIVE_TVS ->{
                    try {
                        findNavController().navigate(R.id.fragment_live_tvs_content)
                    } catch (e: RuntimeException) {
                    }
                }
                Events.ALL_VIDEOS -> {
                    // The toggle starts the expand or collapse, and onExpansionUpdate sets the
                    // background flag once the layout settles.
                    binding.expandableLayout.toggle()
                }
                else -> Unit
            }
        })
    }
}
