/*
 * Gives the Biso search screen one entry point for each global navigation action. Each companion
 * function takes that action's arguments and returns the NavDirections built by the
 * NavGraphDirections function of the same name, passing every argument through by name. Nothing is
 * stored and calls can come in any order. Defaults written here (empty msg, zero ids, null
 * contactArray and categoryId, false isGroup) are what a caller gets when it leaves an argument
 * out.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.search

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor leaves the companion object as the only way to use this class; it holds
 * no instance state.
 */
class BisoSearchFragmentDirections private constructor() {
    companion object {
        /**
         * Not the same as globalActionBiso further down: each forwards to its own
         * NavGraphDirections function, so they are two separate graph actions.
         */
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        /**
         * Not the same as actionGlobalSearch. Both take only a query string, but they forward to
         * different NavGraphDirections functions.
         */
        fun actionGlobalBisoSearch(query: String): NavDirections =
            NavGraphDirections.actionGlobalBisoSearch(query = query)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId = videoId)

        /**
         * Arguments are passed by name, so renaming a parameter on the NavGraphDirections side
         * stops this from compiling. Here the name contentCategoryWithItems carries a plain
         * ContentCategory.
         */
        fun actionGlobalContect(contentCategoryWithItems: ContentCategory, mode: String, isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems = contentCategoryWithItems, mode = mode, isKidsMode = isKidsMode)

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo, categoryName: String): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo = videoContentWithVideo, categoryName = categoryName)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        /**
         * videoId and videoTitle are required, while videoUrl may be null and is forwarded as
         * given.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(
                videoId = videoId,
        videoTitle = videoTitle,
        videoUrl = videoUrl)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalFavorites(isKidsMode = isKidsMode)

        /**
         * Leaving msg out sends an empty string. The other msg-only dialog actions below follow
         * the same pattern.
         */
        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg = msg)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections = NavGraphDirections.actionGlobalFragmentContacts(tabPosition = tabPosition)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentErrorDialog(msg = msg)

        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentShareOptionsError(msg = msg)

        /**
         * Both arguments are optional; calling it with no arguments sends an empty msg and a null
         * contactArray.
         */
        fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? =
                null):
                NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg = msg, contactArray = contactArray)

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title = title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * Leaving videoId out sends 0. The profile-related user id actions and
         * actionGlobalViewedVideoFragment also default their id to 0.
         */
        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections = NavGraphDirections.actionGlobalLikedVideoFragment(videoId = videoId)

        /**
         * Not the same as globalActionMenu, which takes the same isKidsMode flag but forwards to a
         * different NavGraphDirections function.
         */
        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalMenu(isKidsMode = isKidsMode)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowers(userId = userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowing(userId = userId)

        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFragment(userId = userId)

        fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalReportPostFragment(videoId = videoId)

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video = video)

        fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query = query)

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections = NavGraphDirections.actionGlobalSelectDates(title = title, type = type)

        /**
         * playbackInfo is a nullable Toro PlaybackInfo and is forwarded unchanged.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video = video, playbackInfo = playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        /**
         * Only thumbPath may be null; videoFilePath must be supplied.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath = videoFilePath, thumbPath = thumbPath)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections = NavGraphDirections.actionGlobalVerifyNumber(newNumber = newNumber)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections = NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId = contentId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections = NavGraphDirections.actionGlobalViewedVideoFragment(videoId = videoId)

        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(webview: String): NavDirections = NavGraphDirections.actionGlobalWebView(webview = webview)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url = url)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan may be null but has no default, so callers must pass it explicitly, even
         * when it is null.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections = NavGraphDirections.globalActionBundlePage(paymentPlan = paymentPlan)

        fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

        fun globalActionMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.globalActionMenu(isKidsMode = isKidsMode)

        /**
         * All three arguments have defaults, so globalActionMessages() sends messageId 0, roomId 0
         * and isGroup false.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections = NavGraphDirections.globalActionMessages(
                messageId = messageId,
        roomId = roomId,
        isGroup = isGroup)

        /**
         * Leaving categoryId out forwards null.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections = NavGraphDirections.globalActionNews(categoryId = categoryId)

        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
    }
}
