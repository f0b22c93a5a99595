/*
 * Base screen for lists of user videos shown in a Toro container; it turns clicks on video items
 * into navigation or view-model calls. onCreate registers the fragment as the adapter's listener
 * and observes view-model events for shares, mentions and failed likes. onDestroy clears the
 * listener again. For full-screen playback, onFullPlayerClick puts the feed in VideoHolder and
 * starts the player with request code 10071. handleFullScreenPlayerResult reads that list back,
 * scrolls to the returned video, restores its playback state, and may then open the comments or
 * report screen. Subclasses supply the container through getVideoContainer.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.lifecycle.observe
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter.VideoAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.player.FullScreenPlayerActivity
import rw.afrikastream.afrikastream.extensions.getFont
import rw.afrikastream.afrikastream.fragments.PlaybackFragment
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.Utils

abstract class BaseVideoFragment<V : BaseVideoViewModel<E>, E> : BaseFragment<V, E>(),
    VideoAdapter.VideoListener {

  /**
   * Kept as a field, so it outlives each view. The fragment is its listener from onCreate until
   * onDestroy.
   */
  @JvmField protected val videosAdapter = VideoAdapter()
  protected fun getVideosAdapter() = videosAdapter
  protected var videoLayoutManager: LinearLayoutManager? = null

  /**
   * May return null, for example when no view exists, so every use in this class is null-safe.
   */
  protected abstract fun getVideoContainer(): Container?

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set in onCreate rather than with the view, so it covers the fragment's whole life and is
    // paired with onDestroy.
    videosAdapter.setListener(this)
    // These observers are tied to the fragment's lifecycle, not the view's. Both event handlers
    // act only on true; null and false are ignored.
    viewModel.sharedVideoEvent.observe(this) {
      if (it == true) {
        handleSharedVideo()
      }
    }
    viewModel.mentionEvent.observe(this) {
      if (it == true) {
        openMentionedUserProfile()
      }
    }

    // A non-null value is handed to the adapter so it can update the like state it shows.
    viewModel.likeErrorEvent.observe(this) {
      if (it != null) {
        videosAdapter.updateLikes(it)
      }
    }
  }

  override fun onDestroy() {
    // Cleared before super so the adapter stops holding this fragment once it is destroyed.
    videosAdapter.setListener(null)
    super.onDestroy()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter outlives the view, so it is detached here. That way the old container does not
    // stay bound to it, and a new view can attach it again.
    getVideoContainer()?.adapter = null
  }

  protected open fun openMentionedUserProfile() {
    // If any link in the chain is null, nothing happens. The id is converted to Int before the
    // profile check.
    viewModel.mentionUser?.tnnUser?.id?.let {
      openUserProfile(it.toInt())
    }
  }

  protected open fun handleSharedVideo() {
    viewModel.sharedVideo?.run {
      // A null link becomes an empty string in the shared text rather than stopping the share.
      showShareDialog(viewModel.sharedLink.orEmpty(), this)
    }
  }

  protected open fun showHideVideoConfirmationDialog(video: UserVideo) {
    MaterialDialog.Builder(requireContext())
        .theme(if (AppThemeUtility.isDarkTheme()) Theme.DARK else Theme.LIGHT)
        .typeface(getFont(requireContext(), R.font.mtnbrightersans_regular),
            getFont(requireContext(), R.font.mtnbrightersans_bold))
        .content(getString(R.string.hide_video_confirmation_msg))
        .positiveText(getString(R.string.yes))
        .negativeText(getString(R.string.cancel))
        .onPositive { dialog, _ ->
          viewModel.hideVideo(video)
          dialog.dismiss()
        }
        .onNegative { dialog, _ -> dialog.dismiss() }
        .show()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    handleFullScreenPlayerResult(requestCode, resultCode, data)
  }

  protected open fun handleFullScreenPlayerResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // Matches the request code that onFullPlayerClick passes to startActivityForResult.
    if (requestCode == 10071) {
      var newPosition = RecyclerView.NO_POSITION
      if (resultCode == Activity.RESULT_OK && data != null) {
        // Defaults to -1 when the extra is missing. Every later step that needs the id is then
        // skipped.
        val videoId = data.getIntExtra("CURRENT_VIDEO_ID_KEY", -1)
        // This is the list stored by onFullPlayerClick. It replaces the current feed before the
        // position lookup runs.
        val videos = if (VideoHolder.hasVideoList()) VideoHolder.getVideoList() else null
        if (videos != null) {
          viewModel.videosFeed.value = videos
          if (videoId >= 0) {
            // For example, feed ids [5, 9, 12] with a returned id of 9 give position 1; an unknown
            // id gives -1 and skips the scroll.
            newPosition = videos.indexOfFirst { it.id == videoId }
            if (newPosition >= 0) {
              val playbackInfo = data.getParcelableExtra<PlaybackInfo>(
                  "CURRENT_PLAYBACK_INFO_KEY")
              val container = getVideoContainer()
              container?.scrollToPosition(newPosition)

              // The holder may not be laid out yet right after scrolling. In that case it is null
              // and the playback info is not applied.
              val holder = container?.findViewHolderForAdapterPosition(newPosition) as? BaseVideoViewHolder<*>
              if (holder != null && playbackInfo != null) {
                holder.updatePlaybackInfo(container, playbackInfo)
              }
            }
          }
        }

        // 1 opens comments and 2 opens the report screen. 0 (the default) and other values do
        // nothing.
        val action = data.getIntExtra("FULLSCREEN_PLAYER_ACTION_KEY", 0)
        if (action > 0 && videoId >= 0) {
          // Handler() uses the current thread's looper. Posting runs the navigation later as a
          // separate message instead of inside onActivityResult.
          val handler = Handler()
          when (action) {
            1 -> {
              handler.post {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalCommentsFragment(videoId)
                )
              }
            }
            2 -> {
              handler.post {
                findNavController().navigate(
                    NavGraphDirections.actionGlobalReportPostFragment(videoId)
                )
              }
            }
          }
        }
      }
    }
  }

  override fun onPreviewClick(video: UserVideo) {
    // A null id becomes 0.
    findNavController().navigate(
        NavGraphDirections.actionGlobalViewedVideoFragment(video.id ?: 0)
    )
  }

  override fun onItemClick(video: UserVideo) {
  }

  override fun onShowSinglePlayer(video: UserVideo, helper: ToroPlayerHelper?) {
    // Passes the current playback state so the dialog can resume from it. A null helper gives
    // null.
    val playbackInfo = helper?.latestPlaybackInfo

    findNavController().navigate(
        NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)
    )
  }

  override fun onRepostClick(video: UserVideo) {
    // For a repost, the original video is used; otherwise the video itself.
    findNavController().navigate(
        NavGraphDirections.actionGlobalRepostVideo(video.repostVideo ?: video)
    )
  }

  override fun onCommentClick(video: UserVideo) {
    // No navigation happens when the video has no id.
    video.id?.let {
      findNavController().navigate(
          NavGraphDirections.actionGlobalCommentsFragment(it)
      )
    }
  }

  override fun onViewAllCommentsClick(video: UserVideo) {
    video.id?.let {
      findNavController().navigate(
          NavGraphDirections.actionGlobalCommentsFragment(it)
      )
    }
  }

  override fun addComment(video: UserVideo, comment: String) {
    viewModel.createComment(video, comment)
  }

  override fun onCommentEdit(isCommenting: Boolean) {
    super.onCommentEdit(isCommenting)
  }

  override fun onLikeClick(video: UserVideo) {
    viewModel.likeVideo(video)
  }

  override fun onUserClick(video: UserVideo) {
    video.user?.tnnUser?.id?.let {
      openUserProfile(it.toInt())
    }
  }

  protected open fun openUserProfile(id: Int) {
    // Nothing happens without a current user. The user's own id leads to their profile screen, and
    // any other id to the other-profile screen.
    User.get()?.let {
      findNavController().navigate(
          if (id == it.id.toInt()) {
            NavGraphDirections.globalActionFragmentProfile()
          } else {
            NavGraphDirections.actionGlobalOtherProfileFragment(id)
          }
      )
    }
  }

  override fun onShareClick(video: UserVideo) {
    // The view model's result comes back through sharedVideoEvent, which calls handleSharedVideo
    // and then showShareDialog.
    viewModel.shareVideo(video)
  }

  protected open fun showShareDialog(link: String, video: UserVideo) {
    // Plain-text send intent shown through a chooser. The text is built from the video title, two
    // string resources and the link.
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(
        Intent.EXTRA_TEXT, getString(
        R.string.share_video,
        video.title,
        getString(R.string.biso_na_biso),
        getString(R.string.app_name),
        link
    )
    )
    startActivity(
        Intent.createChooser(
            shareIntent,
            getString(R.string.share_video_title)
        )
    )
  }

  override fun onFullPlayerClick(video: UserVideo, helper: ToroPlayerHelper?) {
    val videos = viewModel.videosFeed.value
    // A null or empty feed means the player is not started.
    if (videos != null && videos.isNotEmpty()) {
      val intent = Intent(activity, FullScreenPlayerActivity::class.java)
      // The whole list goes through VideoHolder rather than the intent, and
      // handleFullScreenPlayerResult reads it back.
      VideoHolder.setVideoList(videos)
      intent.putExtra("CURRENT_VIDEO_ID_KEY", video.id)
      val playbackInfo = helper?.latestPlaybackInfo
      if (playbackInfo != null) {
        // Added only when a helper has playback state, so the player can continue from the same
        // point.
        intent.putExtra("CURRENT_PLAYBACK_INFO_KEY", playbackInfo)
      }
      startActivityForResult(intent, 10071)
    }
  }

  override fun onHyperlinkClick(hyperlink: String) {
    // Opens the tapped link through Utils with this fragment's context.
    Utils.openUrl(requireContext(), hyperlink)
  }

  override fun onHashtagClick(hashtag: String) {
    // The tapped hashtag becomes the search term for the search screen.
    findNavController().navigate(
        NavGraphDirections.actionGlobalBisoSearch(hashtag)
    )
  }

  override fun onVideoViewed(video: UserVideo) {
    viewModel.viewVideo(video)
  }

  override fun onSearchUserName(searchTerm: String, isSearch: Boolean, video: UserVideo) {
    viewModel.searchUserName(searchTerm, isSearch, video)
  }

  override fun onMentionClick(mention: String) {
    viewModel.searchUserName(mention)
  }

  override fun onSearchTag(searchTerm: String, video: UserVideo) {
    viewModel.searchTag(searchTerm, video)
  }

  /**
   * Looks for a PlaybackFragment by its class name tag. On Android O and later, play is allowed if
   * none exists or it is not playing; on older versions, any PlaybackFragment that is present
   * blocks play.
   */
  override fun wantsToPlay(): Boolean {
    val currentFragment = activity?.supportFragmentManager
        ?.findFragmentByTag(PlaybackFragment::class.java.simpleName)
    val playbackFragment = currentFragment as? PlaybackFragment
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      playbackFragment == null || !playbackFragment.isPlaying
    } else {
      playbackFragment == null
    }
  }

  override fun releaseFocus() {
  }

  override fun onViewAllLikesClick(video: UserVideo) {
    // A null id becomes 0, as in onPreviewClick.
    findNavController().navigate(
        NavGraphDirections.actionGlobalLikedVideoFragment(video.id ?: 0)
    )
  }
}
