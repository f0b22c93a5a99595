/*
 * Binds one ReportStatus row by showing its title and passing taps to the adapter's listener. The
 * adapter decides the highlight by calling selectItem. The base class receives the row layout and
 * the listener's onItemClick, and the text and check views are found on first use and then reused.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.report.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ReportStatus
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.ui.post.report.adapter.ReportPostStatusAdapter.ReportPostStatusListener
import rw.afrikastream.afrikastream.util.AppThemeUtility

class ReportPostStatusViewHolder(
    parent: ViewGroup,
    private val listener: ReportPostStatusListener
    ) :
    BaseViewHolder<ReportStatus>(parent,
        R.layout.biso_item_report_type,
        listener::onItemClick) {

    var selectedPos = RecyclerView.NO_POSITION

    private val tv_report_type by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_report_type) }
    private val iv_check by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(
        R.id.iv_check)}

    override fun onBind(item: ReportStatus) {
        super.onBind(item)
        tv_report_type.text = item.title

        // The click listener is set again on every bind, so a recycled row always reports the item
        // it shows now. adapterPosition is read when the tap happens, not at bind time.
        itemView.setOnClickListener {
            selectedPos = adapterPosition
            listener.onItemClick(item)
        }
    }

    fun selectItem(select : Boolean) {
        if (select) {
            // A selected row uses the R.color.mtn text colour and shows the check icon.
            tv_report_type.setTextColor(itemView.context.resources.getColor(R.color.mtn))
            iv_check.visible()
        }
        else {
            // An unselected row's text follows the theme: black in the light theme and white in
            // the dark theme, with the check icon hidden.
            tv_report_type.setTextColor(
                if (!AppThemeUtility.isDarkTheme()) itemView.context.resources.getColor(R.color.black) else
                    itemView.context.resources.getColor(R.color.white))
            iv_check.gone()
        }
    }
}
