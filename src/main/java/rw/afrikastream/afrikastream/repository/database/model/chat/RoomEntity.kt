/*
 * Room table row for a chat room, keeping the latest message's id, temp id, text and time as plain
 * columns beside the room's own fields.
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "Room")
@Parcelize
data class RoomEntity(
    @PrimaryKey val id: Int,
    val title: String,
    val createdAt: Long,
    val isGroup: Boolean,
    val isBlocked: Boolean,
    val cntNewMessages: Int,

    val lastMessageId: Int,
    val lastMessageTempId: String,
    val lastMessageText: String,
    val lastMessageCreatedAt: Long,

    val avatar: String
) : Parcelable {

    /**
     * Room neither stores nor loads this field, and Parcelize skips it because it sits outside the
     * constructor, so it stays null unless code sets it.
     */
    @Ignore
    var lastMessage: MessageEntity? = null

}
