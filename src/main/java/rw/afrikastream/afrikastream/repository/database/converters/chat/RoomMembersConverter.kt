/*
 * Converts one room member fragment into a RoomMemberEntity, taking the room id from the caller
 * and copying userId, cntNewMessages and isStaff unchanged.
 */
package rw.afrikastream.afrikastream.repository.database.converters.chat

import rw.afrikastream.afrikastream.fragment.ChatRoomMemberFragment
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberEntity

object RoomMembersConverter {

    fun toDatabase(roomId: Int, chatRoomMemberFragment: ChatRoomMemberFragment) = RoomMemberEntity(
        roomId,
        chatRoomMemberFragment.userId,
        chatRoomMemberFragment.cntNewMessages,
        chatRoomMemberFragment.isStaff
    )
}
