/*
 * Shows a shared list of user videos as a vertically paged, autoplaying full-screen feed and
 * reports the viewer's place in it back to the caller. onCreate takes the list from VideoHolder
 * and the start video id and playback info from the launching intent, cancelling if either is
 * missing, then wires the adapter, player initializer and PagerSnapHelper. Adapter clicks go to
 * the view model, open dialogs, or close the screen. Leaving by back, comment, report or
 * full-screen runs moveBackWithPlaybackInfo, which writes the list back to VideoHolder and returns
 * the visible video's id, its playback info and an optional action code.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.player

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.exoplayer2.C
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import kotlinx.android.synthetic.main.activity_fullscreen_player.*
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseActivity
import rw.afrikastream.afrikastream.bisonabiso.ui.base.VideoHolder
import rw.afrikastream.afrikastream.bisonabiso.ui.player.adapter.FullScreenVideoAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.player.adapter.FullScreenVideoViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.extensions.toast
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.ui.profile.ConfirmDeleteDialogFragment

/**
 * Extra keys shared with the caller; FULLSCREEN_ACTION_KEY carries ACTION_COMMENT or ACTION_REPORT
 * in the result.
 */
const val FULLSCREEN_ACTION_KEY = "FULLSCREEN_PLAYER_ACTION_KEY"
const val CURRENT_VIDEO_ID_KEY = "CURRENT_VIDEO_ID_KEY"
const val CURRENT_VIDEO_LIST_KEY = "CURRENT_VIDEO_LIST_KEY"
const val CURRENT_PLAYBACK_INFO_KEY = "CURRENT_PLAYBACK_INFO_KEY"
/**
 * Milliseconds between a video completing and the scroll to the next one.
 */
const val DELAY_NEXT_VIDEO_TO_PLAY = 1_000L
const val ACTION_COMMENT = 1
const val ACTION_REPORT = 2

class FullScreenPlayerActivity : BaseActivity<FullScreenViewModel, FullScreenPlayerActivity.Events>(),
    FullScreenVideoAdapter.VideoListener,
    ConfirmDeleteDialogFragment.ConfirmDeleteDialogCallback {
    /**
     * Set by onDeleteClick before the confirm dialog opens, and read by onClickConfirmDeleteMenu,
     * so confirmation must follow a delete click.
     */
    lateinit var videoDelete: UserVideo
    private val videosAdapter: FullScreenVideoAdapter = FullScreenVideoAdapter()
    /**
     * Caller's playback position; the player initializer hands it out once and then clears it.
     */
    private var playbackInfo: PlaybackInfo? = null
    override val viewModel: FullScreenViewModel by viewModels {
        InjectorUtils.provideFullScreenViewModelFactory(applicationContext)
    }
/**
 * Set when a video completes and cleared by any scroll, so a pending auto-advance is dropped if
 * the user scrolls first.
 */
@Volatile
private var lateAutoPlay = false
    private var layoutManager: LinearLayoutManager? = null
/**
 * Assigned only in setupPlayer; with zero velocity, findTargetSnapPosition returns the page
 * currently snapped into view.
 */
lateinit var snapHelper : PagerSnapHelper

    enum class Events {
        SHARE_VIDEO
    }

    /**
     * Opens the share chooser for the view model's shared video, using an empty link if none is
     * set; nothing happens without a shared video.
     */
    override fun onEvent(event: Events) {
        when(event) {
            Events.SHARE_VIDEO -> {
                viewModel.sharedVideo?.let {
                    showShareDialog(viewModel.sharedLink?:"", it)
                }
            }
        }
    }

    override fun onBackPressed() {
        moveBackWithPlaybackInfo()
    }

    /**
     * Finds the visible page through the snap helper. If its holder is not a
     * FullScreenVideoViewHolder the result is cancelled; otherwise the result carries the video id
     * (-1 when the position has no item), that holder's playback info and the action, if one is
     * given. The activity finishes in both cases.
     */
    private fun moveBackWithPlaybackInfo(action:Int?=null) {
val position = snapHelper.findTargetSnapPosition(layoutManager,0,0)
val viewHolder = videos_list.findViewHolderForAdapterPosition(position)
        if(viewHolder !is FullScreenVideoViewHolder) setResult(Activity.RESULT_CANCELED)
        else {
            // Empty when the view model holds no videos; this copy is what VideoHolder holds
            // afterwards.
            val list = (viewModel.videos.value ?: emptyList()).toMutableList()
            val videoId = list.getOrNull(position)?.id ?: -1
            val info = viewHolder.currentPlaybackInfo
            val intent = Intent().apply {
                this.putExtra(CURRENT_VIDEO_ID_KEY, videoId)
VideoHolder.videoList = list

                this.putExtra(CURRENT_PLAYBACK_INFO_KEY, info)
                action?.let { this.putExtra(FULLSCREEN_ACTION_KEY, it) }
            }

            setResult(Activity.RESULT_OK, intent)
        }
finish()
    }

    /**
     * The adapter doubles as the cache manager; the snap helper is attached only after the list
     * scrolls to the start page.
     */
    private fun setupPlayer(position: Int) {

        videos_list.adapter = videosAdapter
        layoutManager = LinearLayoutManager(this)
        videos_list.layoutManager = layoutManager
        videos_list.cacheManager = videosAdapter
        // The first player resumes the caller's playback info, unmuted; every later player starts
        // with an unset window and time at volume 0.75.
        videos_list.setPlayerInitializer toro@{ _ ->
            val playbackInfo = this.playbackInfo
            this.playbackInfo = null
            if (playbackInfo != null) {
                playbackInfo.volumeInfo.setMute(false)
                return@toro playbackInfo
            }
            return@toro PlaybackInfo(C.INDEX_UNSET,
                C.TIME_UNSET,
                VolumeInfo(false, 0.75f))
        }

        // Any scroll state change or movement cancels a pending auto-advance.
        videos_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                lateAutoPlay = false
                super.onScrollStateChanged(recyclerView, newState)
            }


            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                lateAutoPlay = false
                super.onScrolled(recyclerView, dx, dy)
            }
        })
