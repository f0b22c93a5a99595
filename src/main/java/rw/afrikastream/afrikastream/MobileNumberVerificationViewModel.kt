/*
 * Wraps two repository calls, sendCode and verifyCode, each run through launchCoroutine with the
 * GUID from MainApplication as the first request field. A non-null result is posted to the
 * matching response event and a null one is dropped without notice, while the second block given
 * to launchCoroutine posts true to the matching error event. Observers watch one pair of
 * SingleLiveEvents per call, and the two calls share no state beyond the repository.
 */
package rw.afrikastream.afrikastream

import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.SendCodeRequest
import rw.afrikastream.afrikastream.repository.models.SendCodeResponse
import rw.afrikastream.afrikastream.repository.models.VerifyCodeRequest
import rw.afrikastream.afrikastream.repository.models.VerifyCodeResponse

class MobileNumberVerificationViewModel: BaseViewModel<MobileNumberVerification.ViewModelEvents>() {

    protected val repository : Repository = Repository
    var sendCodeResponse: SingleLiveEvent<SendCodeResponse> = SingleLiveEvent()
    var sendCodeError: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun sendCode(phone_number: String) {

        launchCoroutine({

            val guid = MainApplication.getGUID()

            // The remaining literals are fixed request fields passed by position, so their order
            // must follow SendCodeRequest's constructor.
            val response = repository.sendCode(SendCodeRequest(guid, phone_number, "release", "yes", "true", "3", "")).await()

            if (response != null){

                sendCodeResponse.postValue(response)

            }

        }, {
            sendCodeError.postValue(true)
        })
    }

    var verifyCodeResponse: SingleLiveEvent<VerifyCodeResponse> = SingleLiveEvent()
    var verifyCodeError: SingleLiveEvent<Boolean> = SingleLiveEvent()

    fun verifyCode(phone_number: String,
                   verification_code: String,
                   promo_code: String,
                   recipient_user_id: String,
                   recipient_mobile_number: String,
                   installation_link: String) {

        launchCoroutine({

            val guid = MainApplication.getGUID()

            // Arguments are passed by position after the GUID, so reordering this list or
            // VerifyCodeRequest's parameters swaps fields without any error.
            val response = repository.verifyCode(
                VerifyCodeRequest(
                    guid,
                    phone_number,
                    verification_code,
                    promo_code ,
                    recipient_user_id,
                    recipient_mobile_number,
                    installation_link
                )
            ).await()

            if (response != null){
                verifyCodeResponse.postValue(response)
            }

        }, {
            verifyCodeError.postValue(true)
        })
    }

}
