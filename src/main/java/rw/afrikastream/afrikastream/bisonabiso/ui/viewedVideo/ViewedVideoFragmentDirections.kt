/*
 * Builds navigation requests for the viewed-video screen, one for each action shared across the
 * navigation graph, and returns each as a NavDirections for a NavController's navigate call. Every
 * function passes its arguments on unchanged and in the same order to the function of the same
 * name on NavGraphDirections, so the destination and argument bundle are set there. The class
 * holds no state, and the functions can be called in any order. Where a parameter has a default
 * here, that default is the value passed on when the caller leaves it out.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance can be made, so callers reach every function through
 * the companion, e.g. ViewedVideoFragmentDirections.actionGlobalBiso().
 */
class ViewedVideoFragmentDirections private constructor() {
    companion object {
        /**
         * Takes no arguments, so the returned directions depend only on what
         * NavGraphDirections.actionGlobalBiso builds.
         */
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(
            query: String
        ): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)

        /**
         * The video id is an Int here, while actionGlobalEditVideoFragment takes it as a String,
         * so callers moving between the two must convert it.
         */
        fun actionGlobalCommentsFragment(
            videoId: Int
        ): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId)

        /**
         * All three values are passed on in this order; mode is an unchecked String and isKidsMode
         * is passed through as given.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems,
            mode, isKidsMode)

        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
            categoryName)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        /**
         * videoUrl may be null, and null is passed on as is rather than replaced.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
            videoUrl)

        fun actionGlobalFavorites(
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * msg defaults to an empty string, so a call with no arguments sends "" onward; the error
         * and share-options dialog functions below follow the same rule.
         */
        fun actionGlobalFragmentConfirmShareDialog(
            msg: String = ""
        ): NavDirections = NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalFragmentContacts(
            tabPosition: Int
        ): NavDirections = NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalFragmentErrorDialog(
            msg: String = ""
        ): NavDirections = NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentShareOptionsError(
            msg: String = ""
        ): NavDirections = NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        /**
         * Both parameters are optional, so a bare call sends an empty message and a null
         * ContactArray.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(
            title: String
        ): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * videoId defaults to 0 when left out; the follower, following, other-profile and
         * viewed-video functions default their ids to 0 the same way.
         */
        fun actionGlobalLikedVideoFragment(
            videoId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalMenu(
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalMenu(isKidsMode)

        fun actionGlobalOtherProfileFollowers(
            userId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(
            userId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalOtherProfileFragment(
            userId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        /**
         * Takes no arguments, so any playback state must reach the destination some other way than
         * through this call.
         */
        fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalReportPostFragment(
            videoId: Int
        ): NavDirections = NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalRepostVideo(
            video: UserVideo
        ): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalSearch(
            query: String
        ): NavDirections = NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalSelectDates(
            title: String,
            type: Int
        ): NavDirections = NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * playbackInfo is nullable but has no default, so a caller with no playback position must
         * pass null explicitly.
         */
        fun actionGlobalSingleVideoDialog(
            video: UserVideo,
            playbackInfo: PlaybackInfo?
        ): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        /**
         * thumbPath is nullable with no default, while videoFilePath must always be given.
         */
        fun actionGlobalUploadVideoFragment(
            videoFilePath: String,
            thumbPath: String?
        ): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath,
            thumbPath)

        fun actionGlobalVerifyNumber(
            newNumber: String
        ): NavDirections = NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalVideosmsCommentsFragment(
            contentId: Int
        ): NavDirections = NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalViewedVideoFragment(
            videoId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(
            webview: String
        ): NavDirections = NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        /**
         * Unlike its neighbours it has no Global prefix, but it still forwards to
         * NavGraphDirections in the same way.
         */
        fun actionTrailer(
            url: String
        ): NavDirections = NavGraphDirections.actionTrailer(url)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan is nullable with no default, so a call without a plan must pass null.
         */
        fun globalActionBundlePage(
            paymentPlan: PaymentPlan?
        ): NavDirections = NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

        /**
         * This and actionGlobalMenu both take isKidsMode but call different NavGraphDirections
         * functions, so changing one does not affect the other.
         */
        fun globalActionMenu(
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * Every argument has a default, e.g. globalActionMessages(roomId = 5) sends messageId 0,
         * roomId 5 and isGroup false.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * categoryId defaults to null, and that null is passed on when the caller gives no
         * category.
         */
        fun globalActionNews(
            categoryId: String? = null
        ): NavDirections = NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
    }
}
