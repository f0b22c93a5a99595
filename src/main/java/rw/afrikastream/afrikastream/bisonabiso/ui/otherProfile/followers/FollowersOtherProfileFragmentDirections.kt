/*
 * Gives the followers screen of another user's profile one factory method for each global
 * navigation action, and each returns a NavDirections by forwarding its arguments unchanged to the
 * method of the same name on NavGraphDirections. Nothing is stored, so the methods can be called
 * in any order and each call builds a new value. A caller hands the result to a NavController's
 * navigate method. Default argument values declared here are the ones forwarded when a caller
 * omits them.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor leaves the companion object as the only way in, so callers write
 * FollowersOtherProfileFragmentDirections.actionGlobalBiso() and never create an instance.
 */
class FollowersOtherProfileFragmentDirections private constructor() {
  companion object {
    /**
     * actionGlobalBiso and globalActionBiso each forward to their own NavGraphDirections method,
     * so callers choose between them by name.
     */
    public fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    /**
     * actionGlobalBisoSearch and actionGlobalSearch both take a query string but forward to
     * different NavGraphDirections methods.
     */
    public fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    public fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    /**
     * The three arguments keep their order when forwarded, so swapping mode and isKidsMode in this
     * signature would also have to be done in the matching NavGraphDirections method.
     */
    public fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
        isKidsMode)

    public fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
        categoryName: String): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    public fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    /**
     * Only videoUrl may be null, and it is forwarded as given.
     */
    public fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    public fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    public fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    public fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    public fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    public fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    /**
     * Both arguments have defaults, so a bare call forwards the message default together with a
     * null contactArray.
     */
    public fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? =
        null): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    public fun actionGlobalIcc(title: String): NavDirections =
        NavGraphDirections.actionGlobalIcc(title)

    public fun actionGlobalKidsFragment(): NavDirections =
        NavGraphDirections.actionGlobalKidsFragment()

    /**
     * When videoId is omitted, 0 is forwarded, and the same holds for the userId defaults of the
     * three other-profile methods below and for actionGlobalViewedVideoFragment.
     */
    public fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    /**
     * actionGlobalMenu and globalActionMenu take the same Boolean but forward to different
     * NavGraphDirections methods.
     */
    public fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    public fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    public fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    public fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    public fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    public fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    public fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    public fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    public fun actionGlobalSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalSearch(query)

    public fun actionGlobalSelectDates(
      title: String,
      type: Int
    ): NavDirections = NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * PlaybackInfo comes from the toro media library and may be null, and it is forwarded as given
     * together with the video.
     */
    public fun actionGlobalSingleVideoDialog(
      video: UserVideo,
      playbackInfo: PlaybackInfo?
    ): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    public fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    /**
     * thumbPath may be null while videoFilePath must be supplied, and both pass through in the
     * same order.
     */
    public fun actionGlobalUploadVideoFragment(
      videoFilePath: String,
      thumbPath: String?
    ): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath,
        thumbPath)

    public fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    public fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    public fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    public fun actionGlobalWalletHistory(): NavDirections =
        NavGraphDirections.actionGlobalWalletHistory()

    public fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    public fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    public fun actionTrailer(url: String): NavDirections =
        NavGraphDirections.actionTrailer(url)

    public fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    public fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    /**
     * paymentPlan is nullable but has no default, so every caller has to pass a value, even if
     * that value is null.
     */
    public fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    public fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    public fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * Each argument can be omitted on its own. For example, globalActionMessages(roomId = 5)
     * forwards messageId 0, roomId 5 and isGroup false.
     */
    public fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * Omitting categoryId forwards null.
     */
    public fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    public fun globalActionNotifications(): NavDirections =
        NavGraphDirections.globalActionNotifications()
  }
}
