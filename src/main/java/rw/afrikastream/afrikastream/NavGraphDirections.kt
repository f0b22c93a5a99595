/*
 * Turns navigation requests into NavDirections objects: each companion factory returns either an
 * ActionOnlyNavDirections holding just an action id, or a private data class that pairs an R.id
 * action with a Bundle built from its constructor values. The Navigation library's
 * navigate(NavDirections) reads getActionId and getArguments from the result, so the string keys
 * here are the argument names the target destination reads back, and renaming one side alone
 * breaks the hand-off. Model objects are stored as Parcelable or Serializable according to a
 * runtime interface check on their class. No state is shared between the types; each direction is
 * an immutable value, and data-class equality makes two directions with the same arguments compare
 * equal.
 */
package rw.afrikastream.afrikastream

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import im.ene.toro.media.PlaybackInfo
import java.io.Serializable
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * The private constructor means no instance is ever made; every entry point is a factory in the
 * companion object, which hides the concrete direction classes behind the NavDirections interface.
 */
class NavGraphDirections private constructor() {
    /**
     * The default of null lets callers open the news destination without a category; the key is
     * still written, holding null.
     */
    private data class GlobalActionNews(val categoryId: String? = null) : NavDirections {
        override fun getActionId() = R.id.global_action_news

        /**
         * A fresh Bundle is built on each call, so a caller that edits the returned Bundle does
         * not change the values held by this direction.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("category_id", this.categoryId)
            return result
        }
    }

    /**
     * Carries an optional plan; a null paymentPlan is written as a null entry under payment_plan
     * rather than left out.
     */
    private data class GlobalActionBundlePage(val paymentPlan: PaymentPlan?) : NavDirections {
        override fun getActionId() = R.id.global_action_bundle_page

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The interface test runs on the class, not the value, so a null plan still takes a
            // branch; Parcelable is tested first, so a class implementing both interfaces is
            // stored as Parcelable, and the nullable casts let null pass through.
            if (Parcelable::class.java.isAssignableFrom(PaymentPlan::class.java)) {
                result.putParcelable("payment_plan", this.paymentPlan as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PaymentPlan::class.java)) {
                result.putSerializable("payment_plan", this.paymentPlan as Serializable?)
            } else {
                // Thrown from getArguments, so a model class that is neither Parcelable nor
                // Serializable fails only when the arguments are read, not when the direction is
                // created.
                throw UnsupportedOperationException(PaymentPlan::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    /**
     * The tab index is stored as given, with no range check, for example 1 is written under
     * tabPosition as the int 1.
     */
    private data class ActionGlobalFragmentContacts(val tabPosition: Int) : NavDirections {
        override fun getActionId() = R.id.action_global_fragment_contacts

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("tabPosition", this.tabPosition)
            return result
        }
    }

    /**
     * All three arguments have defaults, so globalActionMessages() yields messageId 0, roomId 0
     * and isGroup false; a reader cannot tell a defaulted 0 from an explicit 0.
     */
    private data class GlobalActionMessages(
        val messageId: Int = 0,
        val roomId: Int = 0,
        val isGroup: Boolean = false
    ) : NavDirections {
        override fun getActionId() = R.id.global_action_messages

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("messageId", this.messageId)
            result.putInt("roomId", this.roomId)
            result.putBoolean("isGroup", this.isGroup)
            return result
        }
    }

    /**
     * Has the same isKidsMode argument as GlobalActionMenu but a different action id, so which
     * factory is called decides which action the NavController looks up.
     */
    private data class ActionGlobalMenu(val isKidsMode: Boolean) : NavDirections {
        override fun getActionId() = R.id.action_global_menu

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isKidsMode", this.isKidsMode)
            return result
        }
    }

    private data class GlobalActionMenu(val isKidsMode: Boolean) : NavDirections {
        override fun getActionId() = R.id.global_action_menu

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isKidsMode", this.isKidsMode)
            return result
        }
    }

