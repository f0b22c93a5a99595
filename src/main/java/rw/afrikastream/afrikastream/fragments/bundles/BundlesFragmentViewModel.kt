/*
 * Loads payment plans for a country and buys a chosen plan, handing results to the fragment
 * through LiveData fields. Each call shows the loader first and runs the repository request inside
 * launchCoroutine. Both the first and second blocks hide the loader, so any new path must hide it
 * too.
 */
package rw.afrikastream.afrikastream.fragments.bundles

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.PurchasePlanRequest

class BundlesFragmentViewModel : BaseViewModel<BundlesFragment.Events>() {
    protected val repository = Repository

    var purchasePlanError: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var purchasePlanResponse: SingleLiveEvent<StreamingInfo> = SingleLiveEvent()
    var plansLiveData: MutableLiveData<ArrayList<PaymentPlan>> = MutableLiveData()


    fun getPlans(country_id: String) {
        showLoading()

        launchCoroutine({
            // Only the plans list from the response is posted. If await returns null, nothing is
            // posted and plansLiveData keeps its old value.
            repository.getPlans(country_id, 3.toString(), "mtn_rw","all").await()?.let {
                plansLiveData.postValue(it.plans)

            }

            hideLoading()
        }, {
            hideLoading()
        })
    }

    fun purchasePlan(id: String, auto_renew: String) {
        showLoading()

        launchCoroutine({
            // If the response is null, neither purchasePlanResponse nor purchasePlanError fires,
            // so observers get no signal at all.
            repository.purchasePlan(
                PurchasePlanRequest(
                    id,
                    auto_renew
                )
            ).await()?.let { purchasePlanResponse.postValue(it) }

            hideLoading()
        }, {
            hideLoading()

            // Only purchasePlan reports a failure to observers. getPlans just hides the loader.
            purchasePlanError.postValue(true)
        })
    }


}
