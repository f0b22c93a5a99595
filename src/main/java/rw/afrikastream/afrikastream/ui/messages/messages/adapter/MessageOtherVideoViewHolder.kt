/*
 * Binds a video message from another user into a chat row. It shows a poster image through Picasso
 * and routes taps on the poster and on the play image to the adapter's click listener. The poster
 * is the first screenshot of the first attachment. The placeholder drawable is used when that
 * value is missing or blank, and also when loading fails.
 */
package rw.afrikastream.afrikastream.ui.messages.messages.adapter

import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.squareup.picasso.Picasso

import im.ene.toro.media.PlaybackInfo

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.repository.database.model.chat.MessageWithAttachments

class MessageOtherVideoViewHolder(
    parent: ViewGroup,
    private val listener: MessagesPagedListAdapter.MessagesListener
) : MessageBaseViewHolder(parent, R.layout.item_chat_message_video_other,
    listener::onItemClick) {
    private var playbackInfo: PlaybackInfo? = null
    private var simplePlayer: SimpleExoPlayer? = null
    private var trackSelector: TrackSelector? = null

    private val TAG = MessageOtherVideoViewHolder::class.java.simpleName
    private val playBtn: AppCompatImageView by threadUnsafeLazy { itemView.findViewById(R.id.iv_poster) }
    private val playerBackground: AppCompatImageView by threadUnsafeLazy {
        itemView.findViewById(R.id.iv_play_poster)
    }

    override fun onBind(item: MessageWithAttachments) {
        super.onBind(item)
        // getOrNull yields null for an empty attachment or screenshot list, which leads to the
        // placeholder instead of an index error.
        val poster = item.attachments.getOrNull(0)?.screenshots?.getOrNull(0)
        (if (poster.isNullOrBlank())
            Picasso.get()
                .load(R.drawable.placeholder_chat)
        else
            Picasso.get()
                .load(poster))
                .error(R.drawable.placeholder_chat)
                .into(playBtn)


        // Both views report the same item through a throttled listener, so rapid repeated taps do
        // not fire several clicks.
        playBtn?.setThrottleOnClickListener {
            listener.onItemClick(item)
        }

        playerBackground?.setThrottleOnClickListener {
            listener.onItemClick(item)
        }
    }

}
