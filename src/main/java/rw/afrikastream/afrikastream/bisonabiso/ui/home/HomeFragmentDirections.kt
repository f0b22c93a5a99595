/*
 * Builds the navigation requests that leave the home screen, each pairing an action ID from R.id
 * with a Bundle of arguments. Actions that start at home are private data classes that write their
 * fields into a new Bundle under fixed string keys whenever getArguments is called. Global actions
 * are passed straight to NavGraphDirections, which defines their keys. Callers only reach any of
 * these through the companion functions, then hand the returned NavDirections to a NavController,
 * and the keys written here must match the argument names the destination reads.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import java.io.Serializable
import rw.afrikastream.afrikastream.NavGraphDirections
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance can be made, so every entry point is a companion
 * function.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Sends the video ID under the key "video_id". Each getArguments call builds a new Bundle, so
   * the receiver cannot change the fields of this object through it, and being a data class, two
   * requests with the same videoId are equal.
   */
  private data class ActionHomeFragmentToCommentsFragment(
    val videoId: Int
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_homeFragment_to_commentsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("video_id", this.videoId)
        return result
      }
  }

  /**
   * When the caller leaves userId out it is 0, and 0 is still written under "user_id", so the
   * destination always finds the key.
   */
  private data class ActionHomeToOtherProfileFragment(
    val userId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_otherProfileFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("user_id", this.userId)
        return result
      }
  }

  private data class ActionHomeToTrendingContactsFragment(
    val user: User
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_trendingContactsFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Decides at runtime how to store User, trying Parcelable first, so a User that implements
        // both is parcelled. If it implements neither, the UnsupportedOperationException is thrown
        // when navigation asks for the arguments, not when the direction object is built.
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
          result.putParcelable("user", this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
          result.putSerializable("user", this.user as Serializable)
        } else {
          throw UnsupportedOperationException(User::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * A null messageType is still stored with putString, so the destination sees the "messageType"
   * key present with a null value, while roomId falls back to 0.
   */
  private data class ActionHomeToCreatePostGalleryFragment(
    val messageType: String? = null,
    val roomId: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_createPostGalleryFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("messageType", this.messageType)
        result.putInt("roomId", this.roomId)
        return result
      }
  }

  /**
   * IDs are strings here, unlike the Int IDs of the comments action, and only videoUrl may be
   * null, which putString records as a null entry.
   */
  private data class ActionHomeToEditPostFragment(
    val videoId: String,
    val videoTitle: String,
    val videoUrl: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_home_to_editPostFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("video_id", this.videoId)
        result.putString("video_title", this.videoTitle)
        result.putString("video_url", this.videoUrl)
        return result
      }
  }

  /**
   * Every function returns the NavDirections interface, so callers never depend on the private
   * classes above.
   */
  companion object {
    fun actionHomeToNotificationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_notificationsFragment)

    fun actionHomeToProfileFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_home_to_profileFragment)

    /**
     * Global functions forward their arguments unchanged. Any default declared here is applied
     * before forwarding, so the value NavGraphDirections receives is the one written in this
     * object.
     */
    fun actionGlobalContect(
      contentCategoryWithItems: ContentCategory,
      mode: String,
      isKidsMode: Boolean
    ): NavDirections = NavGraphDirections.actionGlobalContect(contentCategoryWithItems, mode,
        isKidsMode)

    fun actionGlobalMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalMenu(isKidsMode)

    fun actionGlobalKidsFragment(): NavDirections = NavGraphDirections.actionGlobalKidsFragment()

    fun globalActionFragmentProfile(): NavDirections =
        NavGraphDirections.globalActionFragmentProfile()

    fun actionGlobalPlaybackFragment(): NavDirections =
        NavGraphDirections.actionGlobalPlaybackFragment()

    fun actionGlobalWithdraw(): NavDirections = NavGraphDirections.actionGlobalWithdraw()

    fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?): NavDirections =
        NavGraphDirections.actionGlobalUploadVideoFragment(videoFilePath, thumbPath)

    /**
     * For example, calling actionGlobalViewedVideoFragment() with no argument forwards videoId 0.
     */
    fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalViewedVideoFragment(videoId)

    fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalLikedVideoFragment(videoId)

    fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalReportPostFragment(videoId)

    fun actionGlobalEditVideoFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = NavGraphDirections.actionGlobalEditVideoFragment(videoId, videoTitle,
        videoUrl)

    fun actionGlobalRepostVideo(video: UserVideo): NavDirections =
        NavGraphDirections.actionGlobalRepostVideo(video)

    fun actionGlobalRewardInformation(): NavDirections =
        NavGraphDirections.actionGlobalRewardInformation()

    /**
     * This takes the same arguments as actionGlobalEditVideoFragment but returns the home-specific
     * editPostFragment action ID with its own keys, so the two are not interchangeable in the
     * graph.
     */
    fun actionHomeToEditPostFragment(
      videoId: String,
      videoTitle: String,
      videoUrl: String?
    ): NavDirections = ActionHomeToEditPostFragment(videoId, videoTitle, videoUrl)

    /**
     * A null playbackInfo is passed through as is, and the dialog receives it as given.
     */
    fun actionGlobalSingleVideoDialog(video: UserVideo, playbackInfo: PlaybackInfo?): NavDirections
        = NavGraphDirections.actionGlobalSingleVideoDialog(video, playbackInfo)

    fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
        NavGraphDirections.actionGlobalVerifyNumber(newNumber)

    fun actionGlobalSearch(query: String): NavDirections = NavGraphDirections.actionGlobalSearch(query)

    fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowers(userId)

    fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFollowing(userId)

    fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
        NavGraphDirections.actionGlobalOtherProfileFragment(userId)

    fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentErrorDialog(msg)

    fun actionGlobalWebView(webview: String): NavDirections =
        NavGraphDirections.actionGlobalWebView(webview)

    fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
        NavGraphDirections.actionGlobalCommentsFragment(videoId)

    /**
     * This is the home-only counterpart of actionGlobalCommentsFragment. It uses the
     * action_homeFragment_to_commentsFragment ID and writes "video_id" itself instead of
     * delegating.
     */
    fun actionHomeFragmentToCommentsFragment(videoId: Int): NavDirections =
        ActionHomeFragmentToCommentsFragment(videoId)

    fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
        NavGraphDirections.actionGlobalVideosmsCommentsFragment(contentId)

    fun actionGlobalCreateChat(): NavDirections = NavGraphDirections.actionGlobalCreateChat()

    fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
        NavGraphDirections.actionGlobalFragmentContacts(tabPosition)

    /**
     * Calling this with no arguments forwards an empty msg and a null contactArray.
     */
    fun actionGlobalFragmentSuccessDialog(msg: String = "", contactArray: ContactArray? = null):
        NavDirections = NavGraphDirections.actionGlobalFragmentSuccessDialog(msg, contactArray)

    fun actionGlobalTnnWallet(): NavDirections = NavGraphDirections.actionGlobalTnnWallet()

    fun actionGlobalWalletHistory(): NavDirections = NavGraphDirections.actionGlobalWalletHistory()

    fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.actionGlobalFavorites(isKidsMode)

    fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
        NavGraphDirections.actionGlobalSelectDates(title, type)

    /**
     * Both the content record and the category name are required, and neither may be null.
     */
    fun actionGlobalContentVideoDetails(videoContentWithVideo: VideoContentWithVideo,
        categoryName: String): NavDirections =
        NavGraphDirections.actionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

    fun actionGlobalBiso(): NavDirections = NavGraphDirections.actionGlobalBiso()

    /**
     * With both defaults, this builds a gallery request whose Bundle holds a null messageType and
     * roomId 0.
     */
    fun actionHomeToCreatePostGalleryFragment(messageType: String? = null, roomId: Int = 0):
        NavDirections = ActionHomeToCreatePostGalleryFragment(messageType, roomId)

    fun actionGlobalIcc(title: String): NavDirections = NavGraphDirections.actionGlobalIcc(title)

    /**
     * This differs from actionGlobalOtherProfileFragment only in its action ID,
     * action_home_to_otherProfileFragment. Both default userId to 0.
     */
    fun actionHomeToOtherProfileFragment(userId: Int = 0): NavDirections =
        ActionHomeToOtherProfileFragment(userId)

    /**
     * The User is stored only when getArguments runs, so a User that is neither Parcelable nor
     * Serializable fails at navigation time.
     */
    fun actionHomeToTrendingContactsFragment(user: User): NavDirections =
        ActionHomeToTrendingContactsFragment(user)

    fun actionGlobalBisoSearch(query: String): NavDirections =
        NavGraphDirections.actionGlobalBisoSearch(query)

    fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentShareOptionsError(msg)

    fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
        NavGraphDirections.actionGlobalFragmentConfirmShareDialog(msg)

    fun actionTrailer(url: String): NavDirections = NavGraphDirections.actionTrailer(url)

    /**
     * A null paymentPlan is accepted and forwarded unchanged.
     */
    fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
        NavGraphDirections.globalActionBundlePage(paymentPlan)

    fun globalActionNews(categoryId: String? = null): NavDirections =
        NavGraphDirections.globalActionNews(categoryId)

    fun globalActionAccueil(): NavDirections = NavGraphDirections.globalActionAccueil()

    fun globalActionNotifications(): NavDirections = NavGraphDirections.globalActionNotifications()

    fun globalActionBiso(): NavDirections = NavGraphDirections.globalActionBiso()

    /**
     * With no arguments, this forwards messageId 0, roomId 0 and isGroup false.
     */
    fun globalActionMessages(
      messageId: Int = 0,
      roomId: Int = 0,
      isGroup: Boolean = false
    ): NavDirections = NavGraphDirections.globalActionMessages(messageId, roomId, isGroup)

    /**
     * Takes the same isKidsMode flag as actionGlobalMenu but forwards to a separately named global
     * action.
     */
    fun globalActionMenu(isKidsMode: Boolean): NavDirections =
        NavGraphDirections.globalActionMenu(isKidsMode)
  }
}
