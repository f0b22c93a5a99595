/*
 * Shows room members with their online status in a list, building one ParticipantsViewHolder per
 * row and sending clicks to a UserListener. When a member changes only in online status, the diff
 * callback returns the ONLINE_STATUS payload, and binding then refreshes just the presence dot
 * instead of rebinding the whole row.
 */
package rw.afrikastream.afrikastream.ui.messages.participants.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberWithUserStatus

class ParticipantsAdapter : BaseListAdapter<RoomMemberWithUserStatus>(DIFF_CALLBACK) {

    /**
     * Must be assigned before the list creates its first row, since onCreateViewHolder reads it
     * and an unset lateinit property throws.
     */
    lateinit var listener: UserListener

    override fun onBindViewHolder(
        holder: BaseViewHolder<RoomMemberWithUserStatus>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only a first payload equal to ONLINE_STATUS takes the short path; an empty payload list
        // or any other value falls back to a full bind.
        if (payloads.isEmpty() || payloads[0] != ONLINE_STATUS) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            (holder as? ParticipantsViewHolder)?.updateOnlineStatus(getItem(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<RoomMemberWithUserStatus> {
        return ParticipantsViewHolder(parent, listener)
    }

    companion object {
        const val ONLINE_STATUS = "ONLINE_STATUS"
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RoomMemberWithUserStatus>() {

            override fun areItemsTheSame(
                oldItem: RoomMemberWithUserStatus,
                newItem: RoomMemberWithUserStatus
            ): Boolean {
                return oldItem.roomMember.userId == newItem.roomMember.userId
            }

            override fun areContentsTheSame(
                oldItem: RoomMemberWithUserStatus,
                newItem: RoomMemberWithUserStatus
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: RoomMemberWithUserStatus,
                newItem: RoomMemberWithUserStatus
            ): Any? {
                // For any other difference, such as a new name, this returns null, which leaves
                // the payload list empty, so the row gets a full bind.
                return if (oldItem.onlineStatus != newItem.onlineStatus) {
                    ONLINE_STATUS
                } else {
                    null
                }
            }
        }
    }

    interface UserListener {
        fun onItemClick(contact: RoomMemberWithUserStatus)
        fun onAvatarClick(contact: RoomMemberWithUserStatus)
    }
}
