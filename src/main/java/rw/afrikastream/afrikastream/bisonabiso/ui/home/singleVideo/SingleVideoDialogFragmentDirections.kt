/*
 * Gives the single-video dialog a set of NavDirections factories for leaving the dialog through
 * the graph-wide actions. Each function forwards its arguments unchanged, in the same order, to
 * the NavGraphDirections function of the same name, and returns that result. No state is held and
 * the calls can be made in any order. The caller hands the returned NavDirections to a
 * NavController to move to the target destination.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor and the companion object mean callers never build an instance and use
 * only the static-style functions, such as
 * SingleVideoDialogFragmentDirections.actionGlobalSearch(query).
 */
public class SingleVideoDialogFragmentDirections private constructor() {
  public companion object {
    public fun globalActionAccueil(): NavDirections =
        NavGraphDirections.globalActionAccueil()

    public fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    /**
     * The plan is nullable, so the bundle page can be opened with no plan chosen; null is passed
     * on as is.
     */
    public fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    public fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    /**
     * This and actionGlobalMenu below take the same argument but call two different
     * NavGraphDirections functions, so switching one for the other may change which action runs.
     */
    public fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * The defaults apply here rather than in the graph, so globalActionMessages() forwards
     * messageId 0, roomId 0 and isGroup false, and globalActionMessages(roomId = 5) forwards 0, 5,
     * false.
     */
    public fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * With no argument, categoryId is passed on as null.
     */
    public fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    public fun globalActionNotifications(): NavDirections =
        NavGraphDirections.globalActionNotifications()

    public fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    public fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    public fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    /**
     * The category is sent as the whole ContentCategory object, along with the mode string and the
     * kids flag.
     */
    public fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
        isKidsMode)

    /**
     * The category name goes along with the video so the details screen gets both in one action.
     */
    public fun actionGlobalContentVideoDetails(
      videoContentWithVideo: VideoContentWithVideo,
      categoryName: String
    ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
        categoryName)

    public fun actionGlobalCreateChat(): NavDirections =
        NavGraphDirections.actionGlobalCreateChat()

    /**
     * Only videoUrl may be null; videoId and videoTitle are required strings.
     */
    public fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    public fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    /**
     * The message defaults to an empty string, and that default is forwarded; the same holds for
     * the error and share-options dialogs below.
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
     * Both arguments have defaults, so actionGlobalFragmentSuccessDialog() forwards an empty
     * message and a null contact list, while passing only msg still sends contactArray as null.
     */
    public fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? =
        null): NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg,
        contactArray)

    public fun actionGlobalIcc(title: String): NavDirections =
        NavGraphDirections.actionGlobalIcc(title)

    public fun actionGlobalKidsFragment(): NavDirections =
        NavGraphDirections.actionGlobalKidsFragment()

    /**
     * Without an argument, the videoId sent is 0; the three profile actions below use 0 as their
     * default userId in the same way.
     */
    public fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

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

    /**
     * The whole UserVideo is passed, not just an id, unlike the comment and report actions, which
     * take an Int.
     */
    public fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    public fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    public fun actionGlobalSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalSearch(query)

    /**
     * The title and the Int type are forwarded together; no range is checked here.
     */
    public fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * A null PlaybackInfo is allowed and passed through, so the dialog can be opened again with or
     * without a saved playback position.
     */
    public fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
        NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    public fun actionGlobalTnnWallet(): NavDirections =
        NavGraphDirections.actionGlobalTnnWallet()

    /**
     * The thumbnail path may be null, but the video file path is required.
     */
    public fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?):
        NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath,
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

    /**
     * The trailer URL is forwarded unchanged, with no check of its format.
     */
    public fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)
  }
}
