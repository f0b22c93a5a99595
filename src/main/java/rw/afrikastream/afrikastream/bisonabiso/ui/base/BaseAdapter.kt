/*
 * Generic RecyclerView adapter that keeps its items in a private list and sends the matching
 * change notification on each edit. Binding and recycling are handed to BaseViewHolder, and
 * subclasses still supply onCreateViewHolder.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseViewHolder<T>>() {

    private val data = mutableListOf<T>()

    open fun addItem(item: T) {
        data.add(item)
        // The new item is last, so its position is size minus one; adding to a list of 3 notifies
        // position 3.
        notifyItemInserted(data.size - 1)
    }

    open fun addItems(items: List<T>) {
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    open fun getItem(position: Int) = data[position]

    override fun getItemCount() = data.size

    /**
     * Returns the backing list itself, so changing it directly skips the notifications.
     */
    open fun getItems() = data

    fun isEmpty() = data.size == 0

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) = holder.onBind(data[position])

    override fun onViewRecycled(holder: BaseViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    /**
     * Only the first equal element is removed, which matches the index indexOf found; an absent
     * element changes nothing.
     */
    fun removeItem(element: T) {
        val position = data.indexOf(element)

        if (position >= 0) {
            data.remove(element)
            notifyItemRemoved(position)
        }
    }

    fun replaceItem(oldElement: T, newElement: T) {
        val position = data.indexOf(oldElement)

        if (position >= 0) {
            data[position] = newElement
            notifyItemChanged(position)
        }
    }

    /**
     * With notify set to false, the caller must notify the adapter itself.
     */
    open fun setItems(items: List<T>, notify: Boolean = true) {
        data.clear()
        data.addAll(items)

        if (notify) {
            notifyDataSetChanged()
        }
    }
}
