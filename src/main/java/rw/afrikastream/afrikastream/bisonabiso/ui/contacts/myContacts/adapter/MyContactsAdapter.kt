/*
 * Feeds a RecyclerView list of ContactItem entries that mixes Contact rows with
 * MyContactInviteHeader rows. getItemViewType returns a layout resource id for each item's class,
 * and onCreateViewHolder maps that same id back to the matching view holder, giving each one the
 * shared listener. DIFF_CALLBACK lets the list adapter compare old and new lists when a list is
 * submitted.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class MyContactsAdapter :
    BaseListAdapter<ContactItem>(DIFF_CALLBACK) {

    /**
     * Must be assigned before the first view holder is created, because onCreateViewHolder reads
     * it and an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var listener: MyContactsAdapter.MyContactsInvitedListener

    /**
     * Layout ids serve as the view type values, so an item of any other ContactItem subtype throws
     * here instead of getting a row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Contact -> R.layout.biso_item_mycontacts
            is MyContactInviteHeader -> R.layout.biso_item_mycontacts_inviteheader
            else -> throw IllegalArgumentException("unknown item view type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ContactItem> {
        return when (viewType) {
            R.layout.biso_item_mycontacts -> MyContactsViewHolder(parent,listener)
            R.layout.biso_item_mycontacts_inviteheader -> MyContactsInviteHeaderViewHolder(parent,listener)
            else -> throw IllegalArgumentException("unknown item view type")
        }
    }

    /**
     * Callbacks the view holders invoke. onItemClick takes any ContactItem so the header row can
     * use it too.
     */
    interface MyContactsInvitedListener {
        fun onItemClick(contact: ContactItem)
        fun onFollowClick(contact: Contact)
        fun onUnFollowClick(contact: Contact)
        fun onInviteClick(contact: Contact)
        fun onAvatarClick(contact: Contact)
    }

    companion object {

        /**
         * Diff callback to check if two [ContactItem] are same. Used by list adapter
         * to determine how to animate the change
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactItem>() {
            // Any two headers count as the same item, contacts match by android_id, and a header
            // never matches a contact.
            override fun areItemsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean {
                if (oldItem is MyContactInviteHeader && newItem is MyContactInviteHeader)
                    return true
                if (oldItem is Contact && newItem is Contact)
                    return oldItem.android_id == newItem.android_id
                return false
            }

            // Only reached after areItemsTheSame is true, so both items share a type and contacts
            // are compared with their equals.
            override fun areContentsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean {
                if(oldItem is MyContactInviteHeader && newItem is MyContactInviteHeader)
                    return true
                return (oldItem as? Contact) == (newItem as? Contact)
            }
        }
    }
}
