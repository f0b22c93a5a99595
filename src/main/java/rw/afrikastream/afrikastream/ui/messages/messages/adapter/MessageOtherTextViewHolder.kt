/*
 * Binds a text message from another user into a chat row, making links in the text clickable. If
 * the message carries no stored link preview, the first URL in the bound text is fetched as a
 * preview in the background. The result is saved on the message entity and passed to the read-link
 * listener. If a preview is already stored, its title and image are shown instead.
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

class MessageOtherTextViewHolder(
  parent: ViewGroup,
  private val listener: MessagesPagedListAdapter.MessagesListener,
  private val onLinkListener: MessagesPagedListAdapter.OnReadLinkMessageInterface
) : MessageBaseViewHolder(parent, R.layout.item_chat_message_text_other, listener::onItemClick) {

  private val tvMessage: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_message_text) }
  private val tvLink: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_link) }
  private val ivLink: AppCompatImageView by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.iv_link) }
  private val clMessage: ConstraintLayout by threadUnsafeLazy { itemView.findViewById<ConstraintLayout>(R.id.cl_message) }

  override fun onBind(item: MessageWithAttachments) {
    super.onBind(item)

    // The movement method is what lets taps on link spans open them rather than being ignored.
    tvMessage.movementMethod = LinkMovementMethod()
    tvMessage.text = item.messageEntity.message
    // Encodes both the server id and the temporary id, e.g. id 5 and tempId 9 give "cl_5_9".
    clMessage.tag = "cl_${item.messageEntity.id}_${item.messageEntity.tempId}"

    if (item.messageEntity.linkPreview == null) {
      tvLink.visibility = View.GONE
      ivLink.visibility = View.GONE

      // Reads the URL spans of the text set above, so this must come after the text is assigned;
      // an empty array skips the fetch.
      val listUrl = tvMessage.urls

      if (listUrl.isNotEmpty()) {
        val url = listUrl[0]

        LinkUtil.getInstance().getLinkPreview(
          tvMessage.context,
          url.url,
          object : GetLinkPreviewListener {
            override fun onSuccess(linkPreview: LinkPreview?) {
              if (linkPreview != null) {
                try {
                  // Storing the preview on the entity means a later bind of the same item takes
                  // the else branch and does not fetch again.
                  item.messageEntity.linkPreview = linkPreview
                  onLinkListener.onLinkPreviewReady(item, linkPreview)
                } catch (exception: Exception) {
                }
              }
            }

            override fun onFailed(exception: Exception?) {
            }
          })
      }
    } else {
      tvLink.visibility = View.VISIBLE
      ivLink.visibility = View.VISIBLE
      tvLink.text = item.messageEntity.linkPreview!!.title

      if (item.messageEntity.linkPreview?.imageFile != null) {
        Glide.with(ivLink).load(item.messageEntity.linkPreview!!.imageFile).into(ivLink)
      } else {
        // Clearing stops a recycled holder from keeping the image of a previously bound message
        // when this preview has no image.
        Glide.with(ivLink).clear(ivLink)
      }
    }
  }

}
