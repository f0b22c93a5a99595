package rw.afrikastream.afrikastream.repository.database

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// Message Sync Types
@Parcelize
enum class MessageSyncState(val id: Int) : Parcelable {

    // Unknown or undefined
    STATE_UNKNOWN(-1),

    // The message was added locally, but not synced yet
    STATE_ADDED(0),

    // Upload the file first
    STATE_UPLOAD(5),

    // The file is being uploaded
    STATE_UPLOAD_RUNNING(6),

    // The message was successfully received by web server
    STATE_RECEIVED(1),

    // The message was successfully sent to the other side
    STATE_SENT(2),

    // The message was successfully received by socket
    STATE_SOCKET(3),

    // An error occurred for the message
    STATE_ERROR(4);

    companion object {

        /**
         * The lookup is by id, not by ordinal. STATE_UPLOAD is declared third but has id 5. Any id
         * that matches nothing, such as 7, gives STATE_UNKNOWN rather than null.
         */
        fun getMessageSyncState(id: Int): MessageSyncState = values().find { it.id == id } ?: STATE_UNKNOWN
    }
}
