/*
 * Lets code that holds the repost dialog's directions reach the global navigation actions. Each
 * companion function forwards its arguments unchanged to the same-named NavGraphDirections
 * function and returns the NavDirections that call builds. The private constructor means the class
 * has no instances, so the functions are only reached through the companion. Defaults declared
 * here, such as a null contactArray or zero ids, are what the forwarded call receives when a
 * caller leaves them out.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.repost

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

class RepostVideoDialogFragmentDirections private constructor(
) {
  companion object {
    /**
     * Both search actions take only a query string and differ solely in the NavGraphDirections
     * function they forward to, so callers pick the destination by picking the function.
     */
    public fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    public fun actionGlobalSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalSearch(query)

    public fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    public fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    public fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    public fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    /**
     * Only videoUrl is nullable; videoId and videoTitle must be non-null strings, and all three
     * are forwarded in the same order.
     */
    public fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    public fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?):
        NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    public fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    public fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    /**
     * contactArray defaults to null, so a caller can pass only msg; a null contactArray is
     * forwarded as it is.
     */
    public fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? =
        null): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    public fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    public fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    public fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    /**
     * paymentPlan is nullable but has no default, so a caller with no plan must pass null
     * explicitly.
     */
    public fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    public fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    /**
     * Here and in actionGlobalCommentsFragment, videoId has no default, unlike the liked, viewed
     * and profile actions below, so it must always be supplied.
     */
    public fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    public fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    /**
     * categoryId defaults to null, so globalActionNews() with no argument forwards a null
     * category.
     */
    public fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    public fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    public fun globalActionNotifications(): NavDirections =
        NavGraphDirections.globalActionNotifications()

    /**
     * Every parameter has a default, so globalActionMessages() forwards messageId 0, roomId 0 and
     * isGroup false; named arguments let a caller set only roomId, for example.
     */
    public fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    public fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * userId defaults to 0, so leaving it out forwards 0 instead of failing to compile; the next
     * three actions apply the same zero default to their ids.
     */
    public fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    public fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    public fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    public fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    public fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    public fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    public fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    /**
     * globalActionMenu and actionGlobalMenu take the same isKidsMode flag but forward to different
     * NavGraphDirections functions, as do globalActionBiso and actionGlobalBiso.
     */
    public fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    public fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    public fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    /**
     * The ContentCategory parameter is named contentCategoryWithItems; all three values are
     * forwarded unchanged in declaration order.
     */
    public fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections =
        NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

    public fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
        categoryName: String): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    public fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    public fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    public fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    public fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    public fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    public fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    public fun actionGlobalWebView(webview: String): NavDirections = NavGraphDirections.actionGlobalWebView(webview)

    public fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    /**
     * playbackInfo is nullable with no default, so a caller without playback state must pass null
     * explicitly.
     */
    public fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
        NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)
  }
}
