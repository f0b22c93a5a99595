/*
 * Binds an image message sent by the current user in the chat list, showing the first attachment's
 * picture and an upload overlay. The source comes from the first attachment's url, or from its
 * first screenshot when that is non-blank. Picasso loads the chosen source into the photo view.
 * Clicks on the item and on the photo both go to the listener's onItemClick. The attachment's sync
 * state decides whether the progress overlay shows, and the progress bar is reset to 0 on every
 * bind.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView

import com.squareup.picasso.Picasso

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments

class MessageMyImageViewHolder(
    parent: ViewGroup,
    private val listener: MessagesPagedListAdapter.MessagesListener
) : MessageBaseViewHolder(parent, R.layout.item_chat_message_image_my,
    { listener.onItemClick(it) }) {

    // The views are looked up in itemView on first access and then reused for every later bind of
    // this holder.
    private val icPhotoMy: AppCompatImageView by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.ic_photo_my) }
    // Nullable because the layout may not hold this frame, so every use below goes through a safe
    // call.
    private val flUploadProgress: FrameLayout? by threadUnsafeLazy { itemView.findViewById<FrameLayout>(R.id.fl_upload_progress) }
    private val progressBar: ProgressBar by threadUnsafeLazy { itemView.findViewById<ProgressBar>(R.id.progressBar) }

    override fun onBind(item: MessageWithAttachments) {
        super.onBind(item)
        val firstMedia = item.attachments.getOrNull(0)
        
        // Attachment URL; local (not yet uploaded) files get a file:// prefix
        var rawUrl = when {
            firstMedia?.id == 0 -> "file://${firstMedia.url}"
            firstMedia != null -> firstMedia.url
            else -> null
        }
        
        // A non-blank first screenshot takes precedence over the attachment URL
        val firstScreenshot = firstMedia?.screenshots?.getOrNull(0)
        if (!firstScreenshot.isNullOrBlank()) {
            rawUrl = if (firstMedia?.id == 0) "file://$firstScreenshot" else firstScreenshot
        }
        
        val imageUrl = rawUrl

        // A missing attachment, or an empty url or screenshot, loads the chat placeholder instead.
        if (imageUrl.isNullOrBlank()) {
            Picasso.get()
                .load(R.drawable.placeholder_chat)
                .error(R.drawable.placeholder_chat)
                .into(icPhotoMy)
        } else {
            Picasso.get()
                .load(imageUrl)
                .error(R.drawable.placeholder_chat)
                .into(icPhotoMy)
        }

        icPhotoMy.setThrottleOnClickListener {
            listener.onItemClick(item)
        }

        // In the error and upload states the overlay is shown and the code falls through to reset
        // the bar to 0. Any other state, including a missing attachment, hides the overlay and
        // returns early.
        if (firstMedia?.syncState == MessageSyncState.STATE_ERROR) {
            flUploadProgress?.visible()
        } else {
            if (firstMedia?.syncState == MessageSyncState.STATE_UPLOAD) {
                flUploadProgress?.visible()
            } else {
                updateUploadProgress(0)
                flUploadProgress?.gone()
                return
            }
        }
        updateUploadProgress(0)
    }

    // Writes the value straight to the bar; onBind only ever passes 0.
    override fun updateUploadProgress(progress: Int) {
        progressBar.progress = progress
    }
}
