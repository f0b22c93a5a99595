package rw.afrikastream.afrikastream.bisonabiso.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener

/** Tries to inflate an item view based on a given layout ID
 * Uses [contextThemeWrapper] to override the context's theme (if needed)
 */
private fun inflateItemView(parent: ViewGroup,
                            @LayoutRes layoutId: Int,
                            contextThemeWrapper: ContextThemeWrapper?) : View
        = contextThemeWrapper
        ?.run {
            // Clones the inflater into the wrapper so its theme applies while the parent still
            // supplies layout params. Passing false leaves attaching the view to the RecyclerView.
            LayoutInflater
                    .from(parent.context)
                    .cloneInContext(this)
                    .inflate(layoutId, parent, false)
        } ?: LayoutInflater
        .from(parent.context)
        .inflate(layoutId, parent, false)

abstract class BaseViewHolder<T>(view: View,
                                 private val listener: ((T) -> Unit)?,
                                 )
    : RecyclerView.ViewHolder(view), LifecycleOwner   {


    // Lazy, so the registry is built on first use. The secondary constructor body or getLifecycle
    // triggers it.
    protected val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }


    /**
     * Constructs a ViewHolder based on the given parameters
     * @param parent The parent ViewGroup which the view would belong to
     * @param layoutId The Id of the view's layout
     * @param listener An optional listener to perform some operation on view click
     * @param contextThemeWrapper A wrapper of the parent's [Context] to override the theme if needed
     */
    constructor(parent:ViewGroup,
                @LayoutRes layoutId: Int,
                listener: ((T) -> Unit)? = null,
                contextThemeWrapper: ContextThemeWrapper? = null)
            : this(inflateItemView(parent, layoutId,  contextThemeWrapper), listener)
    {
        // Only views built from a layout ID pass through here. Holders built from a ready view set
        // no state until first bind.
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }


    override fun getLifecycle() = lifecycleRegistry

    /**
     * Perform a binding operation for a provided item.
     * Override this function to bind a Model to your View
     * Don't forget to call super.onBind(T) if you override
     * @param item item to bind to the view
     */
    open fun onBind(item: T) {
        // Each bind sends ON_START. onViewRecycled sends the matching ON_STOP, so a holder cycles
        // between these while it is reused.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        // The listener is replaced on every bind, so a click reports the item bound now, not an
        // earlier one. With a null listener, clicks do nothing.
        itemView.setThrottleOnClickListener{ listener?.invoke(item) }
    }


    /**
     * Custom implementation of [RecyclerView.Adapter.onViewRecycled] to avoid passing every call to Adapter.
     * Do whatever operations you deemed necessary when this ViewHolder is recycled by the RecyclerView
     */
    open fun onViewRecycled(){
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }


}
