/*
 * Shows FollowerUser items in a RecyclerView list, matching rows by follower_id and building each
 * row as a FollowersViewHolder that reports clicks to one shared listener. When an item changes
 * only in its follow flag, the diff callback sends a "FOLLOWED" payload. The adapter then
 * refreshes just the follow button instead of binding the whole row again. The listener has to be
 * set before the first view holder is created.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.followers.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class FollowersAdapter : BaseListAdapter<FollowerUser>(DIFF_CALLBACK) {

    interface FollowersListener {
        fun onItemClick(contact: FollowerUser)
        fun onFollowClick(contact: FollowerUser)
        fun onFollowingClick(contact: FollowerUser)
        fun onAvatarClick(contact: FollowerUser)
    }

    lateinit var listener: FollowersListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FollowerUser> {
        // Every holder gets the same listener. Reading it before it is set throws, because it is
        // lateinit.
        return FollowersViewHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<FollowerUser>, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. No payload, or any other value, falls back to the
        // base class's full bind.
        if (payloads.isEmpty() || payloads[0] != "FOLLOWED") {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val holder = holder as? FollowersViewHolder
            holder?.updateFollowing(item = getItem(position) as FollowerUser)
        }
    }


    companion object {

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FollowerUser>() {
            override fun areItemsTheSame(oldItem: FollowerUser, newItem: FollowerUser) =
                oldItem.follower_id == newItem.follower_id

            override fun areContentsTheSame(oldItem: FollowerUser, newItem: FollowerUser) =
                oldItem == newItem

            override fun getChangePayload(oldItem: FollowerUser, newItem: FollowerUser): Any? {
                // Example: old is_followed=false and new is_followed=true, with every other field
                // equal, gives "FOLLOWED". If the nickname changed too, the copy no longer equals
                // newItem, so null is returned and the row is fully rebound.
                return if (oldItem.is_followed != newItem.is_followed && oldItem.copy(is_followed = newItem.is_followed) == newItem) "FOLLOWED" else null
            }
        }
    }
}
