/*
 * Room query result that pairs a member row with the user whose id equals its userId.
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

import androidx.room.Embedded
import androidx.room.Relation

data class RoomMemberWithUser(
    @Embedded val roomMember: RoomMemberEntity,

    @Relation(entity = UserEntity::class, parentColumn = "userId", entityColumn = "id")
    val user: UserEntity
)
