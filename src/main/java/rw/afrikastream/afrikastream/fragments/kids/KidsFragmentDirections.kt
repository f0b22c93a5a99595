/*
 * Exposes the app's global navigation actions within the kids fragment's scope. Each companion
 * function passes its arguments unchanged and in the same order to the factory of the same name on
 * NavGraphDirections, and returns the NavDirections that factory builds. A NavDirections bundles
 * an action id with its arguments, which NavController.navigate consumes. Nothing here holds
 * state, so the functions can be called in any order and any number of times.
 */
package rw.afrikastream.afrikastream.fragments.kids

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor prevents instances, so the companion functions are the only entry
 * points.
 */
class KidsFragmentDirections private constructor() {
    companion object {
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: kotlin.String): NavDirections =
            NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
            NavGraphDirections.actionGlobalCommentsFragment(videoId)

        /**
         * All three arguments are passed positionally, so their order here must stay aligned with
         * the NavGraphDirections signature when either side changes.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: kotlin.String,
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo, categoryName: String): NavDirections =
            NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun actionGlobalCreateChat(): NavDirections =
            NavGraphDirections.actionGlobalCreateChat()

        /**
         * Only videoUrl is nullable, and it is forwarded as given, null included.
         */
        fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?): NavDirections =
            NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * Because msg is always passed explicitly, a caller who omits it gets this default rather
         * than any default NavGraphDirections declares. The same holds for every defaulted
         * parameter in this companion.
         */
        fun actionGlobalFragmentConfirmShareDialog(msg: kotlin.String = ""): NavDirections =
            NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
            NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalFragmentErrorDialog(msg: kotlin.String = ""): NavDirections =
            NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentShareOptionsError(msg: kotlin.String = ""):
                NavDirections = NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        /**
         * Both arguments may be omitted. contactArray then goes through as null.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: kotlin.String = "",
            contactArray: ContactArray? = null
        ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: kotlin.String): NavDirections =
            NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * Omitting videoId sends 0, so actionGlobalLikedVideoFragment() builds the action with
         * videoId 0.
         */
        fun actionGlobalLikedVideoFragment(
            videoId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        /**
         * Both this and globalActionMenu take isKidsMode, but each forwards to its own
         * NavGraphDirections factory, so they produce separate actions.
         */
        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.actionGlobalMenu(isKidsMode)

        /**
         * A call with no argument forwards userId 0. The two functions below behave the same way.
         */
        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalPlaybackFragment(): NavDirections =
            NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
            NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
            NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalRewardInformation(): NavDirections =
            NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalSearch(query: String): NavDirections =
            NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
            NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * playbackInfo has no default, so callers without a saved PlaybackInfo must pass null
         * explicitly.
         */
        fun actionGlobalSingleVideoDialog(
            video: UserVideo,
            playbackInfo: PlaybackInfo?
        ): NavDirections =
            NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
            NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
            NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
            NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(webview: kotlin.String): NavDirections =
            NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        /**
         * The url is forwarded unchanged; this wrapper does no validation.
         */
        fun actionTrailer(url: String): NavDirections =
            NavGraphDirections.actionTrailer(url)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan is nullable but has no default, so every caller must state a plan or null.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
            NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile(): NavDirections =
            NavGraphDirections.globalActionFragmentProfile()

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * Omitted arguments fall back to their defaults before forwarding. For example,
         * globalActionMessages(roomId = 5) forwards (0, 5, false).
         */
        fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean = false): NavDirections =
            NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * Omitting categoryId forwards null.
         */
        fun globalActionNews(categoryId: kotlin.String? = null): NavDirections =
            NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
    }
}
