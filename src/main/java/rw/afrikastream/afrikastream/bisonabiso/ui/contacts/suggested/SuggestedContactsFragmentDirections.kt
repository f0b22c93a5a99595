/*
 * Exposes the app-wide navigation actions to the suggested-contacts screen under that screen's own
 * directions type. Each function takes the arguments for one action and forwards them unchanged
 * and in the same order to the matching NavGraphDirections function. It returns that call's
 * NavDirections, which a NavController can navigate with. Nothing here holds state, so the
 * functions can be called in any order and any number of times.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance can be made, so the companion functions are the only
 * way to use this type.
 */
class SuggestedContactsFragmentDirections private constructor() {
  public companion object {
    /**
     * This calls NavGraphDirections.actionGlobalBiso, which is a different function from the
     * globalActionBiso called further down. Callers must pick the one whose action they mean.
     */
    public fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    public fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    public fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    /**
     * The parameter is named contentCategoryWithItems but is typed as ContentCategory. It is
     * passed first, followed by mode and isKidsMode, matching the target's positional order.
     */
    public fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean,
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
        isKidsMode)

    public fun actionGlobalContentVideoDetails(
      videoContentWithVideo: VideoContentWithVideo,
      categoryName: String,
    ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
        categoryName)

    public fun actionGlobalCreateChat(): NavDirections =
        NavGraphDirections.actionGlobalCreateChat()

    /**
     * Only videoUrl is nullable here, and a null is forwarded as null.
     */
    public fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?,
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    public fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    /**
     * When called with no argument, msg is an empty string that is still passed on explicitly. The
     * same holds for the error and share-options dialog actions below.
     */
    public fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    public fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    public fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    public fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    /**
     * Both parameters have defaults, so actionGlobalFragmentSuccessDialog() forwards ("", null),
     * while actionGlobalFragmentSuccessDialog("Sent") forwards ("Sent", null).
     */
    public fun actionGlobalFragmentSuccessDialog(
      msg: String = "",
      contactArray: ContactArray? = null,
    ): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    public fun actionGlobalIcc(title: String): NavDirections =
        NavGraphDirections.actionGlobalIcc(title)

    public fun actionGlobalKidsFragment(): NavDirections =
        NavGraphDirections.actionGlobalKidsFragment()

    /**
     * The default here is 0, so actionGlobalLikedVideoFragment() forwards videoId 0 rather than
     * leaving it unset. The same applies to the profile and viewed-video actions that default to
     * 0.
     */
    public fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    /**
     * This and globalActionMenu both take isKidsMode but call different NavGraphDirections
     * functions.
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
      type: Int,
    ): NavDirections = NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * playbackInfo is a nullable toro PlaybackInfo, so the dialog action can be built without a
     * saved playback position.
     */
    public fun actionGlobalSingleVideoDialog(
      video: UserVideo,
      playbackInfo: PlaybackInfo?,
    ): NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    public fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    /**
     * videoFilePath is required, while thumbPath may be null.
     */
    public fun actionGlobalUploadVideoFragment(
      videoFilePath: String,
      thumbPath: String?,
    ): NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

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
     * paymentPlan is nullable but has no default, so every caller must pass a value explicitly,
     * even if that value is null.
     */
    public fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    public fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    public fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * All three parameters have defaults, so named arguments let a caller set one of them alone.
     * For example, globalActionMessages(roomId = 5) forwards (0, 5, false).
     */
    public fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false,
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * Called without an argument, this forwards a null categoryId.
     */
    public fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    /**
     * Takes no arguments and simply returns the NavGraphDirections notifications action.
     */
    public fun globalActionNotifications(): NavDirections =
        NavGraphDirections.globalActionNotifications()
  }
}
