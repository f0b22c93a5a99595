/*
 * Fetches plans and buys a chosen plan in the same way as the bundles view model. Here the last
 * getPlans argument is an empty string instead of "all", and observers get the whole
 * PlanListResponse. Every request shows the loader and then hides it in both the first and second
 * launchCoroutine blocks.
 */
package rw.afrikastream.afrikastream.fragments.bundles.data_included

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.PlanListResponse
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.repository.models.PurchasePlanRequest

class DataIncludedBundlesFragmentViewModel : BaseViewModel<DataIncludedBundlesFragment.Events>() {
    protected val repository = Repository

    var purchasePlanError: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var purchasePlanResponse: SingleLiveEvent<StreamingInfo> = SingleLiveEvent()
    var plansLiveData: MutableLiveData<PlanListResponse> = MutableLiveData()


    fun getPlans(country_id: String) {
        showLoading()

        launchCoroutine({
            // The whole response object is posted, not just its plans list. A null result leaves
            // plansLiveData unchanged.
            repository.getPlans(country_id, 3.toString(), "mtn_rw","").await()?.let {
                plansLiveData.postValue(it)

            }

            hideLoading()
        }, {
            hideLoading()
        })
    }

    fun purchasePlan(id: String, auto_renew: String) {
        showLoading()

        launchCoroutine({
            // A null response posts nothing on either event, so the screen only sees the loader
            // disappear.
            repository.purchasePlan(
                PurchasePlanRequest(
                    id,
                    auto_renew
                )
            ).await()?.let { purchasePlanResponse.postValue(it) }

            hideLoading()
        }, {
            hideLoading()

            // Posting true is the only failure signal. Observers should react to the event itself,
            // since its value is always true.
            purchasePlanError.postValue(true)
        })
    }


}
