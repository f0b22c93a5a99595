/*
 * Runs one playback screen: a cover for the main item, an episode or related-items list, and
 * playback either in the base class's local player or on a Cast device. onCreate reads the
 * arguments, and onViewCreated attaches the observers and calls bindUI. From then on every play
 * request passes through playContent, which checks access, starts the usage countdown once and
 * swaps the cover for the player. start and pause keep the Cast device, countdown, usage tracker,
 * saved positions and picture-in-picture buttons in step. The minimized, fullscreen and
 * picture-in-picture states live in flags that the touch, back-key and configuration callbacks
 * read.
 */
package rw.afrikastream.afrikastream.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Rational
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.mediarouter.app.MediaRouteButton
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import cn.iwgang.countdownview.CountdownView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.bumptech.glide.Glide
import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.material.button.MaterialButton
import com.ms.square.android.expandabletextview.ExpandableTextView
import com.varunest.sparkbutton.SparkButton
import com.varunest.sparkbutton.SparkEventListener
import io.paperdb.Book
import io.paperdb.Paper
import java.util.concurrent.TimeUnit
import org.apache.commons.text.WordUtils
import rw.afrikastream.afrikastream.BaseActivity
import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.ContentAdapter
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.chrome_cast.GoogleCastRouteDialogFactory
import rw.afrikastream.afrikastream.extensions.falseIfNull
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.extensions.invisible
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.fragments.content.ContentFragment
import rw.afrikastream.afrikastream.fragments.playback.BaseMediaPlayerFragment
import rw.afrikastream.afrikastream.fragments.playback.PlaybackFragmentViewModel
import rw.afrikastream.afrikastream.listeners.OnSwipeTouchListener
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.CurrentlyWatching
import rw.afrikastream.afrikastream.models.DataUsageTracker
import rw.afrikastream.afrikastream.models.Flags
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.models.Season
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.models.Video
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.services.floatingVideoService.FloatingVideoService
import rw.afrikastream.afrikastream.ui.settings.SettingsActivity
import rw.afrikastream.afrikastream.util.AccessControlUtility
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.Connectivity
import rw.afrikastream.afrikastream.util.Util
import rw.afrikastream.afrikastream.util.updateTimeLeftWorker
import rw.afrikastream.afrikastream.views.CustomCountDownView
import rw.afrikastream.afrikastream.views.GridDividerDecoration
import rw.afrikastream.afrikastream.views.TouchLayout
import rw.afrikastream.afrikastream.views.VideoControllerView
import rw.afrikastream.afrikastream.work.SaveLastWatchedVideo

/**
 * Hosts the player and is also the click target for the recommendations list, the countdown's end
 * and interval callbacks and the custom countdown's time updates, so list and timer events all
 * land on this fragment's methods.
 */