    /**
     * videoFilePath is required while thumbPath may be null, in which case thumbPath is stored as
     * a null string entry.
     */
    private data class ActionGlobalUploadVideoFragment(val videoFilePath: String, val thumbPath: String?) : NavDirections {
        override fun getActionId() = R.id.action_global_uploadVideoFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("videoFilePath", this.videoFilePath)
            result.putString("thumbPath", this.thumbPath)
            return result
        }
    }

    /**
     * Unlike the other directions, this one writes video_id as a String, so the destination must
     * read it with getString; getInt on this key would not return the value.
     */
    private data class ActionGlobalEditVideoFragment(
        val videoId: String,
        val videoTitle: String,
        val videoUrl: String?
    ) : NavDirections {
        override fun getActionId() = R.id.action_global_editVideoFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("video_id", this.videoId)
            result.putString("video_title", this.videoTitle)
            result.putString("video_url", this.videoUrl)
            return result
        }
    }

    /**
     * userId defaults to 0 and is written under user_id, the same key the followers and following
     * directions use.
     */
    private data class ActionGlobalOtherProfileFragment(val userId: Int = 0) : NavDirections {
        override fun getActionId() = R.id.action_global_otherProfileFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("user_id", this.userId)
            return result
        }
    }

    /**
     * videoId defaults to 0, which is written like any other id; nothing marks it as absent.
     */
    private data class ActionGlobalViewedVideoFragment(val videoId: Int = 0) : NavDirections {
        override fun getActionId() = R.id.action_global_viewedVideoFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("video_id", this.videoId)
            return result
        }
    }

    /**
     * Has no default, so the caller must supply the video whose comments are shown; the id goes
     * under video_id as an int.
     */
    private data class ActionGlobalCommentsFragment(val videoId: Int) : NavDirections {
        override fun getActionId() = R.id.action_global_commentsFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("video_id", this.videoId)
            return result
        }
    }

    /**
     * The category is non-null here, so the non-nullable casts below cannot receive null; mode and
     * isKidsMode are stored after the category in the same Bundle.
     */
    private data class ActionGlobalContect(
        val contentCategoryWithItems: ContentCategory,
        val mode: String,
        val isKidsMode: Boolean
    ) : NavDirections {
        override fun getActionId() = R.id.action_global_contect

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Same Parcelable-then-Serializable choice as the other model arguments, with the same
            // UnsupportedOperationException raised from getArguments when neither applies.
            if (Parcelable::class.java.isAssignableFrom(ContentCategory::class.java)) {
                result.putParcelable("content_category_with_items", this.contentCategoryWithItems as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ContentCategory::class.java)) {
                result.putSerializable("content_category_with_items", this.contentCategoryWithItems as Serializable)
            } else {
                throw UnsupportedOperationException(ContentCategory::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putString("mode", this.mode)
            result.putBoolean("isKidsMode", this.isKidsMode)
            return result
        }
    }

    /**
     * The title is passed straight through under title; no trimming or check for an empty string
     * happens here.
     */
    private data class ActionGlobalIcc(val title: String) : NavDirections {
        override fun getActionId() = R.id.action_global_icc

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("title", this.title)
            return result
        }
    }

    /**
     * Carries the number to be verified under new_number, unchanged.
     */
    private data class ActionGlobalVerifyNumber(val newNumber: String) : NavDirections {
        override fun getActionId() = R.id.action_global_verify_number

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("new_number", this.newNumber)
            return result
        }
    }

    /**
     * The single string is stored under the key webview; what it holds is left to the receiving
     * screen.
     */
    private data class ActionGlobalWebView(val webview: String) : NavDirections {
        override fun getActionId() = R.id.action_global_web_view

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("webview", this.webview)
            return result
        }
    }

    /**
     * Both search directions use the key query but differ in action id, so the same string can
     * start either search screen.
     */
    private data class ActionGlobalSearch(val query: String) : NavDirections {
        override fun getActionId() = R.id.action_global_search

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("query", this.query)
            return result
        }
    }

    private data class ActionGlobalBisoSearch(val query: String) : NavDirections {
        override fun getActionId() = R.id.action_global_biso_search

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("query", this.query)
            return result
        }
    }

    /**
     * The url is stored under url and sent with action_trailer.
     */
    private data class ActionTrailer(val url: String) : NavDirections {
        override fun getActionId() = R.id.action_trailer

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("url", this.url)
            return result
        }
    }

    /**
     * Report and liked-video directions share the video_id int key with the comments direction, so
     * each destination reads the same key name.
     */
    private data class ActionGlobalReportPostFragment(val videoId: Int) : NavDirections {
        override fun getActionId() = R.id.action_global_reportPostFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("video_id", this.videoId)
            return result
        }
    }

    /**
     * Stores the id under content_id, not video_id, so this comments destination reads a different
     * key from actionGlobalCommentsFragment's.
     */
    private data class ActionGlobalVideosmsCommentsFragment(val contentId: Int) : NavDirections {
        override fun getActionId() = R.id.action_global_videosms_commentsFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("content_id", this.contentId)
            return result
        }
    }

    /**
     * Bundles a required video and an optional PlaybackInfo; each is written by its own interface
     * check, so a null playbackInfo still adds a playbackInfo entry holding null.
     */
    private data class ActionGlobalSingleVideoDialog(
        val video: UserVideo,
        val playbackInfo: PlaybackInfo?
    ) : NavDirections {
        override fun getActionId() = R.id.action_global_singleVideoDialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            // UserVideo is handed to putParcelable with no cast, which compiles only because it is
            // a Parcelable type, so this first branch is the one taken.
            if (Parcelable::class.java.isAssignableFrom(UserVideo::class.java)) {
                result.putParcelable("video", this.video)
            } else if (Serializable::class.java.isAssignableFrom(UserVideo::class.java)) {
                result.putSerializable("video", this.video as Serializable)
            } else {
                throw UnsupportedOperationException(UserVideo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // PlaybackInfo is checked separately from UserVideo; the nullable casts keep a null
            // value from throwing before it reaches the Bundle.
            if (Parcelable::class.java.isAssignableFrom(PlaybackInfo::class.java)) {
                result.putParcelable("playbackInfo", this.playbackInfo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(PlaybackInfo::class.java)) {
                result.putSerializable("playbackInfo", this.playbackInfo as Serializable?)
            } else {
                throw UnsupportedOperationException(PlaybackInfo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    /**
     * Passes the kids-mode flag under isKidsMode, the same key the menu and content directions
     * use.
     */
    private data class ActionGlobalFavorites(val isKidsMode: Boolean) : NavDirections {
        override fun getActionId() = R.id.action_global_favorites

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isKidsMode", this.isKidsMode)
            return result
        }
    }

    /**
     * Takes only the video; it is stored under video, the same key the single-video dialog uses.
     */
    private data class ActionGlobalRepostVideo(val video: UserVideo) : NavDirections {
        override fun getActionId() = R.id.action_global_repost_video

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(UserVideo::class.java)) {
                result.putParcelable("video", this.video)
            } else if (Serializable::class.java.isAssignableFrom(UserVideo::class.java)) {
                result.putSerializable("video", this.video as Serializable)
            } else {
                throw UnsupportedOperationException(UserVideo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }
    }

    /**
     * title and type go under separate keys; type is an int whose meaning is fixed by the
     * receiving screen.
     */
    private data class ActionGlobalSelectDates(val title: String, val type: Int) : NavDirections {
        override fun getActionId() = R.id.action_global_select_dates

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("title", this.title)
            result.putInt("type", this.type)
            return result
        }
    }

    /**
     * Followers and following share the user_id key and the default of 0, differing only in action
     * id.
     */
    private data class ActionGlobalOtherProfileFollowers(val userId: Int = 0) : NavDirections {
        override fun getActionId() = R.id.action_global_other_profile_followers

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("user_id", this.userId)
            return result
        }
    }

    private data class ActionGlobalOtherProfileFollowing(val userId: Int = 0) : NavDirections {
        override fun getActionId() = R.id.action_global_other_profile_following

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("user_id", this.userId)
            return result
        }
    }

    /**
     * Defaults videoId to 0 like the viewed-video direction and writes it as an int under
     * video_id.
     */
    private data class ActionGlobalLikedVideoFragment(val videoId: Int = 0) : NavDirections {
        override fun getActionId() = R.id.action_global_likedVideoFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("video_id", this.videoId)
            return result
        }
    }

    /**
     * VideoContentWithVideo is passed to putParcelable without a cast, so it is a Parcelable type
     * and the Serializable branch is not reached; the category name is added after it.
     */
    private data class ActionGlobalContentVideoDetails(
        val videoContentWithVideo: VideoContentWithVideo,
        val categoryName: String
    ) : NavDirections {
        override fun getActionId() = R.id.action_global_content_video_details

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(VideoContentWithVideo::class.java)) {
                result.putParcelable("videoContentWithVideo", this.videoContentWithVideo)
            } else if (Serializable::class.java.isAssignableFrom(VideoContentWithVideo::class.java)) {
                result.putSerializable("videoContentWithVideo", this.videoContentWithVideo as
                        Serializable)
            } else {
                throw UnsupportedOperationException(VideoContentWithVideo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putString("category_name", this.categoryName)
            return result
        }
    }

    /**
     * The message defaults to an empty string, which is written as an empty string rather than
     * omitted.
     */
    private data class ActionGlobalFragmentShareOptionsError(val msg: String = "") : NavDirections {
        override fun getActionId() = R.id.action_global_fragment_share_options_error

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("msg", this.msg)
            return result
        }
    }

    /**
     * Same shape as the share-options error direction; only the action id differs, so the message
     * lands on a different dialog.
     */
    private data class ActionGlobalFragmentErrorDialog(val msg: String = "") : NavDirections {
        override fun getActionId() = R.id.action_global_fragment_error_dialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("msg", this.msg)
            return result
        }
    }

    /**
     * Both arguments are optional; with the defaults, msg is an empty string and contactArray is
     * null.
     */
    private data class ActionGlobalFragmentSuccessDialog(
        val msg: String = "",
        val contactArray: ContactArray? = null
    ) : NavDirections {
        override fun getActionId() = R.id.action_global_fragment_success_dialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("msg", this.msg)
            // There is no final else branch here, so if ContactArray were neither Parcelable nor
            // Serializable the contactArray entry would be left out instead of an exception being
            // thrown.
            if (Parcelable::class.java.isAssignableFrom(ContactArray::class.java)) {
                result.putParcelable("contactArray", this.contactArray as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(ContactArray::class.java)) {
                result.putSerializable("contactArray", this.contactArray as Serializable?)
            }
            return result
        }
    }

    /**
     * Carries only a message, defaulting to an empty string, for the confirm-share dialog.
     */
    private data class ActionGlobalFragmentConfirmShareDialog(val msg: String = "") : NavDirections {
        override fun getActionId() = R.id.action_global_fragment_confirm_share_dialog

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("msg", this.msg)
            return result
        }
    }

    /**
     * Factories that hide the private classes; callers receive plain NavDirections and cannot tell
     * an argument-free action from one with arguments.
     */
    companion object {
        /**
         * ActionOnlyNavDirections returns an empty Bundle as its arguments, so these actions take
         * no parameters.
         */
        fun globalActionFragmentProfile(): NavDirections =
                ActionOnlyNavDirections(R.id.global_action_fragment_profile)

        fun globalActionNotifications(): NavDirections =
                ActionOnlyNavDirections(R.id.global_action_notifications)

        fun globalActionBiso(): NavDirections = ActionOnlyNavDirections(R.id.global_action_biso)

        /**
         * Forwarding the null default keeps globalActionNews() and globalActionNews(null) equal as
         * data-class values.
         */
        fun globalActionNews(categoryId: String? = null): NavDirections =
                GlobalActionNews(categoryId)

        fun globalActionBundlePage(paymentPlan: PaymentPlan?): NavDirections =
                GlobalActionBundlePage(paymentPlan)

        fun actionGlobalFragmentContacts(tabPosition: Int): NavDirections =
                ActionGlobalFragmentContacts(tabPosition)

        fun globalActionAccueil(): NavDirections =
                ActionOnlyNavDirections(R.id.global_action_accueil)

        /**
         * Defaults mirror those of GlobalActionMessages, so the call may name only the arguments
         * it needs, for example globalActionMessages(roomId = 5) gives messageId 0, roomId 5,
         * isGroup false.
         */
        fun globalActionMessages(
            messageId: Int = 0,
            roomId: Int = 0,
            isGroup: Boolean = false
        ): NavDirections = GlobalActionMessages(messageId, roomId, isGroup)

        /**
         * Two factories take the same flag but target different action ids: action_global_menu
         * here and global_action_menu below.
         */
        fun actionGlobalMenu(isKidsMode: Boolean): NavDirections = ActionGlobalMenu(isKidsMode)

        fun globalActionMenu(isKidsMode: Boolean): NavDirections = GlobalActionMenu(isKidsMode)

        /**
         * thumbPath stays nullable through to the Bundle; videoFilePath must be non-null.
         */
        fun actionGlobalUploadVideoFragment(videoFilePath: String, thumbPath: String?):
                NavDirections = ActionGlobalUploadVideoFragment(videoFilePath, thumbPath)

        /**
         * videoId is a String here, matching the String written under video_id by
         * ActionGlobalEditVideoFragment.
         */
        fun actionGlobalEditVideoFragment(
            videoId: String,
            videoTitle: String,
            videoUrl: String?
        ): NavDirections = ActionGlobalEditVideoFragment(videoId, videoTitle, videoUrl)

        fun actionGlobalOtherProfileFragment(userId: Int = 0): NavDirections =
                ActionGlobalOtherProfileFragment(userId)

        fun actionGlobalViewedVideoFragment(videoId: Int = 0): NavDirections =
                ActionGlobalViewedVideoFragment(videoId)

        fun actionGlobalCommentsFragment(videoId: Int): NavDirections =
                ActionGlobalCommentsFragment(videoId)

        /**
         * The category must be non-null; a category class that is neither Parcelable nor
         * Serializable makes getArguments throw later, not this call.
         */
        fun actionGlobalContect(
            contentCategoryWithItems: ContentCategory,
            mode: String,
            isKidsMode: Boolean
        ): NavDirections = ActionGlobalContect(contentCategoryWithItems, mode, isKidsMode)

        fun actionGlobalIcc(title: String): NavDirections = ActionGlobalIcc(title)

        fun actionGlobalVerifyNumber(newNumber: String): NavDirections =
                ActionGlobalVerifyNumber(newNumber)

        fun actionGlobalWalletHistory(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_wallet_history)

        fun actionGlobalWithdraw(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_withdraw)

        fun actionGlobalWebView(webview: String): NavDirections = ActionGlobalWebView(webview)

        fun actionGlobalCreateChat(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_create_chat)

        fun actionGlobalSearch(query: String): NavDirections = ActionGlobalSearch(query)

        /**
         * Distinct from globalActionBiso: this one uses action_global_biso, the other
         * global_action_biso.
         */
        fun actionGlobalBiso(): NavDirections = ActionOnlyNavDirections(R.id.action_global_biso)

        fun actionGlobalBisoSearch(query: String): NavDirections = ActionGlobalBisoSearch(query)

        fun actionTrailer(url: String): NavDirections = ActionTrailer(url)

        fun actionGlobalReportPostFragment(videoId: Int): NavDirections =
                ActionGlobalReportPostFragment(videoId)

        fun actionGlobalVideosmsCommentsFragment(contentId: Int): NavDirections =
                ActionGlobalVideosmsCommentsFragment(contentId)

        /**
         * playbackInfo may be null, while video is required.
         */
        fun actionGlobalSingleVideoDialog(
            video: UserVideo,
            playbackInfo: PlaybackInfo?
        ): NavDirections = ActionGlobalSingleVideoDialog(video, playbackInfo)

        fun actionGlobalTnnWallet(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_tnn_wallet)

        fun actionGlobalRewardInformation(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_reward_information)

        fun actionGlobalKidsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_kids_fragment)

        fun actionGlobalFavorites(isKidsMode: Boolean): NavDirections =
                ActionGlobalFavorites(isKidsMode)

        fun actionGlobalRepostVideo(video: UserVideo): NavDirections = ActionGlobalRepostVideo(video)

        fun actionGlobalSelectDates(title: String, type: Int): NavDirections =
                ActionGlobalSelectDates(title, type)

        /**
         * Opens the playback destination with no arguments; any content it plays has to come from
         * elsewhere.
         */
        fun actionGlobalPlaybackFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_global_playbackFragment)

        fun actionGlobalOtherProfileFollowers(userId: Int = 0): NavDirections =
                ActionGlobalOtherProfileFollowers(userId)

        fun actionGlobalOtherProfileFollowing(userId: Int = 0): NavDirections =
                ActionGlobalOtherProfileFollowing(userId)

        fun actionGlobalLikedVideoFragment(videoId: Int = 0): NavDirections =
                ActionGlobalLikedVideoFragment(videoId)

        /**
         * Both parameters are required; the category name is written as given under category_name.
         */
        fun actionGlobalContentVideoDetails(
            videoContentWithVideo: VideoContentWithVideo,
            categoryName: String
        ): NavDirections = ActionGlobalContentVideoDetails(videoContentWithVideo, categoryName)

        fun actionGlobalFragmentShareOptionsError(msg: String = ""): NavDirections =
                ActionGlobalFragmentShareOptionsError(msg)

        fun actionGlobalFragmentErrorDialog(msg: String = ""): NavDirections =
                ActionGlobalFragmentErrorDialog(msg)

        /**
         * With both defaults the Bundle holds an empty msg and a null contactArray entry, provided
         * ContactArray passes one of the interface checks.
         */
        fun actionGlobalFragmentSuccessDialog(
            msg: String = "",
            contactArray: ContactArray? = null
        ): NavDirections = ActionGlobalFragmentSuccessDialog(msg, contactArray)

        /**
         * Message defaults to an empty string, matching the other dialog factories.
         */
        fun actionGlobalFragmentConfirmShareDialog(msg: String = ""): NavDirections =
                ActionGlobalFragmentConfirmShareDialog(msg)
    }
}
