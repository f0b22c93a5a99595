/*
 * Checks a phone number's eligibility through the repository and posts ELIGIBILITY_SUCCESS or
 * NOT_ELIGIBLE to the screen, storing the server message in eligibilityResponseMsg first.
 * isLoading drops repeat calls until the check succeeds or fails.
 */
package rw.afrikastream.afrikastream.ui.menu.share.app

import kotlinx.coroutines.Job
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.Repository

class ShareAppViewModel( private val repo: Repository): BaseViewModel<ShareAppFragment.Events>() {
    var eligibilityResponseMsg:String = "";
    var isLoading = false;
    private var job: Job? = null
    fun checkPhoneNumberEligibility(phone_number: String) {
        if (isLoading) return

        showProgress()
        isLoading = true
        job = launchCoroutine({
            repo.checkPhoneNumberEligibility(
                phone_number,
            ).await().also {
                // Set before the event is posted, so an observer reacting to the event already
                // sees the message.
                eligibilityResponseMsg= it.msg.toString();
                // Compares against true, so a null eligible is reported as NOT_ELIGIBLE, the same
                // as false.
                if(it.eligible==true)
                    eventsLiveData().value = Event(ShareAppFragment.Events.ELIGIBILITY_SUCCESS);
                    else
                    eventsLiveData().value = Event(ShareAppFragment.Events.NOT_ELIGIBLE);
                isLoading = false
                hideProgress()
            }
        }, {
            isLoading = false
            hideProgress()
            showToast(it.message)
        })

    }
}
