/*
 * Builds the navigation directions used from the create-group-chat screen: one action that belongs
 * to this screen plus a set of graph-wide actions. The class cannot be instantiated and holds no
 * state, so each call returns a new NavDirections value for a caller to hand to navigation. Only
 * actionGroupChatAvatar is built here directly; every other method forwards its arguments, in the
 * same order, to the matching NavGraphDirections factory.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor leaves the companion object as the only way in, so callers write
 * CreateGroupChatFragmentDirections.actionX() without creating an instance.
 */
class CreateGroupChatFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id and an empty arguments bundle, so the
         * avatar destination receives no extras from this call.
         */
        fun actionGroupChatAvatar(): NavDirections = ActionOnlyNavDirections(R.id.action_group_chat_avatar)

        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
                NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalWebView(webview: String): NavDirections =
                NavGraphDirections.actionGlobalWebView(webview)

        fun globalActionFragmentProfile(): NavDirections =
                NavGraphDirections.globalActionFragmentProfile()

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
                NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * categoryId defaults to null, so globalActionNews() forwards null rather than omitting
         * the argument.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                NavGraphDirections.globalActionNews(categoryId)

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        /**
         * This and actionGlobalBiso take no arguments but call different NavGraphDirections
         * factories, so the choice between them decides which graph action is used.
         */
        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        /**
         * msg defaults to an empty string, which is forwarded as is; the empty value is not
         * replaced here.
         */
        fun actionGlobalFragmentErrorDialog(
                msg: String = ""
        ): NavDirections = NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentShareOptionsError(
                msg: String = ""
        ): NavDirections = NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

        /**
         * Both arguments are optional: actionGlobalFragmentSuccessDialog() forwards msg "" and
         * contactArray null.
         */
        fun actionGlobalFragmentSuccessDialog(
                msg: String = "",
                contactArray: ContactArray? = null
        ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalFragmentConfirmShareDialog(
                msg: String = ""
        ): NavDirections = NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalRepostVideo(
                video: UserVideo
        ): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video)

        /**
         * videoId defaults to 0, and that 0 is forwarded unchanged, so any special meaning of 0
         * depends on the receiving destination.
         */
        fun actionGlobalViewedVideoFragment(
                videoId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalReportPostFragment(videoId)

        fun actionGlobalOtherProfileFragment(
                userId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalOtherProfileFragment(userId)

        fun actionGlobalOtherProfileFollowers(
                userId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(
                userId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        /**
         * Only thumbPath may be null; videoFilePath must be supplied as a non-null String.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String,
                                            thumbPath: String?): NavDirections =
                NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        /**
         * videoId and videoTitle are required Strings, while videoUrl may be null; all three are
         * forwarded positionally in this order.
         */
        fun actionGlobalEditVideoFragment(
                videoId: String,
                videoTitle: String,
                videoUrl: String?
        ): NavDirections =
                NavGraphDirections.actionGlobalEditVideoFragment(videoId,videoTitle,videoUrl)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
                NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalCommentsFragment(
                videoId: Int
        ): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId)

        /**
         * Despite the parameter name, the argument is a plain ContentCategory, forwarded together
         * with mode and isKidsMode in that order.
         */
        fun actionGlobalContect(
                contentCategoryWithItems: ContentCategory,
                mode: String,
                isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems,
                mode, isKidsMode)

        fun actionGlobalSearch(
                query: String
        ): NavDirections = NavGraphDirections.actionGlobalSearch(query)

        /**
         * globalActionMenu below takes the same isKidsMode flag but calls a different
         * NavGraphDirections factory, so the two are not interchangeable.
         */
        fun actionGlobalMenu(
                isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalMenu(isKidsMode)

        fun actionGlobalLikedVideoFragment(
                videoId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        fun actionGlobalBisoSearch(
                query: String
        ): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalFragmentContacts(
                tabPosition: Int
        ): NavDirections = NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()

        /**
         * Each argument has its own default, so globalActionMessages(roomId = 5, isGroup = true)
         * forwards messageId 0, roomId 5 and isGroup true.
         */
        fun globalActionMessages(
                messageId: Int = 0,
                roomId: Int = 0,
                isGroup: Boolean = false
        ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        /**
         * paymentPlan is nullable but has no default, so callers must pass it explicitly, even
         * when it is null.
         */
        fun globalActionBundlePage(
                paymentPlan: PaymentPlan?
        ): NavDirections = NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.globalActionMenu(isKidsMode)

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
                                            categoryName: String): NavDirections =
            NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.actionGlobalFavorites(isKidsMode)

        fun actionGlobalKidsFragment(): NavDirections =
            NavGraphDirections.actionGlobalKidsFragment()

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        /**
         * playbackInfo is a nullable Toro PlaybackInfo forwarded alongside the video; passing null
         * leaves it to the receiving destination to handle a missing playback state.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo,
                                          playbackInfo: PlaybackInfo?): NavDirections =
            NavGraphDirections.actionGlobalSingleVideoDialog(video,playbackInfo)

        fun actionGlobalWalletHistory(): NavDirections =
            NavGraphDirections.actionGlobalWalletHistory()

        /**
         * Takes no arguments; it forwards straight to the graph-wide create-chat action.
         */
        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    }
}
