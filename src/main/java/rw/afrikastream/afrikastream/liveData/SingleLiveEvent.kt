package rw.afrikastream.afrikastream.liveData

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData that passes on each change once: setting the value it already holds notifies nobody.
 * BaseMVVMFragment feeds the progress flag it observes back into it, and this ends that echo.
 */
open class SingleLiveEvent<T> : MutableLiveData<T>() {

    override fun setValue(value: T?) {
        if (value != this.value) super.setValue(value)
    }
}
