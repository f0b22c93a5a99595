/*
 * Collects the app-wide navigation actions reachable from the web view screen as NavDirections
 * factories. Each function delegates to the function of the same name in NavGraphDirections and
 * passes its arguments in the same order, so the destination ids and the way arguments are stored
 * are decided there, not here. The private constructor stops anything from creating an instance,
 * so callers use the companion functions directly. Default values declared here apply only when a
 * Kotlin caller leaves out that argument.
 */
package rw.afrikastream.afrikastream.home_fragments

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

class WebViewFragmentDirections private constructor() {
    companion object {
        /**
         * All three parameters are required; the category object is passed through as given,
         * together with the mode string and the kids flag.
         */
        fun actionGlobalContect(contentCategoryWithItems: ContentCategory, mode: String,
                isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
                NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun globalActionNotifications(): NavDirections =
                NavGraphDirections.globalActionNotifications()

        /**
         * msg has a default, so this can be called with no arguments; the other dialog actions
         * below follow the same pattern.
         */
        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        /**
         * Both parameters have defaults, so a caller may give only msg, only contactArray by name,
         * or neither.
         */
        fun actionGlobalFragmentSuccessDialog(msg: String = "",
                contactArray: ContactArray? = null): NavDirections =
                NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: String): NavDirections =
                NavGraphDirections.actionGlobalIcc(title)

        /**
         * thumbPath is nullable but has no default, so a caller without a thumbnail must pass null
         * explicitly.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections
        = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
                NavGraphDirections.actionGlobalSelectDates(title, type)

        fun globalActionFragmentProfile(): NavDirections =
                NavGraphDirections.globalActionFragmentProfile()

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        /**
         * userId falls back to 0 when left out; the followers, following, liked and viewed actions
         * use the same default.
         */
        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalBisoSearch(query: String): NavDirections =
                NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
                categoryName: String): NavDirections =
                NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
                        categoryName)

        fun actionGlobalRewardInformation(): NavDirections =
                NavGraphDirections.actionGlobalRewardInformation()

        /**
         * Only videoUrl may be null; videoId and videoTitle must always be supplied.
         */
        fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?):
                NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
                videoUrl)

        /**
         * This and actionGlobalBiso are separate functions that forward to separately named graph
         * actions, so moving a caller from one to the other changes which action runs.
         */
        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        fun actionGlobalWalletHistory(): NavDirections =
                NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
                NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalPlaybackFragment(): NavDirections =
                NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalFavorites(isKidsMode)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        /**
         * categoryId may be left out, in which case null is forwarded.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                NavGraphDirections.globalActionNews(categoryId)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
                NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        /**
         * paymentPlan accepts null but has no default, so it must always be passed.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
                NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        /**
         * Every parameter has a default, so globalActionMessages() alone forwards 0, 0 and false,
         * while globalActionMessages(roomId = 5) forwards messageId 0, roomId 5 and isGroup false.
         */
        fun globalActionMessages(
                messageId: Int = 0,
                roomId: Int = 0,
                isGroup: Boolean = false
        ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
                NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalSearch(query: String): NavDirections =
                NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalReportPostFragment(videoId)

        /**
         * playbackInfo is the toro playback state and may be null; the video itself is required.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo,
                playbackInfo: PlaybackInfo?): NavDirections =
                NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        /**
         * The required non-null String here matches the webview value that
         * WebViewFragmentArgs.fromBundle insists on, where a missing or null value throws.
         */
        fun actionGlobalWebView(webview: String): NavDirections =
                NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalMenu(isKidsMode)

        /**
         * This has the same signature as actionGlobalMenu but forwards to a different graph
         * action, so the two cannot be swapped just because their parameters match.
         */
        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.globalActionMenu(isKidsMode)
    }
}
