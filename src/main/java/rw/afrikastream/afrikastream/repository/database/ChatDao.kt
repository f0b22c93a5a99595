/*
 * Stores chat rooms, their members and users, messages and attachments in Room, and serves paged
 * lists for the chat screens. Room lists from outside go through upsertRooms, which inserts only
 * new rooms, rewrites every field of all given rooms, adds users and then swaps the member rows of
 * the listed rooms. Messages and attachments are keyed by a pair: a numeric id plus a string
 * temporary or local id. That pair lets updateLocalMessage swap a locally created message for its
 * new copy. Integer sync-state columns drive sending and uploading, and several queries pick rows
 * in a given state, oldest first.
 */
package rw.afrikastream.afrikastream.repository.database

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomMemberEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.RoomWithMembers
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity

@Dao
interface ChatDao {

    /**
     * REPLACE overwrites a user that is already stored with the incoming row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsers(users: List<UserEntity>)

    /**
     * IGNORE leaves rooms that already exist untouched, so upsertRooms writes their new values
     * afterwards with updateRoom.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertRooms(rooms: List<RoomEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoomMembers(roomMembers: List<RoomMemberEntity>)

    /**
     * Hides one-to-one rooms that have no last message (server id 0 and empty temp id) but always
     * keeps groups; newest-created first, with id breaking ties so paging order stays stable.
     */
    @Query("SELECT * FROM Room WHERE (lastMessageId != 0 OR lastMessageTempId != '' OR isGroup) ORDER BY createdAt DESC, id DESC")
    fun getPagedChats(): DataSource.Factory<Int, RoomWithMembers>

    /**
     * The search string goes straight into LIKE, so the caller adds any wildcards, e.g. "%abc%"
     * matches abc anywhere in the title or last message text.
     */
    @Query("SELECT * FROM Room WHERE (lastMessageId != 0 OR lastMessageTempId != '' OR isGroup) AND (title LIKE :search OR lastMessageText LIKE :search) ORDER BY createdAt DESC, id DESC")
    fun getPagedChats(search: String): DataSource.Factory<Int, RoomWithMembers>

    /**
     * Not suspend: it blocks the calling thread and returns null when no room has this id.
     */
    @Query("SELECT * FROM Room WHERE id = :roomId")
    fun getRoomSync(roomId: Int): RoomWithMembers?

    @Query("SELECT * FROM Room WHERE id = :roomId")
    fun getRoom(roomId: Int): LiveData<RoomWithMembers>

    /**
     * Rewrites every stored column of one room except its id.
     */
    @Query(
        """
        UPDATE Room 
        SET title = :title, 
        createdAt = :createdAt, 
        isGroup = :isGroup, 
        isBlocked = :isBlocked,
        cntNewMessages = :cntNewMessages,
        lastMessageId = :lastMessageId,
        lastMessageTempId = :lastMessageTempId,
        lastMessageText = :lastMessageText,
        lastMessageCreatedAt = :lastMessageCreatedAt
        WHERE id = :id
        """
    )
    suspend fun updateRoom(
        id: Int,
        title: String,
        createdAt: Long,
        isGroup: Boolean,
        isBlocked: Boolean,
        cntNewMessages: Int,
        lastMessageId: Int,
        lastMessageTempId: String,
        lastMessageText: String,
        lastMessageCreatedAt: Long
    )

    /**
     * With an empty list this deletes every room, because SQLite treats NOT IN () as true.
     */
    @Query("DELETE FROM Room WHERE id NOT IN (:roomIds)")
    suspend fun deleteOldRooms(roomIds: List<Int>)

    @Query("DELETE FROM Room WHERE id = :roomId")
    suspend fun deleteRoom(roomId: Int)

    @Query("UPDATE Room SET isBlocked = :isBlocked WHERE id = :roomId")
    suspend fun updateRoomBlock(roomId: Int, isBlocked: Boolean)

