/*
 * Lets Room store a MessageSyncState column as its integer id and turn that id back into a state
 * through MessageSyncState.getMessageSyncState.
 */
package rw.afrikastream.afrikastream.repository.database

import androidx.room.TypeConverter

class MessageSyncStateTypeConverter {

    @TypeConverter
    fun intToSyncState(intState: Int): MessageSyncState? {
        return MessageSyncState.getMessageSyncState(intState);
    }

    @TypeConverter
    fun syncStateToInt(messageSyncState: MessageSyncState): Int {
        return messageSyncState.id
    }
}
