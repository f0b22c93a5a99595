/*
 * Maps a network message fragment onto a MessageEntity row for a room id chosen by the caller,
 * with sync state defaulting to received.
 */
package rw.afrikastream.afrikastream.repository.database.converters.chat

import rw.afrikastream.afrikastream.extensions.secondsToMillis
import rw.afrikastream.afrikastream.fragment.MessageFragment
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageEntity

object MessageConverter {

    /**
     * A null type is stored as an empty string. The sender id is read from the nested user
     * fragment, and createdAt goes through secondsToMillis.
     */
    fun toDatabase(roomId: Int, messageFragment: MessageFragment, syncState: MessageSyncState = MessageSyncState.STATE_RECEIVED) = MessageEntity(
        messageFragment.id,
        "",
        roomId,
        messageFragment.user.fragments.tnnUserFragment.id,
        messageFragment.msg,
        messageFragment.type ?: "",
        messageFragment.createdAt.secondsToMillis(),
        true,
        syncState
    )
}
