/*
 * Exposes one function per navigation action on the companion of a class that cannot be
 * instantiated. Each function forwards its arguments unchanged to the matching function on
 * NavGraphDirections and returns the NavDirections that call builds. Callers in this package
 * therefore reach every global action through this one type, usually passing the result to a
 * NavController's navigate call. No state is kept between calls, so the functions can be called in
 * any order. Default values declared here apply only when a caller omits the argument, and the
 * value is then forwarded as written, so an omitted userId arrives as 0.
 */
package rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor blocks instances, so only the companion's functions are meant to be
 * used.
 */
class LiveTvsContentFragmentDirections private constructor() {
    companion object {
        /**
         * With no parameters, the returned directions carry only what NavGraphDirections builds
         * for this action.
         */
        fun actionGlobalBiso(): NavDirections {
            return NavGraphDirections.actionGlobalBiso()
        }

        fun actionGlobalBisoSearch(query: String): NavDirections {
            return NavGraphDirections.actionGlobalBisoSearch(query)
        }

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections {
            return NavGraphDirections.actionGlobalCommentsFragment(videoId)
        }

        /**
         * The three values are forwarded in declaration order, with the category object passed
         * through as the same reference.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections {
            return NavGraphDirections.actionGlobalContect(contentCategoryWithItems,
                mode, isKidsMode)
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
         * videoUrl may be null and is forwarded as null, while videoId and videoTitle must be
         * non-null strings.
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

        /**
         * A call with no argument forwards an empty string as msg, and the error and share-options
         * error actions below use the same default.
         */
        fun actionGlobalFragmentConfirmShareDialog(
            msg: String = ""
        ): NavDirections {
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
         * Both arguments may be omitted, in which case an empty msg and a null contactArray are
         * forwarded together.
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
         * A bare call forwards videoId 0, and the follower, following, profile and viewed-video
         * actions use the same 0 default for their Int parameter.
         */
        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalLikedVideoFragment(videoId)
        }

        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections {
            return NavGraphDirections.actionGlobalMenu(isKidsMode)
        }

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

        /**
         * videoId has no default here, unlike the liked and viewed video actions, so every caller
         * must supply one.
         */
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
         * title and type are forwarded positionally, so the String must come first and the Int
         * second.
         */
        fun actionGlobalSelectDates(title: String, type: Int): NavDirections {
            return NavGraphDirections.actionGlobalSelectDates(title, type)
        }

        /**
         * playbackInfo is nullable and passed through unchanged, so a caller may open this action
         * without any PlaybackInfo.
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
         * thumbPath may be null while videoFilePath may not, and both are forwarded in that order.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections {
            return NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)
        }

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections {
            return NavGraphDirections.actionGlobalVerifyNumber(newNumber)
        }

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

        /**
         * This action's name lacks the Global prefix, but it is still built by NavGraphDirections
         * like the rest.
         */
        fun actionTrailer(url: String): NavDirections {
            return NavGraphDirections.actionTrailer(url)
        }

        fun globalActionAccueil(): NavDirections {
            return NavGraphDirections.globalActionAccueil()
        }

        fun globalActionBiso(): NavDirections {
            return NavGraphDirections.globalActionBiso()
        }

        /**
         * paymentPlan has no default, so callers with no plan must pass null explicitly.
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
         * All three parameters have defaults, so a bare call forwards messageId 0, roomId 0 and
         * isGroup false, and named arguments let a caller set just one of them.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections {
            return NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)
        }

        /**
         * Omitting categoryId forwards null, not an empty string.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections {
            return NavGraphDirections.globalActionNews(categoryId)
        }

        fun globalActionNotifications(): NavDirections {
            return NavGraphDirections.globalActionNotifications()
        }
    }
}
