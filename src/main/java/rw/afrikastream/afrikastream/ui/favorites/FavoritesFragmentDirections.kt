/*
 * Exposes the navigation actions reachable from the favorites screen as companion functions that
 * each return a NavDirections. Every function passes its arguments unchanged to the same-named
 * factory on NavGraphDirections, so destination ids and bundle keys are decided there, not here.
 * The class keeps no state, and its private constructor leaves the companion functions as the only
 * entry point. Default parameter values declared here apply only when calling through this class.
 */
package rw.afrikastream.afrikastream.ui.favorites

import androidx.annotation.NonNull
import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

class FavoritesFragmentDirections private constructor() {
    companion object  {
        /**
         * The annotation tells Java callers the returned NavDirections is non-null; the same holds
         * for every function below.
         */
        @NonNull
        public fun actionTrailer(url: String): NavDirections {
            return NavGraphDirections.actionTrailer(url)
        }

        /**
         * Both actionGlobalMenu and globalActionMenu take the same isKidsMode flag but forward to
         * different NavGraphDirections factories, so picking one over the other selects a
         * different action.
         */
        @NonNull
        public fun actionGlobalMenu(isKidsMode: Boolean): NavDirections {
            return NavGraphDirections.actionGlobalMenu(isKidsMode)
        }

        /**
         * The parameter named contentCategoryWithItems is a plain ContentCategory, and it is
         * passed positionally with mode and isKidsMode in that order.
         */
        @NonNull
        public fun actionGlobalContect(contentCategoryWithItems:
                ContentCategory, mode: String, isKidsMode: Boolean): NavDirections {
            return NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)
        }

        @NonNull
        public fun actionGlobalIcc(title: String): NavDirections {
            return NavGraphDirections.actionGlobalIcc(title)
        }

        @NonNull
        public fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections {
            return NavGraphDirections.actionGlobalFavorites(isKidsMode)
        }

        /**
         * A null paymentPlan is allowed and forwarded as null rather than replaced.
         */
        @NonNull
        public fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections {
            return NavGraphDirections.globalActionBundlePage(paymentPlan)
        }

