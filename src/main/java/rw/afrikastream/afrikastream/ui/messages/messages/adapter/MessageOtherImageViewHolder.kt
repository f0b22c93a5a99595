/*
 * Binds an image message from another user. It shows the first attachment's first screenshot when
 * that is non-blank, or else the attachment url, loads it with Picasso using a placeholder as
 * fallback, and forwards taps on the image to the listener.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.squareup.picasso.Picasso
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments

class MessageOtherImageViewHolder(
        parent: ViewGroup,
        private val listener: MessagesPagedListAdapter.MessagesListener) :
        MessageBaseViewHolder(parent, R.layout.item_chat_message_image_other, listener::onItemClick) {
    private val icPhotoOther: AppCompatImageView by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.ic_photo_other)
    }

    override fun onBind(item: MessageWithAttachments) {
        super.onBind(item)
        val safeImage = item.attachments.getOrNull(0)?.url
        val thumb = item.attachments.getOrNull(0)?.screenshots?.getOrNull(0)
        // For example, screenshots ["t.jpg"] give "t.jpg", and empty or blank screenshots give the
        // url, which may itself be null.
        val imageLarge = if (thumb.isNullOrBlank().not()) thumb else safeImage

        // Without a usable address the placeholder is loaded in place of the image.
        if (imageLarge.isNullOrBlank()) {
            Picasso.get()
                    .load(R.drawable.placeholder_chat)
                    .error(R.drawable.placeholder_chat)
                    .into(icPhotoOther)
        } else {
            Picasso.get()
                    .load(imageLarge)
                    .error(R.drawable.placeholder_chat)
                    .into(icPhotoOther)
        }
        icPhotoOther.setThrottleOnClickListener { listener.onItemClick(item) }
    }
}
