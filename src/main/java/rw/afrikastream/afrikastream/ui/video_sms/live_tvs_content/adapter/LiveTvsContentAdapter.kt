/*
 * Feeds live streams to a list: DiffUtil treats two entries as the same row when their remoteId
 * matches, and redraws a row when equals reports a change.
 */
package rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.LiveStream

class LiveTvsContentAdapter : BaseListAdapter<LiveStream>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveStream>() {
            override fun areItemsTheSame(oldItem: LiveStream, newItem: LiveStream) =
                    oldItem.remoteId == newItem.remoteId

            override fun areContentsTheSame(oldItem: LiveStream, newItem: LiveStream) =
                    oldItem.equals(newItem)
        }
    }

    /**
     * Must be assigned before any row is created, since onCreateViewHolder passes it to each view
     * holder and reading an unassigned lateinit throws.
     */
    lateinit var listener: LiveTvsContentListener

    interface LiveTvsContentListener {
        fun onItemClick(live_stream: LiveStream)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LiveStream> {
        return LiveTvsContentViewHolder(parent, listener)
    }

}
