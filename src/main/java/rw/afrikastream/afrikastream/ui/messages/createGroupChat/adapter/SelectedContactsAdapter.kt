/*
 * List adapter for the contacts already chosen for a group chat. It builds a
 * SelectedContactsViewHolder for each row and passes it the shared listener. DiffUtil matches rows
 * by android_id and redraws them when any field differs.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class SelectedContactsAdapter : BaseListAdapter<Contact>(DIFF_CALLBACK) {

    /**
     * This must be assigned before the first row is created. Otherwise onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: SelectedContactsListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Contact> =
        SelectedContactsViewHolder(parent, listener)

    interface SelectedContactsListener {
        fun onItemClick(contact: Contact)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Contact>() {
            override fun areContentsTheSame(oldItem: Contact, newItem: Contact): Boolean {
                return oldItem == newItem
            }

            // Two contacts with the same android_id but a changed name count as the same row with
            // new content, so DiffUtil updates the row in place.
            override fun areItemsTheSame(oldItem: Contact, newItem: Contact): Boolean {
                return oldItem.android_id == newItem.android_id
            }
        }
    }
}
