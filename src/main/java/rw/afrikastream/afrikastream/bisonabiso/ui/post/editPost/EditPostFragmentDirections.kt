/*
 * Gives the edit-post screen its own set of navigation targets, each of which hands its arguments
 * straight to the matching NavGraphDirections factory and returns that result unchanged. Code
 * inside this screen can therefore reach the graph-wide global actions without referring to the
 * graph-level class. Nothing is stored: each call builds a fresh NavDirections from its arguments,
 * and the caller then passes it to a NavController. Defaults declared here apply only when a
 * caller leaves a parameter out, and they are always forwarded explicitly, so no default on the
 * graph side is ever used.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.editPost

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor blocks instances; callers use only the companion functions, for example
 * EditPostFragmentDirections.actionGlobalBiso().
 */
class EditPostFragmentDirections private constructor() {
    companion object {
        /**
         * This wraps actionGlobalBiso, while globalActionBiso further down wraps a different graph
         * function, so the two are separate actions despite their similar names.
         */
        fun actionGlobalBiso(): NavDirections =
            NavGraphDirections.actionGlobalBiso()

        fun actionGlobalBisoSearch(
            query: String
        ): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)

        fun actionGlobalCommentsFragment(
            videoId: Int
        ): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId)

        /**
         * The category, the mode string and the kids flag are forwarded in this same order, with
         * no checks.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalContect(
            contentCategoryWithItems, mode, isKidsMode
            )


        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(
            videoContentWithVideo, categoryName
        )

        fun actionGlobalCreateChat(): NavDirections =
            NavGraphDirections.actionGlobalCreateChat()


        /**
         * videoId and videoTitle must be non-null strings, but videoUrl may be null and is passed
         * on as null.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String, // Unique ID of the video
            videoTitle: String,
            videoUrl: String?
        ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(
            videoId, videoTitle, videoUrl)

        fun actionGlobalFavorites(
            isKidsMode: Boolean
        ): NavDirections = NavGraphDirections.actionGlobalFavorites(
            isKidsMode
        )


        /**
         * When a caller gives no message, the default declared here is the value that gets
         * forwarded.
         */
        fun actionGlobalFragmentConfirmShareDialog(
            msg: String = ""
        ): NavDirections = NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)


        fun actionGlobalFragmentContacts(
            tabPosition:Int
        ):NavDirections = NavGraphDirections.actionGlobalFragmentContacts(tabPosition)


        fun actionGlobalFragmentErrorDialog(
            msg: String = ""
        ):NavDirections = NavGraphDirections.actionGlobalFragmentErrorDialog(msg)


        fun actionGlobalFragmentShareOptionsError(
            msg: String = ""
        ):NavDirections = NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)


        /**
         * Both parameters are optional, and a missing contact array is forwarded as null.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(
            msg, contactArray
        )

        fun actionGlobalIcc(
            title: String
        ): NavDirections = NavGraphDirections.actionGlobalIcc(title)


        /**
         * Takes no arguments and simply returns the graph's action.
         */
        fun actionGlobalKidsFragment():NavDirections = NavGraphDirections.actionGlobalKidsFragment()


        /**
         * An omitted videoId is forwarded as 0.
         */
        fun actionGlobalLikedVideoFragment(
            videoId : Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

        /**
         * This graph action and globalActionMenu further down both take isKidsMode, but each calls
         * a different graph function.
         */
        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =  NavGraphDirections.actionGlobalMenu(isKidsMode )


        /**
         * The three profile actions below each default userId to 0 when it is left out.
         */
        fun actionGlobalOtherProfileFollowers(
            userId: Int = 0
        ):NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(
            userId: Int = 0
        ):NavDirections = NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

        fun actionGlobalOtherProfileFragment(
            userId: Int = 0
        ):NavDirections = NavGraphDirections.actionGlobalOtherProfileFragment(userId)


        fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

        fun actionGlobalReportPostFragment(
            videoId: Int
        ): NavDirections = NavGraphDirections.actionGlobalReportPostFragment(videoId)
        fun actionGlobalRepostVideo(
            video:UserVideo
        ): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video)

        fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()

        fun actionGlobalSearch(
            query: String
        ): NavDirections = NavGraphDirections.actionGlobalSearch(query)

        fun actionGlobalSelectDates(
            title:String, type :Int
        ):NavDirections = NavGraphDirections.actionGlobalSelectDates(title, type)

        /**
         * playbackInfo may be null and is passed through unchanged along with the video.
         */
        fun actionGlobalSingleVideoDialog(
            video:UserVideo,
            playbackInfo: PlaybackInfo?
        ): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(
            video, playbackInfo
        )

        fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

        /**
         * thumbPath may be null, but videoFilePath is required.
         */
        fun actionGlobalUploadVideoFragment(
            videoFilePath: String, // File path of the video
            thumbPath: String?
        ): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)


        fun actionGlobalVerifyNumber(
            newNumber: String
        ): NavDirections = NavGraphDirections.actionGlobalVerifyNumber(newNumber)

        /**
         * The single contentId is forwarded as it is.
         */
        fun actionGlobalVideosmsCommentsFragment(
            contentId: Int
        ): NavDirections = NavGraphDirections.actionGlobalVideosmsCommentsFragment(
            contentId
        )



        /**
         * Like the liked-video action, an omitted videoId becomes 0.
         */
        fun actionGlobalViewedVideoFragment(
            videoId: Int = 0
        ): NavDirections = NavGraphDirections.actionGlobalViewedVideoFragment(videoId)


        fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()


        fun actionGlobalWebView(
            webview: String
        ): NavDirections = NavGraphDirections.actionGlobalWebView(webview)

        fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

        /**
         * The url is forwarded without any checks.
         */
        fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)


        /**
         * No return type is declared here, so the result takes whatever type
         * NavGraphDirections.globalActionAccueil returns, unlike most functions here, which
         * declare NavDirections.
         */
        fun globalActionAccueil() = NavGraphDirections.globalActionAccueil()

        /**
         * This has the same inferred return type as globalActionAccueil above it.
         */
        fun globalActionBiso() = NavGraphDirections.globalActionBiso()

        /**
         * A null paymentPlan is forwarded as null.
         */
        fun globalActionBundlePage(
            paymentPlan: PaymentPlan?
        ): NavDirections = NavGraphDirections.globalActionBundlePage(paymentPlan)

        fun globalActionFragmentProfile():NavDirections = NavGraphDirections.globalActionFragmentProfile()

        fun globalActionMenu(isKidsMode: Boolean): NavDirections =NavGraphDirections.globalActionMenu(isKidsMode)

        /**
         * Every parameter is optional; for example, calling globalActionMessages(roomId = 5)
         * forwards messageId 0, roomId 5 and isGroup false.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

        /**
         * When no category is given, the null categoryId is passed through.
         */
        fun globalActionNews(
            categoryId: String? = null
        ): NavDirections = NavGraphDirections.globalActionNews(categoryId)

        /**
         * Takes no arguments and simply returns the graph's notifications action.
         */
        fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
    }
}
