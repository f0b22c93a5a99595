package rw.afrikastream.afrikastream.bisonabiso.ui.base

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil

/**
 * Paging adapter base: items load page by page, and DiffUtil compares submitted lists. Binding and
 * recycling are forwarded to BaseViewHolder.
 */
abstract class BasePagedListAdapter<T>(
    diffUtilItemCallback: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, BaseViewHolder<T>>(diffUtilItemCallback) {

    private var isRefreshing = false

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        val item = getItem(position)
        // Placeholder positions give null, so such holders keep whatever they showed last.
        if (item != null)
            holder.onBind(item)
    }

    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }
}
