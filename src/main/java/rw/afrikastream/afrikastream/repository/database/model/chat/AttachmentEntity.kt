/*
 * Describes one media attachment of a chat message as a row in the Room table "Attachments". It is
 * Parcelable so a row can be passed between Android components. Rows are keyed by the pair (id,
 * localId). The parent message is found through (messageId, messageTempId).
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

import androidx.room.Entity
import androidx.room.ForeignKey
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable
import rw.afrikastream.afrikastream.repository.database.MessageSyncState

/**
 * Child columns map in order to MessageEntity's composite key (id, tempId). Deleting a message
 * removes its attachments. If either parent key value changes, Room rewrites these columns.
 */
@Parcelize
@Entity(
        tableName = "Attachments",
        primaryKeys = ["id", "localId"],
        foreignKeys = [
            ForeignKey(
                    entity = MessageEntity::class,
                    parentColumns = ["id", "tempId"],
                    childColumns = ["messageId", "messageTempId"],
                    onDelete = ForeignKey.CASCADE,
                    onUpdate = ForeignKey.CASCADE
            )

        ]
)
/**
 * Only progress has a default (0), so every other field must be supplied when a row is built.
 */
data class AttachmentEntity(
    val id: Int,
    val localId: String,
    val messageId: Int,
    val messageTempId: String,
    val mime: String,
    val size: Int,
    val url: String,
    val width: String,
    val height: String,
    val duration: Double,
    val screenshots: List<String>,
    val audioCodec: String,
    val videoCodec: String,
    val pictureSize: String,
    val createdAt: Long,
    val syncState: MessageSyncState,
    val progress: Int = 0
) : Parcelable
