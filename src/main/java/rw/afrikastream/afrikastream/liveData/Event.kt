package rw.afrikastream.afrikastream.liveData

/**
 * The same one-time event as the bisonabiso screens use.
 */
typealias Event<T> = rw.afrikastream.afrikastream.bisonabiso.internal.events.Event<T>
