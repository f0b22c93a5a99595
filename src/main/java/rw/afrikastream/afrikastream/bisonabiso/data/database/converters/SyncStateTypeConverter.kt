/*
 * Lets Room store SyncState columns as their integer id and read them back, with any unmatched
 * integer becoming STATE_UNKNOWN.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.database.converters

import androidx.room.TypeConverter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState

class SyncStateTypeConverter {
    @TypeConverter
    fun intToSyncState(intState: Int): SyncState? = SyncState.getSyncState(intState)

    @TypeConverter
    fun syncStateToInt(messageSyncState: SyncState) = messageSyncState.id
}
