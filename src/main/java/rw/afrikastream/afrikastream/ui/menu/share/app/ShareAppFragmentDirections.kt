/*
 * Gathers the navigation actions that the share-app screen can start into one place. Every
 * function in the companion forwards its arguments unchanged to the same-named function on
 * NavGraphDirections and returns that result, so no function holds state or logic of its own.
 * Callers reach them through the class name, since the private constructor allows no instance.
 * Defaults declared here fill in any argument a caller leaves out before it is passed on.
 */
package rw.afrikastream.afrikastream.ui.menu.share.app

import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

class ShareAppFragmentDirections private constructor() {
    companion object {
        fun actionTrailer(url: String) = NavGraphDirections.actionTrailer(url)

        fun globalActionMenu(isKidsMode: Boolean) = NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * All three arguments may be left out or passed by name. For example,
         * globalActionMessages(roomId = 5) forwards (0, 5, false).
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ) = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * paymentPlan is nullable but has no default, so a caller without a plan must pass null
         * explicitly. The value is forwarded as is.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?) =
            NavGraphDirections.globalActionBundlePage(paymentPlan)

        /**
         * Calling globalActionNews() with no argument forwards a null categoryId.
         */
        fun globalActionNews(categoryId: String? = null) =
            NavGraphDirections.globalActionNews(categoryId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0) =
            NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalLikedVideoFragment(videoId: Int = 0) =
            NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0) =
            NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun globalActionNotifications() = NavGraphDirections.globalActionNotifications()
        fun globalActionFragmentProfile() = NavGraphDirections.globalActionFragmentProfile()
        fun globalActionBiso() = NavGraphDirections.globalActionBiso()
        fun globalActionAccueil() = NavGraphDirections.globalActionAccueil()
        fun actionGlobalPlaybackFragment() = NavGraphDirections.actionGlobalPlaybackFragment()

        /**
         * Only thumbPath may be null. Both paths are passed on in the same order.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?) =
            NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?) =
            NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        /**
         * video is required. playbackInfo is nullable with no default, so a caller with no
         * playback state passes null itself.
         */
        fun actionGlobalSingleVideoDialog(
            video: UserVideo,
            playbackInfo: PlaybackInfo?
        ) = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalReportPostFragment(videoId: Int) =
            NavGraphDirections.actionGlobalReportPostFragment(videoId)

        /**
         * The parameter named contentCategoryWithItems takes a plain ContentCategory. It is
         * forwarded first, followed by mode and isKidsMode in the same order.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ) = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalWebView(webview: String) = NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0) =
            NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFragment(userId: Int = 0) =
            NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalWalletHistory() = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWithdraw() = NavGraphDirections.actionGlobalWithdraw()

        fun actionGlobalTnnWallet() = NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalRewardInformation() = NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalCommentsFragment(videoId: Int) =
            NavGraphDirections.actionGlobalCommentsFragment(videoId)
        fun actionGlobalRepostVideo(video: UserVideo) = NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ) = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)
        fun actionGlobalCreateChat() = NavGraphDirections.actionGlobalCreateChat()

        fun actionGlobalFragmentContacts(tabPosition: Int) =
            NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        /**
         * The dialog actions here give msg a default, so callers may omit it and still reach the
         * matching NavGraphDirections function.
         */
        fun actionGlobalFragmentErrorDialog(msg: String = "") =
            NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentShareOptionsError(msg: String = "") =
            NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        /**
         * Both parameters are optional, so a caller may pass only contactArray by name and leave
         * msg at its default.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ) = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalSelectDates(title: String, type: Int) =
            NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * Uses the same optional-msg pattern as the error dialogs above, written on a single line.
         */
        fun actionGlobalFragmentConfirmShareDialog(msg:String="")=NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)


        fun actionGlobalVerifyNumber(newNumber: String) =
            NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalFavorites(isKidsMode: Boolean) =
            NavGraphDirections.actionGlobalFavorites(isKidsMode)

        fun actionGlobalSearch(query: String) =
            NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalBisoSearch(query: String) =
            NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalKidsFragment() = NavGraphDirections.actionGlobalKidsFragment()

        fun actionGlobalVideosmsCommentsFragment(contentId: Int) =
            NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalIcc(title: String) =
            NavGraphDirections.actionGlobalIcc(title)

        /**
         * This is separate from globalActionBiso above. Each one forwards to a different
         * NavGraphDirections function, so the two names cannot be swapped for each other.
         */
        fun actionGlobalBiso() = NavGraphDirections.actionGlobalBiso()

        /**
         * This is separate from globalActionMenu above, which forwards the same isKidsMode
         * argument to a different NavGraphDirections function.
         */
        fun actionGlobalMenu(isKidsMode: Boolean) =
            NavGraphDirections.actionGlobalMenu(isKidsMode)
    }
}
