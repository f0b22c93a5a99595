/*
 * Shows ReportStatus items in a list where at most one item is selected, and it tracks that choice
 * by position. setSelectedItem toggles the choice, and setSelectedPosition redraws the old and new
 * rows. The rebind in onBindViewHolder then tells each ReportPostStatusViewHolder whether to
 * highlight itself. setListener must be called before any view holder is created.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.report.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import rw.afrikastream.afrikastream.bisonabiso.data.models.ReportStatus
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class ReportPostStatusAdapter :
    BaseListAdapter<ReportStatus>(DIFF_CALLBACK) {

    /**
     * Position of the highlighted row, or NO_POSITION when no row is chosen.
     */
    private var selectedPos = RecyclerView.NO_POSITION

    override fun onBindViewHolder(holder: BaseViewHolder<ReportStatus>, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder is ReportPostStatusViewHolder) {
            holder.selectItem(selectedPos == position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ReportStatus> {
        return ReportPostStatusViewHolder(parent, listener)
    }

    fun setSelectedItem(reportStatus: ReportStatus) {
        // Choosing the selected item again clears the selection: with row 2 selected, another tap
        // on row 2 sets NO_POSITION, while a tap on row 4 moves the highlight there. An item not
        // in the list has index -1 and leaves the selection as it was.
        val selected = currentList.indexOf(reportStatus)
        if (selected == selectedPos) {
            setSelectedPosition(RecyclerView.NO_POSITION)
        } else if (selected >= 0) {
            setSelectedPosition(selected)
        }
    }

    fun setSelectedPosition(position: Int) {
        if (selectedPos >= 0) {
            // if old valid selected unselect this
            notifyItemChanged(selectedPos, selectedPos)
        }
        selectedPos = position
        if (position >= 0) {
            notifyItemChanged(position, position)
        }
    }

    interface ReportPostStatusListener {
        fun onItemClick(item: ReportStatus)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ReportStatus> =
            object : DiffUtil.ItemCallback<ReportStatus>() {
                override fun areItemsTheSame(
                    oldItem: ReportStatus,
                    newItem: ReportStatus
                ): Boolean {
                    // Rows match by type alone, so an item with the same type but other changed
                    // fields is treated as the same row with new contents.
                    return oldItem.type == newItem.type
                }

                override fun areContentsTheSame(
                    oldItem: ReportStatus,
                    newItem: ReportStatus
                ): Boolean = oldItem == newItem
            }
    }

    /**
     * onCreateViewHolder reads this field, so it must be set first, or Kotlin throws for an
     * uninitialized lateinit property.
     */
    private lateinit var listener: ReportPostStatusListener
    fun setListener(listener: ReportPostStatusListener) { this.listener = listener }
}
