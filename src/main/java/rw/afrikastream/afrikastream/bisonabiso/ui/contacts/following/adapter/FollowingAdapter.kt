/*
 * Shows followed users in a RecyclerView, with each row built by FollowingViewHolder and its
 * clicks sent to a FollowingListener. DIFF_CALLBACK matches rows by follower_id. When only
 * is_followed changes, it returns the "FOLLOWED" payload, and onBindViewHolder then refreshes just
 * the button through updateFollowing instead of running a full bind. listener must be assigned
 * before the first view holder is created.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.following.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class FollowingAdapter : BaseListAdapter<FollowingUser>(DIFF_CALLBACK) {

    interface FollowingListener {
        fun onItemClick(contact: FollowingUser)
        fun onAvatarClick(contact: FollowingUser)
        fun onFollowClick(contact: FollowingUser)
        fun onFollowingClick(contact: FollowingUser)
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * onCreateViewHolder reads it.
     */
    lateinit var listener: FollowingListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FollowingUser> =
        FollowingViewHolder(parent, listener)

    override fun onBindViewHolder(
        holder: BaseViewHolder<FollowingUser>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. If the holder is not a FollowingViewHolder, the
        // payload branch does nothing at all.
        if (payloads.isNullOrEmpty().not() && payloads[0] == "FOLLOWED") {
            //Hack: 将payloads暂时用于事件刷新
            (holder as? FollowingViewHolder)?.updateFollowing(getItem(position))
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FollowingUser>() {

            // Rows are matched by follower_id, so a changed user keeps its row and is not removed
            // and reinserted.
            override fun areItemsTheSame(oldItem: FollowingUser, newItem: FollowingUser): Boolean =
                oldItem.follower_id == newItem.follower_id

            // Data-class equality compares every field, so any difference triggers a rebind.
            override fun areContentsTheSame(oldItem: FollowingUser, newItem: FollowingUser): Boolean =
                oldItem == newItem

            // When only is_followed differs, this payload narrows the rebind to the button. A null
            // payload gives a full rebind.
            override fun getChangePayload(oldItem: FollowingUser, newItem: FollowingUser): Any? =
                if (oldItem.is_followed != newItem.is_followed &&
                    oldItem.copy(is_followed = newItem.is_followed) == newItem)
                    "FOLLOWED"
                else
                    null
        }
    }
}
