/*
 * Holds search text as observable LiveData, which starts as null, plus three SingleLiveEvent
 * signals, one each for refreshing the followers, following and contacts lists.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent

class ContactsSearchSharedViewModel : ViewModel() {
    val search: MutableLiveData<String> = MutableLiveData(null)
    val refreshFollowers = SingleLiveEvent<Boolean>()
    val refreshFollowing = SingleLiveEvent<Boolean>()
    val refreshContacts = SingleLiveEvent<Boolean>()
}
