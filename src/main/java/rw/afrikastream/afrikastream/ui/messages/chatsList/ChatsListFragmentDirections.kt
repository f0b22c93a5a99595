/*
 * Builds the NavDirections that the chats-list screen can navigate with. One action, to the
 * messages destination, is defined here as a private data class that packs roomId and isGroup into
 * a Bundle. Every other factory forwards its arguments unchanged to the matching
 * NavGraphDirections call, so global actions behave the same from this screen as from any other. A
 * NavController reads the result through getActionId and getArguments.
 */
package rw.afrikastream.afrikastream.ui.messages.chatsList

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
 * The private constructor means the class is never instantiated; every entry point lives in the
 * companion object.
 */
class ChatsListFragmentDirections private constructor() {
    /**
     * Being a data class gives it value equality, so two directions built from the same roomId and
     * isGroup compare equal. Both values are required here, unlike the defaulted fields in
     * ChatsListFragmentArgs.
     */
    private data class ActionChatsListToMessages(
        val roomId: Int,
        val isGroup: Boolean
    ) : NavDirections {
        /**
         * Returns the generated resource id of the action; the navigation library looks this id up
         * in the graph to find the target.
         */
        override fun getActionId(): Int = R.id.action_chatsList_to_messages

        /**
         * A fresh Bundle is built on every call, keyed "roomId" and "isGroup", and these keys have
         * to match the argument names the receiving destination reads. No messageId is sent by
         * this action.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("roomId", this.roomId)
            result.putBoolean("isGroup", this.isGroup)
            return result
        }
    }

    companion object {
        /**
         * Returns the private class only through the NavDirections interface, so callers cannot
         * build it or read its fields directly. For example, roomId 7 with isGroup true yields a
         * bundle holding roomId=7 and isGroup=true.
         */
        fun actionChatsListToMessages(roomId: Int, isGroup: Boolean): NavDirections =
                ActionChatsListToMessages(roomId, isGroup)

        /**
         * From here down, each factory only delegates to NavGraphDirections with the same
         * parameters in the same order. Changing a global action's arguments there means changing
         * the matching signature here.
         */
        fun actionGlobalBiso(): NavDirections =
                NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: String): NavDirections =
                NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
                NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections =
                NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections =
                NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
                        categoryName)

        fun actionGlobalCreateChat(): NavDirections =
                NavGraphDirections.actionGlobalCreateChat()

        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections =
                NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.actionGlobalFavorites(isKidsMode)

        /**
         * The default empty msg is applied here, before the call, so NavGraphDirections always
         * receives a value.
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
         * Both msg and contactArray have defaults, so a bare call passes an empty message and a
         * null contactArray.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ): NavDirections =
                NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: String): NavDirections =
                NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections =
                NavGraphDirections.actionGlobalKidsFragment()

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
         * playbackInfo is nullable, so a caller with no playback state to hand over can pass null.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
                NavDirections =
                NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections =
                NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?):
                NavDirections =
                NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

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

        fun actionGlobalWithdraw(): NavDirections =
                NavGraphDirections.actionGlobalWithdraw()

        fun actionTrailer(url: String): NavDirections =
                NavGraphDirections.actionTrailer(url)

        fun globalActionAccueil(): NavDirections =
                NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections =
                NavGraphDirections.globalActionBiso()

        /**
         * paymentPlan is nullable but has no default, so callers must pass null explicitly when
         * they have no plan.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
                NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile(): NavDirections =
                NavGraphDirections.globalActionFragmentProfile()

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
                NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * This is the global route to the messages destination, and unlike
         * actionChatsListToMessages it also carries messageId. Called with no arguments, it sends
         * 0, 0 and false, the same defaults ChatsListFragmentArgs declares.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections =
                NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * categoryId defaults to null rather than to an empty string, so a bare call forwards
         * null.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections =
                NavGraphDirections.globalActionNotifications()
    }
}
