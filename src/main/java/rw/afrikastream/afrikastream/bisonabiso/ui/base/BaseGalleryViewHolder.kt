/*
 * Row view holder that is also a LifecycleOwner, so rows can observe LiveData. Binding moves its
 * lifecycle to STARTED and recycling moves it back to CREATED, which turns such observers on and
 * off. Clicks pass through a throttled listener to the constructor callback and then the
 * onItemClick hook.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener

abstract class BaseGalleryViewHolder<T>(view: View, private val listener: ((T) -> Unit?)?, private val doubleClickListener: ((T) -> Unit?)?) : RecyclerView.ViewHolder(view), LifecycleOwner {
    protected val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    constructor(parent: ViewGroup, @LayoutRes layoutId: Int, listener: ((T) -> Unit?)? = null, doubleClickListener: ((T) -> Unit?)? = null) : this(LayoutInflater.from(parent.context).inflate(layoutId, parent, false), listener, doubleClickListener) {
        // The view is inflated into parent without attaching it, because RecyclerView attaches
        // rows itself.
        lifecycleRegistry.currentState = androidx.lifecycle.Lifecycle.State.INITIALIZED
    }

    protected open fun onItemClick(item: T) = Unit

    override fun getLifecycle(): LifecycleRegistry {
        return lifecycleRegistry
    }

    open fun onBind(item: T) {
        // From INITIALIZED, the registry steps through CREATED to STARTED, so observers owned by
        // this row become active.
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START)
        // The listener is set again on every bind, so a click reports the current item and not one
        // from an earlier binding.
        itemView.setThrottleOnClickListener {
            listener?.invoke(item)
            onItemClick(item)
        }
    }

    open fun onViewRecycled() {
        // ON_STOP drops the state to CREATED, so LiveData observers pause until the next bind.
        lifecycleRegistry.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP)
    }
}
