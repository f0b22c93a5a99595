/*
 * Builds NavDirections for global navigation actions from the other-profile screen. Each function
 * passes its arguments unchanged, in the same order, to the NavGraphDirections function of the
 * same name and returns its result, so the graph decides the destination and how arguments are
 * stored. The private constructor leaves the companion as the only way in. Default values such as
 * 0, false, an empty message or null are declared here too, so callers may omit those arguments.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile

import androidx.navigation.NavDirections

import im.ene.toro.media.PlaybackInfo

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

class OtherProfileFragmentDirections private constructor() {
  companion object {
    /**
     * userId defaults to 0, the same value OtherProfileFragmentArgs.fromBundle falls back to when
     * user_id is absent.
     */
    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    /**
     * videoFilePath is required; thumbPath may be null but has no default, so it must be passed.
     */
    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
        NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    /**
     * Only videoUrl may be null; the id and title are required strings.
     */
    fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

    fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    /**
     * Every parameter has a default, so a call with no arguments passes 0, 0 and false.
     */
    fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * tabPosition has no default and must always be given.
     */
    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    /**
     * videoId defaults to 0 here and in the liked-video action, while the report and comments
     * actions require it.
     */
    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * The video is required; playbackInfo may be null.
     */
    fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections
        = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    /**
     * isKidsMode has no default, as in the favorites action and globalActionMenu.
     */
    fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)

    /**
     * None of the three arguments has a default.
     */
    fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
        isKidsMode)

    fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    /**
     * Both arguments default, to an empty message and a null contact array.
     */
    fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
        NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    /**
     * Takes a content id rather than a video id, and it has no default.
     */
    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    /**
     * msg defaults to an empty string, as in the two share dialog actions below.
     */
    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    /**
     * Both the video content and its category name are required.
     */
    fun actionGlobalContentVideoDetails(
      videoContentWithVideo: VideoContentWithVideo,
      categoryName: String
    ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
        categoryName)

    fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

    /**
     * categoryId defaults to null, so the news action can be built without a category.
     */
    fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    /**
     * paymentPlan is nullable yet has no default, so callers pass null explicitly when there is no
     * plan.
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    fun globalActionNotifications(): NavDirections =
        NavGraphDirections.globalActionNotifications()

    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    /**
     * globalActionBiso and actionGlobalBiso below call two separate NavGraphDirections functions.
     */
    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    /**
     * Takes the same kids flag as actionGlobalMenu but forwards to a separately named graph
     * action.
     */
    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)
  }
}