// scroll to the selected video
        videos_list.scrollToPosition(position)

        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(videos_list)
    }

    /**
     * Cancels and finishes when no list is held, the id extra is negative, or the id is absent
     * from the list. For example, id 42 at index 3 opens the player on page 3. The observers are
     * still registered when the list is missing, because that branch does not return.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_player)
        val videos = if (VideoHolder.hasVideoList()) VideoHolder.videoList else null

        videos?.run {
            viewModel.videos.value = this
            val currentVideoId = intent.getIntExtra(CURRENT_VIDEO_ID_KEY, -1)
if(currentVideoId < 0) {
    setResult(Activity.RESULT_CANCELED)
    finish()
    return
}
val position = indexOfFirst {
    it.id == currentVideoId
}
            if(position < 0) {
                setResult(Activity.RESULT_CANCELED)
finish()
                return
            }

            // Read before setupPlayer so the initializer finds it on first use.
            this@FullScreenPlayerActivity.playbackInfo = intent.getParcelableExtra(CURRENT_PLAYBACK_INFO_KEY)
            videosAdapter.listener = this@FullScreenPlayerActivity
            setupPlayer(position)
        }?:run {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        viewModel.videos.observe(this, Observer {
            it?.let { videosAdapter.submitList(it) }
        })
        // A failed like reaches the adapter through updateLikes.
        viewModel.likeErrorEvent.observe(this, Observer {
            it?.let { videosAdapter.updateLikes(it) }
        })
        viewModel.myUser.observe(this, Observer {
            it?.let { videosAdapter.myUser = it }
        })


            // Runs on every creation, including the cancelled paths that did not return.
            showSwipeToast()
    }

    override fun onShareClick(video: UserVideo) {
viewModel.shareVideo(video)
    }

    override fun onCommentClick(video: UserVideo) {
moveBackWithPlaybackInfo(ACTION_COMMENT)
    }

    override fun onReportClick(video: UserVideo) {
moveBackWithPlaybackInfo(ACTION_REPORT)
    }

    /**
     * The current user's own videos get delete confirmation; anyone else's get hide confirmation.
     */
    override fun onDeleteClick(video: UserVideo) {
val myUser = User.get()
        if(myUser?.id == video.userId) {
            videoDelete = video
            showConfirmDeleteDialog()
        } else showHideVideoConfirmationDialog(video)
    }

    override fun onItemClick(video: UserVideo) {

    }

    override fun onFullScreenClick(video: UserVideo) {

moveBackWithPlaybackInfo()
    }

    override fun onLikeClick(video: UserVideo) {
viewModel.likeVideo(video)
    }


    /**
     * Example: when page 2 of 5 completes, lateAutoPlay is set and after 1000 ms the list scrolls
     * to page 3, unless a scroll has cleared the flag. The last page, or a position of -1,
     * schedules nothing.
     */
    override fun onVideoCompleted(video: UserVideo) {
        val position = snapHelper.findTargetSnapPosition(layoutManager,0,0)
        val nextPosition = position+1
        // auto-scroll to the next video unless the user scrolls in the meantime
        if(position >=0 && position < videosAdapter.itemCount-1) {
            lateAutoPlay = true
            Handler().postDelayed({
                // Safe call because the view may be gone when the delayed block runs.
                if(lateAutoPlay) videos_list?.smoothScrollToPosition(nextPosition)
                }, DELAY_NEXT_VIDEO_TO_PLAY)

        }
    }

    override fun onVideoViewed(video: UserVideo) {

       viewModel.viewVideo(video)
    }

    private fun showConfirmDeleteDialog() {

        val confirmFragmentDw = ConfirmDeleteDialogFragment().newInstance(null)
        confirmFragmentDw.show(supportFragmentManager,
            "Confirm_delete_dialog_fragment")
        confirmFragmentDw.confirmDeleteDialogCallback(this)
    }

    /**
     * Id 1 shows a cancel toast and id 2 deletes videoDelete; null and any other id do nothing.
     */
    override fun onClickConfirmDeleteMenu(meuItemId: Int?) {
        meuItemId?.run {
            when (meuItemId) {
                // cancel
                1 -> {
                    this@FullScreenPlayerActivity.toast("cancel")
                }

                // delete
                2 -> {
                    viewModel.deleteVideo(videoDelete)
                }
            }
        }
    }

    /**
     * Confirming hides the video through the view model; both buttons dismiss the dialog.
     */
    private fun showHideVideoConfirmationDialog(video: UserVideo) {
        MaterialDialog.Builder(this)
            .typeface(this.getFont(R.font.mtnbrightersans_regular), this.getFont(R.font.mtnbrightersans_bold))
            .content(this.getString(R.string.hide_video_confirmation_msg))
            .positiveText(this.getString(R.string.yes))
            .negativeText(this.getString(R.string.cancel))
            .onPositive { dialog, _ ->
                viewModel.hideVideo(video)
                dialog.dismiss()
            }
            .onNegative { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Builds a plain-text message from the title, two app strings and the link, and sends it
     * through a system chooser.
     */
    private fun showShareDialog(link: String, video: UserVideo) {

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, this@FullScreenPlayerActivity.getString(R.string.share_video,
                video.title,
                getString(R.string.biso_na_biso),
                getString(R.string.app_name),
                link))
        }

        startActivity(Intent.createChooser(intent, getString(R.string.share_video_title)))
    }

    /**
     * Posted to a handler so it runs after onCreate returns; shows a custom long toast offset
     * 80f.toPx() from the bottom.
     */
    private fun showSwipeToast() {

        val handler = Handler()
        handler.post {
            val inference = layoutInflater.inflate(R.layout.biso_video_swipe_toast, null)
            val textMsg = inference.findViewById<TextView>(R.id.tv_toast)
            val swipeToastText = getString(R.string.swipe_up_for_more_content)
            textMsg.text = swipeToastText
            val toast = Toast(applicationContext)
            toast.setGravity(Gravity.BOTTOM, 0, 80f.toPx())
            toast.duration = Toast.LENGTH_LONG
            toast.view = inference
            toast.show()
        }
    }
}
