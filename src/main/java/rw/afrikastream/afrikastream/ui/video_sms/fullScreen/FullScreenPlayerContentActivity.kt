/*
 * Shows a list of videos full screen, one page at a time, in a vertical RecyclerView with a
 * PagerSnapHelper. onCreate takes the list from VideoContentHolder, and the starting video id and
 * optional PlaybackInfo from the intent; it cancels and finishes if any of these is missing or the
 * id is not in the list. The saved PlaybackInfo seeds only the first player created, and later
 * players start from defaults. When a video completes, the next page is scrolled to after three
 * seconds unless the user scrolls first. Back press or the full-screen button returns the current
 * video id and playback position, puts the list back in VideoContentHolder and switches to
 * portrait.
 */
package rw.afrikastream.afrikastream.ui.video_sms.fullScreen

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.C
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.media.VolumeInfo
import kotlinx.android.synthetic.main.activity_fullscreen_player.*
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseActivity
import rw.afrikastream.afrikastream.bisonabiso.ui.player.FullScreenPlayerContentViewModel
import rw.afrikastream.afrikastream.bisonabiso.util.InjectorUtils
import rw.afrikastream.afrikastream.repository.models.VideoContent
import rw.afrikastream.afrikastream.ui.video_sms.fullScreen.adapter.FullScreenContentAdapter
import rw.afrikastream.afrikastream.ui.video_sms.fullScreen.adapter.FullScreenContentViewHolder

class FullScreenPlayerContentActivity :
    BaseActivity<FullScreenPlayerContentViewModel, FullScreenPlayerContentActivity.Events>(),
        FullScreenContentAdapter.VideoListener {
    enum class Events

    override val viewModel by viewModels<FullScreenPlayerContentViewModel> {
        InjectorUtils.provideFullScreenPlayerContentViewModelFactory(applicationContext)
    }

    private val videosAdapter = FullScreenContentAdapter()
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Set when a delayed auto-advance is pending; any scroll clears it, which cancels that
     * advance.
     */
    @Volatile
    private var lateAutoPlay = false
    /**
     * Position handed in by the caller; consumed and cleared by the player initializer.
     */
    private var playbackInfo: PlaybackInfo? = null

    lateinit var snapHelper: PagerSnapHelper

    override fun onBackPressed() {
        moveBackWithPlaybackInfo()
    }

    private fun moveBackWithPlaybackInfo() {
        // With zero velocity this gives the page currently snapped to, or a negative value when
        // there is none.
        val resultPosition = snapHelper.findTargetSnapPosition(layoutManager, 0, 0)
        val resultHolder = videos_list.findViewHolderForAdapterPosition(resultPosition)
        // A result is built only if that page's holder is a FullScreenContentViewHolder; otherwise
        // the result is RESULT_CANCELED.
        val resultIntent = if (resultHolder is FullScreenContentViewHolder) {
            val videos = viewModel.videos.value.orEmpty().toMutableList()
            val videoId = videos.getOrNull(resultPosition)?.id ?: -1
            val playbackInfo = resultHolder.getCurrentPlaybackInfo()
            Intent().apply {
                putExtra("CURRENT_VIDEO_ID_KEY", videoId)
                // The list goes back through VideoContentHolder rather than as an extra, so the
                // caller must read it from there.
                VideoContentHolder.setVideoList(videos)
                putExtra("CURRENT_PLAYBACK_INFO_KEY", playbackInfo)
            }
        } else {
            null
        }
        if (resultIntent != null) {
            setResult(RESULT_OK, resultIntent)
        } else {
            setResult(RESULT_CANCELED)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_player)

        // getVideoList empties the holder, so the list is taken once; with no list the activity
        // cancels, and the return leaves onCreate.
        val videos: List<VideoContent> = if (VideoContentHolder.hasVideoList()) {
            VideoContentHolder.getVideoList()
        } else {
            null
        } ?: run {
            setResult(RESULT_CANCELED); finish(); return
        }

        viewModel.videos.value = videos

        val videoId = intent.getIntExtra("CURRENT_VIDEO_ID_KEY", -1)
        if (videoId < 0) {
            setResult(RESULT_CANCELED); finish(); return
        }
        // For example, id 7 stored at index 2 starts the pager on page 2; an id not in the list
        // gives -1 and cancels.
        val videoPosition = videos.indexOfFirst { it.id == videoId }
        if (videoPosition < 0) {
            setResult(RESULT_CANCELED); finish(); return
        }

        playbackInfo = intent.getParcelableExtra("CURRENT_PLAYBACK_INFO_KEY")
        videosAdapter.submitList(videos)
        videosAdapter.listener = this
        setupPlayer(videoPosition)
    }

    private fun setupPlayer(listPosition: Int) {
        videos_list.setAdapter(videosAdapter)
        layoutManager = LinearLayoutManager(this)
        videos_list.layoutManager = layoutManager
        videos_list.setCacheManager(videosAdapter)
        // A pending playback info is used once, for the first player only
        videos_list.setPlayerInitializer {
            // The receiver is the old value; the field is cleared first, so every later player
            // gets an unset window and time, unmuted at volume 0.75.
            playbackInfo.run {
                playbackInfo = null
                if (this == null) {
                    PlaybackInfo(C.INDEX_UNSET, C.TIME_UNSET, VolumeInfo(false, 0.75f))
                } else this
            }
        }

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
        // Scrolls to the starting page before the snap helper is attached.
        videos_list.scrollToPosition(listPosition)

        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(videos_list)
    }

    override fun onFullScreenClick(video: VideoContent) = moveBackWithPlaybackInfo()

    override fun onItemClick(video: VideoContent) {
    }

    override fun onVideoCompleted(video: VideoContent) {
        val position = snapHelper.findTargetSnapPosition(layoutManager, 0, 0)
        // Advances only if the current page is not the last: with 5 items, page 3 moves to page 4,
        // while page 4 does nothing.
        if (position >= 0 && position < (videosAdapter.itemCount - 1)) {
            val positionTmp = position + 1
            lateAutoPlay = true
            Handler().postDelayed({
                if (lateAutoPlay) {
                    findViewById<RecyclerView>(R.id.videos_list)
                            ?.smoothScrollToPosition(positionTmp)
                }
            }, 3000)
        }
    }
}
