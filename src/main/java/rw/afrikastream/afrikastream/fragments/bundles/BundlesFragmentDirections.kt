/*
 * Gathers the app's global navigation actions for the bundles screen behind one name. Every
 * companion function forwards its arguments unchanged to the function of the same name on
 * NavGraphDirections and returns the NavDirections it gets back. Nothing is computed or stored
 * here, so argument order, nullability and default values are the only logic, and each must stay
 * in line with the matching NavGraphDirections function it calls.
 */
package rw.afrikastream.afrikastream.fragments.bundles

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means the class is never instantiated; the companion object is the only
 * entry point.
 */
class BundlesFragmentDirections private constructor() {
    companion object {
        fun actionGlobalBiso(): NavDirections {
            return NavGraphDirections.actionGlobalBiso()
        }

        fun actionGlobalBisoSearch(query: String): NavDirections {
            return NavGraphDirections.actionGlobalBisoSearch(query)
        }

        /**
         * Takes the video id as an Int, unlike actionGlobalEditVideoFragment, which takes it as a
         * String.
         */
        fun actionGlobalCommentsFragment(videoId: Int): NavDirections {
            return NavGraphDirections.actionGlobalCommentsFragment(videoId)
        }

        /**
         * Arguments are forwarded positionally in the same order, and no check is made that mode
         * holds any particular value.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections {
            return NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)
        }

        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections {
            return NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)
        }

        fun actionGlobalCreateChat(): NavDirections {
            return NavGraphDirections.actionGlobalCreateChat()
        }

        /**
         * videoUrl may be null while videoId and videoTitle may not; a null is passed through as
         * is.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections {
            return NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)
        }

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections {
            return NavGraphDirections.actionGlobalFavorites(isKidsMode)
        }

        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections {
            return NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)
        }

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections {
            return NavGraphDirections.actionGlobalFragmentContacts(tabPosition)
        }

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections {
            return NavGraphDirections.actionGlobalFragmentErrorDialog(msg)
        }

        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections {
            return NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)
        }

        /**
         * Called with no arguments, it forwards an empty message and a null ContactArray.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ): NavDirections {
            return NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)
        }

        fun actionGlobalIcc(title: String): NavDirections {
            return NavGraphDirections.actionGlobalIcc(title)
        }

        fun actionGlobalKidsFragment(): NavDirections {
            return NavGraphDirections.actionGlobalKidsFragment()
        }

        /**
         * A caller that omits videoId sends 0 onward; this class does not treat 0 as special.
         */
        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalLikedVideoFragment(videoId)
        }

        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections {
            return NavGraphDirections.actionGlobalMenu(isKidsMode)
        }

        /**
         * The three profile actions below share this pattern: userId defaults to 0 when omitted
         * and is forwarded without checks.
         */
        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalOtherProfileFollowers(userId)
        }

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalOtherProfileFollowing(userId)
        }

        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalOtherProfileFragment(userId)
        }

        fun actionGlobalPlaybackFragment(): NavDirections {
            return NavGraphDirections.actionGlobalPlaybackFragment()
        }

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections {
            return NavGraphDirections.actionGlobalReportPostFragment(videoId)
        }

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections {
            return NavGraphDirections.actionGlobalRepostVideo(video)
        }

        fun actionGlobalRewardInformation(): NavDirections {
            return NavGraphDirections.actionGlobalRewardInformation()
        }

        fun actionGlobalSearch(query: String): NavDirections {
            return NavGraphDirections.actionGlobalSearch(query)
        }

        /**
         * title and type are forwarded without validation, so any Int, including a negative one,
         * reaches NavGraphDirections.
         */
        fun actionGlobalSelectDates(title: String, type: Int): NavDirections {
            return NavGraphDirections.actionGlobalSelectDates(title, type)
        }

        /**
         * playbackInfo is the toro library's PlaybackInfo and is nullable; passing null forwards
         * null.
         */
        fun actionGlobalSingleVideoDialog(
            video: UserVideo,
            playbackInfo: PlaybackInfo?
        ): NavDirections {
            return NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)
        }

        fun actionGlobalTnnWallet(): NavDirections {
            return NavGraphDirections.actionGlobalTnnWallet()
        }

        /**
         * Only the thumbnail path is nullable; videoFilePath is required and is not checked for
         * existence.
         */
        fun actionGlobalUploadVideoFragment(
            videoFilePath: String,
            thumbPath: String?
        ): NavDirections {
            return NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)
        }

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections {
            return NavGraphDirections.actionGlobalVerifyNumber(newNumber)
        }

        /**
         * The parameter is named contentId rather than videoId, but it is forwarded in the same
         * single-Int form as in actionGlobalCommentsFragment.
         */
        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections {
            return NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)
        }

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalViewedVideoFragment(videoId)
        }

        fun actionGlobalWalletHistory(): NavDirections {
            return NavGraphDirections.actionGlobalWalletHistory()
        }

        fun actionGlobalWebView(webview: String): NavDirections {
            return NavGraphDirections.actionGlobalWebView(webview)
        }

        fun actionGlobalWithdraw(): NavDirections {
            return NavGraphDirections.actionGlobalWithdraw()
        }

        fun actionTrailer(url: String): NavDirections {
            return NavGraphDirections.actionTrailer(url)
        }

        /**
         * Functions named globalAction... and actionGlobal... both exist, for example
         * globalActionBiso and actionGlobalBiso. Each forwards to its own NavGraphDirections
         * function, so this class keeps them as separate calls.
         */
        fun globalActionAccueil(): NavDirections {
            return NavGraphDirections.globalActionAccueil()
        }

        fun globalActionBiso(): NavDirections {
            return NavGraphDirections.globalActionBiso()
        }

        /**
         * paymentPlan is nullable but has no default, so callers must pass it, even if only as
         * null.
         */
        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections {
            return NavGraphDirections.globalActionBundlePage(paymentPlan)
        }

        fun globalActionFragmentProfile(): NavDirections {
            return NavGraphDirections.globalActionFragmentProfile()
        }

        fun globalActionMenu(isKidsMode: Boolean): NavDirections {
            return NavGraphDirections.globalActionMenu(isKidsMode)
        }

        /**
         * With no arguments, this forwards messageId 0, roomId 0 and isGroup false.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections {
            return NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)
        }

        /**
         * categoryId defaults to null rather than to an empty string.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections {
            return NavGraphDirections.globalActionNews(categoryId)
        }

        fun globalActionNotifications(): NavDirections {
            return NavGraphDirections.globalActionNotifications()
        }
    }
}
