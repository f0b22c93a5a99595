/*
 * Base holder for chat message rows that fills the shared date header, time label and sender
 * avatar, then passes the item to the single-argument onBind for content specific to the message
 * type. Subclasses supply the layout, which must contain tv_date and tv_time, while the avatar
 * view may be missing. The caller chooses the three show flags and passes the date already
 * formatted.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.invisible
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments
import rw.afrikastream.afrikastream.util.GlideApp

abstract class MessageBaseViewHolder(
    parent: ViewGroup,
    @LayoutRes layotId: Int, listener: ((MessageWithAttachments) -> Unit)? = null) : BaseViewHolder<MessageWithAttachments>(
        parent,
        layotId,
        listener
) {

    /**
     * Hidden date and time use GONE so they take no space, but a hidden avatar uses INVISIBLE so
     * it keeps its space in the row.
     */
    open fun onBind(item: MessageWithAttachments, showUser: Boolean, showDate: Boolean, showTime: Boolean, date: String) {
        with(itemView.findViewById<TextView>(com.afrikastream.mtnrw.R.id.tv_date)) {
            this.visibility = if (showDate) View.VISIBLE else View.GONE
            this.text = date
        }

        with(itemView.findViewById<TextView>(com.afrikastream.mtnrw.R.id.tv_time)) {
            this.visibility = if (showTime) View.VISIBLE else View.GONE
            // The time text is set even when the label is hidden, so it is already current if a
            // later bind shows it.
            this.text = DateUtils.convertTimeForChat(this.context, item.messageEntity.createdAt)
        }

        with(itemView.findViewById<ImageView>(R.id.iv_user_avatar)) {
            if (showUser) {
                // A null room member, user or photo gives a null URL, and the placeholder then
                // stays in place.
                val imgUrl = item.roomMember?.user?.photoThumb
                // The user drawable shows while loading, and in place of a missing photo.
                if (this != null) {
                    GlideApp.with(itemView.context).load(imgUrl).placeholder(R.drawable.user).circleCrop().into(this)
                }
                this?.visible()
            } else {
                this?.invisible()
            }
        }

        // This call runs last, so a subclass binding sees the shared views already filled.
        onBind(item)
    }

    /**
     * Does nothing by default, and holders that display an upload override it to reflect the
     * progress value.
     */
    open fun updateUploadProgress(progress: Int) {
        //do nothing
    }

}