        @NonNull
        public fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
                categoryName: String): NavDirections {
            // The arguments are forwarded in the same order, video first and category name second.
            return NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
                    categoryName)
        }

        @NonNull
        public fun actionGlobalPlaybackFragment(): NavDirections {
            return NavGraphDirections.actionGlobalPlaybackFragment()
        }

        @NonNull
        public fun actionGlobalKidsFragment(): NavDirections {
            return NavGraphDirections.actionGlobalKidsFragment()
        }

        @NonNull
        public fun actionGlobalWebView(webview: String): NavDirections {
            return NavGraphDirections.actionGlobalWebView(webview)
        }

        @NonNull
        public fun actionGlobalVerifyNumber(newNumber: String): NavDirections {
            return NavGraphDirections.actionGlobalVerifyNumber(newNumber)
        }

        @NonNull
        public fun actionGlobalRewardInformation(): NavDirections {
            return NavGraphDirections.actionGlobalRewardInformation()
        }

        @NonNull
        public fun actionGlobalBiso(): NavDirections {
            return NavGraphDirections.actionGlobalBiso()
        }

        @NonNull
        public fun actionGlobalBisoSearch(query: String): NavDirections {
            return NavGraphDirections.actionGlobalBisoSearch(query)
        }

        @NonNull
        public fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections {
            return NavGraphDirections.actionGlobalFragmentContacts(tabPosition)
        }

        @NonNull
        public fun actionGlobalCommentsFragment(videoId: Int): NavDirections {
            return NavGraphDirections.actionGlobalCommentsFragment(videoId)
        }

        @NonNull
        public fun actionGlobalReportPostFragment(videoId: Int): NavDirections {
            return NavGraphDirections.actionGlobalReportPostFragment(videoId)
        }

        /**
         * Callers may omit msg, in which case the default declared here is forwarded as is.
         */
        @NonNull
        public fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections {
            return NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)
        }

        @NonNull
        public fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections {
            return NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)
        }

        /**
         * Both arguments have defaults, so actionGlobalFragmentSuccessDialog() forwards the
         * default msg together with a null contactArray.
         */
        @NonNull
        public fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
                NavDirections {
            return NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)
        }

        @NonNull
        public fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections {
            return NavGraphDirections.actionGlobalFragmentErrorDialog(msg)
        }

        @NonNull
        public fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections {
            return NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)
        }

        /**
         * playbackInfo may be null; it is handed on unchanged alongside the UserVideo.
         */
        @NonNull
        public fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
                NavDirections {
            return NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)
        }

        /**
         * Only the video file path is required; a null thumbPath is passed through.
         */
        @NonNull
        public fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath:
                String?): NavDirections {
            return NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath,
                    thumbPath)
        }

        /**
         * Here videoId is a String, unlike the Int ids taken by the comments, report and
         * liked-video actions, so callers must pass it in text form.
         */
        @NonNull
        public fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String,
                videoUrl: String?): NavDirections {
            return NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
                    videoUrl)
        }

        @NonNull
        public fun actionGlobalRepostVideo(video: UserVideo): NavDirections {
            return NavGraphDirections.actionGlobalRepostVideo(video)
        }

        @NonNull
        public fun globalActionAccueil(): NavDirections {
            return NavGraphDirections.globalActionAccueil()
        }

        /**
         * Omitting categoryId forwards null.
         */
        @NonNull
        public fun globalActionNews(categoryId: String? = null): NavDirections {
            return NavGraphDirections.globalActionNews(categoryId)
        }

        @NonNull
        public fun globalActionMenu(isKidsMode: Boolean): NavDirections {
            return NavGraphDirections.globalActionMenu(isKidsMode)
        }

        @NonNull
        public fun globalActionBiso(): NavDirections {
            return NavGraphDirections.globalActionBiso()
        }

        @NonNull
        public fun globalActionNotifications(): NavDirections {
            return NavGraphDirections.globalActionNotifications()
        }

        /**
         * Each argument defaults on its own, so globalActionMessages(roomId = 5) forwards
         * messageId 0, roomId 5 and isGroup false.
         */
        @NonNull
        public fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup:
                Boolean = false): NavDirections {
            return NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)
        }

        @NonNull
        public fun globalActionFragmentProfile(): NavDirections {
            return NavGraphDirections.globalActionFragmentProfile()
        }

        @NonNull
        public fun actionGlobalSearch(query: String): NavDirections {
            return NavGraphDirections.actionGlobalSearch(query)
        }

        @NonNull
        public fun actionGlobalCreateChat(): NavDirections {
            return NavGraphDirections.actionGlobalCreateChat()
        }

        /**
         * userId defaults to 0, as do the ids of the following, liked, viewed and other-profile
         * actions below.
         */
        @NonNull
        public fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalOtherProfileFollowers(userId)
        }

        @NonNull
        public fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalOtherProfileFollowing(userId)
        }

        @NonNull
        public fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalLikedVideoFragment(videoId)
        }

        @NonNull
        public fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalViewedVideoFragment(videoId)
        }

        @NonNull
        public fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections {
            return NavGraphDirections.actionGlobalOtherProfileFragment(userId)
        }

        @NonNull
        public fun actionGlobalTnnWallet(): NavDirections {
            return NavGraphDirections.actionGlobalTnnWallet()
        }

        @NonNull
        public fun actionGlobalWalletHistory(): NavDirections {
            return NavGraphDirections.actionGlobalWalletHistory()
        }

        /**
         * title and type are both required and forwarded in that order.
         */
        @NonNull
        public fun actionGlobalSelectDates(title: String, type: Int): NavDirections {
            return NavGraphDirections.actionGlobalSelectDates(title, type)
        }

        /**
         * Takes no arguments, like the wallet and wallet-history actions above it.
         */
        @NonNull
        public fun actionGlobalWithdraw(): NavDirections {
            return NavGraphDirections.actionGlobalWithdraw()
        }
    }
}
