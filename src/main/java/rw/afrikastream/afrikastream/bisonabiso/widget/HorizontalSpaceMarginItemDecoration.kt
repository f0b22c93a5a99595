package rw.afrikastream.afrikastream.bisonabiso.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing in pixels for a horizontal list: [start] before the first item, [end] after the last
 * and [internal] between two items.
 */
class HorizontalSpaceMarginItemDecoration(
    private val start: Int,
    private val end: Int,
    private val internal: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) start else internal
        outRect.right = if (position == state.itemCount - 1) end else 0
    }
}
