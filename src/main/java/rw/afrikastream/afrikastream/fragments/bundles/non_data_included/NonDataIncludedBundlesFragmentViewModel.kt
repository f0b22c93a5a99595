/*
 * Loads payment plans and submits plan purchases through the shared Repository, and hands the
 * results to the fragment through LiveData. Each call shows loading first, then hides it both in
 * the start block and in the second block passed to launchCoroutine.
 */
package rw.afrikastream.afrikastream.fragments.bundles.non_data_included

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.PaymentPlan
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.PurchasePlanRequest

class NonDataIncludedBundlesFragmentViewModel: BaseViewModel<NonDataIncludedBundlesFragment.Events>() {

    protected val repository: Repository = Repository

    var purchasePlanError: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var purchasePlanResponse: SingleLiveEvent<StreamingInfo> = SingleLiveEvent()
    /**
     * Holds the latest plan list, and postValue lets the coroutine update it from any thread.
     */
    var plansLiveData: MutableLiveData<ArrayList<PaymentPlan>> = MutableLiveData()

    fun getPlans(country_id:String){
        showLoading()
        launchCoroutine(start = {
            repository.getPlans(country_id, "${3}","mtn_rw","4G")
                .await()?.let {
                    plansLiveData.postValue(it.plans)
                }
            hideLoading()
        }) {
            hideLoading()
        }
    }

    fun purchasePlan(id: String, auto_renew: String) {
        showLoading()
        launchCoroutine(start = {
            repository.purchasePlan(PurchasePlanRequest(id, auto_renew)).await()?.let {
                purchasePlanResponse.postValue(it)
            }
            hideLoading()
        }) {
            hideLoading()
            // Only purchases report through this block, while getPlans just hides loading there.
            purchasePlanError.postValue(true)
        }
    }
}
