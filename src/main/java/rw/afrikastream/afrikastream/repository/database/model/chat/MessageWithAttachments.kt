/*
 * Bundles a message with its attachments and its sender member, which may be null.
 */
package rw.afrikastream.afrikastream.repository.database.model.chat

data class MessageWithAttachments(
    val messageEntity: MessageEntity,
    val attachments: List<AttachmentEntity>,
    val roomMember: RoomMemberWithUser?
)