    /**
     * Insert before update: insert adds only new rows, and the update loop then writes fields into
     * old and new rows alike. For rooms 7 (stored) and 9 (new), 9 is inserted, 7 is skipped, and
     * both are then updated.
     */
    @Transaction
    suspend fun upsertRooms(
        rooms: List<RoomEntity>,
        roomIds: List<Int>,
        roomMembers: List<RoomMemberEntity>,
        users: List<UserEntity>,
    ) {
        insertRooms(rooms)
        rooms.forEach {
            updateRoom(
                it.id,
                it.title,
                it.createdAt,
                it.isGroup,
                it.isBlocked,
                it.cntNewMessages,
                it.lastMessageId,
                it.lastMessageTempId,
                it.lastMessageText,
                it.lastMessageCreatedAt
            )
        }
        // Users go in before the member rows that refer to them.
        insertUsers(users)
        // Clears members only of roomIds, so rooms not listed keep their old members.
        updateRoomMembers(roomIds, roomMembers)
    }

    /**
     * Newest message first, id breaking ties on equal createdAt.
     */
    @Query("SELECT * FROM Message WHERE roomId = :chatId ORDER BY createdAt DESC, id DESC")
    fun getPagedMessages(chatId: Int): DataSource.Factory<Int, MessageEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(message: MessageEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(messages: List<MessageEntity>)

    /**
     * Both parts of the key must match, so a message is found only by its exact id and tempId
     * pair.
     */
    @Query("SELECT * FROM Message WHERE id = :id AND tempId = :tempId")
    suspend fun getMessage(id: Int, tempId: String): List<MessageEntity>?

    @Query(" \n        SELECT * \n        FROM Message\n        WHERE createdAt <= :createdAt\n        AND roomId = :roomId\n        AND syncState = 1\n        ORDER BY createdAt DESC, id DESC\n        LIMIT 1\n    ")
    suspend fun getFirstRemoteMessage(roomId: Int, createdAt: Long): MessageEntity?

    @Query(" \n        SELECT * \n        FROM Message\n        WHERE createdAt >= :createdAt\n        AND roomId = :roomId\n        AND syncState = 1\n        ORDER BY createdAt ASC, id ASC\n        LIMIT 1\n    ")
    suspend fun getLastRemoteMessage(roomId: Int, createdAt: Long): MessageEntity?

    @Query(" \n        SELECT * \n        FROM Message\n        WHERE roomId = :roomId\n        AND syncState = 1\n        ORDER BY createdAt DESC, id DESC\n        LIMIT 1\n    ")
    suspend fun getFirstRemoteMessage(roomId: Int): MessageEntity?

    @Query("UPDATE Message SET syncState = :syncState WHERE id = :id AND tempId = :tempId")
    suspend fun updateMessageSyncState(id: Int, tempId: String, syncState: Int)

    /**
     * Removes a message only when both id and tempId match.
     */
    @Query("DELETE FROM Message WHERE id = :id AND tempId = :tempId")
    suspend fun removeLocalMessage(id: Int, tempId: String)

    /**
     * Delete and insert run as one transaction, so observers never see both copies of the message,
     * or neither, nor the message without its attachments.
     */
    @Transaction
    suspend fun updateLocalMessage(id: Int, localId: String, messageEntity: MessageEntity, attachments: List<AttachmentEntity>) {
        // The old row is found by the old key, while messageEntity may carry a different key, so
        // it is inserted as a separate row instead of replacing the old one.
        removeLocalMessage(id, localId)
        insertMessage(messageEntity)
        insertAttachments(attachments)
    }

    /**
     * Not suspend and ordered by createdAt alone, so equal timestamps are not ordered by id here.
     */
    @Query("SELECT * FROM Message WHERE roomId = :roomId ORDER BY createdAt DESC LIMIT 1")
    fun getLastMessageForRoom(roomId: Int): MessageEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttachment(attachment: AttachmentEntity)

    /**
     * REPLACE overwrites an attachment that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttachments(attachments: List<AttachmentEntity>)

    /**
     * One transaction, so the paged messages, which watch the Message table only, are read with
     * their attachments.
     */
    @Transaction
    suspend fun insertMessagesWithAttachments(messages: List<MessageEntity>, attachments: List<AttachmentEntity>) {
        insertMessages(messages)
        insertAttachments(attachments)
    }

    @Query(
        """
        SELECT *
        FROM Attachments
        WHERE messageId = :messageId AND messageTempId = :messageTempId
    """
    )
    /**
     * Not suspend: blocks the calling thread while it reads one message's attachments by its key
     * pair.
     */
    fun getMessageAttachments(messageId: Int, messageTempId: String): List<AttachmentEntity>

    /**
     * Deletes an attachment only when both id and localId match.
     */
    @Query("DELETE FROM Attachments WHERE id = :id AND localId = :localId")
    suspend fun deleteAttachment(id: Int, localId: String)

    @Query(
        """
        UPDATE Attachments
        SET syncState = :syncState
        WHERE id = :id AND localId = :localId
    """
    )
    /**
     * Sets the sync state of one attachment picked by its key pair.
     */
    suspend fun updateAttachmentState(id: Int, localId: String, syncState: Int)

    /**
     * Matches by url, so every attachment with that url changes state.
     */
    @Query("UPDATE Attachments SET syncState = :syncState WHERE url = :url")
    suspend fun updateAttachmentSyncState(url: String, syncState: Int)

    /**
     * Same url match, also writing progress.
     */
    @Query("UPDATE Attachments SET syncState = :syncState, progress = :progress WHERE url = :url")
    suspend fun updateAttachmentSyncState(url: String, syncState: Int, progress: Int)

    @Query(
        """
        SELECT *
        FROM Attachments
        WHERE syncState = :syncState
        ORDER BY createdAt ASC
        LIMIT 1
    """
    )
    /**
     * Returns the single oldest attachment in the given state, or null when none is in it.
     */
    suspend fun getAttachmentsSyncState(syncState: Int): AttachmentEntity?

    @Query(
        """
        SELECT *
        FROM Attachments
        WHERE messageId = :messageId AND messageTempId = :messageTempId AND syncState != :syncState
    """
    )
    /**
     * Attachments of one message whose state is anything but the given one.
     */
    suspend fun getMessageAttachmentsSyncStateNot(
        messageId: Int,
        messageTempId: String,
        syncState: Int
    ): List<AttachmentEntity>

    @Query(
        """
        SELECT *
        FROM Attachments
        WHERE messageId = :messageId AND messageTempId = :messageTempId AND syncState = :syncState
    """
    )
    /**
     * Attachments of one message that are in exactly the given state.
     */
    suspend fun getMessageAttachmentsSyncState(
        messageId: Int,
        messageTempId: String,
        syncState: Int
    ): List<AttachmentEntity>

    @Query(
        """
        SELECT *
        FROM Message
        WHERE syncState = :syncState
        ORDER BY createdAt ASC, id ASC
    """
    )
    /**
     * All messages in one state, oldest first with id breaking ties.
     */
    suspend fun getMessagesSyncState(syncState: Int): List<MessageEntity>

    /**
     * Null when no attachment has this id and localId pair.
     */
    @Query("SELECT * FROM Attachments WHERE id = :id AND localId = :localId LIMIT 1")
    suspend fun getAttachment(id: Int, localId: String): AttachmentEntity?

    @Query("DELETE FROM RoomMembers WHERE roomId IN (:roomIds)")
    suspend fun clearRoomMembers(roomIds: List<Int>)

    @Transaction
    suspend fun updateRoomMembers(roomIds: List<Int>, roomMembers: List<RoomMemberEntity>) {
        // An empty roomIds skips the delete, but roomMembers are still inserted.
        if (roomIds.isNotEmpty()) {
            clearRoomMembers(roomIds)
        }
        insertRoomMembers(roomMembers)
    }
}
