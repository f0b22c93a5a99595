/*
 * Sets a LiveData's current value again, so observers run after the held object was changed in
 * place.
 */
package rw.afrikastream.afrikastream.extensions

import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.notifyObserver() {
    this.value = this.value
}
