/*
 * Builds navigation directions for the tutorial screen by passing each call's arguments unchanged
 * to the function of the same name on NavGraphDirections and returning the NavDirections it
 * produces. No state is kept, and the calls can be made in any order. Every function is in the
 * companion object, so callers use the class name and never an instance. Default values declared
 * here are filled in before the call is forwarded, so NavGraphDirections always receives concrete
 * arguments.
 */
package rw.afrikastream.afrikastream.fragments

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor stops code outside the class from creating instances, so these functions
 * are reached only through the companion object.
 */
class TutorialFragmentDirections private constructor() {
  companion object {
    fun actionTrailer(url: String): NavDirections =
        NavGraphDirections.actionTrailer(url)

    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()

    fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * All three parameters have defaults, so a call with no arguments forwards messageId 0, roomId
     * 0 and isGroup false. Named arguments let a caller set only roomId, for example, and keep the
     * other defaults.
     */
    fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * Leaving out categoryId forwards null, which is the same as passing null explicitly.
     */
    fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    /**
     * paymentPlan accepts null but has no default, so every caller must pass it, even when the
     * value is null.
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    /**
     * Both arguments are required and non-null. They are forwarded in the same order as they are
     * declared.
     */
    fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
        categoryName: String): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    /**
     * The parameter named contentCategoryWithItems is typed ContentCategory and is forwarded
     * unchanged, along with mode and isKidsMode.
     */
    fun actionGlobalContect(contentCategoryWithItems: ContentCategory, mode: String,
        isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

    fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    /**
     * videoId defaults to 0 here and in actionGlobalViewedVideoFragment below, so either one can
     * be called without arguments.
     */
    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    /**
     * videoFilePath must be non-null, but thumbPath accepts null and has no default.
     */
    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
        NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    /**
     * videoId is a String here, while the comment and report functions below take an Int videoId.
     */
    fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String,
        videoUrl: String?): NavDirections =
        NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    /**
     * Both arguments are optional, so a call with no arguments forwards the declared defaults for
     * msg and contactArray.
     */
    fun actionGlobalFragmentSuccessDialog(msg: String = "",
        contactArray: ContactArray? = null): NavDirections =
        NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    fun actionGlobalSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalSearch(query)

    /**
     * playbackInfo is the toro PlaybackInfo type and may be null. video is required.
     */
    fun actionGlobalSingleVideoDialog(video: UserVideo,
        playbackInfo: PlaybackInfo?): NavDirections =
        NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    /**
     * This function is separate from globalActionBiso above. Each one forwards to its own
     * NavGraphDirections function, so the two are not interchangeable.
     */
    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    /**
     * msg is optional, the same as in actionGlobalFragmentShareOptionsError below.
     */
    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    /**
     * userId defaults to 0 here and in the following and followers functions, so all three can be
     * called without arguments.
     */
    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)
  }
}
