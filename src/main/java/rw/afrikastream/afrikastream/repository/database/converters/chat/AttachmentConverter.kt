/*
 * Flattens a network attachment fragment into one AttachmentEntity row, linked to both a numeric
 * message id and a temporary message id supplied by the caller. Each optional meta field falls
 * back to an empty string, 0.0 or an empty list, so the entity never gets null metadata.
 */
package rw.afrikastream.afrikastream.repository.database.converters.chat

import rw.afrikastream.afrikastream.fragment.MessageAttachmentFragment
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity

object AttachmentConverter {

    /**
     * Screenshots lose null and blank entries first, so ["a", null, " "] is stored as ["a"], and
     * the map after the filter only narrows the element type. Sync state defaults to received
     * unless the caller passes another.
     */
    fun toDatabase(messageId: Int, messageTempId: String, createdAt: Long, attachmentFragment: MessageAttachmentFragment, syncState: MessageSyncState = MessageSyncState.STATE_RECEIVED) = AttachmentEntity(
        attachmentFragment.id,
        "",
        messageId,
        messageTempId,
        attachmentFragment.mime,
        attachmentFragment.size,
        attachmentFragment.url,
        attachmentFragment.meta?.fragments?.messageAttachmentMetaFragment?.width ?: "",
        attachmentFragment.meta?.fragments?.messageAttachmentMetaFragment?.height ?: "",
        attachmentFragment.meta?.fragments?.messageAttachmentMetaFragment?.duration ?: 0.0,
        attachmentFragment.meta?.fragments?.messageAttachmentMetaFragment?.screnshots?.filter { !it.isNullOrBlank() }?.map { it ?: ""  } ?: emptyList(),
        attachmentFragment.meta?.fragments?.messageAttachmentMetaFragment?.audio_codec ?: "",
        attachmentFragment.meta?.fragments?.messageAttachmentMetaFragment?.video_codec ?: "",
        attachmentFragment.meta?.fragments?.messageAttachmentMetaFragment?.picture_size ?: "",
        createdAt,
        syncState
    )
}
