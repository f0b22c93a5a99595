/*
 * Builds NavDirections for the app-wide navigation actions from the posts screen. Each function
 * forwards its arguments unchanged and in the same order to the NavGraphDirections function of the
 * same name, so the destinations and argument handling are defined there. The class holds no
 * state, and nothing here checks or transforms the values passed in.
 */
package rw.afrikastream.afrikastream.ui.menu.posts

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor prevents instances, so callers use only the companion functions.
 */
class PostsFragmentDirections private constructor() {
       companion object {
              /**
               * The url is passed through as given, with no check here.
               */
              fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)
              
              fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()
              
              fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()
              
              /**
               * A null paymentPlan is forwarded as null, not replaced.
               */
              fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
                     NavGraphDirections.globalActionBundlePage(paymentPlan)
              
              /**
               * Every argument has a default, so globalActionMessages() forwards (0, 0, false).
               * Passing roomId = 5 alone forwards (0, 5, false).
               */
              fun globalActionMessages(messageId: Int = 0, roomId: Int = 0, isGroup: Boolean = false): NavDirections =
                     NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)
              
              /**
               * categoryId defaults to null when the caller omits it.
               */
              fun globalActionNews(categoryId: String? = null): NavDirections = NavGraphDirections.globalActionNews(categoryId)
              
              fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
              
              fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()
              
              /**
               * This takes the same isKidsMode argument as actionGlobalMenu below, but it forwards
               * to a different NavGraphDirections action.
               */
              fun globalActionMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.globalActionMenu(isKidsMode)
              
              /**
               * This is separate from globalActionBiso above, and each forwards to its own
               * NavGraphDirections action.
               */
              fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()
              
              /**
               * The query string is forwarded verbatim to the Biso search action, and
               * actionGlobalSearch does the same for the general search action.
               */
              fun actionGlobalBisoSearch(query: String): NavDirections = NavGraphDirections.actionGlobalBisoSearch(query)
              
              fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)
              
              fun actionGlobalCommentsFragment(videoId: Int): NavDirections = NavGraphDirections.actionGlobalCommentsFragment(videoId)
              
              /**
               * userId defaults to 0 when omitted.
               */
              fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
                     NavGraphDirections.actionGlobalOtherProfileFragment(userId)
              
              /**
               * Despite its name, the first parameter is a ContentCategory. It is forwarded
               * positionally with mode and isKidsMode, so the argument order must match the
               * NavGraphDirections signature.
               */
              fun actionGlobalContect(
                     contentCategoryWithItems: ContentCategory,
                     mode: String, isKidsMode: Boolean
              ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)
              
              fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)
              
              fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()
              
              /**
               * videoFilePath is required and thumbPath may be null. Both are passed on as given.
               */
              fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
                     NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)
              
              fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()
              
              fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()
              
              fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()
              
              fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
                     NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)
              
              fun actionGlobalMenu(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalMenu(isKidsMode)
              
              fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()
              
              /**
               * videoId defaults to 0, as in the liked-video, followers and following helpers
               * below.
               */
              fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
                     NavGraphDirections.actionGlobalViewedVideoFragment(videoId)
              
              fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
                     NavGraphDirections.actionGlobalReportPostFragment(videoId)
              
              /**
               * Both arguments are optional, and contactArray defaults to null.
               */
              fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null): NavDirections =
                     NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)
              
              fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo, categoryName: String): NavDirections =
                     NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)
              
              fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections = NavGraphDirections.actionGlobalFavorites(isKidsMode)
              
              fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()
              
              fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
                     NavGraphDirections.actionGlobalLikedVideoFragment(videoId)
              
              fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
                     NavGraphDirections.actionGlobalOtherProfileFollowers(userId)
              
              fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
                     NavGraphDirections.actionGlobalOtherProfileFollowing(userId)
              
              /**
               * The UserVideo object itself is handed to the action, as it is for the single-video
               * dialog below.
               */
              fun actionGlobalRepostVideo(video: UserVideo): NavDirections = NavGraphDirections.actionGlobalRepostVideo(video)
              
              fun actionGlobalWebView(webview: String): NavDirections = NavGraphDirections.actionGlobalWebView(webview)
              
              fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
                     NavGraphDirections.actionGlobalFragmentErrorDialog(msg)
              
              fun actionGlobalVerifyNumber(newNumber: String): NavDirections = NavGraphDirections.actionGlobalVerifyNumber(newNumber)
              
              /**
               * Here videoId is a String, while the other helpers in this class take videoId as an
               * Int. videoUrl may be null.
               */
              fun actionGlobalEditVideoFragment(videoId: String, videoTitle: String, videoUrl: String?): NavDirections =
                     NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)
              
              fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
                     NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)
              
              /**
               * title and type are forwarded in that order, with no defaults.
               */
              fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
                     NavGraphDirections.actionGlobalSelectDates(title, type)
              
              /**
               * playbackInfo is the nullable Toro PlaybackInfo and may be null. The video is
               * required.
               */
              fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections =
                     NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)
              
              fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()
              
              fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
                     NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)
              
              /**
               * tabPosition has no default and is forwarded as given.
               */
              fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
                     NavGraphDirections.actionGlobalFragmentContacts(tabPosition)
       }
}
