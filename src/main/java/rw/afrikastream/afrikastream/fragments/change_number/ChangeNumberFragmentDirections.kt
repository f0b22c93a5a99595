/*
 * Builds the NavDirections the change-number screen uses to follow any global action of the
 * navigation graph. Every companion function passes its arguments unchanged and in the same order
 * to the factory of the same name on NavGraphDirections, and returns that factory's result.
 * Destination ids and argument bundling therefore happen in NavGraphDirections, not here. The
 * private constructor makes the companion the only way in, and no state is kept between calls, so
 * the functions can be called in any order.
 */
package rw.afrikastream.afrikastream.fragments.change_number

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means the class is never instantiated; callers use the companion
 * directly, e.g. ChangeNumberFragmentDirections.actionGlobalVerifyNumber(number).
 */
class ChangeNumberFragmentDirections private constructor() {
    companion object {
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: String): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalCommentsFragment(videoId)

        /**
         * The parameter is named contentCategoryWithItems but typed ContentCategory; it is
         * forwarded as is, together with mode and isKidsMode.
         */
        fun actionGlobalContect(contentCategoryWithItems: ContentCategory, mode: String, isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo, categoryName: String): NavDirections =
                NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        /**
         * videoUrl is nullable and passed through unchanged, while videoId and videoTitle must be
         * non-null strings.
         */
        fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?): NavDirections =
                NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * msg defaults to an empty string so callers may omit it; the error and share-options
         * dialog actions below use the same default.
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
         * Both arguments are optional: calling actionGlobalFragmentSuccessDialog() forwards an
         * empty msg and a null contactArray.
         */
        fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null): NavDirections =
                NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * videoId defaults to 0 when omitted; the viewed-video action and the three other-profile
         * actions with userId follow the same pattern, so a missing id reaches the graph as 0.
         */
        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalMenu(isKidsMode)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
                NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * playbackInfo is nullable, so the dialog can be opened without a PlaybackInfo and the
         * null is forwarded as is.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections =
                NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        /**
         * thumbPath may be null when no thumbnail exists; videoFilePath is required.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
                NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        /**
         * newNumber is forwarded exactly as given; no trimming, formatting or validation happens
         * in this class.
         */
        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
                NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
                NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(webview: String): NavDirections = NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan is nullable and has no default, so callers must pass null explicitly to open
         * the bundle page without a plan.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
                NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

        fun globalActionMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * All three arguments have defaults, so globalActionMessages() with no arguments forwards
         * messageId 0, roomId 0 and isGroup false.
         */
        fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean = false): NavDirections =
                NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * categoryId defaults to null, so globalActionNews() forwards no category.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
    }
}
