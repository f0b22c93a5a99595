/*
 * Shows a list of live stream entities, creating a LiveStreamsViewHolder for each row and handing
 * it the shared listener so taps reach the screen that owns the adapter. DIFF_CALLBACK lets list
 * updates move only the rows whose id or contents changed. The listener must be assigned before
 * the first row is created.
 */
package rw.afrikastream.afrikastream.ui.video_sms.live_tvs_adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity

class LiveStreamsAdapter : BaseListAdapter<LiveStreamEntity>(DIFF_CALLBACK) {

    interface LiveStreamsListener {
        fun onItemClick(live_stream: LiveStreamEntity)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<LiveStreamEntity> {

        // Reads the lateinit listener, so a row created before it is assigned throws
        // UninitializedPropertyAccessException.
        return LiveStreamsViewHolder(parent, listener)
    }

    lateinit var listener: LiveStreamsListener

    companion object {

        /**
         * Rows with equal ids count as the same item, which lets them move instead of being
         * rebuilt; equals then decides whether the row must be rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<LiveStreamEntity>() {

            override fun areItemsTheSame(
                oldItem: LiveStreamEntity,
                newItem: LiveStreamEntity
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: LiveStreamEntity,
                newItem: LiveStreamEntity
            ): Boolean = oldItem == newItem

        }

    }

}
