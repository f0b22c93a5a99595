package rw.afrikastream.afrikastream.architecture

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose rows are data-binding layouts bound to an item state S built for each item.
 */
abstract class BaseRecyclerViewAdapter<S : BaseItemState, V : ViewDataBinding, I>(
    private var list: List<I>?,
    private val listener: Listener<I>
) : RecyclerView.Adapter<BaseRecyclerViewAdapter.BaseViewHolder<V>>() {

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun itemState(item: I, listener: Listener<I>): S

    fun getItems(): List<I>? = list

    override fun getItemCount() = list?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<V> =
        BaseViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder<V>, position: Int) {
        // Binding variable id of the item state
        holder.binding.setVariable(1, itemState(list!![position], listener))
        holder.binding.executePendingBindings()
    }

    class BaseViewHolder<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)

    interface Listener<I> {
        fun onItemClick(item: I)
    }
}
