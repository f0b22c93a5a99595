/*
 * Repeats the app's global navigation actions for the reward screen. Each companion function
 * passes its arguments unchanged to the matching NavGraphDirections function and returns the
 * NavDirections it builds. Callers hand that result to a NavController; this class holds no state
 * and builds no directions itself.
 */
package rw.afrikastream.afrikastream.ui.wallet.rewards

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance can be made; only the companion functions are meant to
 * be used.
 */
class RewardInformationFragmentDirections private constructor() {
    companion object {
        fun globalActionFragmentProfile(): NavDirections =
            NavGraphDirections.globalActionFragmentProfile()

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        /**
         * This and actionGlobalMenu both take isKidsMode, but they forward to two different graph
         * functions. Swapping one for the other changes which action is used.
         */
        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * When a caller omits categoryId, Kotlin fills in null here and passes it on explicitly.
         * Any default NavGraphDirections has for this argument is therefore never used through
         * this class, and the same holds for every default in this file.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
            NavGraphDirections.globalActionNews(categoryId)

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
            NavGraphDirections.globalActionBundlePage(paymentPlan)

        /**
         * If all three arguments are omitted, the call forwards 0, 0 and false.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections =
            NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        fun globalActionNotifications(): NavDirections =
            NavGraphDirections.globalActionNotifications()

        /**
         * The url is forwarded as is; nothing here checks that it is well formed.
         */
        fun actionTrailer(url: String): NavDirections =
            NavGraphDirections.actionTrailer(url)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
            NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalBisoSearch(query: String): NavDirections =
            NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalKidsFragment(): NavDirections =
            NavGraphDirections.actionGlobalKidsFragment()

        fun actionGlobalMenu(
            isKidsMode: Boolean
        ): NavDirections =
            NavGraphDirections.actionGlobalMenu(isKidsMode)

        /**
         * Passes the ContentCategory object itself, together with the mode string and the kids
         * flag, in that order.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections =
            NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalWebView(webview: String): NavDirections =
            NavGraphDirections.actionGlobalWebView(webview)

        /**
         * Both arguments may be left out; contactArray is nullable and defaults to null.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ): NavDirections =
            NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
            NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
            NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
            NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        /**
         * The tab position is passed through without any range check, so an out-of-range index
         * goes unchecked here.
         */
        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
            NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
            NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
            NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
            NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalCreateChat(): NavDirections =
            NavGraphDirections.actionGlobalCreateChat()

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
            NavGraphDirections.actionGlobalRepostVideo(video)

        /**
         * userId defaults to 0. The followers and following actions below take the same default.
         */
        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        /**
         * The video path is required, while the thumbnail path may be null.
         */
        fun actionGlobalUploadVideoFragment(
            videoFilePath: String,
            thumbPath: String?
        ): NavDirections =
            NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun actionGlobalSearch(query: String): NavDirections =
            NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalIcc(title: String): NavDirections =
            NavGraphDirections.actionGlobalIcc(title)

        /**
         * Sends the whole VideoContentWithVideo record along with a category name. Both are
         * required.
         */
        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections =
            NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun actionGlobalWalletHistory(): NavDirections =
            NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalTnnWallet(): NavDirections =
            NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * PlaybackInfo comes from the Toro media library and may be null.
         */
        fun actionGlobalSingleVideoDialog(
            video: UserVideo,
            playbackInfo: PlaybackInfo?
        ): NavDirections =
            NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        /**
         * The title and the Int type are passed in this order; nothing here limits the values of
         * type.
         */
        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
            NavGraphDirections.actionGlobalSelectDates(title, type)

        fun actionGlobalWithdraw(): NavDirections =
            NavGraphDirections.actionGlobalWithdraw()

        /**
         * videoId is a String here, while most other actions in this class take Int ids. Only
         * videoUrl may be null.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections =
            NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalRewardInformation(): NavDirections =
            NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        /**
         * Takes no arguments, so any data the playback destination needs has to reach it by some
         * other route.
         */
        fun actionGlobalPlaybackFragment(): NavDirections =
            NavGraphDirections.actionGlobalPlaybackFragment()
    }
}
