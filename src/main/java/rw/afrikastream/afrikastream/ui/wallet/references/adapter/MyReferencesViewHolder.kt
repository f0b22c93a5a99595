/*
 * Binds one Invitation to a row: number, status, date, a background that alternates by position,
 * and a reminder area chosen from the loading and remind flags. A reminder tap sets loading on the
 * item itself, switches the row to a progress bar at once, then calls onRappelClick. A later bind
 * of that same object keeps showing the progress bar until loading is cleared elsewhere. Taps on
 * the row itself go to onMyReferencesClick through BaseViewHolder.
 */
package rw.afrikastream.afrikastream.ui.wallet.references.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import me.zhanghai.android.materialprogressbar.MaterialProgressBar

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.Invitation
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.toColor
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class MyReferencesViewHolder(parent: ViewGroup, private val listener: MyReferencesAdapter.MyReferencesListener) : BaseViewHolder<Invitation>(parent, R.layout.item_my_references, listener::onMyReferencesClick) {

    /**
     * Each view is looked up on first access and then reused for later binds of this holder.
     */
    private val tvNumber: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_number) }
    private val tvStatus: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_status) }
    private val tvDate: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_date) }
    private val tvRappel: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_rappel) }
    private val ivRappel: AppCompatImageView by threadUnsafeLazy { itemView.findViewById(R.id.iv_rappel) }
    private val llRappel: LinearLayout by threadUnsafeLazy { itemView.findViewById(R.id.ll_rappel) }
    private val progressBar: MaterialProgressBar by threadUnsafeLazy { itemView.findViewById(R.id.progress_bar) }
    private val rootLayout: LinearLayout by threadUnsafeLazy { itemView.findViewById(R.id.root_layout) }

    override fun onBind(item: Invitation) {
        super.onBind(item)

        tvNumber.text = item.to_number
        tvStatus.text = item.status
        tvDate.text = item.date
        // Uses the position at bind time: position 0 gets the even color, position 1 gets the odd
        // color.
        rootLayout.setBackgroundColor(if (adapterPosition % 2 == 0) itemView.context.toColor(R.color.my_references_row_even_bg) else itemView.context.toColor(R.color.my_references_row_odd_bg))

        // Holders are recycled, so this clears any handler from an earlier item before a new one
        // is set only when remind is true.
        llRappel.setOnClickListener(null)
        // A null loading counts as not loading.
        if (item.loading == true) {
            tvRappel.gone()
            ivRappel.gone()
            progressBar.visible()
        } else {
            if (item.remind == true) {
                tvRappel.visible()
                ivRappel.gone()

                llRappel.setThrottleOnClickListener {
                    // The flag is set before the callback so that a rebind during the request
                    // keeps the progress bar showing.
                    item.loading = true
                    tvRappel.gone()
                    ivRappel.gone()
                    progressBar.visible()
                    listener.onRappelClick(item)
                }
            } else {
                tvRappel.gone()
                ivRappel.visible()
            }

            // Both non-loading branches hide the progress bar.
            progressBar.gone()
        }
    }
}
