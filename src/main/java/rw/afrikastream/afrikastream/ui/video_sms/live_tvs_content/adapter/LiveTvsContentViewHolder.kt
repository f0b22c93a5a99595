/*
 * Binds one live stream to a row that shows only an image: the name text is hidden and the
 * stream's portrait cover is loaded into the thumbnail.
 */
package rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.util.GlideApp
import rw.afrikastream.afrikastream.bisonabiso.internal.gone

class LiveTvsContentViewHolder(
        parent: ViewGroup,
        private val listener: LiveTvsContentAdapter.LiveTvsContentListener
) : BaseViewHolder<LiveStream>(parent, R.layout.content, listener::onItemClick) {

    private val thumbnail: AppCompatImageView by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.content_thumbnail)
    }
    private val contentName: TextView by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.content_name)
    }

    override fun onBind(item: LiveStream) {
        super.onBind(item)
        // Hidden on every bind, so a recycled row shows no name.
        contentName.gone()
        // Shows video_placeholder while loading and if loading fails, and thumbnail(0.1f) first
        // shows a copy at a tenth of the size.
        GlideApp.with(thumbnail)
                .load(item.portraitCover)
                .placeholder(R.drawable.video_placeholder)
                .thumbnail(0.1f)
                .error(R.drawable.video_placeholder)
                .into(thumbnail)

        thumbnail.setThrottleOnClickListener {
            // A tap on a stream whose logo is null does nothing; the handler is set again on each
            // bind, so it refers to the current item.
            if (item.logo != null) listener.onItemClick(item)
        }
    }
}
