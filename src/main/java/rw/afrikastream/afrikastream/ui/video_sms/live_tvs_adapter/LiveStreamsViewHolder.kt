/*
 * Binds one live stream entity to a circular thumbnail inflated from tv_item_as_circle. Each bind
 * loads the stream's portrait cover through Glide and sets a throttled click listener on the image
 * that forwards the item to the adapter's listener. The same listener's onItemClick is also passed
 * to BaseViewHolder.
 */
package rw.afrikastream.afrikastream.ui.video_sms.live_tvs_adapter

import android.view.ViewGroup

import de.hdodenhof.circleimageview.CircleImageView

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity
import rw.afrikastream.afrikastream.util.GlideApp

class LiveStreamsViewHolder(
    parent: ViewGroup,
    private val listener: LiveStreamsAdapter.LiveStreamsListener
) : BaseViewHolder<LiveStreamEntity>(
    parent,
    R.layout.tv_item_as_circle,
    listener::onItemClick
) {

    /**
     * Found on its first use, which happens during onBind on the main thread.
     */
    private val thumbnail by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.live_stream_thumbnail) }

    override fun onBind(item: LiveStreamEntity) {
        super.onBind(item)
        // A tenth-size copy is shown while the full image loads, and a failed load falls back to
        // the same placeholder used while waiting.
        GlideApp.with(thumbnail)
            .load(item.portraitCover)
            .placeholder(R.drawable.video_placeholder)
            .thumbnail(0.1f)
            .error(R.drawable.video_placeholder)
            .into(thumbnail)
        thumbnail.run {
            // Set again on every bind, so a recycled view forwards the item it currently shows,
            // not an earlier one; taps on items whose logo is null do nothing.
            setThrottleOnClickListener {
                item.takeIf { it.logo != null }?.run {
                    listener.onItemClick(item)
                }
            }
        }
    }

}
