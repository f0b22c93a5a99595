/*
 * Offers the content screen navigation actions that lead anywhere in the app's graph, each
 * returning a NavDirections that a caller passes to the navigation controller. Every function
 * forwards its arguments unchanged to the function of the same name on NavGraphDirections, so the
 * parameter lists, defaults and nullability here must stay in step with that object. No state is
 * held, so the calls can be made in any order. Defaults ("" for messages, 0 for ids, false or null
 * for optional values) are filled in here and then passed on explicitly.
 */
package rw.afrikastream.afrikastream.fragments.content

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance can be created; all access goes through the companion
 * object.
 */
class ContentFragmentDirections private constructor() {
    companion object {
        /**
         * Takes the same three values that ContentFragmentArgs carries, in the same order.
         */
        fun actionGlobalContect(contentCategoryWithItems: ContentCategory, mode: String,
            isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalRewardInformation(): NavDirections =
                NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalWalletHistory(): NavDirections =
                NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(webview: String): NavDirections =
                NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
                NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        /**
         * When the caller omits msg, the empty string is forwarded rather than null.
         */
        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        /**
         * Both parameters are optional, so a call with no arguments forwards an empty message and
         * a null contactArray.
         */
        fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
                NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
                NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalSearch(query: String): NavDirections =
                NavGraphDirections.actionGlobalSearch(query)

        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

        fun actionGlobalPlaybackFragment(): NavDirections =
                NavGraphDirections.actionGlobalPlaybackFragment()

        /**
         * playbackInfo has no default, so the caller must pass it explicitly, null included.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
                NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        /**
         * The default userId of 0 is forwarded as is, and the same holds for the two follower and
         * profile actions that follow.
         */
        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
            categoryName: String): NavDirections =
                NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
                categoryName)

        /**
         * This action and globalActionMenu below both take isKidsMode but forward to two separate
         * NavGraphDirections functions.
         */
        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalMenu(isKidsMode)

        /**
         * thumbPath may be null, while videoFilePath is required.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?):
                NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath,
                    thumbPath)

        /**
         * videoId is a String here, whereas the report, liked and viewed actions take an Int
         * videoId, so callers must convert between the two.
         */
        fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String,
            videoUrl: String?): NavDirections =
                NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalBisoSearch(query: String): NavDirections =
                NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
                NavGraphDirections.actionGlobalSelectDates(title, type)

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
                NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        /**
         * actionGlobalBiso and globalActionBiso are separate entries, each forwarding to its own
         * NavGraphDirections function.
         */
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
                NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalFavorites(isKidsMode)

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.globalActionMenu(isKidsMode)

        fun globalActionFragmentProfile(): NavDirections =
                NavGraphDirections.globalActionFragmentProfile()

        /**
         * All three values have defaults, so a bare call forwards messageId 0, roomId 0 and
         * isGroup false.
         */
        fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean = false):
                NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        fun globalActionNotifications(): NavDirections =
                NavGraphDirections.globalActionNotifications()

        /**
         * Omitting categoryId forwards null rather than an empty string.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                NavGraphDirections.globalActionNews(categoryId)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan is nullable but has no default, so every caller must state it, even when it
         * is null.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
                NavGraphDirections.globalActionBundlePage(paymentPlan)
    }
}
