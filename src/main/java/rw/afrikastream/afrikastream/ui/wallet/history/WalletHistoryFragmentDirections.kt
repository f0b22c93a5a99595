/*
 * Hands out navigation actions for the wallet history screen. Each function builds its
 * NavDirections by calling the NavGraphDirections function of the same name, passing its arguments
 * unchanged and in the same order. No member holds state or adds logic, so the action id and
 * argument bundle all come from NavGraphDirections. Calls are independent of one another, so no
 * call order is required.
 */
package rw.afrikastream.afrikastream.ui.wallet.history

import androidx.navigation.NavDirections

import im.ene.toro.media.PlaybackInfo

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance can be made, so every member is reached through the
 * companion, as in WalletHistoryFragmentDirections.actionGlobalWithdraw().
 */
class WalletHistoryFragmentDirections private constructor() {
  /**
   * Every function here only forwards its arguments, so the default values on some parameters are
   * the only place this class picks an argument for the caller.
   */
  companion object {
    /**
     * Action Global Accueil
     * @return NavDirections
     */
    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    /**
     * Action Global Menu
     * @param isKidsMode Boolean
     * @return NavDirections
     */
    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
      NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * Action Global Favorites
     * @param isKidsMode Boolean
     * @return NavDirections
     */
    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
      NavGraphDirections.actionGlobalFavorites(isKidsMode)

    /**
     * Action Global Biso
     * @return NavDirections
     */
    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    /**
     * Both globalActionBiso and actionGlobalBiso exist and forward to separate NavGraphDirections
     * functions, so the name a caller picks decides which graph action is used. The same pairing
     * holds for globalActionMenu and actionGlobalMenu.
     */
    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    /**
     * Action Global BundlePage
     * @param paymentPlan [PaymentPlan] object
     * @return NavDirections
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
      NavGraphDirections.globalActionBundlePage(paymentPlan)

    /**
     * Action Global Fragment Profile
     * @return NavDirections
     */
    fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

    /**
     * Action Global News
     * @param categoryId id of Category
     * @return NavDirections
     */
    fun globalActionNews(categoryId: String? = null): NavDirections =
      NavGraphDirections.globalActionNews(categoryId)

    /**
     * Action Global Messages
     * @param messageId Int
     * @param roomId Int
     * @param isGroup Boolean
     * @return NavDirections
     */
    fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(
      messageId,
      roomId,
      isGroup
    )

    /**
     * Action Global Notifications
     * @return NavDirections
     */
    fun globalActionNotifications(): NavDirections =
      NavGraphDirections.globalActionNotifications()


    /**
     * Action Trailer
     * @return NavDirections
     */
    fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    /**
     * Takes no arguments, so the returned directions carry nothing supplied by this call.
     */
    fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

    /**
     * query is non-null, so a caller holding a nullable search string must resolve it before
     * calling; actionGlobalBisoSearch has the same rule.
     */
    fun actionGlobalSearch(query: String): NavDirections =
      NavGraphDirections.actionGlobalSearch(query)

    fun actionGlobalBisoSearch(query: String): NavDirections =
      NavGraphDirections.actionGlobalBisoSearch(query)

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
      NavGraphDirections.actionGlobalReportPostFragment(videoId)

    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
      NavGraphDirections.actionGlobalCommentsFragment(videoId)

    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
      NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun actionGlobalWebView(webview: String): NavDirections =
      NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
      NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * Both parameters have defaults, so a bare call forwards an empty msg and a null contactArray.
     * A caller passing only a contact list must name it, as contactArray = list, because msg comes
     * first.
     */
    fun actionGlobalFragmentSuccessDialog(
      msg: String = "",
      contactArray: ContactArray? = null
    ): NavDirections =
      NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    /**
     * msg defaults to an empty string here and in the two share dialog actions below, so a call
     * with no argument still forwards a value for msg.
     */
    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
      NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
      NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
      NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    /**
     * videoUrl is the only nullable value of the three. videoId is a String here, while the report
     * and comments actions above take an Int videoId.
     */
    fun actionGlobalEditVideoFragment(
      videoId: String, videoTitle: String, videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
      NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
      NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    /**
     * Parameters are forwarded by position, so contentCategoryWithItems, mode and isKidsMode must
     * keep the order NavGraphDirections.actionGlobalContect expects.
     */
    fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory, mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

    fun actionGlobalContentVideoDetails(
      videoContentWithVideo: VideoContentWithVideo, categoryName: String
    ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
      NavGraphDirections.actionGlobalMenu(isKidsMode)

    fun actionGlobalWalletHistory(): NavDirections =
      NavGraphDirections.actionGlobalWalletHistory()

    fun actionGlobalWithdraw(): NavDirections =
      NavGraphDirections.actionGlobalWithdraw()

    /**
     * userId defaults to 0, so calling with no argument forwards 0; the follower and following
     * actions below use the same default.
     */
    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
      NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
      NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
      NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    /**
     * videoId defaults to 0 here and in actionGlobalLikedVideoFragment, whereas
     * actionGlobalReportPostFragment and actionGlobalCommentsFragment require it.
     */
    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
      NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
      NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    /**
     * playbackInfo may be null, so a caller can open the dialog without a Toro PlaybackInfo; the
     * UserVideo itself is required.
     */
    fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections =
      NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
      NavGraphDirections.actionGlobalRepostVideo(video)

    fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    /**
     * newNumber is forwarded as given, and no format check happens in this class.
     */
    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
      NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    /**
     * title is the only argument this action forwards.
     */
    fun actionGlobalIcc(title: String): NavDirections =
      NavGraphDirections.actionGlobalIcc(title)

    fun actionGlobalRewardInformation(): NavDirections =
      NavGraphDirections.actionGlobalRewardInformation()
  }
}
