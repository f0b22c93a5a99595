/*
 * Lists User rows and redraws only the follow button when that is all that changed. DIFF_CALLBACK
 * matches rows by userId and returns the FOLLOWED payload for a follow-only change, which
 * onBindViewHolder sends to LikedVideoViewHolder.updateFollowing instead of doing a full bind.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

private const val FOLLOWED = "FOLLOWED"

class LikedVideoAdapter : BaseListAdapter<User>(DIFF_CALLBACK) {

    interface UserListener {
        fun onItemClick(contact: User)
        fun onAvatarClick(contact: User)
        fun onFollowClick(contact: User)
        fun onUnFollowClick(contact: User)
    }

    /**
     * setListener must run before the first onCreateViewHolder, or reading this lateinit property
     * throws.
     */
    private lateinit var listener: UserListener

    fun setListener(listener: UserListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<User> =
        LikedVideoViewHolder(parent, listener)

    override fun onBindViewHolder(holder: BaseViewHolder<User>, position: Int, payloads: MutableList<Any>) {
        // A follow change redraws only the follow button.
        if (payloads.firstOrNull() == FOLLOWED) (holder as? LikedVideoViewHolder)?.updateFollowing(getItem(position))
        else super.onBindViewHolder(holder, position, payloads)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem

            // If old is false and new is true with all else equal, the copy equals newItem, so
            // this returns FOLLOWED; if the nickname changed too, null forces a full rebind.
            override fun getChangePayload(oldItem: User, newItem: User): Any? =
                if (oldItem.is_followed != newItem.is_followed &&
                    oldItem.copy(is_followed = newItem.is_followed) == newItem) FOLLOWED else null
        }
    }
}
