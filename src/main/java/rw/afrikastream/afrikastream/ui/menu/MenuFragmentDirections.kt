/*
 * Builds the navigation actions that the menu screen can fire. All but one factory in the
 * companion forward their arguments unchanged to the matching NavGraphDirections function, so
 * those action ids and argument bundles come from that graph-level class. The one exception is the
 * menu-to-bundle-page action, which is built here by a private data class that packs a nullable
 * PaymentPlan into a Bundle. The NavDirections returned by any factory can be handed to a
 * navigation controller, which reads getActionId and getArguments to pick the destination and its
 * arguments.
 */
package rw.afrikastream.afrikastream.ui.menu

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import java.io.Serializable
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * Suppresses unchecked-cast warnings across the whole class, including the nullable Parcelable and
 * Serializable casts in getArguments.
 */
@Suppress("UNCHECKED_CAST")
class MenuFragmentDirections private constructor() {
  /**
   * Being a data class gives equality by paymentPlan, so two actions built with equal plans
   * compare equal. It is private, so callers reach it only through actionMenuToActionBundlePage.
   */
  private data class ActionMenuToActionBundlePage(
    val paymentPlan: PaymentPlan?
  ) : NavDirections {
    /**
     * Navigation resolves the destination through this resource id, so it must match an action
     * declared for the menu in the graph.
     */
    override fun getActionId(): Int = R.id.action_menu_to_action_bundle_page

    /**
     * A new Bundle is built on every call, so changing the returned bundle does not affect later
     * calls.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The test is on the declared PaymentPlan class, not on the runtime value, so the same
      // branch runs every time. A null paymentPlan is still stored: if PaymentPlan is Parcelable,
      // the bundle gets "payment_plan" mapped to null.
      if (Parcelable::class.java.isAssignableFrom(PaymentPlan::class.java)) {
        result.putParcelable("payment_plan", this.paymentPlan as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(PaymentPlan::class.java)) {
        // This branch runs only when PaymentPlan is not Parcelable. Because Parcelable is checked
        // first, a type that implements both is always stored as a Parcelable.
        result.putSerializable("payment_plan", this.paymentPlan as Serializable?)
      } else {
        // The failure surfaces when the arguments are read, not when the action object is created.
        throw UnsupportedOperationException(PaymentPlan::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The outer class has a private constructor and is never instantiated, so these companion
   * functions are the only entry point.
   */
  companion object {
    /**
     * The empty-string default is passed through as is, so the dialog receives "" when no message
     * is given.
     */
    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    /**
     * When no contact list is supplied, null is forwarded as the argument value.
     */
    fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
        NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    /**
     * A videoId of 0 is forwarded as a real value; nothing here checks that it is a valid id.
     */
    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    /**
     * All three optional values are forwarded in order: messageId, roomId, isGroup.
     */
    fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    /**
     * Unlike the dialog factories, query has no default and must be supplied.
     */
    fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
        isKidsMode)

    fun actionGlobalContentVideoDetails(
      videoContentWithVideo: VideoContentWithVideo,
      categoryName: String
    ): NavDirections = NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo,
        categoryName)

    fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    fun actionGlobalPlaybackFragment(): NavDirections = NavGraphDirections.actionGlobalPlaybackFragment()

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    fun actionGlobalRewardInformation(): NavDirections = NavGraphDirections.actionGlobalRewardInformation()

    fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)

    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * playbackInfo may be null and is forwarded unchanged alongside the video.
     */
    fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?):
        NavDirections = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
        NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    /**
     * This is the only factory that does not delegate. It returns the private class typed as
     * NavDirections, so its action id is the menu-specific one.
     */
    fun actionMenuToActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        ActionMenuToActionBundlePage(paymentPlan)

    fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    /**
     * This takes the same PaymentPlan argument as actionMenuToActionBundlePage but goes through
     * the graph-level global action, so its action id and bundle come from NavGraphDirections
     * instead.
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    fun globalActionFragmentProfile(): NavDirections = NavGraphDirections.globalActionFragmentProfile()

    /**
     * It takes the same Boolean as actionGlobalMenu but maps to a separate graph-level action.
     */
    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)

    fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()
  }
}
