/*
 * Holds one filter row's name TextView, found once when the holder is built.
 */
package rw.afrikastream.afrikastream.ui.camera

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rw.afrikastream.afrikastream.R

class FilterViewHolder(item: View) : RecyclerView.ViewHolder(item) {
    var filterText: TextView = item.findViewById(R.id.tv_filter_name)
}
