/*
 * Header row for the contacts list: it inflates biso_item_mycontacts_inviteheader and passes the
 * listener's onItemClick to BaseViewHolder, binding nothing of its own.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter

import android.view.ViewGroup
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class MyContactsInviteHeaderViewHolder(
    parent: ViewGroup,
    listener: MyContactsAdapter.MyContactsInvitedListener
    ) : BaseViewHolder<ContactItem>(parent, R.layout.biso_item_mycontacts_inviteheader, listener::onItemClick) {

}
