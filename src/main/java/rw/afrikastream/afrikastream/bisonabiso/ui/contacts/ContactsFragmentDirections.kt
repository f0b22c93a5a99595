/*
 * Builds the navigation actions that can be taken from the contacts screen. Each action pairs an
 * action id with a Bundle of arguments. Two private data classes hold the arguments for the
 * actions that belong only to this screen and copy them into a Bundle under fixed keys. A third
 * action of its own takes no arguments. The companion object returns every action as a plain
 * NavDirections, and most of its functions pass straight through to NavGraphDirections with the
 * same parameters.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import im.ene.toro.media.PlaybackInfo

import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance can be created, so everything is reached through the
 * companion object.
 */
class ContactsFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same paths are equal, and each instance always points
   * at the same action id.
   */
  private data class ActionContactsToUploadVideo(
    val videoFilePath: String,
    val thumbPath: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contacts_to_uploadVideo

    /**
     * Builds a new Bundle on each call. The keys must match the argument names the destination
     * declares, or it will not find the values.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("videoFilePath", this.videoFilePath)
      // thumbPath may be null. putString still stores the key with a null value, so the key is
      // always present.
      result.putString("thumbPath", this.thumbPath)
      return result
    }
  }

  /**
   * When no userId is given it defaults to 0, so the Bundle always holds an int under its key.
   */
  private data class ActionContactsToOtherProfile(
    val userId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_contacts_to_otherProfile

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The key is "user_id", not the property name, so any reader of this Bundle must use that
      // exact spelling.
      result.putInt("user_id", this.userId)
      return result
    }
  }

  companion object {
    /**
     * Returns the NavDirections interface so callers never depend on the private class behind it.
     */
    fun actionContactsToUploadVideo(videoFilePath: String, thumbPath: String?):
        NavDirections = ActionContactsToUploadVideo(videoFilePath, thumbPath)

    fun actionContactsToOtherProfile(userId: Int = 0): NavDirections =
        ActionContactsToOtherProfile(userId)

    /**
     * This action has no arguments, so ActionOnlyNavDirections is enough, and its getArguments
     * gives an empty Bundle.
     */
    fun actionContactsToSuggestedContacts(): NavDirections =
        ActionOnlyNavDirections(R.id.action_contacts_to_suggestedContacts)

    /**
     * From here to the end, each function passes its arguments unchanged to the matching
     * NavGraphDirections function, so those actions can be reached from this screen with the same
     * calls.
     */
    fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
        NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    fun actionGlobalWalletHistory(): NavDirections =
        NavGraphDirections.actionGlobalWalletHistory()

    fun actionGlobalSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalSearch(query)

    fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
        isKidsMode)

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    /**
     * Takes the same two paths as actionContactsToUploadVideo but goes through a separate
     * graph-wide action, so the two can lead to different action ids.
     */
    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?):
        NavDirections = NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    /**
     * Both parameters are optional, so a caller can leave out the contact list and contactArray is
     * passed on as null.
     */
    fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
        NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
        categoryName: String): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun globalActionNotifications(): NavDirections =
        NavGraphDirections.globalActionNotifications()

    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    /**
     * Every parameter has a default, so this can be called with no arguments and sends 0, 0 and
     * false.
     */
    fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * categoryId defaults to null, so calling with no argument passes null on to
     * NavGraphDirections.
     */
    fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    /**
     * paymentPlan may be null but has no default, so every caller must pass it, even when the
     * value is null.
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)
  }
}
