/*
 * Keeps one MutableLiveData per string key for the whole process and creates it on first lookup,
 * so every caller using the same key shares one event stream.
 */
package rw.afrikastream.afrikastream.bisonabiso.internal.events

import androidx.lifecycle.MutableLiveData
import java.util.HashMap

object GlobalEventController {

    private val events: HashMap<String, MutableLiveData<Event<Any>>> = HashMap()

    fun getGlobalEvent(key: String) : MutableLiveData<Event<Any>> {
        // An empty key throws instead of creating an entry.
        if (key.isEmpty()) throw NullPointerException()

        if (events.containsKey(key).not()) {
            val event: MutableLiveData<Event<Any>> = MutableLiveData()
            events[key] = event
            return event
        } else {
            return events[key]!!
        }
    }

}
