/*
 * Shows a list of User rows, building each one as a ViewedVideoViewHolder and diffing list changes
 * with DATA_DIFF_CALLBACK_COMPARATOR. setListener has to run before the first row is created,
 * because onCreateViewHolder hands the listener to every holder. The RecyclerView captured on
 * attach lets updateFollowing reach a visible row and change only its follow button.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

private const val FOLLOWED = "FOLLOWED"

class ViewedVideoAdapter : BaseListAdapter<User>(DATA_DIFF_CALLBACK_COMPARATOR) {

    /**
     * Read in onCreateViewHolder; if setListener was never called, that read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userListener: UserListener
    private var recyclerView: RecyclerView? = null

    fun setListener(listener: UserListener) {
        userListener = listener
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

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
     * A row that is not laid out yields no holder, so nothing changes for it, and the item stored
     * in the list is not replaced here.
     */
    fun updateFollowing(position: Int, contact: User) {
        val viewHolder =
            recyclerView?.findViewHolderForAdapterPosition(position)
        if (viewHolder is ViewedVideoViewHolder) {
            viewHolder.updateFollowing(contact)
        }
    }

    companion object {
        val DATA_DIFF_CALLBACK_COMPARATOR = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
        }
    }
}
