/*
 * Asks the repository whether the user may refer others and turns the answer into an
 * ELIGIBILITY_SUCCESS or NOT_ELIGIBLE event, keeping the server message in responseMsg; on failure
 * it hides loading and toasts the error message.
 */
package rw.afrikastream.afrikastream.ui.menu.share.options

import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.ui.menu.share.ShareOptionsDialogFragment

class ShareOptionsViewModel(private val repo: Repository): BaseViewModel<ShareOptionsDialogFragment.Events>(){

    var isLoading: Boolean = false
    var responseMsg: String = ""

    fun checkReferrerEligibility(){
        // isLoading drops a second call while a request is running, and both paths reset it so a
        // later call can go ahead.
        if(isLoading) return
        showLoading()
        isLoading = true
        launchCoroutine(
            {
                val response = repo.checkReferrerEligibility().await()
                responseMsg = response.msg ?: ""
                // A null eligible flag counts as not eligible.
                eventsLiveData.setValue(
                    if(response.eligible == true)
                        Event(ShareOptionsDialogFragment.Events.ELIGIBILITY_SUCCESS)
                    else
                        Event(ShareOptionsDialogFragment.Events.NOT_ELIGIBLE)
                )
                isLoading = false
                hideLoading()
            },
            {
            isLoading = false
            hideLoading()
            showToast(it.message)
        }
        )
    }
}
