/*
 * Binds one ActivitiesSummary to a wallet row, showing the name and count as given and the amount
 * as a signed number. Rows alternate between two background colours by their adapter position. The
 * four view references are delegated properties over itemView.
 */
package rw.afrikastream.afrikastream.ui.wallet.tnnwallet.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.ActivitiesSummary
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.toColor
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class ActivitiesSummaryViewHolder(parent: ViewGroup) : BaseViewHolder<ActivitiesSummary>(parent, R.layout.item_wallet_activity_summary) {

    private val tvName by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_name) }
    private val tvCount by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_count) }
    private val tvAmount by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_amount) }
    private val rootLayout by threadUnsafeLazy { itemView.findViewById<LinearLayout>(R.id.root_layout) }

    override fun onBind(item: ActivitiesSummary) {
        super.onBind(item)
        tvName.text = item.name
        tvCount.text = item.count
        // A missing amount is shown as 0, so the row never prints "null".
        val amount = item.amount ?: 0L
        // Only positive amounts get an explicit plus sign: 150 becomes "+150", 0 stays "0", and
        // -20 keeps its own minus as "-20".
        tvAmount.text = if (amount > 0) "+$amount" else "$amount"
        // Even positions take the even colour and odd ones the odd colour. While the holder is
        // detached, adapterPosition is -1, and -1 % 2 is -1, so it falls to the odd colour.
        rootLayout.setBackgroundColor(if (adapterPosition % 2 == 0) itemView.context.toColor(R.color.tnn_wallet_row_even_bg) else itemView.context.toColor(R.color.tnn_wallet_row_odd_bg))
    }
}
