/*
 * Exposes, under this class's name, navigation actions that each forward their arguments, in the
 * same order, to the NavGraphDirections function of the same name and return the NavDirections
 * that function builds. No state is kept between calls and no call order is required. The class
 * itself cannot be instantiated, so every action is reached through its companion object.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor leaves calls such as
 * TrendingContactsFragmentDirections.actionGlobalBiso() on the companion object as the only way to
 * use this class.
 */
class TrendingContactsFragmentDirections private constructor() {
    companion object {
        /**
         * Argument-free actions hold no data of their own here; whatever NavDirections
         * NavGraphDirections returns is handed back as is, with nothing cached between calls.
         */
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(
            query: String
        ): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(
            videoId: Int
        ): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalContect(
        contentCategoryWithItems,
        mode,
        isKidsMode
        )

        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(
        videoContentWithVideo,
        categoryName
        )

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        /**
         * videoId and videoTitle are both String, so the compiler cannot catch them being swapped;
         * they must stay in this order to reach the matching NavGraphDirections parameters. Only
         * videoUrl may be null.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

        /**
         * isKidsMode has no default here, so every caller must choose it; the same holds for
         * actionGlobalMenu and globalActionMenu below.
         */
        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * Kotlin fills default arguments in at the call site of this wrapper, so a caller that
         * omits msg forwards the default declared here, not any default NavGraphDirections may
         * declare; the same holds for every defaulted parameter below.
         */
        fun actionGlobalFragmentConfirmShareDialog(
            msg: String = ""
        ): NavDirections = NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
            NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
            NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
            NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        /**
         * Both arguments may be left out; contactArray then reaches NavGraphDirections as null,
         * together with the default msg.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * An omitted videoId is forwarded as 0; nothing here checks the range of the id before
         * passing it on.
         */
        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.actionGlobalMenu(isKidsMode)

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

        /**
         * title and type are positional, so actionGlobalSelectDates("From", 1) forwards title
         * "From" and type 1.
         */
        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
            NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * Both parameters must appear in the call, though playbackInfo may be null and is then
         * forwarded as null.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
                NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        /**
         * videoFilePath is required and non-null, while thumbPath may be null and is forwarded
         * unchanged.
         */
        fun actionGlobalUploadVideoFragment(
            videoFilePath: String,
            thumbPath: String?
        ): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath,
        thumbPath)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
            NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
            NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
            NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalWalletHistory(): NavDirections =
            NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(webview: String): NavDirections =
            NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        fun actionTrailer(
            url: String
        ): NavDirections = NavGraphDirections.actionTrailer(url)


        /**
         * The globalAction functions follow the same pattern as the actionGlobal ones above, each
         * forwarding to the NavGraphDirections function of its own name.
         */
        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan has no default, so a caller must pass a plan or an explicit null.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
            NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile(): NavDirections =
            NavGraphDirections.globalActionFragmentProfile()

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * With named arguments, globalActionMessages(roomId = 5) forwards messageId 0, roomId 5
         * and isGroup false.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * categoryId defaults to null, so globalActionNews() forwards a null category id.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
            NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections =
            NavGraphDirections.globalActionNotifications()
    }
}
