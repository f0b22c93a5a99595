/*
 * RecyclerView adapter that keeps its own mutable list instead of diffing. Each mutator changes
 * the list first and then sends the matching fine-grained or full notification. Binding and
 * recycling are passed on to BaseGalleryViewHolder.onBind and onViewRecycled.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import androidx.recyclerview.widget.RecyclerView

abstract class BaseGalleryAdapter<T> : RecyclerView.Adapter<BaseGalleryViewHolder<T>>() {

    private val data = mutableListOf<T>()

    protected fun getData(): List<T> {
        // This returns the backing list itself under a read-only type, so later adapter changes
        // show through it.
        return data
    }

    open fun addItem(item: T) {
        data.add(item)
        // The new index is size minus one: three items become four, and position 3 is reported.
        notifyItemInserted(data.size - 1)
    }

    open fun addItems(items: List<T>) {
        // The start is captured before addAll: five existing plus two new items reports range (5,
        // 2).
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    open fun setItems(items: List<T>, notify: Boolean = true) {
        data.clear()
        data.addAll(items)
        // With notify false, the caller must notify the RecyclerView before its next layout.
        if (notify)
            notifyDataSetChanged()
    }

    fun clear() {
        data.clear()
        notifyDataSetChanged()
    }

    open fun getItem(position: Int): T {
        return data[position]
    }

    override fun getItemCount(): Int {
        return data.size
    }

    open fun getItems(): List<T> {
        return data
    }

    fun isEmpty(): Boolean {
        return data.size == 0
    }

    override fun onBindViewHolder(holder: BaseGalleryViewHolder<T>, position: Int) {
        holder.onBind(data[position])
    }

    override fun onViewRecycled(holder: BaseGalleryViewHolder<T>) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    fun removeItem(element: T) {
        // Only the first equal element is removed; an absent element changes nothing.
        val index = data.indexOf(element)
        if (index >= 0) {
            data.remove(element)
            notifyItemRemoved(index)
        }
    }

    fun replaceItem(oldElement: T, newElement: T) {
        // Only the first equal element is replaced; if none matches, nothing is notified.
        val index = data.indexOf(oldElement)
        if (index >= 0) {
            data[index] = newElement
            notifyItemChanged(index)
        }
    }
}
