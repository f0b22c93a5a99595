/*
 * Gathers the navigation graph's global actions under this screen's name so code here can build a
 * route without referring to the graph class. Every function passes its arguments unchanged to the
 * same-named function on NavGraphDirections and returns the NavDirections it yields; none keeps
 * state or checks input. Some default argument values are declared here, so callers may omit those
 * arguments. A NavController can navigate with the returned NavDirections.
 */
package rw.afrikastream.afrikastream.ui.menu.notifications

import androidx.navigation.NavDirections

import im.ene.toro.media.PlaybackInfo

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor blocks instantiation, so only the companion functions are reachable.
 */
class NotificationsFragmentDirections private constructor() {
    companion object {
        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        /**
         * Both globalActionMenu and actionGlobalMenu exist and forward to different graph
         * functions; callers choose by name, and isKidsMode is passed through as given.
         */
        fun globalActionMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.globalActionMenu(isKidsMode)

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

        /**
         * A null categoryId, the default, is forwarded as null.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections = NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()

        /**
         * All three arguments have defaults, so globalActionMessages() with no arguments forwards
         * messageId 0, roomId 0 and isGroup false.
         */
        fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean = false): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        /**
         * This is separate from globalActionBiso above; the two call different functions on the
         * graph.
         */
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: String): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalMenu(isKidsMode)

        /**
         * Like the following and followers actions below, userId defaults to 0 when omitted.
         */
        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections = NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections = NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalWebView(webview: String): NavDirections = NavGraphDirections.actionGlobalWebView(webview)

        /**
         * msg defaults to an empty string when the caller gives none, as in the share dialog
         * actions below.
         */
        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        /**
         * contactArray may be null and defaults to null; msg and contactArray are forwarded in
         * that order.
         */
        fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections = NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections = NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video)

        /**
         * videoUrl is nullable while videoId and videoTitle are not; all three go through in the
         * same order.
         */
        fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections = NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        /**
         * playbackInfo is nullable but has no default, so callers must pass it explicitly, even as
         * null.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * Takes a ContentCategory under the parameter name contentCategoryWithItems; the object is
         * passed on as given along with mode and isKidsMode.
         */
        fun actionGlobalContect(contentCategoryWithItems: ContentCategory, mode: String, isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo, categoryName: String): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        /**
         * paymentPlan is nullable with no default, so a null plan must be passed explicitly.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections = NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections = NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        /**
         * thumbPath may be null; videoFilePath must not be.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        /**
         * type is an Int forwarded without a range check.
         */
        fun actionGlobalSelectDates(title: String, type: Int): NavDirections = NavGraphDirections.actionGlobalSelectDates(title, type)
    }
}
