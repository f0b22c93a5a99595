/*
 * Binds one participant row: the avatar thumbnail, the full name and an online dot. Taps on the
 * avatar or the name go to onAvatarClick, while listener::onItemClick is passed to the base
 * holder. updateOnlineStatus is public so the adapter can toggle only the dot when it gets an
 * ONLINE_STATUS payload.
 */
package rw.afrikastream.afrikastream.ui.messages.participants.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import de.hdodenhof.circleimageview.CircleImageView

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberWithUserStatus
import rw.afrikastream.afrikastream.util.GlideApp

class ParticipantsViewHolder(
    parent: ViewGroup,
    private val listener: ParticipantsAdapter.UserListener
) : BaseViewHolder<RoomMemberWithUserStatus>(
    parent,
    R.layout.item_chat_paricipant,
    listener::onItemClick
) {

    /**
     * Each view is looked up on first use, then kept for the life of the holder and reused as it
     * is recycled.
     */
    private val civAvatar by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.civ_avatar) }
    private val tvContactName by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_contact_name) }
    private val vwOnlineStatus by threadUnsafeLazy { itemView.findViewById<View>(R.id.vw_online) }

    override fun onBind(item: RoomMemberWithUserStatus) {
        super.onBind(item)
        GlideApp.with(civAvatar).load(item.user.photoThumb).placeholder(R.drawable.user)
            .error(R.drawable.user).into(civAvatar)
        tvContactName.text = item.user.fullName ?: ""

        // These listeners are set again on every bind, so the item they capture matches the row's
        // current data after recycling.
        tvContactName.setThrottleOnClickListener {
            listener.onAvatarClick(item)
        }
        civAvatar.setThrottleOnClickListener {
            listener.onAvatarClick(item)
        }

        updateOnlineStatus(item)
    }

    fun updateOnlineStatus(item: RoomMemberWithUserStatus) {
        when (item.onlineStatus) {
            true -> vwOnlineStatus.visible()
            false -> vwOnlineStatus.gone()
        }
    }
}
