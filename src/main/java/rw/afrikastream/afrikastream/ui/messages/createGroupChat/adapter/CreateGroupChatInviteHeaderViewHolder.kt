/*
 * Binds the invite header row of the group chat list and sends a tap on it to the listener's
 * onItemClick.
 */
package rw.afrikastream.afrikastream.ui.messages.createGroupChat.adapter

import android.view.ViewGroup
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class CreateGroupChatInviteHeaderViewHolder (
    parent: ViewGroup,
    private val listener: CreateGroupChatAdapter.CreateChatListener
) : BaseViewHolder<ContactItem>(
    parent, R.layout.biso_item_mycontacts_inviteheader, listener::onItemClick
)
