/*
 * Sends invitations to a list of contact numbers through the repository on behalf of the current
 * user. It reports the outcome to the success dialog as a one-shot event, and leaves the server's
 * message in responseMsg for the observer to read.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.Repository

class SuccessDialogViewModel(private val repo: Repository) : BaseViewModel<SuccessDialogFragment.Events>() {

    var isLoading: Boolean = false
    /**
     * This is read once, when the view model is created. It falls back to an empty string when
     * there is no user or no number.
     */
    val mobileNumber: String = User.get()?.mobile_number ?: ""
    var responseMsg: String = ""

    fun sendInvitation(contactArray: Array<String>) {
        // Repeated taps while a request is in flight are ignored until one of the two completion
        // paths clears the flag.
        if (isLoading) return
        showLoading()
        isLoading = true
        launchCoroutine({
            val response = repo.sendInvitation(mobileNumber, contactArray).await()
            // This is set before the event is posted, so an observer that reacts to the event
            // reads the new message rather than the previous one.
            responseMsg = response.msg ?: ""
            eventLiveData().value = if (response.success) Event(SuccessDialogFragment.Events.SEND_INVITATION_SUCCESS)
            else Event(SuccessDialogFragment.Events.SEND_INVITATION_FAIL)
            isLoading = false
            hideLoading()
        }, {
            isLoading = false
            hideLoading()
            showToast(it.message)
        })
    }
}
