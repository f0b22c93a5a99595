/*
 * Exposes the app-wide navigation actions to the create-post screen under its own name. Every
 * function in the companion passes its arguments, in the same order, to the function of the same
 * name on NavGraphDirections and returns the NavDirections it gets back. Nothing is stored and no
 * call order is needed. Each result carries an action and its arguments for a NavController to
 * navigate with. Defaults declared here apply only when a caller leaves an argument out, and those
 * concrete values are then passed on.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.createPost

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance can be made, so callers reach the functions only
 * through the companion, for example CreatePostFragmentDirections.actionGlobalBiso().
 */
class CreatePostFragmentDirections private constructor() {
  /**
   * Each member is a one-line pass-through, so any argument rule beyond the defaults and
   * nullability shown here comes from NavGraphDirections.
   */
  companion object {
    public fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    public fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    public fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    /**
     * The category, mode string and kids-mode flag are passed on in that order, with nothing
     * checked or changed on the way.
     */
    public fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean,
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems,
        mode, isKidsMode)

    public fun actionGlobalContentVideoDetails(
      videoContentWithVideo: VideoContentWithVideo,
      categoryName: String,
    ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
        categoryName)

    public fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    /**
     * Only videoUrl is nullable, so the edit screen can be reached without a URL while the id and
     * title are always required.
     */
    public fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?,
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    public fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    /**
     * msg may be left out here and in the two dialog actions below, and the default declared on
     * each is what gets passed on.
     */
    public fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    public fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    public fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    public fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    /**
     * Both parameters are optional, so a call with neither passes the default message and a null
     * contactArray.
     */
    public fun actionGlobalFragmentSuccessDialog(
      msg: String = "",
      contactArray: ContactArray? = null,
    ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    public fun actionGlobalIcc(title: String): NavDirections =
        NavGraphDirections.actionGlobalIcc(title)

    public fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    /**
     * A call with no argument passes videoId 0, and the viewed-video and the three other-profile
     * actions default their ids to 0 in the same way.
     */
    public fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    public fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    public fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    public fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    public fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    public fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    public fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    public fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    public fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    public fun actionGlobalSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalSearch(query)

    public fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * playbackInfo may be null but has no default, so callers must pass it explicitly, even when
     * it is null.
     */
    public fun actionGlobalSingleVideoDialog(video: UserVideo,
        playbackInfo: PlaybackInfo?): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video,
        playbackInfo)

    public fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    /**
     * thumbPath is nullable yet required, so an upload can be opened with no thumbnail only by
     * passing null on purpose.
     */
    public fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
        NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    public fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    public fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    public fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    public fun actionGlobalWalletHistory(): NavDirections =
        NavGraphDirections.actionGlobalWalletHistory()

    public fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    public fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    public fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    public fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    public fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    /**
     * paymentPlan has no default, so callers without a plan must pass null explicitly.
     */
    public fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    public fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    /**
     * globalActionMenu and actionGlobalMenu take the same flag but call different
     * NavGraphDirections functions. That is the only difference visible here.
     */
    public fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * Every argument has a default, so globalActionMessages() passes (0, 0, false). Named
     * arguments let a caller set one value, so globalActionMessages(roomId = 7) passes (0, 7,
     * false).
     */
    public fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean = false):
        NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * categoryId defaults to null, so globalActionNews() passes null rather than an empty string.
     */
    public fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    /**
     * Like the other actions with no parameters, this one passes nothing, so the directions it
     * returns hold no argument values.
     */
    public fun globalActionNotifications(): NavDirections =
        NavGraphDirections.globalActionNotifications()
  }
}
