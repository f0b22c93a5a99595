package rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo.adapter

import android.content.Context
import android.view.ViewGroup
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

private const val FOLLOWED = "FOLLOWED"

class ViewedVideoAdapter(
    cxt: Context?,
    private val userListener: UserListener
) : BaseListAdapter<User>(BaseListAdapter.DATA_DIFF_CALLBACK_COMPARATOR) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<User> {
        return ViewedVideoViewHolder(
            parent,
            userListener
        )
    }

    interface UserListener {
        fun onItemClick(t: User)
        fun onFollowClick(t: User)
        fun onUnFollowClick(t: User)
        fun onAvatarClick(t: User)
    }

    /**
     * Changes only the row currently laid out at position. An off-screen or detached row has no
     * view holder, so nothing happens here, and its button shows whatever the bound User says on
     * the next bind.
     */
    fun updateFollowing(position: Int, contact: User) {
        val viewHolder =
            recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder is ViewedVideoViewHolder) {
            viewHolder.updateFollowing(contact)
        }
    }
}
