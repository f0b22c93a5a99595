/*
 * Exposes one factory function per global navigation action on a companion object, and the private
 * constructor means the class is never instantiated. Each function returns the NavDirections built
 * by the same-named NavGraphDirections function, with its arguments passed on unchanged and in the
 * same order. No state is kept and nothing is validated here, so null, default or out-of-range
 * values reach NavGraphDirections as given. The result is the kind of object
 * NavController.navigate accepts. Defaults declared here apply only when a Kotlin caller omits the
 * argument.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.comments

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

class CommentsFragmentDirections private constructor() {
  companion object {
    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    /**
     * paymentPlan is nullable, and a null is forwarded rather than replaced.
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * All three parameters have defaults, so globalActionMessages() forwards (0, 0, false), and
     * globalActionMessages(roomId = 7) forwards (0, 7, false).
     */
    fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

    /**
     * categoryId defaults to null and is forwarded as null when omitted.
     */
    fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()

    fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    /**
     * videoId defaults to 0 when omitted, and actionGlobalViewedVideoFragment follows the same
     * rule.
     */
    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    /**
     * videoFilePath must be non-null while thumbPath may be null, and the Kotlin types enforce
     * this at the call site.
     */
    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
        NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    /**
     * Here videoId is a String rather than the Int used by the other video actions, and only
     * videoUrl may be null.
     */
    fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

    /**
     * Both parameters are optional, so calling with no arguments forwards the default empty
     * message and a null contact array.
     */
    fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
        NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    /**
     * Both arguments are required and non-null, and they are passed in the declared order.
     */
    fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
        categoryName: String): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    /**
     * mode is an unchecked String, forwarded in the same position alongside the category and the
     * kids flag.
     */
    fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
        isKidsMode)

    /**
     * Unlike the liked and viewed video actions, videoId has no default here and must be supplied.
     */
    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    /**
     * video is required while playbackInfo may be null.
     */
    fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
        NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video,
        playbackInfo)

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)

    /**
     * This is separate from globalActionBiso, and each delegates to its own NavGraphDirections
     * function.
     */
    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    /**
     * userId defaults to 0 when omitted, as it does for the followers and following actions.
     */
    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    /**
     * type is forwarded as a raw Int without any range check.
     */
    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    /**
     * This takes the same parameter as globalActionMenu but calls a different NavGraphDirections
     * function.
     */
    fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()
  }
}
