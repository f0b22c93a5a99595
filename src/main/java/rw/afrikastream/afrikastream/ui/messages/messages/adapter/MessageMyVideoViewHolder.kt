/*
 * Binds a chat message sent by the current user that carries a video attachment. onBind first lets
 * the base holder bind the item. It then picks a poster from the first attachment and loads it,
 * routes clicks on both image views to the listener, and shows or hides the upload overlay based
 * on that attachment's sync state. updateUploadProgress is called on its own, outside onBind, to
 * move the overlay's progress bar while an upload runs.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.squareup.picasso.Picasso
import im.ene.toro.media.PlaybackInfo
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.repository.database.MessageSyncState
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments
import rw.afrikastream.afrikastream.util.GlideApp

class MessageMyVideoViewHolder(
        parent: ViewGroup,
        private val listener: MessagesPagedListAdapter.MessagesListener) :
        MessageBaseViewHolder(parent, R.layout.item_chat_message_video_my, listener::onItemClick) {
    private val TAG = MessageMyVideoViewHolder::class.java.simpleName

    /**
     * Each view is looked up on first access and then cached, so a reused holder does not search
     * its layout again on every bind.
     */
    private val playBtn: AppCompatImageView by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.iv_poster)
    }
    private val playerBackground: AppCompatImageView by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.iv_play_poster)
    }
    /**
     * Declared nullable, so onBind reaches this overlay only through safe calls.
     */
    private val flUploadProgress: FrameLayout? by threadUnsafeLazy {
        itemView.findViewById<FrameLayout>(R.id.fl_upload_progress)
    }
    private val progressBar: ProgressBar by threadUnsafeLazy {
        itemView.findViewById<ProgressBar>(R.id.progressBar)
    }
    private var simplePlayer: SimpleExoPlayer? = null
    private var trackSelector: TrackSelector? = null
    private var playbackInfo: PlaybackInfo? = null

    override fun onBind(item: MessageWithAttachments) {
        super.onBind(item)

        // Attachments not yet synced (id 0) point to a local file
        val firstAttachment = item.attachments.getOrNull(0)
        var poster =
                (if (firstAttachment?.id == 0) "file://${firstAttachment.url}"
                else firstAttachment?.url)

        val thumbUrl = item.attachments.getOrNull(0)?.screenshots?.getOrNull(0)
        if (thumbUrl?.isNullOrBlank()?.not() == true) {
            poster = if (firstAttachment?.id == 0) "file://$thumbUrl"
            else thumbUrl
        }

        // A null or blank poster shows the placeholder; otherwise Glide loads the poster and falls
        // back to the same placeholder if loading fails.
        if (poster.isNullOrBlank()) {
            Picasso.get()
                    .load(R.drawable.placeholder_chat)
                    .error(R.drawable.placeholder_chat)
                    .into(playBtn)
        } else {
            GlideApp.with(itemView.context)
                    .load(poster)
                    .error(R.drawable.placeholder_chat)
                    .into(playBtn)
        }
        playBtn?.setThrottleOnClickListener { listener.onItemClick(item) }
        playerBackground?.setThrottleOnClickListener { listener.onItemClick(item) }

        // The overlay is shown in both the error and the upload states; any other state, or a
        // missing attachment, hides it.
        if (firstAttachment?.syncState == MessageSyncState.STATE_ERROR) flUploadProgress?.visible()
        else if ((firstAttachment?.syncState
                        ?: null) == MessageSyncState.STATE_UPLOAD) {
            flUploadProgress?.visible()
        } else {
            flUploadProgress?.gone()

        }
    }


    /**
     * The value goes to the bar unchanged, so its meaning depends on the bar's configured maximum.
     */
    override fun updateUploadProgress(progress: Int) {
        progressBar.progress = progress
    }
}
