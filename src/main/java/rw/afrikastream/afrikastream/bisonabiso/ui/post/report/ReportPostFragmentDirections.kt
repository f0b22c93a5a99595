/*
 * Builds navigation directions for the report-post screen by handing every call straight to the
 * matching NavGraphDirections function, so the screen reaches app-wide global actions without
 * knowing the shared graph class. The class holds no state and adds no logic. Arguments, including
 * nullable ones and defaults, are passed on unchanged. Callers use the result with a NavController
 * to navigate.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.report

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means the class can never be created, so the companion object is the
 * only way to reach it, as in ReportPostFragmentDirections.actionGlobalWithdraw().
 */
class ReportPostFragmentDirections private constructor() {
    companion object {
        /**
         * Helpers that declare NavDirections, like this one, expose only that interface; helpers
         * without a declared type expose whatever type the NavGraphDirections function declares.
         */
        fun actionGlobalWithdraw(): androidx.navigation.NavDirections = NavGraphDirections.actionGlobalWithdraw()

        fun actionGlobalWalletHistory() = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalTnnWallet(): androidx.navigation.NavDirections =
                NavGraphDirections.actionGlobalTnnWallet()

        /**
         * A null paymentPlan is passed on unchanged; how null is handled is left to
         * NavGraphDirections and the destination.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?) =
                NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun actionGlobalVerifyNumber(newNumber: String) =
                NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        /**
         * The video is required, but playbackInfo may be null and is passed on as is.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?) =
                NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalSelectDates(title: String, type: Int) =
                NavGraphDirections.actionGlobalSelectDates(title, type)

        fun actionGlobalKidsFragment() = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * actionGlobalMenu and globalActionMenu, like actionGlobalBiso and globalActionBiso below,
         * call different NavGraphDirections functions, so they are separate graph actions rather
         * than aliases of each other.
         */
        fun actionGlobalMenu(isKidsMode: Boolean) = NavGraphDirections.actionGlobalMenu(isKidsMode)

        /**
         * Called with no argument, this passes a null categoryId.
         */
        fun globalActionNews(categoryId: String? = null) =
                NavGraphDirections.globalActionNews(categoryId)

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * This helper and the follower, liked, following and viewed helpers below all default
         * their id to 0, so a call with no argument still builds directions carrying 0.
         */
        fun actionGlobalOtherProfileFragment(userId: Int = 0) =
                NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0) =
                NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalLikedVideoFragment(videoId: Int = 0) =
                NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0) =
                NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalRepostVideo(video: UserVideo) =
                NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0) =
                NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        /**
         * The video file path is required, but thumbPath may be null.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?) =
                NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?) =
                NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalPlaybackFragment() = NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalFavorites(isKidsMode: Boolean) = NavGraphDirections.actionGlobalFavorites(isKidsMode)

        fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo, categoryName: String) =
                NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun globalActionNotifications() = NavGraphDirections.globalActionNotifications()

        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ) = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun globalActionMenu(isKidsMode: Boolean) = NavGraphDirections.globalActionMenu(isKidsMode)

        fun actionGlobalWebView(webview: String) =
                NavGraphDirections.actionGlobalWebView(webview)

        fun actionTrailer(url: String) = NavGraphDirections.actionTrailer(url)

        /**
         * Every argument has a default, so globalActionMessages() passes messageId 0, roomId 0 and
         * isGroup false.
         */
        fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean = false) =
                NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        fun actionGlobalIcc(title: String) = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalSearch(query: String) =
                NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: String) =
                NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalFragmentContacts(tabPosition: Int) =
                NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        /**
         * Called with no arguments, this passes an empty message and a null ContactArray; the
         * error and confirm dialog helpers below also default msg to an empty string.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ) = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalFragmentShareOptionsError(msg: String = "") =
                NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        fun actionGlobalFragmentErrorDialog(msg: String = "") = NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentConfirmShareDialog(msg: String = "") =
                NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalCommentsFragment(videoId: Int) =
                NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int) =
                NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        /**
         * Unlike the profile and video helpers above, videoId has no default here, so callers must
         * always supply it.
         */
        fun actionGlobalReportPostFragment(videoId: Int) =
                NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalCreateChat() = NavGraphDirections.actionGlobalCreateChat()

        /**
         * Like actionGlobalWithdraw, this is declared as NavDirections, so callers see only that
         * interface.
         */
        fun actionGlobalRewardInformation(): androidx.navigation.NavDirections =
            NavGraphDirections.actionGlobalRewardInformation()
    }
}
