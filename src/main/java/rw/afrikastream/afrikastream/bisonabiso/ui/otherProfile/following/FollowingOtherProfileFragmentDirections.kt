/*
 * Exposes the app-wide navigation actions through this directions type, so code that already
 * refers to it can navigate anywhere in the graph without naming NavGraphDirections. Each
 * companion function forwards its arguments unchanged, defaults included, to the function of the
 * same name on NavGraphDirections and returns the NavDirections it gets back. A caller hands that
 * NavDirections to a NavController to navigate. The type holds no state and needs no call order,
 * and its private constructor leaves the companion functions as the only entry points.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor blocks instances, so every call goes through the companion, as in
 * FollowingOtherProfileFragmentDirections.actionGlobalWithdraw().
 */
class FollowingOtherProfileFragmentDirections private constructor() {
  companion object {
    fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    fun actionGlobalCreateChat(): NavDirections =
        NavGraphDirections.actionGlobalCreateChat()

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    /**
     * All three arguments are required and are passed on in the same order to the
     * NavGraphDirections function of the same name.
     */
    fun actionGlobalContect(
        contentCategoryWithItems: ContentCategory,
        mode: String,
        isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(
        contentCategoryWithItems,
        mode,
        isKidsMode
    )

    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun globalActionNotifications(): NavDirections =
        NavGraphDirections.globalActionNotifications()

    /**
     * videoId defaults to 0 and is forwarded as given, so actionGlobalViewedVideoFragment() and
     * actionGlobalViewedVideoFragment(0) produce the same call.
     */
    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    /**
     * videoFilePath is required, while thumbPath may be null and is forwarded as null.
     */
    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?):
        NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    /**
     * Every argument has a default, so named arguments can set just one of them:
     * globalActionMessages(roomId = 5) forwards (0, 5, false).
     */
    fun globalActionMessages(
        messageId: Int = 0,
        roomId: Int = 0,
        isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    /**
     * The UserVideo is required, while playbackInfo is nullable and passed through unchanged.
     */
    fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
        NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    /**
     * This and actionGlobalMenu below take the same isKidsMode flag but delegate to different
     * NavGraphDirections functions, so the name chosen decides which action is built.
     */
    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    fun actionGlobalSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalSearch(query)

    fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    /**
     * videoId is a String here, unlike the Int ids taken by the comment, report and profile
     * actions. videoUrl may be null.
     */
    fun actionGlobalEditVideoFragment(
        videoId: String,
        videoTitle: String,
        videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    /**
     * categoryId defaults to null rather than a string value, and null is forwarded as is.
     */
    fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    /**
     * Both the VideoContentWithVideo and the categoryName are required and forwarded unchanged.
     */
    fun actionGlobalContentVideoDetails(
        videoContentWithVideo: VideoContentWithVideo,
        categoryName: String
    ): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    /**
     * Like the menu pair, globalActionBiso and actionGlobalBiso delegate to two separate
     * NavGraphDirections functions, so they are not interchangeable by this code alone.
     */
    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    /**
     * Both arguments are optional, so actionGlobalFragmentSuccessDialog() forwards ("", null).
     */
    fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
        NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    /**
     * paymentPlan has no default, so a caller without a plan must pass null explicitly.
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    /**
     * The UserVideo is required and has no nullable form here, unlike the single-video dialog
     * action.
     */
    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()
  }
}
