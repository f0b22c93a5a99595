/*
 * Shows a list of notifications, picking a row layout for each one from its type string.
 * getItemViewType turns the type into a number, and onCreateViewHolder turns that number into one
 * of three view-holder classes. Several types share one holder. `listener` and `myUser` are read
 * each time a holder is created, so both must be set before the list first draws. List updates are
 * diffed by DIFF_CALLBACK.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.notifications.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.Notification
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

/**
 * Type strings matched against Notification.type; only the ones that appear in getItemViewType
 * below get a row.
 */
const val NOTIFICATION_ADD_NEW_POST = "post"
const val NOTIFICATION_LIKE_POST = "like"
const val NOTIFICATION_FOLLOW = "follow"
const val NOTIFICATION_COMMENT = "comment"
const val NOTIFICATION_MENTION_VIDEO = "mentionVideo"
const val NOTIFICATION_MENTION_COMMENT = "mentionComment"
const val NOTIFICATION_UNDER_REVIEW = "underReview"
const val NOTIFICATION_UPLOAD = "upload"
const val NOTIFICATION_REPORT = "report"
const val NOTIFICATION_REPOST_VIDEO = "repost_video"

class NotificationsAdapter :
    BaseListAdapter<Notification>(DIFF_CALLBACK) {
    /**
     * Must be assigned before any holder is created; otherwise onCreateViewHolder fails with an
     * uninitialized-property error.
     */
    lateinit var listener: NotificationListener
    /**
     * Only post holders receive this value, captured at creation time, so changing it later does
     * not reach holders that already exist.
     */
    var myUser: UserEntity? = null

    /**
     * The numbers are not in declaration order; for example follow maps to 3 and comment to 2. Any
     * type without a branch here, underReview and upload included, throws instead of being shown.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position).type) {
            NOTIFICATION_ADD_NEW_POST -> 0
            NOTIFICATION_LIKE_POST -> 1
            NOTIFICATION_FOLLOW -> 3
            NOTIFICATION_COMMENT -> 2
            NOTIFICATION_MENTION_VIDEO -> 4
            NOTIFICATION_MENTION_COMMENT -> 5
            NOTIFICATION_REPOST_VIDEO -> 6
            NOTIFICATION_REPORT -> 7
            else -> throw IllegalStateException("unknown item view type")
        }

    /**
     * Types 0, 1, 4, 6 and 7 share the post holder, 2 and 5 share the commented holder, and 3
     * alone uses the followed holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Notification> =
        when (viewType) {
            0 -> NotificationsPostViewHolder(parent, listener, myUser)
            1 -> NotificationsPostViewHolder(parent, listener, myUser)
            2 -> NotificationsCommentedViewHolder(parent, listener)
            3 -> NotificationsFollowedViewHolder(parent, listener)
            4 -> NotificationsPostViewHolder(parent, listener, myUser)
            5 -> NotificationsCommentedViewHolder(parent, listener)
            6 -> NotificationsPostViewHolder(parent, listener, myUser)
            7 -> NotificationsPostViewHolder(parent, listener, myUser)
            else -> throw IllegalStateException("unknown item view type")
        }

    interface NotificationListener {
        fun onItemClick(item: Notification)
        fun onAvatarClick(item: Notification)
        fun onFollowClick(item: Notification)
    }

    companion object {
        /**
         * Rows are matched by id, so an item whose id changes is treated as removed and re-added
         * rather than updated.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Notification>() {
            override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
                // Relies on Notification's equals; fields that equals ignores will not trigger a
                // rebind.
                return oldItem == newItem
            }
        }
    }
}
