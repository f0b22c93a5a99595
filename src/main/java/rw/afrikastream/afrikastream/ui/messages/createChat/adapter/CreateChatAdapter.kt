/*
 * Shows a list of ContactItem entries as two kinds of row: Contact rows and an invite header.
 * getItemViewType returns the layout resource id as the view type, and onCreateViewHolder switches
 * on that same id to build the matching holder. Every holder is given the one shared listener.
 * DIFF_CALLBACK treats any two headers as the same item, matches Contact rows by android_id and
 * compares their contents by equality.
 */
package rw.afrikastream.afrikastream.ui.messages.createChat.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter.MyContactInviteHeader

class CreateChatAdapter : BaseListAdapter<ContactItem>(DIFF_CALLBACK) {

	interface CreateChatListener {
		fun onItemClick(contact: ContactItem)
		fun onLoadingClick(contact: ContactItem)
		fun onAvatarClick(contact: ContactItem)
		fun onInviteClick(contact: ContactItem)
	}

	/**
	 * Must be assigned before the first onCreateViewHolder call, or reading this lateinit property
	 * throws UninitializedPropertyAccessException.
	 */
	lateinit var listener: CreateChatListener

	/**
	 * Using the layout id as the view type keeps this method and onCreateViewHolder in step; any
	 * other ContactItem subtype throws here.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (getItem(position)) {
			is Contact -> R.layout.item_create_chat
			is MyContactInviteHeader -> R.layout.biso_item_mycontacts_inviteheader
			else -> throw IllegalArgumentException("unknown item view type")
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ContactItem> {
		return when (viewType) {
			R.layout.biso_item_mycontacts_inviteheader -> CreateChatInviteHeaderViewHolder(parent, listener)
			R.layout.item_create_chat -> CreateChatViewHolder(parent, listener)
			else -> throw IllegalArgumentException("unknown item view type")
		}
	}

	companion object {
		val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContactItem>() {
			override fun areContentsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean {
				// The as? casts turn a non-Contact into null, so a header compared with a Contact
				// gives null == contact, which is false.
				return if (oldItem is MyContactInviteHeader && newItem is MyContactInviteHeader) true
				else oldItem as? Contact == newItem as? Contact
			}

			// A header and a Contact never match, so a contact row cannot be taken for the header
			// when the list is diffed.
			override fun areItemsTheSame(oldItem: ContactItem, newItem: ContactItem): Boolean {
				return if (oldItem is MyContactInviteHeader && newItem is MyContactInviteHeader) true
				else if (oldItem is Contact && newItem is Contact) oldItem.android_id == newItem.android_id
				else false
			}
		}
	}
}
