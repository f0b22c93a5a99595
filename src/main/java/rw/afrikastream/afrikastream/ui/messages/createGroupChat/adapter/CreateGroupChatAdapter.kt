/*
 * Shows a list for creating a group chat that mixes contacts with an invite header row, built on
 * BaseListAdapter and a DiffUtil callback. Each item's class picks a layout resource id, and
 * onCreateViewHolder maps that id back to a holder. Both holders get the same listener, so it must
 * be assigned before the first holder is created.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter.MyContactInviteHeader

class CreateGroupChatAdapter : BaseListAdapter<ContactItem>(DIFF_CALLBACK) {

    /**
     * This is handed to every holder as it is created; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: CreateChatListener

    interface CreateChatListener {
        fun onItemClick(contact: ContactItem)
        fun onSelectClick(contact: ContactItem, selected: Boolean)
        fun onAvatarClick(contact: ContactItem)
        fun onInviteClick(contact: ContactItem)
        fun onLoadingClick(contact: ContactItem)
    }

    companion object {

        val DIFF_CALLBACK: DiffUtil.ItemCallback<ContactItem> =
            object : DiffUtil.ItemCallback<ContactItem>() {

                override fun areItemsTheSame(
                    oldItem: ContactItem,
                    newItem: ContactItem
                ): Boolean {
                    //if both are invite headers.
                    if (oldItem is MyContactInviteHeader && newItem is MyContactInviteHeader) {
                        // Headers have no id to compare, so any two headers count as the same row
                        // and DiffUtil keeps it in place.
                        return true
                    }
                    //if both are contacts
                    if (oldItem is Contact && newItem is Contact) {
                        // Contacts match by android_id, so an edited contact with the same id is
                        // updated in place rather than removed and reinserted.
                        return oldItem.android_id == newItem.android_id
                    }
                    // A header and a contact are never the same row.
                    return false
                }

                override fun areContentsTheSame(
                    oldItem: ContactItem,
                    newItem: ContactItem
                ): Boolean {
                    //if both are invite headers.
                    if (oldItem is MyContactInviteHeader && newItem is MyContactInviteHeader) {
                        return true
                    }
                    // For two contacts this uses Contact's equals, so any changed field makes
                    // DiffUtil rebind the row.
                    return (oldItem as? Contact) == (newItem as? Contact)
                }
            }
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, and onCreateViewHolder switches on these same
        // ids.
        return when (getItem(position)) {
            is Contact -> R.layout.item_create_chat
            is MyContactInviteHeader -> R.layout.biso_item_mycontacts_inviteheader
            else -> throw IllegalArgumentException("unknown item view type")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ContactItem> {
        return when (viewType) {
            R.layout.item_create_chat -> CreateGroupChatViewHolder(parent, listener)
            R.layout.biso_item_mycontacts_inviteheader -> CreateGroupChatInviteHeaderViewHolder(
                parent,
                listener
            )
            else -> throw IllegalArgumentException("unknown item view type")
        }
    }

}
