/*
 * Sends the change-number request and turns its outcome into one-shot events the fragment
 * observes. changeNumber runs the repository call through the base view model's launchCoroutine.
 * On success it posts true to onRequestSubmit and hides loading. On failure it hides loading and
 * passes the throwable to handleCoroutineThrowable, which extracts a message for
 * changeNumberErrorMsg or a toast.
 */
package rw.afrikastream.afrikastream.fragments.change_number

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.ChangeNumberRequest

class ChangeNumberFragmentViewModel : BaseViewModel<ChangeNumberFragment.Events>() {
    /**
     * Repository is referenced as a value, so it is a Kotlin object (or companion) shared across
     * the app rather than a per-view-model instance.
     */
    protected val repository = Repository

    var onRequestSubmit = SingleLiveEvent<Boolean>()
    var changeNumberErrorMsg = SingleLiveEvent<String>()

    /**
     * Only HttpException is examined; any other throwable posts nothing. For example, a body
     * {"msg":"Number taken"} posts "Number taken"; {"msg":""} or a body without msg posts nothing;
     * a non-JSON body goes to the JSONException branch.
     */
    private fun handleCoroutineThrowable(throwable: Throwable) {
        if (throwable is HttpException) {
            // A missing response or error body becomes "", which JSONObject rejects with
            // JSONException, so the HTTP error message is posted instead.
            val error = throwable.response()?.errorBody()?.string() ?: ""
            try {
                val json = JSONObject(error)
                if (!TextUtils.isEmpty(json.optString("msg"))) {
                    changeNumberErrorMsg.postValue(json.optString("msg"))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                throwable.localizedMessage?.let {
                    changeNumberErrorMsg.postValue(it)
                }
            } catch (e: Exception) {
                e.localizedMessage?.let {
                    showToast(it)
                }
            }
        }

    }

    fun changeNumber(phone_number: String) {

        launchCoroutine(
                suspendBlock = {
                    repository.changeNumber(
                            ChangeNumberRequest(
                                    phone_number, "release", "yes"
                            )
                    ).await()?.let {
                        // onRequestSubmit fires only when await() returns a non-null result; a
                        // null result posts nothing but still reaches hideLoading.
                        onRequestSubmit.postValue(true)
                    }
                    hideLoading()
                },
                errorBlock = {
                    hideLoading()
                    handleCoroutineThrowable(it)
                })
    }

}