class PlaybackFragment : BaseMediaPlayerFragment<PlaybackFragmentViewModel, PlaybackFragment.Events>(),
    ContentFragment.ContentActions, ContentAdapter.onContentClickListener, CountdownView.OnCountdownEndListener,
    CountdownView.OnCountdownIntervalListener, CustomCountDownView.onTimeUpdateListener {
    /**
     * Set in onAttach so layout and orientation changes can reach the activity, and cleared in
     * onDestroy, so every use goes through a null-safe call.
     */
    private var mAttachedActivity: Activity? = null
    private var mContext: Context? = null
    /**
     * The item the fragment was opened for (a season, video or live stream); mCurrentContent is
     * what is actually playing, and it differs once an episode or recommendation is chosen.
     */
    private var mMainContent : Content? = null
    private var mListener : ActionsListener? = null
    private var mCurrentContent : Content? = null
    private var mCategory : ContentCategory? = null
    /**
     * Resolved in onCreate from the category or, failing that, from the main content. bindUI uses
     * it to fetch a category when none came with the arguments, and its prefix decides free mode
     * and whether the logo is shown.
     */
    private var mCategoryCode: String? = null
    private var mStreamingInfo: StreamingInfo? = null
    /**
     * When true, setTimer skips the usage countdown entirely, so no time alerts or time-up
     * handling run for this content.
     */
    private var mFreeMode = false
    private var isKidsMode = false
    private var mIsTimerSetup = false
    private var mFlags: Flags? = null
    /**
     * Total streaming time in milliseconds from the streaming info. It stays -1 until setTimer
     * runs and is the base of every percentage in onInterval.
     */
    private var mActiveTime : Long = -1
    private var mVideoController: VideoControllerView? = null
    /**
     * Created once in bindUI on API 26+. enterPIPMode, pause and start all mutate this same
     * builder, so actions and an aspect ratio set earlier stay on it for later builds.
     */
    private var mPictureInPictureParamsBuilder: PictureInPictureParams.Builder? = null // PIP Mode functionality
    /**
     * Mirrors the last onPictureInPictureModeChanged value without asking the activity; it gates
     * the timer icon in setTimer and restorePlayer.
     */
    private var isInPictureInPictureMode = false
    /**
     * Read by the pause button to choose between start and pause; only those two methods set it.
     */
    private var mVideoPaused = false
    /**
     * Registered only while in picture-in-picture mode, to receive the broadcasts from the action
     * buttons; null otherwise.
     */
    private var mReceiver: BroadcastReceiver? = null

    override val viewModel by viewModels<PlaybackFragmentViewModel> {
        InjectorUtils.providePlaybackFragmentViewModelFactory(requireContext())
    }

    /**
     * Playlist used by next/previous and by the adapter. displayRecommendations appends to it
     * without clearing it, and mCurrentlyPlaying indexes into it.
     */
    private val mRecommendations = arrayListOf<Content>()
    private var mRecommendationsAdapter: ContentAdapter? = null
    /**
     * Index into mRecommendations; playNextVideo and playPrevVideo wrap it around at both ends.
     */
    private var mCurrentlyPlaying = 0
    /**
     * Labels given to the rewind and forward picture-in-picture actions.
     */
    private val mForward = "Forward"
    private val mRewind = "Rewind"
    private var mIsVideoMinimized = false

    /**
     * True when the arguments carried a positive start position together with a current content;
     * bindUI then plays at once instead of only showing the cover.
     */
    private var mIsResumed = false

    /**
     * Null after onDestroy. Every Cast call is null-safe, so local playback keeps working without
     * the controller.
     */
    private var chromeCastRemoteController: ChromeCastRemoteController? =null

    /**
     * Next remaining-time fraction (0.5, 0.25 or 0.1) at which onInterval may alert; it is set to
     * -1.0 after the last alert, and no branch matches that value.
     */
    private var mNextALertPercentage = 0.5
    /**
     * Milliseconds between countdown interval callbacks, so onInterval re-checks the remaining
     * fraction every two seconds.
     */
    private val TIMER_INTERVAL = 2000L
    /**
     * Cleared after the first non-live item plays, so the layout is forced out of fullscreen only
     * once per instance.
     */
    private var mIsFirstTimeVideoPlayed = true
    /**
     * False after the second language track is chosen; resumePlayback then skips seeking to a
     * saved position.
     */
    private var isOriginalVersion = true

    /**
     * Runs once from onViewCreated, after the observers are set up. A season loads its episodes;
     * other content either shows the category passed in or fetches one by code, and the results
     * arrive through setupLiveData. Autoplay happens only for a resumed non-season item or for a
     * live stream; anything else waits for the cover's play button. The method then installs every
     * touch and button listener of the screen.
     */
    private fun bindUI() {

        mMainContent?.let { showCover(it) }
        if (mMainContent is Season){
            mMainContent?.let {
                viewModel.getEpisodes((it as Season).id)
            }
        }else { //Other types of contents
            // A category with hasItems false is treated like a missing one, so an empty category
            // passed in is refetched by code. With no code, nothing is fetched and the list stays
            // empty.
            if (mCategory == null || mCategory?.hasItems() == false){ //Category not found, Fetch new one from the API
                mCategoryCode?.let {
                    viewModel.getCategoryContent(it)
                }
            }else{ //We have category created when creating this instance
                mMainContent?.let {
                    displayCategoryContent(mCategory, it)
                }
            }
        }

        // Kids mode swaps the like, bookmark and close icons and the title font; the other branch
        // only changes the description font.
        if (isKidsMode){
            requireView().findViewById<SparkButton>(R.id.likeImage)?.setActiveImage(R.drawable.ic_post_like_orange)
            requireView().findViewById<SparkButton>(R.id.likeImage)?.setInactiveImage(R.drawable.ic_like_vector_orange)
            requireView().findViewById<SparkButton>(R.id.myListImage)?.setActiveImage(R.drawable.ic_bookmark_24dp_orange)
            requireView().findViewById<SparkButton>(R.id.myListImage)?.setInactiveImage(R.drawable.ic_bookmark_border_24dp_orange)
            requireView().findViewById<AppCompatImageView>(R.id.contentCoverCloseBtn)?.setImageDrawable(context?.let { ContextCompat.getDrawable(it, R.drawable.ic_back_arrow_white_round) })
            requireView().findViewById<TextView>(R.id.contentName)?.typeface = context?.let { ResourcesCompat.getFont(it, R.font.mtnbrightersans_bold) }
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.expandable_text)?.typeface = context?.let { ResourcesCompat.getFont(it, R.font.mtnbrightersans_medium) }

        }

        if (mCategoryCode?.startsWith("mtn") == true){
            requireView().findViewById<AppCompatImageView>(R.id.mtn_logo).visible()
        }else{
            requireView().findViewById<AppCompatImageView>(R.id.mtn_logo).gone()

        }

        // A resumed season is not played here; it waits for its episodes and for the user's pick.
        if (mIsResumed){
            mMainContent?.let { content ->
                if (content !is Season){
                    playContent(viewModel.getContentToPlay(content, arguments))
                }
            }

        }else{
            (mMainContent as? LiveStream)?.let {
                playContent(viewModel.getContentToPlay(it, arguments))
            }
        }

        // The builder and the switch button exist only from API 26, the level at which
        // PictureInPictureParams is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mPictureInPictureParamsBuilder = PictureInPictureParams.Builder()
            requireView().findViewById<AppCompatImageView>(R.id.switchPipMode)?.visible()
        }else{
            requireView().findViewById<AppCompatImageView>(R.id.switchPipMode)?.gone()
        }

        // One touch listener covers the whole video area, and it behaves differently when
        // minimized: swipes dismiss or restore the player and taps restore it. At full size, taps
        // are routed by hand to the overlay icons that lie under the finger.
        requireView().findViewById<TouchLayout>(R.id.videoContainer)?.setOnTouchListener(object : OnSwipeTouchListener(mContext) {
            override fun onSwipeRight() {
                if (mIsVideoMinimized){
                    // Fades the mini player and slides it to the right; the fragment is closed in
                    // onStop, after the 500 ms animation ends.
                    ViewAnimator
                            .animate(requireView().findViewById<RelativeLayout>(R.id.mainContainer))
                            .dp().alpha(0.5f, 0.0f)
                            .translationX(400f)
                            .duration(500)
                            .onStop(object : AnimationListener.Stop {
                                override fun onStop() {
                                    closeFragment()
                                }
                            })
                            .start()
                }
            }

            override fun onSwipeLeft() {
                if (mIsVideoMinimized){
                    ViewAnimator
                            .animate(requireView().findViewById<RelativeLayout>(R.id.mainContainer))
                            .dp().translationX(-50f)
                            .alpha(0.7f, 0.0f)
                            .duration(500)
                            .onStop(object : AnimationListener.Stop {
                                override fun onStop() {
                                    closeFragment()
                                }
                            })
                            .start()
                }
            }

            override fun onTap(e: MotionEvent) {
                if (mIsVideoMinimized){
                    restorePlayer()
                }else{
                    // isViewTargeted tells whether the tap falls on the given icon. Each matching
                    // icon gets a synthetic click, and several of the actions below can run for
                    // the same tap.
                    if (requireView().findViewById<TouchLayout>(R.id.videoContainer)?.isViewTargeted(requireView().findViewById<AppCompatImageView>(R.id.timerIcon), e) == true) {
                        requireView().findViewById<ImageView>(R.id.timerIcon)?.performClick()
                    }
                    if (requireView().findViewById<TouchLayout>(R.id.videoContainer)?.isViewTargeted(requireView().findViewById<AppCompatImageView>(R.id.videoMinimize), e) == true) {
                        requireView().findViewById<ImageView>(R.id.videoMinimize)?.performClick()
                    }
                    // The retry icon is clicked on any tap while it is visible, not only on taps
                    // that land on it.
                    requireView().findViewById<ImageView>(R.id.videoRetry)?.let {
                        if (it.isVisible) {
                            requireView().findViewById<ImageView>(R.id.videoRetry)?.performClick()
                        }
                    }
                    // Any tap while the player view is visible also shows the controls for their
                    // fixed display time.
                    requireView().findViewById<PlayerView>(R.id.playerView)?.let {
                        if (it.isVisible) {
                            showVideoControls(true)
                        }
                    }
                }
            }

            override fun onTwoTap(e: MotionEvent) {
            }

            override fun onSwipeBottom() {
                if (mIsVideoMinimized){
                    val metrics = DisplayMetrics()
                    mAttachedActivity?.windowManager?.defaultDisplay?.getMetrics(metrics)
                    var width = metrics.widthPixels
                    val height = metrics.heightPixels
                    // Use the longer screen side
                    if (width <= height) {
                        width = height
                    }

                    // Slides the mini player down by the longer screen side minus its own height,
                    // then closes the fragment. On a 1080×2340 screen with a 360 px container, it
                    // moves 1980 px.
                    ViewAnimator
                            .animate(requireView().findViewById<RelativeLayout>(R.id.mainContainer))
                            .dp().alpha(0.5f, 0.0f)
                            .translationY((width - requireView().findViewById<RelativeLayout>(R.id.mainContainer)!!.height).toFloat())
                            .duration(400)
                            .onStop(object : AnimationListener.Stop {
                                override fun onStop() {
                                    closeFragment()
                                }
                            })
                            .start()
                }else{
                    // At full size, a downward swipe shrinks the player into the mini strip
                    // instead.
                    minimizePlayer()
                }
            }

            // restorePlayer does nothing unless the player is minimized, so an upward swipe at
            // full size has no effect.
            override fun onSwipeTop() {
                restorePlayer()
            }
        })

        // The prev and next buttons always step through the playlist; for seasons, setPlayerUI
        // also hands the same listeners to the video controller.
        requireView().findViewById<AppCompatImageButton>(R.id.prev).setOnClickListener(playPrevClickListener())
        requireView().findViewById<AppCompatImageButton>(R.id.next).setOnClickListener(playNextClickListener())

        requireView().findViewById<TouchLayout>(R.id.videoContainer)?.setOnClickListener {  }

        // Retry resumes only when the connectivity check finds no problem. That check returns true
        // and shows a dialog when offline or on 2G, and in those cases the icon stays visible.
        requireView().findViewById<AppCompatImageView>(R.id.videoRetry)?.setOnClickListener {
            if (!isInternetAvailableShowDialog()) {
                resumePlayback()
                requireView().findViewById<CustomCountDownView>(R.id.timerView)?.restart()
                requireView().findViewById<AppCompatImageView>(R.id.videoRetry)?.gone()
            }
        }

        // Toggles the countdown view. It can be shown only when the flags allow the timer, but it
        // can always be hidden.
        requireView().findViewById<AppCompatImageView>(R.id.timerIcon)?.setOnClickListener {
            if (requireView().findViewById<CustomCountDownView>(R.id.timerView)?.isVisible == true) {
                requireView().findViewById<CustomCountDownView>(R.id.timerView)?.gone()
            } else {
                if (mFlags?.isShow_timer() == true) {
                    requireView().findViewById<CustomCountDownView>(R.id.timerView)?.visible()
                }
            }
        }

        // While a Cast session exists, the host is told to close the player instead of minimizing
        // it.
        requireView().findViewById<AppCompatImageView>(R.id.videoMinimize)?.setOnClickListener {
            if (chromeCastRemoteController?.getCastSession() != null){
                mListener?.onPlaybackFragmentClose()
            }else{
                minimizePlayer()
            }
        }

        requireView().findViewById<AppCompatImageButton>(R.id.playerClose)?.setOnClickListener {
            closeFragment()
        }

        requireView().findViewById<AppCompatImageButton>(R.id.playerPause)?.setOnClickListener {
            if (mVideoPaused){
                start()
            }else{
                pause()
            }
        }

        // Without picture-in-picture support the floating player is used, and settings open if it
        // is not yet allowed. An IllegalStateException from entering picture-in-picture is caught
        // and logged.
        requireView().findViewById<AppCompatImageView>(R.id.switchPipMode)?.setOnClickListener {
            if (!supportsPIP()) openFloatingView(true)
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    enterPIPMode()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }

        // The link is requested here; onEvent handles the SHARE event by passing
        // viewModel.shortLink to shareIntent.
        requireView().findViewById<AppCompatImageView>(R.id.shareImage)?.setOnClickListener {
            mCurrentContent?.let { viewModel.generateDynamicLink(it) }
        }

        requireView().findViewById<MaterialButton>(R.id.endCast)?.setOnClickListener {
            chromeCastRemoteController?.endSession()
        }

        requireView().findViewById<AppCompatImageButton>(R.id.mediacontroller_volume)?.setOnClickListener {
            muteUnMuteVideo()
        }
    }

    private fun checkRequirements() : Boolean {
        val isNetworkAvailable = Paper.book().read("user_ip", true)
        mStreamingInfo = StreamingInfo.get()
        val token = User.getToken()
        if (token.isNullOrEmpty()){
            mListener?.userAuthentication()
            return false
        }
        if (!mFreeMode && mStreamingInfo?.isStreamingAllowed() == false){
            mMainContent?.let {
                showPaymentPlans(it)
                return false
            }
        }
        return if (isNetworkAvailable){
            true
        }else{
            showUseMTNConnectionPopUp()
            false
        }
    }

    /**
     * Fills the recommendations list for a category. A season lists its own videos linearly under
     * the episodes title. Other content lists the category's items in a two-column grid. A null
     * category leaves the list untouched.
     */
    private fun displayCategoryContent(cat: ContentCategory?, content: Content) {
        requireView().findViewById<ProgressBar>(R.id.downloadProgressbar)?.gone()
        if (activity == null) return
        if (cat != null){

            // The category name is shown only on the cover, so it is skipped once playback has
            // hidden the cover.
            if (requireView().findViewById<ConstraintLayout>(R.id.cover)?.isVisible == true){
                requireView().findViewById<AppCompatTextView>(R.id.contentCategoryName)?.text = cat.name
                requireView().findViewById<AppCompatTextView>(R.id.contentCategoryName)?.visible()
            }

            var title = getString(R.string.similar_content, cat.name)
            var displayAsGrid = true
            requireView().findViewById<TextView>(R.id.similarContent)?.visible()

            val recommendations = arrayListOf<Content>()

            if (content is Season){
                recommendations.addAll((mMainContent as Season).videos)
                title = getString(R.string.season_episodes, "")
                displayAsGrid = false
            }else{
                recommendations.addAll(cat.contents)
            }

            // This is an exact match ignoring case, unlike the prefix checks elsewhere. That
            // category lists linearly, with its default item appended at the end when it has one.
            if (cat.code.equals("mtn", true)){
                if (cat.hasDefaultContent()){
                    recommendations.add(cat.defaultContent)
                }
                displayAsGrid = false
            }

            displayRecommendations(recommendations, title, displayAsGrid)

        }
    }

    /**
     * Builds a fresh adapter on each call and chooses a two-column grid or a vertical list. It
     * then appends the items to mRecommendations and to the adapter. Note that mCurrentContent is
     * reset to mMainContent here, and the highlighted index comes from the view model's position
     * of that item in the list.
     */
    private fun displayRecommendations(recommendations : ArrayList<Content>, title: String, displayAsGrid : Boolean) {
        if (activity == null) return

        requireView().findViewById<TextView>(R.id.similarContent)?.text = title
        requireView().findViewById<TextView>(R.id.similarContent)?.visible()
        mRecommendationsAdapter = context?.let { ContentAdapter(it, mCategory, isKidsMode, this) }
        requireView().findViewById<RecyclerView>(R.id.recommendationsList)?.setHasFixedSize(true)
        if (displayAsGrid){
            val gridLayoutManager = GridLayoutManager(context, 2)
            requireView().findViewById<RecyclerView>(R.id.recommendationsList)?.addItemDecoration(GridDividerDecoration(context))
            requireView().findViewById<RecyclerView>(R.id.recommendationsList)?.layoutManager = gridLayoutManager
            mRecommendationsAdapter?.setAdapterViewId(R.layout.grid_content_playlist)
        }else{
            requireView().findViewById<RecyclerView>(R.id.recommendationsList)?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mRecommendationsAdapter?.setAdapterViewId(R.layout.content_playlist)
        }

        requireView().findViewById<RecyclerView>(R.id.recommendationsList)?.adapter = mRecommendationsAdapter

        mRecommendations.addAll(recommendations)
        mRecommendationsAdapter?.addContents(mRecommendations)

        requireView().findViewById<RecyclerView>(R.id.recommendationsList)?.visible()

        // This first highlight uses mCurrentContent as it was before the reset below; the second
        // call then overrides it with the main content's position.
        val index = mRecommendations.indexOf(mCurrentContent)

        if (index > -1) mRecommendationsAdapter?.setCurrentlyPlaying(index)

        mCurrentContent = mMainContent
        mCurrentContent?.let {
            mCurrentlyPlaying = viewModel.getCurrentlyPlayingPosition(it, mRecommendations)
            mRecommendationsAdapter?.setCurrentlyPlaying(mCurrentlyPlaying)
        }
    }


    /**
     * Enlarges the player size by a third in width and by a half in height before taking the
     * ratio. For a 1080×608 view that gives 1440×912, about 1.58. A ratio outside the open range
     * 0.41841 to 2.39 is not applied, so the builder keeps its previous ratio.
     */
    private fun enterPIPMode() {
        if (!supportsPIP()) return
        requireView().findViewById<PlayerView>(R.id.playerView) ?: return

        val width = requireView().findViewById<PlayerView>(R.id.playerView)?.width!! + requireView().findViewById<PlayerView>(R.id.playerView)?.width!! / 3
        val height = requireView().findViewById<PlayerView>(R.id.playerView)?.height!! + requireView().findViewById<PlayerView>(R.id.playerView)?.height!! / 2
        val ratio = Rational(width, height)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ratio.toDouble() > 0.41841 && ratio.toDouble() < 2.39) {
                mPictureInPictureParamsBuilder?.setAspectRatio(ratio)?.build()
            }
            mPictureInPictureParamsBuilder?.build()?.let { requireActivity().enterPictureInPictureMode(it) }
        }
    }

    /**
     * Without picture in picture, the video goes on in the floating player over other apps, and
     * pauses here, once the user has allowed it (SettingsActivity, which also asks for the overlay
     * permission). Until then, asking for it opens those settings.
     */
    private fun openFloatingView(askSettings: Boolean) {
        val context = context ?: return
        if (!Repository.isFloatingViewAllowed() || Util.isDrawOverlayDisabled(context)) {
            if (askSettings) SettingsActivity.start(context)
            return
        }
        // A stored flag must also allow opening; without it the method returns with nothing shown,
        // even when overlays are permitted.
        if (!Paper.book().read(Home.IS_FLOATINGVIEW_OPEN_ALLOWED, false)) return
        // The service gets what it needs to continue from this screen: both contents, the
        // category, the playback position in ms as an Int, the playlist with its index, and
        // whether the timer was set up.
        context.startService(Intent(context, FloatingVideoService::class.java)
                .putExtra(MAIN_CONTENT_KEY, mMainContent)
                .putExtra(CURRENT_CONTENT_KEY, mCurrentContent)
                .putExtra(CATEGORY_KEY, mCategory)
                .putExtra(LAST_PLAYBACK_POSITION, currentPosition.toInt())
                .putExtra(FloatingVideoService.RECOMMENDED_VIDEOS_LIST, mRecommendations)
                .putExtra(FloatingVideoService.CURRENTLY_PLAYING, mCurrentlyPlaying)
                .putExtra(FloatingVideoService.ENABLE_TIMER_KEY, mIsTimerSetup))
        // Local playback pauses only after the service has been started.
        if (isPlaying) pause()
    }

    /**
     * Treats the start as a resume only when the arguments hold a position above zero and a
     * current content was passed. The position is then written to the playback-positions book
     * under the main content's id. Example: a position of 42000 with both contents set stores
     * 42000 and makes bindUI autoplay.
     */
    private fun handleResumeInstance( args: Bundle) {
        mIsResumed = args.getInt(LAST_PLAYBACK_POSITION, -1) > 0 && mCurrentContent != null
        if (mIsResumed){
            val position = arguments?.getInt(LAST_PLAYBACK_POSITION, -1)?.toLong()
            if (position!! > 0){
                mMainContent?.let {
                    Paper.book(LAST_PLAYBACK_POSITIONS_KEY).write(it.remoteId.toString(), position)
                }
            }
        }
    }

    private fun hideViewControls() {
        requireView().findViewById<LinearLayout>(R.id.minimizedPlayerControls)?.invisible()
        requireView().findViewById<View>(R.id.videoControls)?.invisible()
        requireView().findViewById<CoordinatorLayout>(R.id.contentInfoContainer)?.invisible()
        requireView().findViewById<RelativeLayout>(R.id.globalLoading)?.invisible()
        requireView().findViewById<TouchLayout>(R.id.videoContainer)?.invisible()
        requireView().findViewById<AppCompatImageView>(R.id.timerIcon)?.invisible()
    }

    /**
     * Asks the activity directly, so the answer is current even before
     * onPictureInPictureModeChanged has run; below API 24 it is always false.
     */
    private val isInPipMode: Boolean
        private get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInPictureInPictureMode == true) true else false

    /**
     * Returns true when there is a problem, not when the internet is available. Offline shows the
     * no-connection dialog and 2G shows a change-connection dialog; both return true, and any
     * other connection returns false. In picture-in-picture, the 2G dialog is posted one second
     * later and dropped if the fragment is no longer added.
     */
    private fun isInternetAvailableShowDialog(): Boolean {
        if (!Connectivity.isConnected(context)) {
            showNoInternetConnectionDialog()
            return true
        }else if (Connectivity.getType(context).equals("2G", ignoreCase = true)) {
            context?.let { context ->
                if (isInPipMode){
                    Handler().postDelayed({
                        if (!isAdded) return@postDelayed
                        MaterialDialog.Builder(context)
                                .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                                .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                                .title(getString(R.string.message))
                                .content(getString(R.string.please_change_connection_from_2g))
                                .positiveText(getString(R.string.ok))
                                .onPositive(object: MaterialDialog.SingleButtonCallback{
                                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                                    }
                                }).show()
                    }, 1000)
                }else{
                    if (isAdded){
                        MaterialDialog.Builder(context)
                                .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                                .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                                .title(getString(R.string.message))
                                .content(getString(R.string.please_change_connection_from_2g))
                                .positiveText(getString(R.string.ok))
                                .onPositive(object: MaterialDialog.SingleButtonCallback{
                                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                                    }
                                }).show()
                    } else Unit

                }

            }
            return true
        }
        return false
    }

    /**
     * Used before showing a dialog while in picture-in-picture. REORDER_TO_FRONT moves an existing
     * Home entry to the front instead of creating a new one.
     */
    fun leavePIP(){
        val intent1 = Intent(context, Home::class.java)
        intent1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent1)
    }

    /**
     * Shrinks the player into a strip at the bottom right after pinning the orientation to
     * portrait. The video takes half of the screen's shorter side, the strip adds the mini
     * controls' measured width, and its height is two-thirds of the video width. Example on
     * 1080×2340 with 300 px controls: video 540 px, strip 840×360, moved 210 px right and 2340 −
     * 360 − 100dp down.
     */
    private fun minimizePlayer() {
        if (!mIsVideoMinimized) {
            mAttachedActivity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.bringToFront()
            requireView().findViewById<AppCompatImageView>(R.id.timerIcon)?.gone()
            requireView().findViewById<CustomCountDownView>(R.id.timerView)?.gone()
            requireView().findViewById<TextView>(R.id.contentName)?.gone()
            requireView().findViewById<AppCompatImageView>(R.id.videoMinimize)?.gone()
            val metrics = DisplayMetrics()
            mAttachedActivity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            var width = metrics.widthPixels
            var height = metrics.heightPixels
            // Swaps the values so that width is always the shorter side, even when this is called
            // in landscape.
            if (width > height) {
                val temp = width // swap.
                width = height
                height = temp
            }
            val params = requireView().findViewById<RelativeLayout>(R.id.mainContainer)?.layoutParams
            val miniPlayerWidth = requireView().findViewById<LinearLayout>(R.id.minimizedPlayerControls)?.measuredWidth
            // Integer math: with a width of 1080, 2*(1080/2)/3 is 360.
            val mainViewHeight = 2 * (width / 2) / 3

            //Set rules for left container
            params?.width = miniPlayerWidth!!.plus(width / 2)
            params?.height = mainViewHeight
            requireView().findViewById<RelativeLayout>(R.id.mainContainer)?.layoutParams = params

            requireView().findViewById<LinearLayout>(R.id.minimizedPlayerControls)?.visible()
            val paramsOne = requireView().findViewById<TouchLayout>(R.id.videoContainer)?.layoutParams as RelativeLayout.LayoutParams
            paramsOne.width = width / 2
            paramsOne.height = RelativeLayout.LayoutParams.MATCH_PARENT
            paramsOne.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.layoutParams = paramsOne

            val translationX = (width - params!!.width - 30).toFloat()
            val translationY = (height.toFloat() - params.height - 100f.toPx())

            requireView().findViewById<RelativeLayout>(R.id.mainContainer)?.animate()?.translationX(translationX)?.translationY(translationY)
            showVideoControls(false)
            mIsVideoMinimized = true
        }
    }

    /**
     * Single entry point for starting any item. Access control runs first and redirects to the
     * payment plans on failure. Otherwise the timer is set up (once only), the cover is hidden and
     * the player UI is rebuilt. The media then goes to the Cast device when a session exists, else
     * to the local player.
     */
    private fun playContent(content: Content){
        if (!AccessControlUtility.checkRequirements(AccessControlUtility.Section.HOME, content)){
            showPaymentPlans(content)
            return
        }
        setTimer()

        mCurrentContent = content

        mAttachedActivity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR

        toggleCover(false)
        setPlayerUI(content)

        if (content !is LiveStream){
            setFullScreenForFirstTimeVideo()
        }

        // loadRemoteMedia sends the item to the Cast receiver instead of preparing the local
        // player.
        if (chromeCastRemoteController?.getCastSession() == null) setPlayerUri(content)
        else chromeCastRemoteController?.loadRemoteMedia(content, context)

        requireView().findViewById<PlayerView>(R.id.playerView)?.keepScreenOn = true

    }

    private fun playNextClickListener() : View.OnClickListener {
        return View.OnClickListener {
            playNextVideo()
        }
    }

    /**
     * Wraps at the end: with three items, next from index 2 goes to 0. An empty list does nothing.
     */
    private fun playNextVideo(){
        if (mRecommendations.isEmpty()) return

        mCurrentlyPlaying = if (mCurrentlyPlaying < mRecommendations.size-1) mCurrentlyPlaying+1 else 0
        mRecommendationsAdapter?.setCurrentlyPlaying(mCurrentlyPlaying)
        val content = mRecommendations[mCurrentlyPlaying]
        playContent(content)
    }

    private fun playPrevClickListener() : View.OnClickListener{
        return View.OnClickListener {
            playPrevVideo()
        }
    }


    /**
     * Wraps at the start: previous from index 0 goes to the last index. An empty list does
     * nothing.
     */
    private fun playPrevVideo(){
        if (mRecommendations.isEmpty()) return

        mCurrentlyPlaying = if (mCurrentlyPlaying > 0) mCurrentlyPlaying-1 else mRecommendations.size-1
        mRecommendationsAdapter?.setCurrentlyPlaying(mCurrentlyPlaying)
        val content = mRecommendations[mCurrentlyPlaying]
        playContent(content)
    }

    /**
     * Undoes minimizePlayer. The video container gets full width and its dimension height, and the
     * outer container fills the parent and slides back to zero offset. The hidden overlay views
     * return, but the timer icon comes back only when the flags allow it and picture-in-picture is
     * off. Does nothing if the player is not minimized.
     */
    private fun restorePlayer() {
        if (mIsVideoMinimized) {
            val params = requireView().findViewById<TouchLayout>(R.id.videoContainer)?.layoutParams as RelativeLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            context?.applicationContext?.resources?.let {
                params.height = it.getDimension(R.dimen.video_view_height).toInt()
            }
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.layoutParams = params
            val param = requireView().findViewById<RelativeLayout>(R.id.mainContainer)?.layoutParams
            param?.width = RelativeLayout.LayoutParams.MATCH_PARENT
            param?.height = RelativeLayout.LayoutParams.MATCH_PARENT
            requireView().findViewById<RelativeLayout>(R.id.mainContainer)?.layoutParams = param
            requireView().findViewById<RelativeLayout>(R.id.mainContainer)?.animate()?.translationX(0f)?.translationY(0f)
            mAttachedActivity?.requestedOrientation = SCREEN_ORIENTATION_SENSOR
            mIsVideoMinimized = false
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.visible()
            requireView().findViewById<AppCompatImageView>(R.id.videoMinimize)?.visible()
            requireView().findViewById<TextView>(R.id.contentName)?.visible()
            requireView().findViewById<LinearLayout>(R.id.minimizedPlayerControls)?.gone()
            if (mFlags?.isShow_timer() == true && !isInPictureInPictureMode) {
                requireView().findViewById<AppCompatImageView>(R.id.timerIcon)?.visible()
            }
            // Rebinds every list row after the size change.
            mRecommendationsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Seeks to the saved position before starting, when one exists for the current item. The
     * condition holds for a non-null video or season, or for any non-live item after a resume;
     * positions are read by the item's remoteId, in milliseconds. There is no seek on the second
     * language track or for a stored 0. start runs in every case.
     */
    private fun resumePlayback() {
        if (mCurrentContent != null && (mCurrentContent is Video || mCurrentContent is Season) || (mIsResumed && mCurrentContent !is LiveStream)) {
            val positions = Paper.book(LAST_PLAYBACK_POSITIONS_KEY)
            val lastWatchingPos = positions.read(mCurrentContent!!.remoteId.toString(), 0L)
            if (lastWatchingPos > 0 && isOriginalVersion) {
                preparePlayer()
                requireView().findViewById<AppCompatImageView>(R.id.videoPlaceholder)?.visible()
                seekTo(lastWatchingPos)
            }
        }
        start()
    }

    /**
     * Saves only for non-live items, and only strictly inside their length. Duration is stored in
     * seconds and converted to ms, so a 1500 s item saves positions from 1 ms to 1,499,999 ms, and
     * a zero duration never saves. A season is saved under its first video's id.
     */
    private fun saveLastVideoPosition(){
        val duration = (mCurrentContent?.duration?.times(1000L)?: 0L)
        mCurrentContent?.let {
            if (it is LiveStream) return
            if (currentPosition > 0 && currentPosition < duration){
                val seasonId = viewModel.saveLastVideoPosition(it, mMainContent, currentPosition)
                saveLastWatchVideo(if (mCurrentContent is Season && (mCurrentContent as Season).videos.isNotEmpty()) (mCurrentContent as Season).videos[0].remoteId else mCurrentContent!!.remoteId, seasonId, currentPosition)
            }
        }
    }

    /**
     * Queues background work that records the position. The unique work name is the video id with
     * REPLACE, so a newer save for the same video replaces one still pending. Failures retry with
     * linear backoff starting at 10 s.
     */
    private fun saveLastWatchVideo(videoID: Long, seasonID: Int, videoPos: Long){
        // Save the video we're watching
        val saveVideo = CurrentlyWatching(videoID, seasonID, videoPos)
        val workerTag = "$videoID"

        val saveVideoWorker = OneTimeWorkRequest.Builder(SaveLastWatchedVideo::class.java)
                .addTag(workerTag)
                .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10000,
                        TimeUnit.MILLISECONDS
                )
                .setInputData(saveVideo.toWorkerData())
                .build()

        context?.let {
            WorkManager.getInstance(it.applicationContext)
                    .enqueueUniqueWork(workerTag, ExistingWorkPolicy.REPLACE, saveVideoWorker)
        }
    }

    /**
     * The first non-live item forces the normal layout and sensor orientation, once per instance.
     */
    private fun setFullScreenForFirstTimeVideo() {
        if (mIsFirstTimeVideoPlayed){
            setFullscreen(false)
            mAttachedActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            mIsFirstTimeVideoPlayed = false
        }
    }

    /**
     * Switches between the fullscreen and normal layouts. Entering hides the info panel and the
     * minimize icon, moves the language panel to the end with a fixed width, stops touch
     * interception so the controls get touches, and hides the navigation bar. Leaving reverses
     * these, but keeps the minimize icon hidden while minimized. Both paths end by recording the
     * state in the base class.
     */
    private fun setFullscreen(yes: Boolean) {
        val params = requireView().findViewById<TouchLayout>(R.id.videoContainer)?.layoutParams as RelativeLayout.LayoutParams
        val paramsSub = requireView().findViewById<View>(R.id.changeLanguageLayout)?.layoutParams as RelativeLayout.LayoutParams

        if (yes) {
            mAttachedActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            restorePlayer() // Restore player first before changing it's layout
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.layoutParams = params
            paramsSub.addRule(RelativeLayout.ALIGN_PARENT_END)
            context?.applicationContext?.resources?.let {
                paramsSub.width = it.getDimension(R.dimen.change_lang_layout_height).toInt()
            }
            requireView().findViewById<CoordinatorLayout>(R.id.contentInfoContainer)?.gone()
            requireView().findViewById<AppCompatImageView>(R.id.videoMinimize)?.gone()
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.enableInterceptTouch(false)
            mAttachedActivity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        } else {
            mAttachedActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            context?.applicationContext?.resources?.let {
                params.height = it.getDimension(R.dimen.video_view_height).toInt()
            }
            paramsSub.width = ViewGroup.LayoutParams.MATCH_PARENT
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.layoutParams = params
            requireView().findViewById<CoordinatorLayout>(R.id.contentInfoContainer)?.visible()
            if (!mIsVideoMinimized){
                requireView().findViewById<AppCompatImageView>(R.id.videoMinimize)?.visible()
            }
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.enableInterceptTouch(true)
        }


        setFullscreenOn(yes)
    }

    /**
     * Picks the first alert tier from the fraction of time still left, timeLeft/totalTime. Above
     * 0.5 gives 0.5, strictly between 0.25 and 0.5 gives 0.25, and anything else gives 0.1;
     * exactly 0.5 or exactly 0.25 therefore falls to 0.1. Example: 1800 of 6000 left is 0.3, which
     * gives 0.25.
     */
    private fun setNextTimeUsageAlert(totalTime: Long, timeLeft: Long) {
        val percentageSpent = timeLeft / totalTime.toDouble()
        mNextALertPercentage = if (percentageSpent > 0.5) {
            0.5
        } else if (percentageSpent < 0.5 && percentageSpent > 0.25) {
            0.25
        } else {
            0.1
        }
    }

    /**
     * Rebuilds the controller for each item and binds the title, description and placeholder
     * image. Prev/next appear in the controller only for seasons. Videos with two or more language
     * entries get the language switch: the first two entries map to the two radio buttons, and the
     * first button is always checked on load.
     */
    private fun setPlayerUI(content: Content) {
        if (activity == null) return
        requireView().findViewById<TouchLayout>(R.id.videoContainer)?.visible()
        requireView().findViewById<AppCompatImageView>(R.id.videoMinimize)?.visible()

        val isLiveStream = content is LiveStream
        mVideoController = VideoControllerView(mAttachedActivity, isLiveStream)
        BaseActivity.consoleLog(TAG, "showControlls: $isLiveStream")

        mVideoController?.setControllerView(requireView().findViewById<View>(R.id.videoControls))
        mVideoController?.setVideoTitle(content.name)
        mVideoController?.setMediaPlayer(this)
        requireView().findViewById<AppCompatImageView>(R.id.videoPlaceholder)?.visible()

        requireView().findViewById<TextView>(R.id.contentName)?.text = content.name
        requireView().findViewById<ExpandableTextView>(R.id.contentDescription)?.text = content.description

        //Load video image placeholder
        activity?.let {
            Glide.with(it)
                .load(content.getImage(if (content is Video) POSITION_SIX_COVER else POSITION_FIVE_COVER))
                .into(requireView().findViewById(R.id.videoPlaceholder))
        }

        //Show/Hide content controls textview and it's container
        if (!isFullScreen()){
            requireView().findViewById<TextView>(R.id.contentName)?.visible()
            requireView().findViewById<CoordinatorLayout>(R.id.contentInfoContainer)?.visible()
        }

        //Show prev next
        if (mMainContent is Season){
            mVideoController?.setPrevNextListeners(playPrevClickListener(), playNextClickListener())
        }

        if (content is Video) {
            if (content.available_languages != null && content.available_languages.size > 1) {
                requireView().findViewById<AppCompatRadioButton>(R.id.rb_english)?.text = content.available_languages?.get(0)?.name

                requireView().findViewById<AppCompatRadioButton>(R.id.rb_french)?.text = content.available_languages?.get(1)?.name

                requireView().findViewById<AppCompatRadioButton>(R.id.rb_english)?.isChecked = true
                requireView().findViewById<AppCompatImageView>(R.id.changeLanguage)?.visible()
                // These listeners are set again for every item, replacing the previous ones, so
                // they always capture the current content.
                requireView().findViewById<AppCompatImageView>(R.id.changeLanguage)?.setThrottleOnClickListener {
                    requireView().findViewById<View>(R.id.changeLanguageLayout)?.visible()
                }
                isOriginalVersion = true
                // Confirming plays the chosen language's URL from position 0 and records whether
                // it is the first track; resumePlayback seeks to a saved position only on the
                // first track.
                requireView().findViewById<MaterialButton>(R.id.btn_confirm)?.setThrottleOnClickListener {
                    if (requireView().findViewById<AppCompatRadioButton>(R.id.rb_english)?.isChecked == true) {
                        content.available_languages?.get(0)?.url?.let { it1 -> playMediaSource(it1) } //play english
                        requireView().findViewById<AppCompatRadioButton>(R.id.rb_english)?.isChecked = true
                        setOriginalVersion(true)

                    } else {
                        content.available_languages?.get(1)?.url?.let { it1 -> playMediaSource(it1) } //play french
                        requireView().findViewById<AppCompatRadioButton>(R.id.rb_french)?.isChecked = true
                        setOriginalVersion(false)

                    }
                    start()
                    seekTo(0)
                    requireView().findViewById<View>(R.id.changeLanguageLayout)?.gone()

                }
                requireView().findViewById<MaterialButton>(R.id.btn_cancel)?.setThrottleOnClickListener {

                    requireView().findViewById<View>(R.id.changeLanguageLayout)?.gone()

                }

            } else {
                requireView().findViewById<AppCompatImageView>(R.id.changeLanguage)?.gone()
            }
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.changeLanguage)?.gone()
        }

    }

    /**
     * Starts local playback of the item's play URL with a fresh controller; the retry icon is
     * hidden until the next player error.
     */
    private fun setPlayerUri(content: Content) {
        requireView().findViewById<AppCompatImageView>(R.id.videoRetry)?.gone()
        mVideoController = VideoControllerView(mAttachedActivity, content is LiveStream)
        mVideoController?.setMediaPlayer(this)
        mVideoController?.setControllerView(requireView().findViewById<View>(R.id.videoControls))
        val contentUrl = content.playUrl
        playMediaSource(contentUrl)
    }

    /**
     * Sets up the usage countdown once per fragment instance, only outside free mode and only when
     * streaming is allowed. It stores the total active time, wires the end callback and the 2 s
     * interval callback to this fragment, and picks the first alert tier from the time left.
     */
    private fun setTimer() {
        if (mIsTimerSetup) return
        mStreamingInfo = StreamingInfo.get()
        if (!mFreeMode && mStreamingInfo?.isStreamingAllowed() == true) {
            mActiveTime = mStreamingInfo?.active_time!!
            mFlags = Flags.get()
            if (mFlags?.isShow_timer() == true && !isInPictureInPictureMode) {
                requireView().findViewById<AppCompatImageView>(R.id.timerIcon)?.visible()
            }
            requireView().findViewById<CustomCountDownView>(R.id.timerView)?.initialize(this)
            requireView().findViewById<CustomCountDownView>(R.id.timerView)?.setOnCountdownEndListener(this)
            requireView().findViewById<CustomCountDownView>(R.id.timerView)?.setOnCountdownIntervalListener(TIMER_INTERVAL, this)
            mIsTimerSetup = true
            mStreamingInfo?.let { setNextTimeUsageAlert(mActiveTime, it.time_left) }
        }
    }

    /**
     * Age, metadata and year each show only when non-empty, with the age followed by " +". The
     * whole row hides when all three are empty or when the content is not a video. The trailer
     * section appears only when a thumbnail URL exists.
     */
    private fun setVideoShortInfo(content: Content) {
        if (content is Video) {
            if (TextUtils.isEmpty(content.age_limit) && TextUtils.isEmpty(content.metadata) && TextUtils.isEmpty(content.release_year)) {
                requireView().findViewById<LinearLayout>(R.id.shortInfoLayout)?.gone()
            } else {
                if (!TextUtils.isEmpty(content.age_limit)) {
                    requireView().findViewById<AppCompatTextView>(R.id.ageText)?.text = content.age_limit + " +"
                    requireView().findViewById<AppCompatTextView>(R.id.ageText)?.visible()
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.ageText)?.gone()
                }
                if (!TextUtils.isEmpty(content.metadata)) {
                    requireView().findViewById<AppCompatTextView>(R.id.metadataText)?.text = content.metadata
                    requireView().findViewById<AppCompatTextView>(R.id.metadataText)?.visible()
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.metadataText)?.gone()
                }
                if (!TextUtils.isEmpty(content.release_year)) {
                    requireView().findViewById<AppCompatTextView>(R.id.releaseYearText)?.text = content.release_year
                    requireView().findViewById<AppCompatTextView>(R.id.releaseYearText)?.visible()
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.releaseYearText)?.gone()
                }
            }

            mAttachedActivity?.applicationContext?.let {
                Glide.with(it)
                        .load(content.trailer_thumbnail)
                        .into(requireView().findViewById(R.id.trailerImage))
            }
            if (!TextUtils.isEmpty(content.trailer_thumbnail)) {
                requireView().findViewById<View>(R.id.dividerTrailer)?.visible()
                requireView().findViewById<TextView>(R.id.trailerText)?.visible()
                requireView().findViewById<CardView>(R.id.trailerContainer)?.visible()
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.shortInfoLayout)?.gone()
        }
    }

    /**
     * Shows how far a non-live item was watched. The max is the duration in seconds × 1000 and the
     * progress is the saved position in ms, both as Int; for example, 5400 s gives a max of
     * 5,400,000. With no saved position, the bar is hidden.
     */
    private fun setWatchProgress(content: Content) {

        if (content !is LiveStream){
            val positions = Paper.book(LAST_PLAYBACK_POSITIONS_KEY)
            val lastWatchingPosition = positions.read(content.remoteId.toString(),0L)
            if (lastWatchingPosition > 0){
                val totalDuration = content.duration * 1000L
                requireView().findViewById<ProgressBar>(R.id.contentWatchProgress)?.max = totalDuration.toInt()
                requireView().findViewById<ProgressBar>(R.id.contentWatchProgress)?.progress  = lastWatchingPosition.toInt()
                requireView().findViewById<ProgressBar>(R.id.contentWatchProgress)?.visible()
            }else{
                requireView().findViewById<ProgressBar>(R.id.contentWatchProgress)?.gone()
            }
        }else{
            requireView().findViewById<ProgressBar>(R.id.contentWatchProgress)?.gone()
        }
    }

    /**
     * Both observers hide the loading bar first. Episodes are written into the season before being
     * listed, so the season's videos match the list; a null list changes nothing. A fetched
     * category is shown only when both it and the main content exist.
     */
    private fun setupLiveData() {

        viewModel.episodesLiveData.observe(viewLifecycleOwner, Observer { episodes ->
            requireView().findViewById<ProgressBar>(R.id.downloadProgressbar)?.gone()
            if (episodes != null){
                (mMainContent as Season).videos = episodes

                val content = arrayListOf<Content>().also {
                    it.addAll(episodes)
                }

                displayRecommendations(content, getString(R.string.season_episodes, ""), false)

            }
        })

        viewModel.contentCategoryLiveData.observe(viewLifecycleOwner, Observer { itCategory ->
            requireView().findViewById<ProgressBar>(R.id.downloadProgressbar)?.gone()
            if (itCategory?.category != null && mMainContent != null){
                displayCategoryContent(itCategory.category, mMainContent!!)
            }
        })
    }

    /**
     * Picks the share template by content kind (live stream, kids or default), each filled with
     * the capitalized title, the app name and the link. With no current content, the text is just
     * the link.
     */
    private fun shareIntent(link: String?) {
        var stringBuilder: String? = link
        if (mCurrentContent != null) {
            if (mCurrentContent is LiveStream) {
                stringBuilder = getString(R.string.vod_livestream_share_text, WordUtils.capitalize(mCurrentContent!!.name), this.resources.getString(R.string.app_name), link)
            } else {
                if (isKidsMode) {
                    stringBuilder = getString(R.string.vod_kids_share_text, WordUtils.capitalize(mCurrentContent!!.name), this.resources.getString(R.string.app_name), link)
                } else {
                    stringBuilder = getString(R.string.vod_share_text,  WordUtils.capitalize(mCurrentContent!!.name), this.resources.getString(R.string.app_name), link)
                }
            }
        }
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, stringBuilder)
        mAttachedActivity?.startActivity(Intent.createChooser(intent, "Share"))
    }

    /**
     * Shows the cover for the content in portrait and wires its buttons. The cover image is the
     * POSITION_FOUR_COVER picture, falling back to the landscape cover when that is null or empty.
     * Like and favorite status are requested here; onEvent's LIKED and FAVORITE cases later set
     * the buttons from the view model's flags.
     */
    private fun showCover(b: Content) {
        if (activity == null) return
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        requireView().findViewById<TextView>(R.id.contentName)?.text = WordUtils.capitalize(b.name)
        requireView().findViewById<ExpandableTextView>(R.id.contentDescription)?.text = b.description
        var overview = b.getImage(POSITION_FOUR_COVER)
        if (overview.isNullOrEmpty()){
            overview = b.landscapeCover
        }
        mAttachedActivity?.applicationContext?.let {
            Glide.with(it)
                .load(overview)
                .into(requireView().findViewById(R.id.coverImage))
        }

        if (mCategory == null){
            requireView().findViewById<AppCompatTextView>(R.id.contentCategoryName)?.gone()
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.contentCategoryName)?.text  = mCategory?.name
        }


        requireView().findViewById<ImageView>(R.id.contentCoverPlayBtn)?.setOnClickListener {
            // An item that is not available shows a coming-soon message instead of playing.
            if (mMainContent != null && mMainContent!!.isAvailable()) {
                playContent(viewModel.getContentToPlay(mMainContent!!, arguments))
            }else{
                BaseActivity.showMessage(mAttachedActivity, getString(R.string.coming_soon))
            }
        }

        requireView().findViewById<ImageView>(R.id.contentCoverCloseBtn)?.setOnClickListener {
            // Closing needs a listener; without one the tap is ignored.
            mListener?.let { closeFragment() }
        }

        requireView().findViewById<CardView>(R.id.trailerContainer)?.setOnClickListener {
            if (!b.trailer_video.isNullOrEmpty() && activity != null) {
                // The trailer opens through navigation on the activity's frame container, and only
                // when a trailer video URL exists.
                val navigationController = Navigation.findNavController(activity!!, R.id.frame_container)
                navigationController.navigate(NavGraphDirections.actionTrailer(b.trailer_video))
            }
        }
        setVideoShortInfo(b)

        setWatchProgress(b)

        viewModel.getFavoriteStatus(b.type, b.remoteId.toString())
        viewModel.getLikeStatus(b.type, b.remoteId.toString())
        requireView().findViewById<SparkButton>(R.id.likeImage)?.setEventListener(object : SparkEventListener {
            override fun onEvent(button: ImageView, buttonState: Boolean) {
                // Like reports the current content, not the cover's, so after switching episodes
                // it targets the item that is playing.
                if (mCurrentContent != null && mCurrentContent?.type != null) viewModel.setLikeUnlikeVideo(mCurrentContent?.type!!, mCurrentContent?.remoteId!!.toInt())
            }
            override fun onEventAnimationEnd(button: ImageView, buttonState: Boolean) {}
            override fun onEventAnimationStart(button: ImageView, buttonState: Boolean) {}
        })

        requireView().findViewById<SparkButton>(R.id.myListImage)?.setEventListener(object : SparkEventListener {
            override fun onEvent(button: ImageView, buttonState: Boolean) {
                // Favorite toggles: a positive favoriteId means the item is saved, so it is
                // deleted; otherwise it is added.
                if (viewModel.favoriteId > 0) viewModel.deleteFavorite()
                else if (mCurrentContent != null && mCurrentContent?.type != null) viewModel.addToFavorites(mCurrentContent?.type!!, mCurrentContent?.remoteId.toString())
            }
            override fun onEventAnimationEnd(button: ImageView, buttonState: Boolean) {}
            override fun onEventAnimationStart(button: ImageView, buttonState: Boolean) {}
        })


    }

    /**
     * In picture-in-picture, this brings Home forward and waits 3 s before showing the dialog,
     * skipping it if the fragment was removed meanwhile.
     */
    private fun showDataUsageDialog(b: MaterialDialog.Builder?) {
        if (isInPipMode) {
            leavePIP()
            Handler().postDelayed({ if (isAdded) b?.show() }, 3000)
        } else b?.show()
    }

    private fun showErrorDialog() {
        val context = activity ?: return
        if (isInPipMode){
            Handler().postDelayed({
                if (!isAdded) return@postDelayed
                MaterialDialog.Builder(context)
                    .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                    .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                    .content(getString(R.string.unknown_error))
                    .positiveText(getString(R.string.ok))
                    .onPositive(object: MaterialDialog.SingleButtonCallback{
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                        }
                    }).show()
            }, 1000)
        }else{
            MaterialDialog.Builder(context)
                .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                .content(getString(R.string.unknown_error))
                .positiveText(getString(R.string.ok))
                .onPositive(object: MaterialDialog.SingleButtonCallback{
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                    }
                }).show()

        }
    }

    /**
     * Offers to open the wireless settings. In picture-in-picture the dialog is delayed 1 s, and
     * both paths show nothing when the fragment is no longer added.
     */
    private fun showNoInternetConnectionDialog() {
        val context = mContext ?: return
        if (isInPipMode){
            Handler().postDelayed({
                if (!isAdded) return@postDelayed
                MaterialDialog.Builder(context)
                    .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                    .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                    .title(getString(R.string.message))
                    .content(getString(R.string.no_internet_connection_to_stream))
                    .positiveText(getString(R.string.ok))
                    .negativeText(getString(R.string.cancel))
                    .onPositive(object: MaterialDialog.SingleButtonCallback{
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            dialog.dismiss()
                            if (isAdded) startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        }
                    })
                    .onNegative(object: MaterialDialog.SingleButtonCallback{
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                        }
                    }).show()
            }, 1000)
        }else{
            if (isAdded){
                MaterialDialog.Builder(context)
                    .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                    .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                    .title(getString(R.string.message))
                    .content(getString(R.string.no_internet_connection_to_stream))
                    .positiveText(getString(R.string.ok))
                    .negativeText(getString(R.string.cancel))
                    .onPositive(object: MaterialDialog.SingleButtonCallback{
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            dialog.dismiss()
                            if (isAdded) startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        }
                    })
                    .onNegative(object: MaterialDialog.SingleButtonCallback{
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {

                        }
                    }).show()
            }

        }
    }

    /**
     * Drops to portrait and minimizes the player before asking the host to show the bundle page.
     */
    private fun showPaymentPlans(content: Content) {
        mAttachedActivity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        minimizePlayer()
        mListener?.onShowBundlePageFromPlayback(content)
    }

    private fun showUseMTNConnectionPopUp() {
        val context = context ?: return
        if (isInPipMode) {
            Handler().postDelayed({
                if (!isAdded) return@postDelayed
                MaterialDialog.Builder(context)
                    .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                    .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                    .contentColor(if (AppThemeUtility.isDarkTheme) Color.WHITE else Color.parseColor("#333333"))
                    .title(getString(R.string.message))
                    .content(getString(R.string.please_check_internet_connection))
                    .positiveText(getString(R.string.ok))
                    .onPositive(object: MaterialDialog.SingleButtonCallback{
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            dialog.dismiss()
                            if (isAdded) startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        }
                    }).show()
            }, 1000)
        }else{
            if (isAdded){
                MaterialDialog.Builder(context)
                    .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                    .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                    .contentColor(if (AppThemeUtility.isDarkTheme) Color.WHITE else Color.parseColor("#333333"))
                    .title(getString(R.string.message))
                    .content(getString(R.string.please_check_internet_connection))
                    .positiveText(getString(R.string.ok))
                    .onPositive(object: MaterialDialog.SingleButtonCallback{
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            dialog.dismiss()
                            if (isAdded) startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                        }
                    }).show()
            }
        }
    }

    /**
     * A request to show is ignored while minimized. Otherwise the controls appear for 5.8 s, and
     * touch interception is switched off for that time so the controls receive taps. It is then
     * switched back on and, in fullscreen, the navigation bar is hidden again; this delayed step
     * does nothing once the view is gone.
     */
    private fun showVideoControls(show: Boolean) {
        if (show && !mIsVideoMinimized) {
            requireView().findViewById<TouchLayout>(R.id.videoContainer)?.enableInterceptTouch(false)
            mVideoController?.showControls(CONTROLS_DISPLAY_DURATION)
            Handler().postDelayed({
                if (view == null) return@postDelayed
                requireView().findViewById<TouchLayout>(R.id.videoContainer)?.enableInterceptTouch(true)
                if (isFullscreenOn())mAttachedActivity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }, CONTROLS_DISPLAY_DURATION.toLong())
            requireView().findViewById<LinearLayout>(R.id.cast_container)?.visible()
        } else if (!show){
            mVideoController?.hideControls()
            requireView().findViewById<LinearLayout>(R.id.cast_container)?.gone()
        }
    }

    private fun showVideoView() {
        requireView().findViewById<TouchLayout>(R.id.videoContainer)?.visible()
    }

    /**
     * Only hiding is handled, and a true argument changes nothing. Hiding also sets the info
     * panel's top margin to zero.
     */
    private fun toggleCover(show: Boolean) {
        if (!show){
            requireView().findViewById<ConstraintLayout>(R.id.cover)?.gone()
            val params = requireView().findViewById<CoordinatorLayout>(R.id.contentInfoContainer)?.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = 0
            requireView().findViewById<CoordinatorLayout>(R.id.contentInfoContainer)?.layoutParams = params
        }
    }

    /**
     * Rebuilds the three picture-in-picture buttons as broadcasts of ACTION_MEDIA_CONTROL carrying
     * a control type; the receiver in onPictureInPictureModeChanged turns these into start, pause,
     * next or previous. The first button always uses the rewind icon, with nowPlayingTitle as its
     * label. The middle button takes iconId and title, and the last takes iconIdF and titleF. The
     * actions are stored on the shared builder and pushed to the activity when supported, with any
     * exception logged.
     */
    private fun updatePictureInPictureActions(
            nowPlayingTitle: String, controlTypeRewind: Int,
            requestCodeRewind: Int, @DrawableRes iconId: Int, title: String,
            controlTypePlay: Int, requestCodePlay: Int,
            @DrawableRes iconIdF: Int, titleF: String,
            controlTypeForward: Int, requestCodeForward: Int) {
        val actions: MutableList<RemoteAction> = ArrayList()
        // This is the PendingIntent that is invoked when a user clicks on the action item.
        // You need to use distinct request codes for play and pause, or the PendingIntent won't
        // be properly updated.
        val intent: PendingIntent = PendingIntent.getBroadcast(context?.applicationContext, requestCodeRewind,
                Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlTypeRewind), 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val icon: Icon = Icon.createWithResource(context?.applicationContext, R.drawable.ic_fast_rewind_24dp)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                actions.add(RemoteAction(icon, nowPlayingTitle, nowPlayingTitle, intent))
            }

            val intentPlayNow = PendingIntent.getBroadcast(context?.applicationContext, requestCodePlay,
                    Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlTypePlay), 0)
            val playNow: Icon = Icon.createWithResource(context?.applicationContext, iconId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                actions.add(RemoteAction(playNow, title, title, intentPlayNow))
            }

            val intentForward: PendingIntent = PendingIntent.getBroadcast(context?.applicationContext, requestCodeForward,
                    Intent(ACTION_MEDIA_CONTROL).putExtra(EXTRA_CONTROL_TYPE, controlTypeForward), 0)
            val forward: Icon = Icon.createWithResource(context?.applicationContext, iconIdF)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                actions.add(RemoteAction(forward, titleF, titleF, intentForward))
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mPictureInPictureParamsBuilder?.setActions(actions)
            }
            if (supportsPIP()) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        mPictureInPictureParamsBuilder?.build()?.let { activity?.setPictureInPictureParams(it) }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Pauses, which also saves the position, before the host removes the fragment.
     */
    fun closeFragment() {
        pause()
        mListener?.onPlaybackFragmentClose()
    }

    fun getMCurrentContent(): Content? {
        return mCurrentContent
    }

    fun getMIsVideoMinimized(): Boolean {
        return mIsVideoMinimized
    }

    fun getMMainContent(): Content? {
        return mMainContent
    }

    /**
     * Gives the base player class the view to render into.
     */
    override fun getPlayerView(): PlayerView? {
        return requireView().findViewById<PlayerView>(R.id.playerView)
    }

    /**
     * Maps events to views; ON_REQUEST_FAIL only hides the loading bar.
     */
    override fun onEvent(event: Events) {
        when(event){
            Events.LIKED -> requireView().findViewById<SparkButton>(R.id.likeImage)?.isChecked  = viewModel.isVideoLiked
            Events.FAVORITE -> requireView().findViewById<SparkButton>(R.id.myListImage)?.isChecked  = viewModel.isFavorite
            Events.SHOW_SHARE_LOADING -> requireView().findViewById<RelativeLayout>(R.id.globalLoading)?.visible()
            Events.HIDE_SHARE_LOADING -> requireView().findViewById<RelativeLayout>(R.id.globalLoading)?.gone()
            Events.SHARE -> shareIntent(viewModel.shortLink)
            Events.ON_REQUEST_FAIL -> requireView().findViewById<ProgressBar>(R.id.downloadProgressbar)?.gone()

            else -> {}
        }
    }

    private val TAG: String = "PlaybackFragment"

    fun isOriginalVersion(): Boolean {
        return isOriginalVersion
    }

    /**
     * Handles back presses on the root view, which is made focusable so that it receives keys. The
     * cases are checked in order: with a Cast session, the host closes the player; in fullscreen,
     * the layout returns to normal portrait; a full-size player with the cover hidden is
     * minimized; a visible cover with a listener closes the fragment. Any other case returns
     * false, so the activity handles back.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                if(chromeCastRemoteController != null && chromeCastRemoteController?.getCastSession() != null) {
                    mListener?.onPlaybackFragmentClose()
                    return@OnKeyListener true
                } else{
                    if (isFullscreenOn()) {
                        setFullscreen(false)
                        mAttachedActivity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
                        return@OnKeyListener true
                    } else if (!mIsVideoMinimized && (requireView().findViewById<ConstraintLayout>(R.id.cover)?.isGone == true)) {
                        minimizePlayer()
                        return@OnKeyListener true
                    } else if ((requireView().findViewById<ConstraintLayout>(R.id.cover)?.isVisible == true) && mListener != null) {
                        closeFragment()
                        return@OnKeyListener true
                    }
                }
            }
            false
        })
    }

    /**
     * The host must implement ActionsListener; otherwise attaching throws. The requested
     * orientation is reset to the user's setting on each attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mAttachedActivity = activity
        mContext = context
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        if (context is ActionsListener)
            mListener = context
        else throw RuntimeException( "$context must implement Playback Fragment ActionsListener")
    }

    /**
     * Landscape always means fullscreen and portrait always means the normal layout; other values
     * leave the layout as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setFullscreen(true)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setFullscreen(false)
        }
    }

    /**
     * Plays a tapped list item if it is available, after updating the status requests, the current
     * index and the highlight. While the cover is still up, the item goes through getContentToPlay
     * like the cover's play button; after that, it is played as tapped.
     */
    override fun onContentClick(content0 : Content?, category: ContentCategory?) {
        var content = content0
        if (content != null && content.isAvailable()){
            viewModel.getFavoriteStatus(content.type!!, content.remoteId.toString())
            viewModel.getLikeStatus(content.type!!, content.remoteId.toString())
            mCurrentContent = content
            mCurrentlyPlaying = viewModel.getCurrentlyPlayingPosition(content, mRecommendations)
            mRecommendationsAdapter?.setCurrentlyPlaying(mCurrentlyPlaying)
            if (requireView().findViewById<ConstraintLayout>(R.id.cover)?.isVisible == true){
                content = viewModel.getContentToPlay(mCurrentContent ?: return, arguments)
            }
            playContent(content)
        }else{
            BaseActivity.showMessage(mAttachedActivity, getString(rw.afrikastream.afrikastream.R.string.coming_soon))
        }
    }

    override fun onContentOptions(content: Content, menuItem: MenuItem) {
    }

    /**
     * retainInstance keeps this instance across activity recreation, so the argument parsing and
     * resume handling below run once per fragment instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true

        chromeCastRemoteController = ChromeCastRemoteController.getInstance(activity)

        if (arguments != null){
            // Content and category arrive as Serializable arguments; a missing key leaves the
            // field null.
            mMainContent = arguments?.getSerializable(MAIN_CONTENT_KEY) as Content?
            mCurrentContent = arguments?.getSerializable(CURRENT_CONTENT_KEY) as Content?
            mCategory = arguments?.getSerializable(CATEGORY_KEY) as ContentCategory?
            isKidsMode = arguments?.getBoolean(IS_KIDS_MODE_KEY).falseIfNull()
            // Prefers the category's own code, which is stored through also. If the category or
            // its code is null, the main content's category code is used instead. Example: a
            // category with code X gives X, and a null category gives the content's code.
            mCategoryCode = if (mCategory == null || (mCategory?.code.also {
                        mCategoryCode = it
                    } == null)) mMainContent?.categoryCode else mCategoryCode

            // A code with the prefix tested here switches on free mode, which skips the usage
            // timer and its alerts.
            if (!mCategoryCode.isNullOrEmpty()){
                if (mCategoryCode!!.startsWith("mtn")) mFreeMode = true
            }
            val args = requireArguments()
            handleResumeInstance(args)

        }

    }

    /**
     * Inflates through a cloned inflater wrapped in the kids or adults theme, so theme attributes
     * in the layout resolve per mode.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contextThemeWrapper = ContextThemeWrapper(activity, if (isKidsMode) R.style.AppKidsTheme else R.style.AppAdultsTheme)
        // clone the inflater using the ContextThemeWrapper
        val localInflater = inflater.cloneInContext(contextThemeWrapper)

        return localInflater.inflate(R.layout.fragment_playback, container, false)
    }

    /**
     * Saves the position before the references below are dropped.
     */
    override fun onDestroy() {
        saveLastVideoPosition()
        mAttachedActivity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        mRecommendationsAdapter = null
        mAttachedActivity = null
        chromeCastRemoteController = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        mVideoController = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
        mListener = null
    }

    /**
     * Countdown end: playback is paused and the event is logged. If there is no last payment plan,
     * or its renewal is on, nothing more happens; otherwise the player stops and the host shows
     * the time-up alert.
     */
    override fun onEnd(cv: CountdownView) {
        pause()
        rw.afrikastream.afrikastream.util.Events.log(rw.afrikastream.afrikastream.util.Events.Type.TIME_UP.toString())
        if (activity == null) return
        mStreamingInfo?.let {
            val lastPaymentPlan = it.last_payment_plan
            if (lastPaymentPlan == null || lastPaymentPlan.isAppRenewalOn()) {
                return
            }
        }
        stopPlayer()
        mListener?.showTimeIsUpAlert(mCurrentContent)
    }

    /**
     * Runs every 2 s. Minutes are whole numbers from integer division, so the fraction left moves
     * in minute steps; for example, 120 min total with 55 left gives 0.458 and "55.0%" used. Each
     * tier fires once, when the fraction is in its band and the matching stored flag is still
     * true. Firing pauses playback, shows the dialog, moves to the next tier and writes the flag
     * false, which the shown code never resets. A total under one minute makes the fraction
     * infinite or NaN, so no tier matches.
     */
    @SuppressLint("StringFormatInvalid")
    override fun onInterval(cv: CountdownView, remainTime: Long) {
        if (activity == null) return
        val totalDurationMins = mActiveTime /1000 /60
        val timeLeftMins = remainTime /1000 /60
        val percentageLeft = timeLeftMins / totalDurationMins.toDouble()
        val formattedTextPercentage = java.lang.Double.toString(Math.ceil(100.0 - ((percentageLeft * 100.0)))) + "%"
        val formattedTextTimeUsed = Util.secondsToMinutes(((mActiveTime - remainTime) / 1000).toInt(), true)
        val formattedTextTimeLeft = Util.secondsToMinutes((remainTime / 1000).toInt(), false)
        val builder : MaterialDialog.Builder? = context?.let {
            MaterialDialog.Builder(it)
                .theme(if (AppThemeUtility.isDarkTheme) Theme.DARK else Theme.LIGHT)
                .typeface(requireContext().getFont(R.font.mtnbrightersans_regular), requireContext().getFont(R.font.mtnbrightersans_bold))
                .title(getString(R.string.message))
                .content(getString(R.string.time_consumed_alert, formattedTextPercentage, formattedTextTimeUsed, formattedTextTimeLeft))
                .onPositive { dialog, which ->
                    dialog.dismiss()
                    start()
                }
        }
        var dialogShown = false
        val isAlertFor50 = Paper.book().read("data_usage_50", true)
        val isAlertFor25 = Paper.book().read("data_usage_25", true)
        val isAlertFor10 = Paper.book().read("data_usage_10", true)

        when {
            // The tier check uses ==, and this matches because mNextALertPercentage only ever
            // holds these exact literals.
            mNextALertPercentage == 0.5 && (percentageLeft <= 0.5) && (percentageLeft > 0.4) -> {
                if (isAlertFor50) {
                    mNextALertPercentage = 0.25
                    pause()
                    builder?.positiveText(getString(R.string.ok))
                    showDataUsageDialog(builder)
                    dialogShown = true
                    Paper.book().write("data_usage_50", false)
                }
            }
            mNextALertPercentage == 0.25 && (percentageLeft <= 0.25) && (percentageLeft > 0.1) -> {
                if (isAlertFor25) {
                    mNextALertPercentage = 0.1
                    pause()
                    builder?.positiveText(getString(R.string.ok))
                    showDataUsageDialog(builder)
                    dialogShown = true
                    Paper.book().write("data_usage_25", false)
                }
            }
            // The last tier adds a renew button that minimizes the player and opens the bundle
            // page for the current item.
            mNextALertPercentage == 0.1 && (percentageLeft <= 0.1) && (percentageLeft > 0.05) -> {
                if (isAlertFor10) {
                    mNextALertPercentage = -1.0
                    pause()
                    builder?.positiveText(getString(R.string.close))
                    builder?.negativeText(getString(R.string.renew_last_subscription))
                    builder?.onNegative { dialog, _ ->
                        onPause()
                        minimizePlayer()
                        mCurrentContent?.let { mListener?.onShowBundlePageFromPlayback(it) }
                        dialog.dismiss()
                    }
                    showDataUsageDialog(builder)
                    dialogShown = true
                    Paper.book().write("data_usage_10", false)
                }
            }
        }

        // An SMS notice is requested only when a dialog actually opened in this call.
        if (dialogShown){
            viewModel.sendSMSNotification(formattedTextPercentage, formattedTextTimeUsed, formattedTextTimeLeft)
        }
    }

    /**
     * Cast listeners are removed here and added again in onResume, so only a resumed fragment
     * reacts to session changes.
     */
    override fun onPause() {

        // Remove cast session listeners
        chromeCastRemoteController?.removeOnSessionStartedListener()
        chromeCastRemoteController?.removeOnSessionEndedListener()
        chromeCastRemoteController?.removeRestartSessionListenet()

        if (isPlaying) pause()
        super.onPause()
    }

    /**
     * Entering picture-in-picture hides the timer, shows the video, registers the receiver for the
     * action buttons and resumes playback. Leaving shows the timer icon and unregisters the
     * receiver, ignoring the IllegalArgumentException raised when it was not registered.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        this.isInPictureInPictureMode = isInPictureInPictureMode
        if (!isInPictureInPictureMode) {
            requireView().findViewById<AppCompatImageView>(R.id.timerIcon)?.visible()
            try {
                if (mReceiver != null && activity != null) requireActivity().unregisterReceiver(mReceiver)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            mReceiver = null
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.timerIcon)?.invisible()
            requireView().findViewById<CustomCountDownView>(R.id.timerView)?.gone()
            showVideoView()
            mReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent == null || intent.action != ACTION_MEDIA_CONTROL) {
                        return
                    }
                    // This is where we are called back from Picture-in-Picture action
                    // items.
                    val controlType = intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)
                    if (controlType == CONTROL_TYPE_PLAY) {
                        start()
                    } else if (controlType == CONTROL_TYPE_PAUSE) {
                        pause()
                    } else if (controlType == CONTROL_TYPE_FORWARD) {
                        playNextVideo()
                    } else if (controlType == CONTROL_TYPE_REWIND) {
                        playPrevVideo()
                    }
                }
            }

            // Register it for broadcasts from Picture-in-Picture mode.
            if (activity != null) requireActivity().registerReceiver(mReceiver, IntentFilter(ACTION_MEDIA_CONTROL))
            resumePlayback()
        }
    }

    /**
     * Shows the retry icon and, when offline or on 2G, the matching dialog.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        requireView().findViewById<AppCompatImageView>(R.id.videoRetry)?.visible()
        isInternetAvailableShowDialog()
    }

    /**
     * When an item ends, the countdown and usage tracker stop, the item's saved position is
     * deleted so it starts over next time, and a season moves on to its next episode. The first
     * READY after preparing hides the placeholder (kept for radio), resumes from the saved
     * position and counts a view; a missing id is sent as the text "null".
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        when (playbackState) {
            Player.STATE_BUFFERING -> requireView().findViewById<ProgressBar>(R.id.loadingVideo)?.visible()
            Player.STATE_ENDED -> {
                requireView().findViewById<ProgressBar>(R.id.loadingVideo)?.invisible()
                requireView().findViewById<CountdownView>(R.id.timerView)?.let { timer ->
                    val timeLeftAtEnd = timer.remainTime
                    DataUsageTracker.getInstance(mContext).stop(timeLeftAtEnd)
                }
                requireView().findViewById<CustomCountDownView>(R.id.timerView)?.stop()
                if (mCurrentContent != null) {
                    val positions: Book = Paper.book(LAST_PLAYBACK_POSITIONS_KEY)
                    positions.delete(mCurrentContent?.remoteId.toString())
                }

                if (mMainContent is Season){
                    playNextVideo()
                }
            }
            Player.STATE_READY -> requireView().findViewById<ProgressBar>(R.id.loadingVideo)?.invisible()
            else -> requireView().findViewById<ProgressBar>(R.id.loadingVideo)?.invisible()
        }
        if (isPreparing && playbackState == Player.STATE_READY) {
            isPreparing = false
            requireView().findViewById<ProgressBar>(R.id.loadingVideo)?.gone()
            if (mCurrentContent is LiveStream && (mCurrentContent as LiveStream).isRadio()){
                // Radio streams keep the placeholder visible
            }else{
                requireView().findViewById<AppCompatImageView>(R.id.videoPlaceholder)?.gone()
            }
            resumePlayback()
            viewModel.increaseViewsCount(mCurrentContent?.remoteId?.toString()?: "null")
        }
    }

    /**
     * Shows the end-cast bar when a session is active. If a session starts while playing locally,
     * the item is played again through playContent, which now sees the session and loads the item
     * on the Cast device.
     */
    override fun onResume() {
        chromeCastRemoteController?.onResume(context)
        super.onResume()
        if (chromeCastRemoteController?.isSessionActive == true){
            requireView().findViewById<LinearLayout>(R.id.end_cast_container)?.visible()
        } else {
            requireView().findViewById<LinearLayout>(R.id.end_cast_container)?.gone()

        }

        chromeCastRemoteController?.addOnSessionStartedListener(object: ChromeCastRemoteController.OnSessionStartedListener{
            override fun onSessionStarted() {

                if (isPlaying) {
                    pause()
                    mCurrentContent?.let {
                        playContent(it)
                    }
                }

                requireView().findViewById<LinearLayout>(R.id.end_cast_container)?.visible()
            }
        })

        chromeCastRemoteController?.addOnSessionEndedListener(object: ChromeCastRemoteController.OnSessionEndedListener{
            override fun onSessionEnded() {
                requireView().findViewById<LinearLayout>(R.id.end_cast_container)?.gone()
            }
        })
    }

    /**
     * The placeholder image is hidden once a seek has been processed.
     */
    override fun onSeekProcessed() {
        if (requireView().findViewById<PlayerView>(R.id.playerView) != null)
            requireView().findViewById<AppCompatImageView>(R.id.videoPlaceholder)?.gone()
    }

    /**
     * Pausing here also stops the countdown and saves the position whenever the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        pause()
    }

    /**
     * Passes the countdown's time left on to the worker helper.
     */
    override fun onTimeUpdate(timeLeft: Long) {
        updateTimeLeftWorker(timeLeft)
    }

    /**
     * Acts only while playing: it pauses, then moves to the floating player without opening
     * settings, or to picture-in-picture when that is supported.
     */
    fun onUserLeaveHint() {
        if (isPlaying) {
            pause()
            if (!supportsPIP()) openFloatingView(false)
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    enterPIPMode()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The route button gets the Cast setup and a custom dialog factory. setupLiveData runs before
     * bindUI, which triggers the fetches that the observers handle. The fullscreen button is
     * always hidden here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val routeDialogFactory = GoogleCastRouteDialogFactory()
        requireView().findViewById<MediaRouteButton>(R.id.media_route_button).setOnClickListener {

        }

        CastButtonFactory.setUpMediaRouteButton(context, requireView().findViewById<MediaRouteButton>(R.id.media_route_button))
        requireView().findViewById<MediaRouteButton>(R.id.media_route_button).dialogFactory = routeDialogFactory

        setupLiveData()

        bindUI()

        requireView().findViewById<AppCompatImageButton>(R.id.fullscreen)?.gone()
    }

    /**
     * Besides the base pause, this pauses the Cast device, stops the countdown and hands its
     * remaining time to the usage tracker, saves the position, and switches the picture-in-picture
     * middle button to Play.
     */
    override fun pause() {
        super.pause()
        // Control the media playback on the Cast device
        chromeCastRemoteController?.pauseVideo()
        mVideoController?.updatePausePlay()
        requireView().findViewById<AppCompatImageButton>(R.id.playerPause)?.setImageResource(R.drawable.ic_play_circle_filled)
        requireView().findViewById<CountdownView>(R.id.timerView)?.let { timer ->
            val timeLeftAtEnd = timer.remainTime
            DataUsageTracker.getInstance(mContext).stop(timeLeftAtEnd)
        }
        requireView().findViewById<CustomCountDownView>(R.id.timerView)?.stop()
        saveLastVideoPosition()
        mVideoPaused = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && supportsPIP()) {
            updatePictureInPictureActions(mRewind, CONTROL_TYPE_REWIND, REQUEST_REWIND, R.drawable.ic_play_arrow_24dp, "Play", CONTROL_TYPE_PLAY, REQUEST_PLAY, R.drawable.ic_fast_forward_24dp, mForward, CONTROL_TYPE_FORWARD,REQUEST_FORWARD)
        }
    }

    /**
     * Seeks are mirrored on the Cast device through rewindVideo.
     */
    override fun seekTo(pos: Long) {
        super.seekTo(pos)
        chromeCastRemoteController?.rewindVideo(pos)
    }

    fun setMCurrentContent(mCurrentContent: Content?) {
        this.mCurrentContent = mCurrentContent
    }

    fun setMIsVideoMinimized(mIsVideoMinimized: Boolean) {
        this.mIsVideoMinimized = mIsVideoMinimized
    }

    fun setMMainContent(mMainContent: Content?) {
        this.mMainContent = mMainContent
    }

    fun setOriginalVersion(originalVersion: Boolean) {
        isOriginalVersion = originalVersion
    }

    /**
     * After a return from the floating player, a stored flag asks for a seek to the saved
     * position. The flag is first read as Any because a missing key reads as null, and it is then
     * cleared. The method then restarts the countdown and Cast playback, starts usage tracking
     * from the countdown's starting time, and switches the middle button to Pause.
     */
    override fun start() {
        super.start()

        val pos = Paper.book().read<Any>("position_in_floating_view")
        if (pos != null) {
            if (Paper.book().read<Boolean>("position_in_floating_view")) {
                if (mCurrentContent != null) {
                    val lastWatchingPosition: Long = Paper.book(LAST_PLAYBACK_POSITIONS_KEY).read(mCurrentContent!!.remoteId.toString(), 0L)
                    seekTo(lastWatchingPosition)
                }
                Paper.book().write("position_in_floating_view", false)
            }
        }

        requireView().findViewById<CustomCountDownView>(R.id.timerView)?.start()
        chromeCastRemoteController?.resumeVideo(0)
        if (mCurrentContent != null) {
            requireView().findViewById<CustomCountDownView>(R.id.timerView)?.timeLeftAtStart?.let { timeLeftAtStart ->
                DataUsageTracker.getInstance(mContext).start(mCurrentContent!!, timeLeftAtStart)
            }
        }
        requireView().findViewById<AppCompatImageButton>(R.id.playerPause)?.setImageResource(R.drawable.ic_pause_circle_filled)
        mVideoPaused = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && supportsPIP()) {
            updatePictureInPictureActions(mRewind, CONTROL_TYPE_REWIND, REQUEST_REWIND, R.drawable.ic_pause_24dp, "Pause", CONTROL_TYPE_PAUSE, REQUEST_PAUSE, R.drawable.ic_fast_forward_24dp, mForward, CONTROL_TYPE_FORWARD,REQUEST_FORWARD)
        }
    }

    /**
     * Callbacks the host activity must provide; onAttach enforces this.
     */
    interface ActionsListener{
        fun onPlaybackFragmentClose()
        fun onShowBundlePageFromPlayback(content: Content)
        fun userAuthentication()
        fun showTimeIsUpAlert(content: Content?)
    }

    /**
     * Event types handled by onEvent.
     */
    enum class Events{
        LIKED,  FAVORITE,  SHARE, SHOW_SHARE_LOADING, HIDE_SHARE_LOADING, ON_REQUEST_FAIL;
    }

    /**
     * True only from API 24, and only on devices that report the picture-in-picture feature.
     */
    fun supportsPIP(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context?.applicationContext?.packageManager?.hasSystemFeature (PackageManager.FEATURE_PICTURE_IN_PICTURE) == true
        }
        return false
    }

    /**
     * Converts a dp value to pixels with the system display metrics; at density 2.0, 10 gives 20f.
     */
    fun toDp(value: Int): Float {
        val system = Resources.getSystem()
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            value.toFloat(),
            system.displayMetrics
        )
    }

    /**
     * Requests the matching orientation, then flips the layout to the inverse of the current
     * fullscreen state.
     */
    override fun toggleFullScreen() {
        if (!isFullScreen()){
            mAttachedActivity?.requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        }else{
            mAttachedActivity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        setFullscreen(!isFullScreen())
    }

    companion object {

        /**
         * Milliseconds the controls stay up; showVideoControls also restores touch interception
         * after this time.
         */
        private const val CONTROLS_DISPLAY_DURATION  = 5800

        /**
         * Argument and Intent extra keys; openFloatingView passes the floating service the same
         * keys.
         */
        val MAIN_CONTENT_KEY = "content_to_play"
        val CURRENT_CONTENT_KEY = "current_content_to_play"
        val CATEGORY_KEY = "content_category"
        val IS_KIDS_MODE_KEY = "content_is_kids"
        val LAST_PLAYBACK_POSITION = "position_of_content"
        /**
         * Paper book holding saved positions in ms, keyed by remoteId as text.
         */
        val LAST_PLAYBACK_POSITIONS_KEY = "last_playback_positions"
        private const val POSITION_FOUR_COVER = "pos_4"
        private const val POSITION_SIX_COVER = "pos_6"
        private const val POSITION_FIVE_COVER = "pos_5"

        // Picture-In-Picture stuff:
        private const val ACTION_MEDIA_CONTROL = "media_control"
        private const val EXTRA_CONTROL_TYPE = "control_type"
        /**
         * Distinct request codes keep each button's PendingIntent separate; the control types
         * below carry the same numbers.
         */
        private const val REQUEST_PLAY = 1
        private const val REQUEST_PAUSE = 2
        private const val REQUEST_FORWARD = 4
        private const val REQUEST_REWIND = 5
        private const val REQUEST_INFO = 3
        private const val CONTROL_TYPE_PLAY = 1
        private const val CONTROL_TYPE_PAUSE = 2
        private const val CONTROL_TYPE_FORWARD = 4
        private const val CONTROL_TYPE_REWIND = 5

        /**
         * Resume-capable factory. The current content and position are stored only when given, and
         * a zero position is left out, so handleResumeInstance reads -1 and does not resume.
         */
        fun newInstance(mainContent: Content?, contentCategory: ContentCategory?, position: Int, currentContent: Content?): PlaybackFragment {
            val fragment = PlaybackFragment()
            val args = Bundle()
            if (currentContent != null){
                args.putSerializable(CURRENT_CONTENT_KEY, currentContent)
            }
            args.putSerializable(MAIN_CONTENT_KEY, mainContent)
            args.putSerializable(CATEGORY_KEY, contentCategory)
            if (position != 0){
                args.putInt(LAST_PLAYBACK_POSITION, position)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Cover-first factory. It stores no current content and no position, so the fragment never
         * starts as a resume, and it is the only factory that sets kids mode.
         */
        fun newInstance(content: Content?, category: ContentCategory?, isKidsMode: Boolean): PlaybackFragment = PlaybackFragment().apply {
            arguments = Bundle().apply {
                putSerializable(MAIN_CONTENT_KEY, content)
                putSerializable(CATEGORY_KEY, category)
                putBoolean(IS_KIDS_MODE_KEY, isKidsMode)
            }
        }
    }

}
