/*
 * Supplies a RecyclerView list adapter for contacts, built on BaseListAdapter with a DiffUtil
 * callback. Every holder it creates gets the same two selection lists and listener, so selections
 * persist across rebinding. The listener is lateinit and must be set before the first holder is
 * created.
 */
package rw.afrikastream.afrikastream.ui.menu.share.verifiedContacts.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class VerifiedContactsAdapter : BaseListAdapter<Contact>(DIFF_CALLBACK) {

    lateinit var listener: UserListener
    /**
     * Shared by reference with every holder, which adds and removes entries here.
     */
    var selContactNoList : ArrayList<String> = arrayListOf()
    var selContactList : ArrayList<Contact> = arrayListOf()

    override fun onBindViewHolder(
        holder: BaseViewHolder<Contact>,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        payloads.isEmpty()
        super.onBindViewHolder(holder, position, payloads)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Contact> {
       return VerifiedContactsViewHolder(parent, selContactList, selContactNoList, listener)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Contact>() {

            override fun areItemsTheSame(
                oldItem: Contact,
                newItem: Contact
            ): Boolean {
                // Rows are matched by mobile number, so contacts sharing a number count as one
                // item.
                return oldItem.mobile_number == newItem.mobile_number
            }

            override fun areContentsTheSame(
                oldItem: Contact,
                newItem: Contact
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    interface UserListener {
        fun onItemClick(item: Contact)
        fun onItemSelected(item: Contact)
    }
}
