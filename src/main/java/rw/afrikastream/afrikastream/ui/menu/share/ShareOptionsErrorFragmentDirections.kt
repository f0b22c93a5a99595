/*
 * Builds NavDirections objects for navigating away from the share-options error destination. One
 * action, to the bundle page, is declared here with its own private class, which packs an optional
 * PaymentPlan into the argument Bundle. Every other factory forwards its arguments unchanged to
 * the same-named factory on NavGraphDirections and returns what that yields. Callers reach all of
 * these through the companion object, since the outer class cannot be instantiated.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import java.io.Serializable
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor leaves the class usable only as a namespace for the companion factories.
 */
class ShareOptionsErrorFragmentDirections private constructor() {
    /**
     * Describes the local action; as a data class, two instances with equal paymentPlan values
     * compare equal.
     */
    private data class ActionFragmentShareOptionsErrorToActionBundlePage(
        val paymentPlan: PaymentPlan? = null
    ) : NavDirections {
        /**
         * The action is resolved by this generated resource id, and the arguments below travel
         * with it.
         */
        override fun getActionId(): Int = R.id.action_fragment_share_options_error_to_action_bundle_page

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // PaymentPlan's class is checked at runtime. If it implements Parcelable, the plan is
            // stored as a parcelable; otherwise, if it implements Serializable, it is stored as a
            // serializable. If it implements neither, the "payment_plan" key is left out and the
            // Bundle is empty. Because the check is on the class, the same branch runs on every
            // call, and a null paymentPlan is stored as a null entry under the key.
            if (Parcelable::class.java.isAssignableFrom(PaymentPlan::class.java)) {
                result.putParcelable("payment_plan", this.paymentPlan as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PaymentPlan::class.java)) {
                result.putSerializable("payment_plan", this.paymentPlan as Serializable?)
            }
            return result
        }
    }

    companion object {
        /**
         * paymentPlan defaults to null, so this action can be built with no arguments.
         */
        fun actionFragmentShareOptionsErrorToActionBundlePage(paymentPlan: PaymentPlan? = null): NavDirections =
            ActionFragmentShareOptionsErrorToActionBundlePage(paymentPlan)

        /**
         * From here on, each factory is a pass-through to NavGraphDirections, and parameter order
         * and defaults mirror the delegate call.
         */
        fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(query: String): NavDirections =
            NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
            NavGraphDirections.actionGlobalCommentsFragment(videoId)

        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
            isKidsMode)

        fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
                categoryName: String): NavDirections =
                NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
        categoryName)

        fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
            videoUrl)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.actionGlobalFavorites(isKidsMode)

        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
                NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

        /**
         * The empty-string default matches the fallback that
         * ShareOptionsErrorFragmentArgs.fromBundle uses when "msg" is absent.
         */
        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
                NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

        /**
         * Both arguments are optional: msg defaults to an empty string and contactArray to null.
         */
        fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
                NavDirections =
                NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

        fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

        fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

        /**
         * videoId defaults to 0 when omitted, as do the userId parameters of the three
         * other-profile actions below.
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
         * playbackInfo is nullable but has no default, so callers must pass null explicitly when
         * there is none.
         */
        fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
                NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections =
                NavGraphDirections.actionGlobalTnnWallet()

        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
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

        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

        fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

        fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

        /**
         * Reaches the bundle page through the global action rather than the local action id above,
         * and paymentPlan has no default here.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
            NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile(): NavDirections =
                NavGraphDirections.globalActionFragmentProfile()

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =
            NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * All three parameters have defaults (0, 0 and false), so globalActionMessages() with no
         * arguments is valid.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * Among the nullable String parameters, only categoryId has a default (null); videoUrl and
         * thumbPath must always be given.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                NavGraphDirections.globalActionNews(categoryId)

        fun globalActionNotifications(): NavDirections =
                NavGraphDirections.globalActionNotifications()
    }
}
