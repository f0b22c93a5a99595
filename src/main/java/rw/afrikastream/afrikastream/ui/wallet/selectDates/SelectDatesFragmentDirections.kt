/*
 * Exposes the app-wide navigation actions for the select-dates screen as companion functions. Each
 * one forwards its arguments unchanged and in order to the same-named NavGraphDirections factory
 * and returns what that factory builds. Nothing is stored or changed here, so the calls can be
 * made in any order. Defaults written on these parameters, such as empty messages, zero ids and a
 * null category, are filled in here before forwarding, so callers may leave those arguments out.
 */
package rw.afrikastream.afrikastream.ui.wallet.selectDates

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor leaves the companion as the only way in, so this class is never
 * instantiated.
 */
class SelectDatesFragmentDirections private constructor() {
    companion object {
        /**
         * Functions without arguments declare NavDirections as their type; the others return
         * whatever type the NavGraphDirections call returns.
         */
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: String) = NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(videoId: Int) = NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalContect(
            @NonNull
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ) = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalContentVideoDetails(
            @NonNull
            videoContentWithVideo: VideoContentWithVideo,
            @NonNull
            categoryName: String
        ) = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        /**
         * Only videoUrl may be null; videoId and videoTitle must be present, and all three are
         * passed on in this order.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            @Nullable
            videoUrl: String?
        ) = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalFavorites(isKidsMode: Boolean) = NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * Leaving out msg forwards an empty string, and the error and share-options dialog actions
         * below default the same way.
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
         * Both arguments are optional, so a call with none forwards an empty message and a null
         * ContactArray.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            @Nullable
            contactArray: ContactArray? = null
        ) = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: String) = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * An omitted videoId forwards 0, and the three userId actions below and
         * actionGlobalViewedVideoFragment use the same zero default.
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

        fun actionGlobalPlaybackFragment(): NavDirections =
            NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalReportPostFragment(videoId: Int) =
            NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalRepostVideo(
            @NonNull
            video: UserVideo
        ) = NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalRewardInformation(): NavDirections =
            NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalSearch(query: String) = NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalSelectDates(title: String, type: Int) =
            NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * video is required, while playbackInfo may be null.
         */
        fun actionGlobalSingleVideoDialog(
            @NonNull
            video: UserVideo,
            @Nullable
            playbackInfo: PlaybackInfo?
        ) = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        /**
         * thumbPath may be null; videoFilePath may not.
         */
        fun actionGlobalUploadVideoFragment(
            videoFilePath: String,
            @Nullable
            thumbPath: String?
        ) = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun actionGlobalVerifyNumber(newNumber: String) =
            NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int) =
            NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0) =
            NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(webview: String) = NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        fun actionTrailer(url: String) = NavGraphDirections.actionTrailer(url)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan has no default, so a caller without a plan must pass null explicitly.
         */
        fun globalActionBundlePage(@Nullable paymentPlan: PaymentPlan?) =
            NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile(): NavDirections =
            NavGraphDirections.globalActionFragmentProfile()

        /**
         * This and actionGlobalMenu both take isKidsMode, but each forwards it to its own factory.
         */
        fun globalActionMenu(isKidsMode: Boolean) = NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * All three parameters have defaults, so globalActionMessages() forwards (0, 0, false).
         * Named arguments let a caller set one alone: roomId = 5 forwards (0, 5, false).
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ) = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * categoryId defaults to null rather than an empty string.
         */
        fun globalActionNews(categoryId: String? = null) =
            NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections =
            NavGraphDirections.globalActionNotifications()
    }
}
