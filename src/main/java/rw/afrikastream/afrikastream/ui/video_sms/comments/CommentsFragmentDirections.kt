/*
 * Builds navigation actions for the comments screen: each function returns a NavDirections value
 * by passing its arguments, in the same order, to the matching function of NavGraphDirections. No
 * state is kept, so the functions can be called in any order and any number of times. Because
 * every member sits in the companion object, callers use the class name directly, as in
 * CommentsFragmentDirections.actionGlobalCommentsFragment(42).
 */
package rw.afrikastream.afrikastream.ui.video_sms.comments

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor stops any instance from being made, so the class serves only as a
 * namespace for its companion's functions.
 */
class CommentsFragmentDirections private constructor() {
  companion object {
    public fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    public fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    public fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    public fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    public fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    /**
     * Both parameters are optional, so a caller can pass only a message; contactArray is nullable
     * and null is forwarded when it is left out.
     */
    public fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    public fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    /**
     * tabPosition has no default, so every caller must supply a tab index, and no range check is
     * done here before it is forwarded.
     */
    public fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections = NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    public fun actionGlobalVerifyNumber(newNumber: String): NavDirections = NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    public fun actionGlobalBisoSearch(query: String): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)

    public fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    public fun actionGlobalCommentsFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId)

    public fun actionGlobalReportPostFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalReportPostFragment(videoId)

    /**
     * Only thumbPath may be null; the video path is required.
     */
    public fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    public fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    public fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

    /**
     * Calling this with no argument forwards a null categoryId.
     */
    public fun globalActionNews(categoryId: String? = null): NavDirections = NavGraphDirections.globalActionNews(categoryId)

    public fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections = NavGraphDirections.globalActionBundlePage(paymentPlan)

    public fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    /**
     * Named defaults let callers set only the values they need. For example,
     * globalActionMessages(roomId = 5) forwards messageId 0, roomId 5 and isGroup false.
     */
    public fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean =
        false): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * This and actionGlobalMenu below take the same flag but call two separate NavGraphDirections
     * functions, so a change to one does not affect the other. The flag is passed by name, so it
     * stays bound to the right parameter even if that parameter's position changes.
     */
    public fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode = isKidsMode)

    public fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode = isKidsMode)

    /**
     * When userId is left out, 0 is forwarded; the follower and following actions below use the
     * same default.
     */
    public fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    public fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    public fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode = isKidsMode)

    public fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)

    /**
     * The three arguments are forwarded by position, so their order must match the order
     * NavGraphDirections.actionGlobalContect expects.
     */
    public fun actionGlobalContect(contentCategoryWithItems: ContentCategory, mode: String,
        isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

    public fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()

    public fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
        categoryName: String): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    public fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    public fun actionGlobalSelectDates(title: String, type: Int): NavDirections = NavGraphDirections.actionGlobalSelectDates(title, type)

    public fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    /**
     * When videoId is left out, 0 is forwarded, as in actionGlobalLikedVideoFragment.
     */
    public fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections = NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    public fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    public fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections = NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    /**
     * The video is required, but playbackInfo may be null and is forwarded as null.
     */
    public fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
        NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    public fun actionGlobalWebView(webview: String): NavDirections = NavGraphDirections.actionGlobalWebView(webview)

    public fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    public fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()

    public fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    public fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

    /**
     * videoId is a String here, unlike the Int ids of the other video actions, so callers holding
     * an Int must convert it first; only videoUrl may be null.
     */
    public fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?):
        NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    public fun actionGlobalRepostVideo(video: UserVideo): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video)

    /**
     * This and globalActionBiso above take no arguments but delegate to two different
     * NavGraphDirections functions.
     */
    public fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()
  }
}
