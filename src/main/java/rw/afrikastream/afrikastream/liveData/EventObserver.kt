package rw.afrikastream.afrikastream.liveData

/**
 * The same observer of one-time events as the bisonabiso screens use.
 */
typealias EventObserver<T> = rw.afrikastream.afrikastream.bisonabiso.internal.events.EventObserver<T>
