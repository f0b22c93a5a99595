/*
 * Shows paged chat messages in a RecyclerView, picking one of six layouts from the message type
 * and whether its userId equals myId. onBindViewHolder compares each message with the one at the
 * next position to decide the date divider, the sender divider and whether to show the time, then
 * passes these flags to a MessageBaseViewHolder. Upload progress takes a separate route:
 * updateProgress finds the message holding the attachment and posts the progress Int as a payload,
 * and the payload overload passes it to updateUploadProgress without a full rebind. listener and
 * onLinkListener must be assigned before the first holder is created, or the lateinit read throws.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.mega4tech.linkpreview.LinkPreview

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BasePagedListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments

class MessagesPagedListAdapter : BasePagedListAdapter<MessageWithAttachments>(
    DIFF_CALLBACK
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<MessageWithAttachments> =
            object : DiffUtil.ItemCallback<MessageWithAttachments>() {
                override fun areItemsTheSame(oldItem: MessageWithAttachments, newItem: MessageWithAttachments)
                        : Boolean {
                    // Both id and tempId must match, so if either one changes the diff treats the
                    // result as a removal plus an insertion, not an in-place change.
                    return (oldItem.messageEntity.id  == newItem.messageEntity.id
                        && oldItem.messageEntity.tempId  == newItem.messageEntity.tempId)
                }

                override fun areContentsTheSame(oldItem: MessageWithAttachments, newItem: MessageWithAttachments)
                        : Boolean {
                    // Relies on the equals of MessageWithAttachments; any difference it reports
                    // triggers a rebind.
                    return (oldItem == newItem)
                }
            }
    }

    /**
     * Until this is set, a message is only counted as mine if its userId is -1, so other messages
     * use the other-sender layouts.
     */
    var myId = -1
    lateinit var listener: MessagesListener
    lateinit var onLinkListener: OnReadLinkMessageInterface

    private var isGroup = false

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        val isMine = if (item?.messageEntity?.userId == myId) 1 else 0

        // The layout id doubles as the view type, and onCreateViewHolder maps it back to a holder.
        // Any other type, including a null item, throws.
        return when (item?.messageEntity?.type) {
            "text" -> if (isMine == 1) R.layout.item_chat_message_text_my else R.layout.item_chat_message_text_other
            "image" -> if (isMine == 1) R.layout.item_chat_message_image_my else R.layout.item_chat_message_image_other
            "video" -> if (isMine == 1) R.layout.item_chat_message_video_my else R.layout.item_chat_message_video_other
            else -> throw IllegalArgumentException("unknown message type")
        }
    }

    fun isGroup(): Boolean {
        return isGroup
    }

    fun setGroup(group: Boolean) {
        isGroup = group
    }

    /**
     * Adds the zone offset before truncating to whole days of 86,400,000 ms. At +2h, 23:00 UTC on
     * epoch day 19000 becomes 01:00 local and counts as day 19001.
     */
    private fun localDays(millis: Long): Long =
        TimeUnit.MILLISECONDS.toDays(millis + TimeZone.getDefault().getOffset(millis))

    override fun onBindViewHolder(holder: BaseViewHolder<MessageWithAttachments>, position: Int) {
        val item = getItem(position)
        val days = localDays(item?.messageEntity?.createdAt ?: 0)
        // Whole minutes since the epoch, used only to test whether two messages fall in the same
        // minute.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(item?.messageEntity?.createdAt ?: 0)
        val userId = item?.roomMember?.roomMember?.userId
        // Days are whole local days since the epoch (local millis / 86,400,000), so "Today"
        // follows local midnight.
        val todayOrTomDate =
            if (localDays(System.currentTimeMillis()) == localDays(
                    item?.messageEntity?.createdAt ?: 0)
            ) {
                "Today"
            } else {
                val dateInGoodFormat =
                    DateUtils.convertTimeStampToDDMMYYYY(item?.messageEntity?.createdAt ?: 0)
                dateInGoodFormat
            }

        // The last position has no next item to compare with.
        if (position < itemCount - 1) {
            val nextItem = getItem(position + 1)
            val nextItemMinutes = TimeUnit.MILLISECONDS.toMinutes(nextItem?.messageEntity?.createdAt ?: 0)
            val nextItemDays = localDays(nextItem?.messageEntity?.createdAt ?: 0)
            val nextItemMseEntity = nextItem?.roomMember?.roomMember?.userId

            if (item == null) return

            val dividerToTop = nextItemDays != days
            // A sender divider also appears wherever a date divider does.
            val dividerToBot = userId != nextItemMseEntity || dividerToTop
            // Example: same sender and same day, next message three minutes later gives
            // dividerToTop false, dividerToBot false, showTime true. In the same minute, all three
            // are false.
            val showTime = (nextItemMinutes != minutes || nextItemDays != days) || dividerToBot
            (holder as? MessageBaseViewHolder)?.onBind(item, dividerToBot, dividerToTop, showTime, todayOrTomDate)
        } else {
            // The last message always gets both dividers and the time.
            if (item == null) return

            (holder as? MessageBaseViewHolder)?.onBind(item,true, true, true, todayOrTomDate)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<MessageWithAttachments>,
        position: Int,
        payloads: MutableList<Any>)
    {
        // Empty payloads mean a full bind. Otherwise only the latest payload is read, and only as
        // an upload progress Int.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is MessageBaseViewHolder -> (payloads.last() as? Int)?.let { holder.updateUploadProgress(it) }
            }
        }
    }

    /**
     * Throws for any view type that getItemViewType does not produce. Only the text holders
     * receive onLinkListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageBaseViewHolder {
        return when (viewType) {
            R.layout.item_chat_message_image_my        -> MessageMyImageViewHolder(parent, listener)
            R.layout.item_chat_message_image_other     -> MessageOtherImageViewHolder(parent, listener)
            R.layout.item_chat_message_text_my         -> MessageMyTextViewHolder(parent, listener, onLinkListener)
            R.layout.item_chat_message_text_other      -> MessageOtherTextViewHolder(parent, listener, onLinkListener)
            R.layout.item_chat_message_video_my        -> MessageMyVideoViewHolder(parent, listener)
            R.layout.item_chat_message_video_other     -> MessageOtherVideoViewHolder(parent, listener)
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    interface MessagesListener {
        fun onItemClick(message: MessageWithAttachments)
        fun onFailedAttachmentRetry(attachmentEntity: AttachmentEntity)
    }

    interface OnReadLinkMessageInterface {
        fun onLinkPreviewReady(item: MessageWithAttachments, linkPreview: LinkPreview)
    }

    // Updates progress for uploading
    fun updateProgress(attachmentEntity: AttachmentEntity, progress: Int) {
        // Only the first message holding an attachment whose id and localId both match is
        // refreshed. If there is no match (index -1) or currentList is null, nothing is notified.
        currentList?.indexOfFirst {
            it.attachments.any { attachment ->
                attachment.id == attachmentEntity.id && attachment.localId == attachmentEntity.localId
            }
        }?.takeIf { it >= 0 }?.let { notifyItemChanged(it, progress) }
    }
}
