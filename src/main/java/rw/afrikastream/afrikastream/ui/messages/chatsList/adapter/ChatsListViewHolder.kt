/*
 * Binds one chat room into a row: avatar, title, last message, time and unread badge. A tap on the
 * row reaches the listener's onItemClick through the base holder. The avatar has its own throttled
 * click that calls onAvatarClick.
 */
package rw.afrikastream.afrikastream.ui.messages.chatsList.adapter

import android.view.ViewGroup
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers
import rw.afrikastream.afrikastream.util.GlideApp

class ChatsListViewHolder(
    parent: ViewGroup,
    private val listener: ChatsListPagedAdapter.ChatsListListener,
    private val myId: Int
) : BaseViewHolder<RoomWithMembers>(parent, R.layout.item_chats_list, listener::onItemClick) {

    /**
     * Each view is looked up on first use and then cached. The non-thread-safe lazy fits because
     * RecyclerView binds on the main thread.
     */
    private val civAvatar by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.civ_avatar) }
    private val tvTitle by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvLastMessage by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_last_message) }
    private val tvTime by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_time) }
    private val tvNewMessages by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_new_messages) }

    override fun onBind(item: RoomWithMembers) {
        super.onBind(item)
        val room = item.roomEntity
        GlideApp.with(civAvatar).load(room.avatar).placeholder(R.drawable.user)
            .error(R.drawable.user).into(civAvatar)
        // A direct chat is named after the other member.
        tvTitle.text = if (room.isGroup) room.title
            else item.members.find { it.user.id != myId }?.user?.fullName ?: room.title
        // Shows the embedded last message's text. It falls back to lastMessageText when there is
        // no such message or its text is null.
        tvLastMessage.text = room.lastMessage?.message ?: room.lastMessageText
        // Rooms from today show a time of day, and older ones show a date from
        // convertTimeStampToDDMMYYYY. Both are taken from the room's createdAt, not from the last
        // message.
        tvTime.text = if (DateUtils.isToday(room.createdAt)) DateUtils.convertTimeForChat(itemView.context, room.createdAt)
            else DateUtils.convertTimeStampToDDMMYYYY(room.createdAt)
        tvNewMessages.text = room.cntNewMessages.toString()
        // The count text is always set, but the badge appears only for a positive count, so 0
        // hides it.
        if (room.cntNewMessages > 0) tvNewMessages.visible() else tvNewMessages.gone()
        // The listener is set again on every bind, so a recycled row reports the item bound now.
        civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }
    }
}
