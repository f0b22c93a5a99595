package rw.afrikastream.afrikastream.bisonabiso.internal.events

import androidx.lifecycle.Observer

/**
 * Calls [onEventUnhandledContent] only for events that have not been handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
