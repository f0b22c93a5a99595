/*
 * Shows one category's video feed plus a horizontal row of live TV streams inside a parent pager,
 * with inline playback, paging, pull-to-refresh and sharing. The category id and name come from
 * the fragment arguments in subscribeToEvents. That method also wires the view model's content,
 * live stream, event and short link streams to the adapters and UI. onViewCreated starts the first
 * load and installs the list, scroll, refresh and update listeners. The last played video and its
 * player helper are kept so the fragment can pause or resume them, open the full screen player on
 * rotation, and restore its position when that player returns.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentTab

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.button.MaterialButton
import im.ene.toro.helper.ToroPlayerHelper
import com.google.android.exoplayer2.C
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.adapters.ContentAdapter
import rw.afrikastream.afrikastream.architecture.BaseMVVMFragment
import rw.afrikastream.afrikastream.architecture.BaseMVVMRouter
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.bisonabiso.widget.CustomContainer
import rw.afrikastream.afrikastream.databinding.FragmentVideoSmsContentBinding
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.liveData.EventObserver
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.database.converters.LiveStreamConverter
import rw.afrikastream.afrikastream.repository.database.converters.VideoContentConverter
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo
import rw.afrikastream.afrikastream.repository.models.VideoContent
import rw.afrikastream.afrikastream.ui.HomeRouter
import rw.afrikastream.afrikastream.ui.video_sms.VideoSmsFragment
import rw.afrikastream.afrikastream.ui.video_sms.VideoSmsSharedViewModel
import rw.afrikastream.afrikastream.ui.video_sms.contentAdapter.ContentVideoAdapter
import rw.afrikastream.afrikastream.ui.video_sms.contentAdapter.ContentVideoViewHolder
import rw.afrikastream.afrikastream.ui.video_sms.fullScreen.FullScreenPlayerContentActivity
import rw.afrikastream.afrikastream.ui.video_sms.fullScreen.VideoContentHolder
import rw.afrikastream.afrikastream.ui.video_sms.live_tvs_adapter.LiveStreamsAdapter

class ContentTabFragment : BaseMVVMFragment<ContentViewModel, FragmentVideoSmsContentBinding, ContentTabFragment.Events>(),
            ContentAdapter.onContentClickListener, ContentVideoAdapter.VideoListener {

    /**
     * 0 means the user's feed built from their interests; any other value is a real category id.
     * It stays 0 until subscribeToEvents reads the arguments.
     */
    private var categoryId: Int = 0

    /**
     * Helper of the video that last played or buffered; setMenuVisibility pauses and resumes it,
     * and it is paused before a live stream launches.
     */
    private var lastHelper: ToroPlayerHelper? = null
    /**
     * Set together with lastHelper in onItemPlayed; onConfigurationChanged needs both before it
     * opens the full screen player.
     */
    private var currentPlayedVideo: VideoContentWithVideo? = null
    /**
     * Set by generateDynamicLink before the short link is requested, so shareIntent can title the
     * message with the video being shared.
     */
    private lateinit var sharedVideo: VideoContentWithVideo

    /**
     * Kept so the content observer can check whether the list sits at its first item before new
     * data is submitted.
     */
    private var layoutManager: LinearLayoutManager? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_video_sms_content
    }

    override fun createFragmentRouter(): BaseMVVMRouter {
        return HomeRouter(activity as AppCompatActivity)
    }

    override fun getViewModelClass(): Class<ContentViewModel> {
        return ContentViewModel::class.java
    }

    /**
     * Created with the fragment rather than the view, so it lives from onCreate to onDestroy,
     * where its listener is set and cleared.
     */
    val contentRvAdapter = ContentVideoAdapter()
    private val tvsAdapter = LiveStreamsAdapter()

    private var categoryName = ""

    private val sharedViewModel: VideoSmsSharedViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter reports play, like, share, comment and full screen events back to this
        // fragment through the VideoListener methods below.
        contentRvAdapter.listener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Moves the parent's ViewPager to its last page with a smooth scroll; the casts need the
        // parent fragment to be a VideoSmsFragment whose pager has an adapter.
        binding.chooseCategoryBtn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                (parentFragment as VideoSmsFragment).requireView()
                    .findViewById<ViewPager>(R.id.content_view_pager).setCurrentItem(
                        ((parentFragment as VideoSmsFragment).requireView().findViewById<ViewPager>(
                            R.id.content_view_pager
                        ).adapter)!!.count - 1, true
                    )
            }

        })


        // Uses categoryId from the arguments; with category 0 and no saved interests, this only
        // shows the choose category button.
        loadCategoryRelatedContent(categoryId, false)
        setupRecycler()
        setupLiveStreamsRecyler()
        /**
         * Listen for on listener actions
         */
        setupTVListeners()

        /**
         *
         * Setup pull to refresh
         */
        setupRefreshing()

        /**
         * Scroll to top when the content of this category is updated
         */
        setupContentUpdateListener()

    }


    /**
     * Runs on every scroll of the video list so paging is checked continuously, not only when
     * scrolling stops.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            setPagination(recyclerView)

        }
    }



    private fun handleFullScreenPlayerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10071 is the request code onFullPlayerClick passes to startActivityForResult, so only
        // that player's result is handled.
        if (requestCode != 10071) return
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The list goes to the full screen player through VideoContentHolder, not the intent;
            // without it there is nothing to sync back.
            val videoList = if (VideoContentHolder.hasVideoList()) {
                VideoContentHolder.getVideoList()
            } else {
                null
            }
            if (videoList != null) {
                // The full screen player reports which video it ended on. For example, id 42 found
                // at index 3 scrolls the list to 3 and hands that row the returned playback
                // position.
                val id = data.getIntExtra("CURRENT_VIDEO_ID_KEY", -1)
                if (id >= 0) {
                    var index = -1
                    val items = viewModel.categoryContentList.value ?: return
                    for (i in items.indices) {
                        if (items[i].id == id) {
                            index = i
                            break
                        }
                    }
                    // A returned id that is not in the loaded list leaves the inline player
                    // untouched.
                    if (index < 0) return
                    val playbackInfo = data.getParcelableExtra<PlaybackInfo>(
                        "CURRENT_PLAYBACK_INFO_KEY"
                    )
                    binding.playerContainer?.scrollToPosition(index)
                    // The holder can be null if row 3 is not laid out yet after the scroll; then
                    // the returned playback info is dropped.
                    val holder = binding.playerContainer?.findViewHolderForAdapterPosition(index)
                        as? ContentVideoViewHolder
                    if (holder != null && playbackInfo != null) {
                        holder.updatePlaybackInfo(binding.playerContainer, playbackInfo)
                    }
                }
            }
        }
    }

    /**
     * Category 0 loads the content of the user's feed interests, any other category loads
     * the content of that category
     * @param category_id The category to load, 0 for the user's feed
     * @param forceUpdate Forces an update of the content if True
     */
    private fun loadCategoryRelatedContent(
        category_id: Int,
        forceUpdate: Boolean
    ) {
        val myInterests: String
        if (category_id == 0) {

            // An empty interests string means the user has chosen none, so nothing is requested
            // and the refresh spinner is stopped by hand.
            myInterests = Repository.getMyFeedData()
            if (myInterests.isEmpty()){
                requireView().findViewById<MaterialButton>(R.id.choose_category_btn).visible()
                binding.swipeRefreshLayout?.isRefreshing = false
                return
            }
            requireView().findViewById<MaterialButton>(R.id.choose_category_btn).gone()
            viewModel.checkAndUpdateVideoContent(myInterests, category_id, forceUpdate)
        } else {
            requireView().findViewById<MaterialButton>(R.id.choose_category_btn).gone()
            // A specific category is sent as its id in text, so category 7 sends "7" in the same
            // parameter that carries the feed interests.
            myInterests = category_id.toString()
            viewModel.checkAndUpdateVideoContent(myInterests, category_id, forceUpdate)
        }
        // Live streams are requested with the same interests and force flag as the videos, but not
        // on the empty feed path, which returned above.
        viewModel.checkAndUpdateLiveStreams(myInterests, category_id, forceUpdate)
    }


    private fun setPagination(recyclerView: RecyclerView) {
        // Child count is the rows currently on screen; item count is everything the layout manager
        // knows about.
        val visibleItemCount = recyclerView.layoutManager?.childCount
        val totalItemCount = recyclerView.layoutManager?.itemCount
        var pastVisibleItems =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        if (!viewModel.isLoading) {
            // Triggers when the last visible row is within BEFORE_LOAD of the end. For example, 4
            // visible rows, first visible at 10 and 20 items in total give 14, so a load starts
            // once 14 plus BEFORE_LOAD reaches 20.
            if ((visibleItemCount!! + pastVisibleItems + viewModel.BEFORE_LOAD)
                >= totalItemCount!!
            ) {
                // findFirstVisibleItemPosition returns -1 when nothing is shown, so an empty list
                // never triggers paging.
                if (pastVisibleItems >= 0) {
                    // Paging needs at least one full page already shown and fewer items than the
                    // server total; no force flag is passed, so the view model decides what to
                    // fetch.
                    if (contentRvAdapter.itemCount >= viewModel.PER_PAGE_RECIPIENT
                        && contentRvAdapter.itemCount < viewModel.totalVideos
                    ) {
                        loadCategoryRelatedContent(categoryId, false)
                    }
                }
            }
        }
    }


    /**
     * When the shared view model signals an update for this category, scroll back to the top
     * and reset the signal
     */
    private fun setupContentUpdateListener() {
        // Only a signal carrying this fragment's category id scrolls its list, so sibling tabs in
        // the pager ignore each other's updates.
        sharedViewModel.updateContentLiveData.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                if (integer != null) {
                    if (integer == categoryId) {
                        binding.playerContainer?.smoothScrollToPosition(0)
                        // Clearing the value stops LiveData from re-delivering the same id to a
                        // later observer, such as a recreated view, and so scrolling again.
                        sharedViewModel.updateContentLiveData.postValue(null)
                    }
                }
            }
        })
    }

    private fun setupLiveStreamsRecyler() {
        binding.tvsList?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tvsList?.adapter = tvsAdapter
    }

    private fun setupRecycler() {
        layoutManager = LinearLayoutManager(context)
        binding.playerContainer.layoutManager = layoutManager
        // New players start with an unset window index and unset position, so they play from the
        // default position instead of resuming.
        binding.playerContainer.setPlayerInitializer { PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, VolumeInfo(true, 0.75f)) }
        binding.playerContainer?.adapter = contentRvAdapter
        binding?.playerContainer?.addOnScrollListener(scrollListener)

    }


    private fun setupRefreshing() {
        binding.swipeRefreshLayout?.setOnRefreshListener(object :
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull always forces a refresh of the current category; the spinner is stopped
                // by HIDE_LOADING or by the empty feed path.
                loadCategoryRelatedContent(categoryId, true)
            }
        })
    }

    private fun setupTVListeners() {
        tvsAdapter.listener = object : LiveStreamsAdapter.LiveStreamsListener {
            override fun onItemClick(live_stream: LiveStreamEntity) {

                // The inline video is paused first so it does not keep playing under the live
                // stream player; the cast needs the host activity to be Home.
                if (lastHelper != null) {
                    lastHelper?.pause()
                }
                (activity as Home).launchPlayback(
                    LiveStreamConverter.fromDatabase(live_stream),
                    null,
                    -1,
                    null,
                    false
                )

            }

        }
    }


    override fun subscribeToEvents() {

        // The default of 0 selects the user's feed when no category is passed.
        categoryId = arguments?.getInt("global_category_type", 0) ?: 0
        categoryName = arguments?.getString("global_category_name") ?: ""


        // The DAO and category are given to the view model before any observer is attached, so its
        // lists are tied to this category.
        viewModel.initDatabase(InjectorUtils.provideVideoSmsDao(this.requireContext()), categoryId)

        viewModel.eventsLiveData.observe(this, EventObserver {
            // Only HIDE_LOADING is acted on here; other events fall into the empty branch.
            when (it) {
                Events.HIDE_LOADING -> {
                    binding.swipeRefreshLayout?.isRefreshing = false
                }
                else -> {
                }
            }
        })

        viewModel.categoryContentList.observe(this, object : Observer<List<VideoContentWithVideo>?> {
            override fun onChanged(list: List<VideoContentWithVideo>?) {
                list?.let { contentList ->

                    if (Repository.getMyFeedData().length > 0) {
                        // Once a list arrives and the user has interests, the choose category
                        // prompt is no longer needed.
                        binding.chooseCategoryBtn.gone()
                    }

                    // Read before submitList, because the new list can move the rows and change
                    // what counts as the top.
                    val atTop = layoutManager?.findFirstCompletelyVisibleItemPosition() == 0
                    contentRvAdapter.submitList(contentList)

                    // The delay lets the submitted list lay out before scrolling; new content seen
                    // at the top, or a first page, puts the user back at the first video.
                    if (atTop || viewModel.currentPage == 1) {
                        Handler().postDelayed({
                            binding.playerContainer?.smoothScrollToPosition(0)
                        }, 200)
                    }
                }
            }
        })

        viewModel.categoryTvs.observe(this,object :Observer< List<LiveStreamEntity>?>{
            override fun onChanged(list: List<LiveStreamEntity>?) {
                list?.let {
                    tvsAdapter.submitList(it)
                    // The live TV row is made visible only once a stream list has arrived.
                    requireView().findViewById<RecyclerView>(R.id.tvs_list).visible()
                }
            }

        })
        /**
         * Listen for the generated short link
         */
        viewModel.shortLink.observe(this, object : Observer<String?> {
            override fun onChanged(it: String?) {
                shareIntent(it!!)
            }
        })
    }

    /**
     * Builds the share text from the stored sharedVideo title, two app strings and the short link,
     * then lets the user pick a target app.
     */
    private fun shareIntent(short_link: String) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.type = "text/plain"
        val shareMessage = getString(
            R.string.a_la_une_share_text,
            sharedVideo.title,
            getString(R.string.bottom_nav_news_icon),
            getString(R.string.app_name),
            short_link
        )
        share.putExtra(Intent.EXTRA_TEXT, shareMessage)
        activity?.startActivity(Intent.createChooser(share, "Share"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleFullScreenPlayerResult(requestCode, resultCode, data)
    }

    /**
     * Shares through a chooser titled with the share_video_title string, filling share_video with
     * the title, two app strings and the link.
     */
    private fun showShareDialog(shortUrl: String, video: VideoContentWithVideo) {
        val sendIntent = Intent("android.intent.action.SEND")
        sendIntent.type = "text/plain"
        sendIntent.putExtra(
            Intent.EXTRA_TEXT, getString(
                R.string.share_video,
                video.title,
                getString(R.string.biso_na_biso),
                getString(R.string.app_name),
                shortUrl
            )
        )
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_video_title)))
    }

    override fun onContentClick(content: Content?, parentCategory: ContentCategory?) {
        showToast("On tv click" + content?.name)
    }

    override fun onContentOptions(content: Content, menuItem: MenuItem) {
        // Nothing to do here
    }

    /**
     * Listen to clicks on VideoCategoryVideoSmss  item by item
     * @param video The clicked on video
     */
    override fun onItemClick(video: VideoContentWithVideo) {
    }


    override fun onDescriptionClick(video: VideoContentWithVideo) {
        findNavController().navigate(
            NavGraphDirections.actionGlobalContentVideoDetails(
                video,
                categoryName
            )
        )
    }

    /**
     * Listen to Likes of video button
     * @param video recipent of the likes
     */
    override fun onLikeClick(video: VideoContentWithVideo) {
        // The like is sent with the fixed sms_message content type and the video's own id.
        viewModel.setLikeUnlikeVideoSmsContent(video, SMS_MESSAGE_CONTENT_TYPE, video.id)
    }

    override fun onShareClick(video: VideoContentWithVideo) {
        generateDynamicLink(video)
    }

    override fun onOptionsClick(video: VideoContentWithVideo) {
        // Nothing to do here
    }

    override fun onCommentClick(video: VideoContentWithVideo) {
        findNavController().navigate(NavGraphDirections.actionGlobalVideosmsCommentsFragment(video.id))
    }

    override fun onBuffering(video: VideoContentWithVideo, helper: ToroPlayerHelper?) {
        // Buffering is treated like playing, so a video that is still loading already becomes the
        // current one for pausing and rotation.
        onItemPlayed(video, helper)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onItemPlayed(video: VideoContentWithVideo, helper: ToroPlayerHelper?) {
        // Playing inline keeps the screen in portrait; landscape is handled by the full screen
        // player.
        activity?.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)
        currentPlayedVideo = video
        lastHelper = helper
    }

    override fun onPreviewClick(video: VideoContentWithVideo) {
        // Nothing to do here
    }

    /**
     * Keeps pause and resume aimed at whichever player the adapter reports is now active.
     */
    override fun onHelperChanged(helper: ToroPlayerHelper?) {
        lastHelper = helper
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onFullPlayerClick(video: VideoContentWithVideo, helper: ToroPlayerHelper?) {
        val items = viewModel.categoryContentList.value

        // With no loaded content there is nothing to open, so the click is ignored.
        if (items==null || items.isEmpty()) return
        val list: MutableList<VideoContent> = ArrayList()
        for (videoContentWithVideo in items) {
            // Only entries with at least one video can be converted for the full screen player.
            // For example, 5 loaded items where 2 have no video leave 3 in the list.
            val content = if (videoContentWithVideo.video!= null && videoContentWithVideo.video!!.isNotEmpty()) {
                VideoContentConverter.fromDatabase(videoContentWithVideo)
            } else {
                null
            }
            if (content != null) {
                list.add(content)
            }
        }

        if (list.isNotEmpty()) {

            activity?.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)

            val intent = Intent(activity, FullScreenPlayerContentActivity::class.java)
            // The list is stored before the activity starts; handleFullScreenPlayerResult later
            // reads it back from the same holder.
            VideoContentHolder.setVideoList(list)

            intent.putExtra("CURRENT_VIDEO_ID_KEY", video.id)
            // The current position is passed only when the helper has one, so the full screen
            // player can continue from the same point.
            val playbackInfo = helper?.latestPlaybackInfo
            if (playbackInfo != null) {
                intent.putExtra(
                    "CURRENT_PLAYBACK_INFO_KEY",
                    playbackInfo
                )
            }
            startActivityForResult(intent, 10071)
        }


    }


    private fun generateDynamicLink(video: VideoContentWithVideo) {
        sharedVideo = video
        // A short link is requested only for a signed-in user; the shortLink observer then opens
        // the share sheet.
        if (User.get() != null) {
            viewModel.shortenLink(video)
        }
    }

    /**
     * Events sent from the view model to this fragment; the observer in subscribeToEvents reacts
     * only to HIDE_LOADING.
     */
    enum class Events {
        HIDE_LOADING,
        SHARE_VIDEO
    }

    companion object {

        private const val SMS_MESSAGE_CONTENT_TYPE = "sms_message"


        /**
         * Callers pass the category through "global_category_type" and its name through
         * "global_category_name", which subscribeToEvents reads.
         */
        fun newInstance(args: Bundle? = null): ContentTabFragment {
            return ContentTabFragment()
                .apply {
                    arguments = args
                }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onStart() {
        super.onStart()
        // The fragment is forced to portrait on both start and stop, so the host comes back in
        // portrait after leaving this screen.
        activity?.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)

        // A true value resumes the last inline video and false pauses it, so playback follows
        // whether this fragment is marked visible.
        if (menuVisible) {
            lastHelper?.play()
        } else {
            lastHelper?.pause()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onStop() {
        super.onStop()
        activity?.setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Turning the device to landscape while a video and its helper are known opens that video
        // in the full screen player at its current position.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (currentPlayedVideo != null)
            if (lastHelper != null)
            currentPlayedVideo?.let { lastHelper?.let { it1 -> onFullPlayerClick(it, it1) } }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter from the player container so the torn-down view holds no adapter.
        requireView().findViewById<CustomContainer>(R.id.player_container)?.setAdapter(null)
    }


    override fun onDestroy() {
        // The listener is cleared here, matching the assignment in onCreate, so the adapter
        // stops holding this fragment once it is destroyed.
        contentRvAdapter.listener = null
        super.onDestroy()
    }

}
