/*
 * Turns wallet history items into list rows: each created row is a WalletHistoryViewHolder sharing
 * the adapter's listener. List updates are diffed through DIFF_CALLBACK, which matches rows by id
 * and redraws a matched row only when equals reports a change.
 */
package rw.afrikastream.afrikastream.ui.wallet.history.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletHistory
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class WalletHistoryAdapter() : BaseListAdapter<WalletHistory>(DIFF_CALLBACK) {

    /**
     * Must be assigned before the list creates its first row, because onCreateViewHolder reads it
     * and an unset lateinit property throws.
     */
    lateinit var listener: WalletHistoryListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<WalletHistory> = WalletHistoryViewHolder(parent, listener)

    interface WalletHistoryListener {
        fun onWalletHistoryClick(item: WalletHistory)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<WalletHistory> = object : DiffUtil.ItemCallback<WalletHistory>() {
            override fun areItemsTheSame(oldItem: WalletHistory, newItem: WalletHistory) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: WalletHistory, newItem: WalletHistory) = oldItem == newItem
        }
    }
}
