/*
 * Binds one WalletHistory to an item_wallet_history row. Child views are looked up lazily on first
 * use, then onBind fills in the name, description, reformatted date and signed amount, and shades
 * the row by its position's parity. Taps go to the listener's onWalletHistoryClick, which is
 * handed to the base holder.
 */
package rw.afrikastream.afrikastream.ui.wallet.history.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletHistory
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.toColor
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.Utils

/**
 * The click handler is a bound reference, so it stays tied to the listener object passed in when
 * this holder was created.
 */
class WalletHistoryViewHolder(parent: ViewGroup, listener: WalletHistoryAdapter.WalletHistoryListener) : BaseViewHolder<WalletHistory>(parent, R.layout.item_wallet_history, listener::onWalletHistoryClick) {

    /**
     * Each lookup runs findViewById only on first access, and the result is cached for later
     * rebinds of this holder.
     */
    private val llName: LinearLayout by threadUnsafeLazy { itemView.findViewById<LinearLayout>(R.id.ll_name) }
    private val tvName: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_name) }
    private val tvDescription: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_description) }
    private val llDate: LinearLayout by threadUnsafeLazy { itemView.findViewById<LinearLayout>(R.id.ll_date) }
    private val tvDate: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_date) }
    private val llType: LinearLayout by threadUnsafeLazy { itemView.findViewById<LinearLayout>(R.id.ll_type) }
    private val tvType: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_type) }
    private val llAmount: LinearLayout by threadUnsafeLazy { itemView.findViewById<LinearLayout>(R.id.ll_amount) }
    private val tvAmount: TextView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_amount) }
    private val rootLayout: LinearLayout by threadUnsafeLazy { itemView.findViewById<LinearLayout>(R.id.root_layout) }

    override fun onBind(item: WalletHistory) {
        super.onBind(item)

        tvName.text = item.name
        tvDescription.text = item.description
        // A null createdAt sets the text to null, which leaves the date field empty instead of
        // showing an old value.
        tvDate.text = item.createdAt?.let { Utils.ymdThmsTodmyhm(it) }
        // A missing amount is shown as 0; positive amounts get a leading "+"
        tvAmount.text = (item.amount ?: 0L).let { amount ->
            if (amount > 0) "+$amount"
            else amount.toString()
        }
        // The alternating colors depend on adapterPosition: for example, position 4 gets the even
        // color and position 3 gets the odd one.
        rootLayout.setBackgroundColor(if (adapterPosition % 2 == 0) itemView.context.toColor(R.color.wallet_history_row_even_bg)
        else itemView.context.toColor(R.color.wallet_history_row_odd_bg))
    }
}
