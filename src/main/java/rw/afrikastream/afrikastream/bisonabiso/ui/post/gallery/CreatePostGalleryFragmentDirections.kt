/*
 * Builds the NavDirections values used to navigate away from the create-post gallery screen. Only
 * one action is defined here: it packs a video file path and an optional thumbnail path into a
 * Bundle for the upload screen. Every other factory forwards its arguments unchanged to
 * NavGraphDirections, so the graph-wide global actions can be reached from this class under the
 * same names and defaults. Each returned value is meant for NavController.navigate, which reads
 * its action id and argument Bundle.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor stops anyone from creating an instance, so callers reach everything
 * through the companion object.
 */
class CreatePostGalleryFragmentDirections private constructor() {
  /**
   * As a data class, two instances holding the same two paths are equal and share a hash code. It
   * is private, so callers only ever see the NavDirections interface.
   */
  private data class ActionCreatePostGalleryToUploadVideoFragment(
    val videoFilePath: String,
    val thumbPath: String?
  ) : NavDirections {
    /**
     * This points to the generated action resource of that name, and navigation uses it to resolve
     * the destination.
     */
    override fun getActionId(): Int = R.id.action_createPostGallery_to_uploadVideoFragment

    /**
     * A new Bundle is built on every call. The receiving screen reads the values back under the
     * keys "videoFilePath" and "thumbPath", and a null thumbPath is stored as a null entry under
     * its key. The labelled this is needed because inside apply the plain receiver is the Bundle.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putString("videoFilePath", this@ActionCreatePostGalleryToUploadVideoFragment.videoFilePath)
      putString("thumbPath", this@ActionCreatePostGalleryToUploadVideoFragment.thumbPath)
    }
  }

  companion object {
    /**
     * This is the only factory that builds its own action rather than delegating.
     */
    fun actionCreatePostGalleryToUploadVideoFragment(videoFilePath: String, thumbPath: String?):
        NavDirections = ActionCreatePostGalleryToUploadVideoFragment(videoFilePath, thumbPath)

    /**
     * From here on, each factory delegates, so its action id and argument keys come from
     * NavGraphDirections.
     */
    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems,
        mode, isKidsMode)

    fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
        categoryName: String): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    /**
     * Default values here copy those of the delegate, so callers may leave out the message, and
     * whatever default applies is passed through unchanged.
     */
    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    /**
     * Both arguments are optional, and contactArray may be null.
     */
    fun actionGlobalFragmentSuccessDialog(
      msg: String = "",
      contactArray: ContactArray? = null
    ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    fun actionGlobalIcc(title: String): NavDirections =
        NavGraphDirections.actionGlobalIcc(title)

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    /**
     * When videoId is left out, 0 is forwarded as the argument value.
     */
    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    /**
     * The same rule holds for userId: it defaults to 0 when omitted.
     */
    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    fun actionGlobalSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalSearch(query)

    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * playbackInfo may be null but has no default, so callers must pass it explicitly, even when
     * it is null.
     */
    fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections
        = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    /**
     * This takes the same two paths as the local action above but goes through the global action
     * and its own id. The two directions are therefore not equal even with identical paths.
     */
    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?):
        NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath,
        thumbPath)

    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    /**
     * paymentPlan may be null but has no default, so callers must always supply it.
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * Every argument has a default. Calling this with no arguments forwards 0, 0 and false.
     */
    fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * categoryId defaults to null, and that null is forwarded unchanged to the delegate.
     */
    fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
  }
}
