/*
 * Binds a text message sent by the current user and adds a link preview under it. The message text
 * goes into a TextView with a link movement method so its links can be tapped. A preview already
 * stored on the message entity is shown at once. Otherwise the first URL span in the text is sent
 * to LinkUtil, which fetches a preview in the background. On success the preview is saved on the
 * entity and passed to onLinkListener. That callback never touches the views, so showing the
 * preview depends on what the listener does next.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.adapter

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.mega4tech.linkpreview.GetLinkPreviewListener
import com.mega4tech.linkpreview.LinkPreview
import com.mega4tech.linkpreview.LinkUtil

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments

class MessageMyTextViewHolder(
    parent: ViewGroup,
    private val listener: MessagesPagedListAdapter.MessagesListener,
    private val onLinkListener: MessagesPagedListAdapter.OnReadLinkMessageInterface
) : MessageBaseViewHolder(parent, R.layout.item_chat_message_text_my,
    {
        listener.onItemClick(it)
    }) {

    private val tvMessage: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_message_text) }
    private val tvLink: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_link) }
    private val ivLink: AppCompatImageView by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_link) }
    private val clMessage: ConstraintLayout by threadUnsafeLazy { itemView.findViewById<ConstraintLayout>(R.id.cl_message) }


    override fun onBind(item: MessageWithAttachments) {
        super.onBind(item)
        // A LinkMovementMethod lets taps on URL spans open the link instead of only passing to the
        // row.
        tvMessage.movementMethod = LinkMovementMethod()
        tvMessage.text = item.messageEntity.message
        // The tag combines the id and tempId, for example "cl_5_abc", so the row stays unique even
        // before the server id is set.
        clMessage.tag = "cl_" + item.messageEntity.id.toString() + "_" + item.messageEntity.tempId
        //Link preview
        if (item.messageEntity.linkPreview == null) {
            // Both preview views are hidden first, so a recycled row never shows the previous
            // message's preview.
            tvLink.visibility = View.GONE
            ivLink.visibility = View.GONE
            // urls holds the text's URLSpan objects. Only the first one, at index 0, is used for
            // the preview.
            val urls = tvMessage.urls
            if (urls.isNotEmpty()) {
                val url = urls[0]
                LinkUtil.getInstance()
                    .getLinkPreview(tvMessage.context, url.url, object : GetLinkPreviewListener {
                        override fun onSuccess(linkPreview: LinkPreview?) {
                            linkPreview?.let {
                                 try {
                                    // The result is cached on the entity, so a later bind takes
                                    // the else branch and skips the fetch.
                                    item.messageEntity.linkPreview = linkPreview
                                    onLinkListener.onLinkPreviewReady(
                                        item,
                                        linkPreview
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }

                        override fun onFailed(e: java.lang.Exception?) {
                        }
                    })

            }
        } else {
            tvLink.visibility = View.VISIBLE
            ivLink.visibility = View.VISIBLE
            // The double-bang is safe here because this branch runs only when linkPreview is
            // non-null.
            tvLink.text = item.messageEntity.linkPreview!!.title
            if (item.messageEntity.linkPreview!!.imageFile != null) {
                Glide.with(ivLink)
                    .load(item.messageEntity.linkPreview!!.imageFile)
                    .into(ivLink)
            } else {
                // The image is cleared when the preview has no picture, so a recycled view does
                // not keep another message's preview image.
                Glide.with(ivLink).clear(ivLink)
            }
        }
    }
}
