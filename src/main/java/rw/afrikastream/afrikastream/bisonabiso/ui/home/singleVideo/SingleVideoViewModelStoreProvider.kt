package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/*
* Supplies the ViewModelStore of the owner returned by the given producer.
*/
class SingleVideoViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : (() -> ViewModelStore) {

    /**
     * Calls the producer on every invoke, so the current owner's store is returned.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
