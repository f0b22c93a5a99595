/*
 * Exposes, for the liked-video screen, a fixed set of navigation actions that all live in the
 * app-wide NavGraphDirections. Each function takes one destination's arguments and forwards them
 * unchanged, in the same order, to the matching NavGraphDirections factory, returning its result.
 * The class holds no state and adds no checks of its own. Callers reach the actions through the
 * class name, since no instance can be made. Any change to a NavGraphDirections signature has to
 * be mirrored here, or these forwarding calls stop compiling.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo

import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor leaves the companion object as the only way in, for example
 * LikedVideoFragmentDirections.actionGlobalBiso().
 */
class LikedVideoFragmentDirections private constructor() {
    companion object {
        /**
         * globalActionBiso further down calls a different factory, so the two are not
         * interchangeable unless those factories agree.
         */
        fun actionGlobalBiso() = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: String) = NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(videoId: Int) =
            NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean,
        ) =
            NavGraphDirections.actionGlobalContect(
                contentCategoryWithItems,
                mode,
                isKidsMode
            )

        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String,
        ) = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun actionGlobalCreateChat() = NavGraphDirections.actionGlobalCreateChat()

        /**
         * videoId and videoTitle are both String, so the compiler cannot catch them being passed
         * in the wrong order; a null videoUrl is forwarded as null.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?,
        ) = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalFavorites(isKidsMode: Boolean) = NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * The msg default applies only when the caller omits it; the error, share-options and
         * success dialog actions share the same default, and the value is passed through without
         * inspection.
         */
        fun actionGlobalFragmentConfirmShareDialog(msg: String = "") =
            NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalFragmentContacts(tabPosition: Int) =
            NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalFragmentErrorDialog(msg: String = "") =
            NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentShareOptionsError(msg: String = "") =
            NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        /**
         * Both parameters have defaults, so actionGlobalFragmentSuccessDialog() with no arguments
         * forwards the default msg and a null contactArray.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null,
        ) = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: String) = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment() = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * A call with no argument forwards videoId 0 unchanged, and this class treats 0 like any
         * other id; the same holds for the userId defaults below and the viewed-video action.
         */
        fun actionGlobalLikedVideoFragment(videoId: Int = 0) =
            NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalMenu(isKidsMode: Boolean) = NavGraphDirections.actionGlobalMenu(isKidsMode)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0) =
            NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0) =
            NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalOtherProfileFragment(userId: Int = 0) =
            NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalPlaybackFragment() = NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalReportPostFragment(videoId: Int) =
            NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalRepostVideo(video: UserVideo) =
            NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalRewardInformation() = NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalSearch(query: String) = NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalSelectDates(
            title: String,
            type: Int,
        ) = NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * playbackInfo is nullable and passed straight through, so any handling of a missing
         * PlaybackInfo happens outside this class.
         */
        fun actionGlobalSingleVideoDialog(
            video: UserVideo,
            playbackInfo: PlaybackInfo?,
        ) = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet() = NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalUploadVideoFragment(
            videoFilePath: String,
            thumbPath: String?,
        ) = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun actionGlobalVerifyNumber(newNumber: String) =
            NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int) =
            NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0) =
            NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalWalletHistory() = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(webview: String) = NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalWithdraw() = NavGraphDirections.actionGlobalWithdraw()

        fun actionTrailer(url: String) = NavGraphDirections.actionTrailer(url)

        fun globalActionAccueil() = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso() = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan has no default, so callers must pass a plan or an explicit null.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?) =
            NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile() = NavGraphDirections.globalActionFragmentProfile()

        /**
         * Like the Biso pair, this and actionGlobalMenu forward the same argument to two distinct
         * factories.
         */
        fun globalActionMenu(isKidsMode: Boolean) = NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * Named arguments let a caller set only some fields; for example,
         * globalActionMessages(roomId = 5, isGroup = true) forwards messageId 0, roomId 5 and
         * isGroup true.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false,
        ) = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * categoryId defaults to null, so globalActionNews() forwards null rather than a string.
         */
        fun globalActionNews(categoryId: String? = null) =
            NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications() = NavGraphDirections.globalActionNotifications()
    }
}
