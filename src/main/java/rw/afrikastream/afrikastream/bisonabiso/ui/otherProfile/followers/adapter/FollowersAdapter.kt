/*
 * Shows a RecyclerView list of FollowerUser rows. Items are matched by follower_id, and when only
 * is_followed changes the FOLLOWED payload makes FollowersViewHolder redraw just its follow button
 * instead of doing a full rebind. The listener must be set before any holder is created, because
 * each holder takes it at construction.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

internal class FollowersAdapter : BaseListAdapter<FollowerUser>(DIFF_CALLBACK) {
    override fun onBindViewHolder(
        holder: BaseViewHolder<FollowerUser>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked; an empty list or any other payload falls back to the
        // base class's full bind.
        if (payloads.isEmpty() || payloads[0] != FOLLOWED) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // If the holder is not a FollowersViewHolder, the cast yields null and nothing is
            // updated.
            val contactHolder = holder as? FollowersViewHolder
            contactHolder?.apply {
                updateFollowing(getItem(position))
            }
        }
    }



    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FollowerUser>() {

            override fun areItemsTheSame(oldItem: FollowerUser, newItem: FollowerUser): Boolean {
                return oldItem.follower_id == newItem.follower_id
            }

            override fun areContentsTheSame(oldItem: FollowerUser, newItem: FollowerUser): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: FollowerUser, newItem: FollowerUser): Any? {
                // Example: old and new differ only in is_followed (false to true), so copying old
                // with the new flag equals new and FOLLOWED is returned; if the nickname also
                // changed, the copy differs and null triggers a full rebind.
                if (oldItem.is_followed != newItem.is_followed && oldItem.copy(is_followed = newItem.is_followed) == newItem) return FOLLOWED
                return null
            }
        }
    }

    interface FollowersListener {
        fun onAvatarClick(contact: FollowerUser)
        fun onFollowClick(contact: FollowerUser)
        fun onFollowingClick(contact: FollowerUser)
        fun onItemClick(contact: FollowerUser)
    }

    /**
     * Reading this before it is assigned throws, so onCreateViewHolder fails until a caller sets
     * it.
     */
    lateinit var listener: FollowersListener
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FollowerUser> {
        return FollowersViewHolder(parent, listener)
    }
}
/**
 * Private to this file, so only this adapter emits or recognizes the payload.
 */
private const val FOLLOWED = "FOLLOWED"
