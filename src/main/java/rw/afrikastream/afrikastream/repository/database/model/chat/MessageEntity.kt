/*
 * Holds one chat message as a row in the Room table "Message", keyed by the pair (id, tempId) and
 * tied to a RoomEntity through roomId. Deleting a room deletes its messages, which in turn
 * cascades to their attachments.
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import com.mega4tech.linkpreview.LinkPreview
import rw.afrikastream.afrikastream.repository.database.MessageSyncState

@Entity(
    tableName = "Message",
    primaryKeys = ["id", "tempId"],
    foreignKeys = [
        ForeignKey(
            entity = RoomEntity::class,
            parentColumns = ["id"],
            childColumns = ["roomId"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE
        )

    ]
)
data class MessageEntity(
    val id: Int,
    val tempId: String,
    val roomId: Int,
    val userId: Int,
    val message: String,
    val type: String,
    val createdAt: Long,
    val sended: Boolean,
    val syncState: MessageSyncState
) {

    /**
     * Room does not store this field, so it is null on every loaded row. Because it sits in the
     * class body, it is also left out of equals, hashCode and copy.
     */
    @Ignore
    var linkPreview: LinkPreview? = null

    /**
     * These are the known values for the type column.
     */
    companion object {
        const val TYPE_VIDEO: String = "video"
        const val TYPE_IMAGE: String = "image"
        const val TYPE_TEXT: String = "text"
    }
}
