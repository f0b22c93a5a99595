/*
 * Builds a RoomEntity from a chat room fragment, flattening its optional last message into
 * separate columns.
 */
package rw.afrikastream.afrikastream.repository.database.converters.chat

import rw.afrikastream.afrikastream.extensions.secondsToMillis
import rw.afrikastream.afrikastream.fragment.ChatRoomFragment
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity

object RoomConverter {

    /**
     * The room's time uses the last message's createdAt, or the room's own createdAt if there is
     * none. Without a last message, its id is stored as 0 and its time as 0L. Groups use the
     * avatar attachment URL, other rooms the opponent's photo_thumb, and either is empty when
     * missing.
     */
    fun toDatabase(chatRoomFragment: ChatRoomFragment) = RoomEntity(
        chatRoomFragment.id,
        chatRoomFragment.title ?: "",
        (chatRoomFragment.lastMessage?.fragments?.messageFragment?.createdAt ?: chatRoomFragment.createdAt).secondsToMillis(),
        chatRoomFragment.is_group,
        chatRoomFragment.is_blocked,
        chatRoomFragment.cntNewMessages,
        chatRoomFragment.lastMessage?.fragments?.messageFragment?.id ?: 0,
        "",
        chatRoomFragment.lastMessage?.fragments?.messageFragment?.msg ?: "",
        chatRoomFragment.lastMessage?.fragments?.messageFragment?.createdAt?.secondsToMillis() ?: 0L,
        if (chatRoomFragment.is_group) chatRoomFragment.avatar?.fragments?.messageAttachmentFragment?.url ?: "" else chatRoomFragment.opponent?.fragments?.tnnUserFragment?.photo_thumb ?: ""
    )
}
