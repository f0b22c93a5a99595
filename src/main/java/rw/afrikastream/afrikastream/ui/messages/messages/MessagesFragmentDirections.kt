/*
 * Supplies the navigation actions available from the messages screen as NavDirections, each
 * pairing an action id with an argument Bundle. Two private data classes define this screen's own
 * actions and build their Bundles on demand in getArguments. Companion functions construct these
 * classes, so callers never see them directly. Every other companion function forwards its
 * arguments unchanged to NavGraphDirections. Because the classes are data classes, two directions
 * with equal arguments compare equal.
 */
package rw.afrikastream.afrikastream.ui.messages.messages

import android.os.Bundle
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
 * The private constructor leaves the companion object as the only entry point, so no instance is
 * ever needed.
 */
class MessagesFragmentDirections private constructor() {
    /**
     * With the defaults, a call with no arguments yields messageType null and roomId 0, and both
     * values are still written into the Bundle.
     */
    private data class ActionFragmentMessagesToCreatePostGalleryFragment(
        val messageType: String? = null,
        val roomId: Int = 0
    ) : NavDirections {
        override
        /**
         * The id names the graph action that this direction triggers when it is navigated.
         */
        fun getActionId(): Int
            = R.id.action_fragment_messages_to_createPostGalleryFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override
        /**
         * A new Bundle is built on each call. putString stores a null messageType as a null value
         * under the key rather than omitting the key.
         */
        fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("messageType", this.messageType)
                result.putInt("roomId", this.roomId)
                return result
            }
    }

    /**
     * Neither field has a default, so callers must supply both. The keys "roomId" and "isGroup"
     * are the same strings that MessagesFragmentArgs reads.
     */
    private data class ActionMessagesToFragmentParticipants(
        val roomId: Int,
        val isGroup: Boolean
    ) : NavDirections {
        override
        fun getActionId(): Int
            = R.id.action_messages_to_fragment_participants

        @Suppress("CAST_NEVER_SUCCEEDS")
        override
        fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putInt("roomId", this.roomId)
                result.putBoolean("isGroup", this.isGroup)
                return result
            }
    }

    /**
     * Every function below except the last two only delegates to NavGraphDirections, so the action
     * ids and argument keys for those functions are defined there, not here.
     */
    companion object {
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(
            query: String
        ): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * msg defaults to an empty string, so this can be called with no arguments. The two error
         * actions below use the same default.
         */
        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
                NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        /**
         * Both parameters are optional: msg falls back to an empty string and contactArray falls
         * back to null.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * Omitting videoId passes 0 through to NavGraphDirections. The follower, following and
         * profile actions below default userId to 0 in the same way.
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

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
                NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * playbackInfo may be null, while video is required.
         */
        fun actionGlobalSingleVideoDialog(
            video: UserVideo,
            playbackInfo: PlaybackInfo?
        ): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        /**
         * thumbPath may be null, but videoFilePath is required.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
                NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
                NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
                NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
                NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

        fun actionGlobalWebView(webview: String): NavDirections = NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        /**
         * actionTrailer also forwards to NavGraphDirections even though its name has no global
         * prefix.
         */
        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan is nullable but has no default, so callers must pass null explicitly.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
                NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * Every parameter has a default. For example, globalActionMessages(roomId = 5) passes
         * messageId 0, roomId 5 and isGroup false.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * categoryId defaults to null when it is omitted.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()

        /**
         * Builds the local gallery action. For example, passing roomId = 7 yields a Bundle holding
         * messageType null and roomId 7 under
         * R.id.action_fragment_messages_to_createPostGalleryFragment.
         */
        public fun actionFragmentMessagesToCreatePostGalleryFragment(messageType: String? = null,
                roomId: Int = 0): NavDirections = ActionFragmentMessagesToCreatePostGalleryFragment(messageType,
                roomId)

        /**
         * Both arguments are required here, matching the participants action class, which has no
         * defaults.
         */
        public fun actionMessagesToFragmentParticipants(roomId: Int, isGroup: Boolean): NavDirections =
                ActionMessagesToFragmentParticipants(roomId, isGroup)
    }
}
