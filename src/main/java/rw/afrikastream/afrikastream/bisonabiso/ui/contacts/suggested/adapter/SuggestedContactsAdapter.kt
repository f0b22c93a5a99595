/*
 * Lists suggested users and passes each row's clicks to a SuggestedListener. Its diff callback
 * recognizes a change to is_followed alone and sends a payload, so only the follow button is
 * redrawn. Any other change rebinds the whole row.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class SuggestedContactsAdapter : BaseListAdapter<User>(DIFF_CALLBACK) {

    interface SuggestedListener {
        fun onItemClick(contact: User)
        fun onAvatarClick(contact: User)
        fun onFollowClick(contact: User)
        fun onUnFollowClick(contact: User)
        fun onHideClick(contact: User)
    }

    /**
     * Must be set through setListener before the first row is created, or onCreateViewHolder fails
     * on an uninitialized property.
     */
    private lateinit var listener: SuggestedListener

    fun setListener(listener: SuggestedListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<User> =
        SuggestedContactsViewHolder(parent, listener)

    override fun onBindViewHolder(holder: BaseViewHolder<User>, position: Int, payloads: MutableList<Any>) {
        // A follow change redraws only the follow button.
        if (payloads.firstOrNull() == FOLLOWED) (holder as? SuggestedContactsViewHolder)?.updateFollowing(getItem(position))
        else super.onBindViewHolder(holder, position, payloads)
    }

    companion object {
        private const val FOLLOWED = "FOLLOWED"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.userId == newItem.userId

            override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem

            // Example: for the same user, if only is_followed goes from false to true, the payload
            // is FOLLOWED. If the name also changed, the copy comparison fails and null means a
            // full rebind.
            override fun getChangePayload(oldItem: User, newItem: User): Any? =
                if (oldItem.is_followed != newItem.is_followed && oldItem.copy(is_followed = newItem.is_followed) == newItem) FOLLOWED else null
        }
    }
}
