/*
 * Binds a selected Contact into an item_select_chip row: the base holder gets the layout and
 * listener::onItemClick, and onBind, after the base bind, puts full_name into tv_name (looked up
 * once, lazily), showing blank text when the name is null.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat.adapter

import android.view.ViewGroup
import android.widget.TextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class SelectedContactsViewHolder(parent: ViewGroup,
                                 private val listener: SelectedContactsAdapter.SelectedContactsListener
) : BaseViewHolder<Contact>(parent, R.layout.item_select_chip, listener::onItemClick) {

    private val tvName: TextView by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.tv_name)
    }

    override fun onBind(item: Contact) {
        super.onBind(item)

        tvName.text = item.full_name ?: ""
    }
}
