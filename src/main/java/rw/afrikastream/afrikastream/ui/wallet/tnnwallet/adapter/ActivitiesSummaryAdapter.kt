/*
 * Lists activity summaries with holders that need no click listener, updating rows through the
 * diff callback below.
 */
package rw.afrikastream.afrikastream.ui.wallet.tnnwallet.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.ActivitiesSummary
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class ActivitiesSummaryAdapter : BaseListAdapter<ActivitiesSummary>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ActivitiesSummary> =
        ActivitiesSummaryViewHolder(parent)

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ActivitiesSummary> = object : DiffUtil.ItemCallback<ActivitiesSummary>() {
            // Names key the rows, so each name should appear once per list; a row whose name is
            // unchanged is rebound only when equals reports a difference.
            override fun areItemsTheSame(oldItem: ActivitiesSummary, newItem: ActivitiesSummary) = oldItem.name == newItem.name
            override fun areContentsTheSame(oldItem: ActivitiesSummary, newItem: ActivitiesSummary) = oldItem == newItem
        }
    }
}
