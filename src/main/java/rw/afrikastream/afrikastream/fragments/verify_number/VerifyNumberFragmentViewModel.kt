/*
 * Sends a phone-number verification request through the shared Repository and reports the outcome
 * through three single-shot live events. verifyNumber shows loading and awaits the request inside
 * launchCoroutine. On success it posts the response; on failure it posts the error flag, after
 * which handleCoroutineThrowable tries to pull a server message from the HTTP error body.
 */
package rw.afrikastream.afrikastream.fragments.verify_number

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.VerifyNumberRequest
import rw.afrikastream.afrikastream.repository.models.VerifyNumberResponse

class VerifyNumberFragmentViewModel : BaseViewModel<VerifyNumberFragment.Events>() {
    protected val repository = Repository

    var verifyNumberError: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var verifyNumberErrorMsg: SingleLiveEvent<String> = SingleLiveEvent()
    var verifyNumberResponse: SingleLiveEvent<VerifyNumberResponse> = SingleLiveEvent()

    /**
     * Only HttpException is examined, so any other throwable leaves just the error flag that was
     * already posted. An empty or non-JSON body makes JSONObject throw JSONException, which is
     * printed, and no message is posted.
     */
    private fun handleCoroutineThrowable(throwable: Throwable) {
        if (throwable is HttpException) {
            val body = throwable.response()?.errorBody()?.string() ?: ""
            try {
                val jsonObject = JSONObject(body)
                if (!TextUtils.isEmpty(jsonObject.optString("msg"))) {
                    verifyNumberErrorMsg.postValue(jsonObject.optString("msg"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (exception: Exception) {
                exception.localizedMessage?.let { showToast(it) }
            }
        }
    }

    fun verifyNumber(phone_number: String, verification_code: String, recipient_mobile_number: String, recipient_user_id: String) {
        showLoading()

        launchCoroutine({
            // The request takes the user id before the mobile number, which is the reverse of this
            // method's parameter order.
            val resultDto = repository.verifyNumber(VerifyNumberRequest(phone_number, verification_code, recipient_user_id, recipient_mobile_number)).await()
            // A null result posts nothing, but loading is still hidden below.
            resultDto?.let {
                verifyNumberResponse.postValue(it)
            }
            hideLoading()
        }, { th ->
            hideLoading()

            verifyNumberError.postValue(true)

            handleCoroutineThrowable(th)
        })
    }
}
