/*
 * Sync states are persisted by their explicit id rather than their ordinal, so changing an id
 * changes the meaning of rows already stored.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.database.model

enum class SyncState(val id: Int) {
    STATE_UNKNOWN(-1),
    STATE_PENDING(0),
    STATE_RECEIVED(1),
    STATE_SENT(2),
    STATE_ERROR(3);

    companion object {
        /**
         * Linear scan over all values, for example 2 gives STATE_SENT and 7 gives STATE_UNKNOWN.
         */
        fun getSyncState(id: Int): SyncState {
            for (state in SyncState.values()) {
                if (state.id == id) return state
            }
            return STATE_UNKNOWN
        }
    }
}
