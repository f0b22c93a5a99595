/*
 * Plain holder that adds an online flag, false by default, to a member and user.
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

data class RoomMemberWithUserStatus(
    val roomMember: RoomMemberEntity,
    val user: UserEntity,
    val onlineStatus: Boolean = false
)
