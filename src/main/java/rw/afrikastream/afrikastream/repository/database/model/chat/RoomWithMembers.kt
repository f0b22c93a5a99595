/*
 * Room query result that loads a room with every member row whose roomId equals its id, each with
 * its user.
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

import androidx.room.Embedded
import androidx.room.Relation

data class RoomWithMembers(
    @Embedded val roomEntity: RoomEntity,
    @Relation(entity = RoomMemberEntity::class, parentColumn = "id", entityColumn = "roomId")
    val members: List<RoomMemberWithUser>
)
