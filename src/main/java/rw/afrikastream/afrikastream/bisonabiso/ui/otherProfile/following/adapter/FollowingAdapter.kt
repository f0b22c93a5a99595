/*
 * Shows a list of FollowingUser rows and passes their clicks to a FollowingListener. DiffUtil
 * compares each old and new item. When only is_followed changed, it sends a FOLLOWED payload.
 * onBindViewHolder then refreshes just the follow button through updateFollowing and skips a full
 * rebind. The listener must be set before the first view holder is created.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

/**
 * Payload token that marks a change where only the follow state differs.
 */
private const val FOLLOWED = "FOLLOWED"

class FollowingAdapter : BaseListAdapter<FollowingUser>(DIFF_CALLBACK) {

    /**
     * It is read in onCreateViewHolder, so using the adapter before assigning it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: FollowingListener

    interface FollowingListener {
        fun onItemClick(contact: FollowingUser)
        fun onFollowClick(contact: FollowingUser)
        fun onAvatarClick(contact: FollowingUser)
        fun onFollowingClick(contact: FollowingUser)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FollowingUser> {
        return FollowingViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FollowingUser>, position: Int, payloads: MutableList<Any>) {
        // An empty payload list or any other first payload falls back to the full bind in the base
        // class.
        if (payloads.isEmpty() || payloads[0] != FOLLOWED) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (holder as? FollowingViewHolder)?.updateFollowing(getItem(position))
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FollowingUser>() {
            override fun areItemsTheSame(oldItem: FollowingUser, newItem: FollowingUser): Boolean {
                // Rows are matched by follower_id, so the same follower keeps its row when the
                // list is reordered.
                return oldItem.follower_id == newItem.follower_id
            }

            override fun areContentsTheSame(oldItem: FollowingUser, newItem: FollowingUser): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: FollowingUser, newItem: FollowingUser): Any? {
                // Example: old is_followed=false and new is_followed=true, with every other field
                // equal, makes the copy equal newItem and returns FOLLOWED. If the nickname also
                // changed, it returns null and the row is fully rebound.
                return if (oldItem.is_followed != newItem.is_followed && oldItem.copy(is_followed = newItem.is_followed) == newItem) {
                    FOLLOWED
                } else {
                    null
                }
            }
        }
    }
}
