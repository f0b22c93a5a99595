/*
 * A view model that, when created, copies the id of the current User into userId if there is one,
 * and otherwise leaves it null.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.User

class ContactsViewModel : BaseViewModel<ContactsFragment.Events>() {
    private var userId: Int? = null

    init {
        User.get()?.let {
            userId = it.id
        }
    }
}
