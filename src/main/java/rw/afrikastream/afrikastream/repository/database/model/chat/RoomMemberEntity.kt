/*
 * Stores one row per user in each room, with that member's unread count and staff flag.
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The composite key blocks duplicate room-user pairs, and the foreign key requires roomId to exist
 * in Room; deleting or changing a room's id deletes or updates its member rows.
 */
@Entity(
    tableName = "RoomMembers",
    primaryKeys = ["roomId", "userId"],
    foreignKeys = [ForeignKey(
        entity = RoomEntity::class,
        parentColumns = ["id"],
        childColumns = ["roomId"],
        onUpdate = ForeignKey.CASCADE,
        onDelete = ForeignKey.CASCADE
    )
    ]
)
data class RoomMemberEntity(
    val roomId: Int,
    val userId: Int,
    val cntNewMessages: Int,

    val isStaff: Boolean
)
