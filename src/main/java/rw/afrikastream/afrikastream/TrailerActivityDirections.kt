/*
 * Supplies navigation actions from the trailer screen to the app's global destinations. Each
 * factory forwards its arguments, in the same order, to the matching NavGraphDirections factory
 * and returns the NavDirections it gets back. Callers pass the result to a NavController to move
 * to that destination. The class holds no state, so the calls can be made in any order.
 */
package rw.afrikastream.afrikastream

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means the class cannot be created, so callers use only the companion's
 * functions, for example TrailerActivityDirections.actionTrailer(url).
 */
class TrailerActivityDirections private constructor() {
    companion object {
        /**
         * Functions with no parameters only hand back the NavDirections built by
         * NavGraphDirections. They add no arguments of their own.
         */
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()
        fun actionGlobalBisoSearch(query: String): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)
        fun actionGlobalCommentsFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId)
        /**
         * The three values are passed by position, so the category, mode and kids flag must keep
         * this order to match the NavGraphDirections signature.
         */
        fun actionGlobalContect(contentCategoryWithItems: ContentCategory, mode: String, isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)
        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo, categoryName: String): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)
        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()
        /**
         * videoUrl may be null and is passed on as it is. videoId and videoTitle are required.
         */
        fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)
        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalFavorites(isKidsMode)
        /**
         * When no message is given, the default is forwarded. The chosen dialog then gets the same
         * value as every other call made without a message.
         */
        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)
        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections = NavGraphDirections.actionGlobalFragmentContacts(tabPosition)
        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentErrorDialog(msg)
        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)
        /**
         * Both arguments can be left out. Calling actionGlobalFragmentSuccessDialog("Sent")
         * forwards "Sent" with a null contactArray.
         */
        fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)
        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)
        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()
        /**
         * Leaving out videoId forwards 0. The same rule holds for the profile, follower and
         * viewed-video actions below.
         */
        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections = NavGraphDirections.actionGlobalLikedVideoFragment(videoId)
        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalMenu(isKidsMode)
        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowers(userId)
        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowing(userId)
        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFragment(userId)
        fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()
        fun actionGlobalReportPostFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalReportPostFragment(videoId)
        fun actionGlobalRepostVideo(video: UserVideo): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video)
        fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()
        fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)
        fun actionGlobalSelectDates(title: String, type: Int): NavDirections = NavGraphDirections.actionGlobalSelectDates(title, type)
        /**
         * playbackInfo is nullable, so a caller with no saved playback position can still open the
         * dialog by passing null.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)
        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()
        /**
         * thumbPath may be null, while videoFilePath must always be given.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)
        fun actionGlobalVerifyNumber(newNumber: String): NavDirections = NavGraphDirections.actionGlobalVerifyNumber(newNumber)
        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections = NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)
        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections = NavGraphDirections.actionGlobalViewedVideoFragment(videoId)
        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()
        fun actionGlobalWebView(webview: String): NavDirections = NavGraphDirections.actionGlobalWebView(webview)
        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()
        /**
         * The url is forwarded unchanged as the trailer action's only argument.
         */
        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)
        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()
        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()
        /**
         * A null paymentPlan is allowed and is handed on to the bundle page action as given.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections = NavGraphDirections.globalActionBundlePage(paymentPlan)
        fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()
        fun globalActionMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.globalActionMenu(isKidsMode)
        /**
         * All three arguments have defaults, so globalActionMessages() forwards messageId 0,
         * roomId 0 and isGroup false.
         */
        fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean = false): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)
        /**
         * categoryId defaults to null, so globalActionNews() forwards null as the category.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections = NavGraphDirections.globalActionNews(categoryId)
        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
    }
}
