/*
 * Gives the edit profile screen its navigation actions by forwarding every call to the matching
 * function of NavGraphDirections, with arguments unchanged and in the same order, and returning
 * the NavDirections it builds. Nothing here checks arguments or adds bundle keys, so
 * NavGraphDirections alone decides each destination's arguments. Default values declared here
 * apply only to callers of these wrappers.
 */
package rw.afrikastream.afrikastream.ui.profile.editProfile

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor blocks instances; Kotlin callers use the companion functions directly,
 * while Java callers must go through Companion because none of them is marked JvmStatic.
 */
class EditProfileFragmentDirections private constructor() {
    companion object {
        /**
         * No-argument actions like this one add nothing beyond the delegated call.
         */
        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalRewardInformation(): NavDirections =
                NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
                NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalReportPostFragment(videoId)

        /**
         * Both parameters are optional; a null contactArray is passed through as null.
         */
        fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? =
                null): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg,
                contactArray)

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
                NavGraphDirections.actionGlobalRepostVideo(video)

        /**
         * userId defaults to 0 when omitted, as in the follower and following actions below.
         */
        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        /**
         * newNumber is passed as given, with no format check here.
         */
        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
                NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        /**
         * isKidsMode has no default, so every caller must choose the mode.
         */
        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * Named without the Global prefix, but it still delegates to
         * NavGraphDirections.actionTrailer.
         */
        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

        /**
         * videoId defaults to 0 here and in the viewed video action below.
         */
        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        /**
         * playbackInfo may be null and is forwarded unchanged with the video.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections =
                NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        fun actionGlobalPlaybackFragment(): NavDirections =
                NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        /**
         * The parameter named webview is a String, forwarded as is.
         */
        fun actionGlobalWebView(webview: String): NavDirections =
                NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
                NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalWalletHistory(): NavDirections =
                NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        /**
         * actionGlobalMenu and globalActionMenu below take the same flag but call different
         * NavGraphDirections functions, so they are not interchangeable.
         */
        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalMenu(isKidsMode)

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
                NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * Both arguments are required and non-null.
         */
        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections =
                NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
                categoryName)

        /**
         * The parameter named contentCategoryWithItems is typed ContentCategory; the three values
         * keep their order in the delegated call.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections =
                NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        /**
         * Only videoUrl may be null; the id and title are required strings.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections =
                NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalSearch(query: String): NavDirections =
                NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: String): NavDirections =
                NavGraphDirections.actionGlobalBisoSearch(query)

        /**
         * videoFilePath is required, while thumbPath may be null.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
                NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun globalActionNotifications(): NavDirections =
                NavGraphDirections.globalActionNotifications()

        /**
         * All three parameters have defaults of 0, 0 and false, so a bare call works and named
         * arguments can set just one, for example roomId alone.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections =
                NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * categoryId defaults to null when omitted.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                NavGraphDirections.globalActionNews(categoryId)

        /**
         * paymentPlan accepts null but has no default, so callers must pass it explicitly.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
                NavGraphDirections.globalActionBundlePage(paymentPlan)

        /**
         * globalActionBiso and actionGlobalBiso above call different NavGraphDirections functions.
         */
        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        /**
         * Takes no arguments, like globalActionAccueil above.
         */
        fun globalActionFragmentProfile(): NavDirections =
                NavGraphDirections.globalActionFragmentProfile()
    }
}
