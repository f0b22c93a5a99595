package rw.afrikastream.afrikastream.liveData

import androidx.lifecycle.MutableLiveData

import java.util.HashMap

/*Events are stored as Event<Any> for every key;
the generic type of the payload is not tracked.*/
object GlobalEventController {
    private val events: HashMap<String, MutableLiveData<Event<Any>>> = hashMapOf()
    /**
     * Every call with the same key returns one shared LiveData, created on first request; an empty
     * key throws NullPointerException.
     */
    fun getGlobalEvent(key: String): MutableLiveData<Event<Any>> {
        if (key.isEmpty()) {
            throw NullPointerException()
        }
        return if (!events.containsKey(key)) {
            val data = MutableLiveData<Event<Any>>()
            events[key] = data
            data
        } else {
            events[key]!!
        }
    }
}
