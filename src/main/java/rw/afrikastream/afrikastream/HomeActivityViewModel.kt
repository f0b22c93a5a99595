/*
 * Starts independent background fetches through launchCoroutine, and each one awaits a Repository
 * or BisoUserRepository call and keeps the result only when it is non-null. The IP permission flag
 * and the user record go into the default Paper book. The balance is stored as StreamingInfo,
 * promotions are posted to a SingleLiveEvent for the screen, and the unread notification count is
 * pushed to BadgeController's shared live data. No call depends on another, so they can be made in
 * any order.
 */
package rw.afrikastream.afrikastream

import com.google.gson.Gson
import io.paperdb.Paper
import rw.afrikastream.afrikastream.bisonabiso.data.controllers.BadgeController
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.BillingPromotionResponse
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.repository.Repository

class HomeActivityViewModel(private val userRepository: BisoUserRepository) : BaseViewModel<Home.ViewModelEvents>() {



    private val repository = Repository
    /**
     * postValue is used because it is set from inside the coroutine; observers only ever receive
     * non-null promotion responses.
     */
    var billingPromotionResponse: SingleLiveEvent<BillingPromotionResponse> = SingleLiveEvent()


    fun checkIsIpAllowed() {
        launchCoroutine(
                {
                    repository.checkIsIpAllowed().await()?.also {
                        // Stores the ip_allowed value under the "user_ip" key; a null response
                        // leaves the earlier value in place.
                        Paper.book().write("user_ip", it.ip_allowed)
                    }
                },
                { }
        )
    }

    fun checkPromotion() {
        launchCoroutine(
                {
                    val res = repository.checkPromotion().await()
                    if (res != null) {
                        billingPromotionResponse.postValue(res)
                    }
                },
                {}
        )
    }

    protected fun getRepository(): Repository {
        return repository
    }

    fun getBalance() {
        launchCoroutine(
                {
                    repository.getBalance(true).await()?.also {
                        // The response is turned back into JSON and parsed by StreamingInfo, so
                        // fields map by their JSON names rather than being copied by hand.
                        StreamingInfo.parse(Gson().toJson(it)).save()
                    }
                },
                {}
        )
    }



    fun getBisoBadges() {

        launchCoroutine({
            userRepository.getNotificationsUnreadCount()?.also {
                BadgeController.badgeCountLiveData.postValue(it.count)
            }
        })
    }

    fun getUserInfo() {
        launchCoroutine({
            repository.getUserInfo().await()?.also {
                // Writes only when the user object exists, so a response without one keeps the
                // previously stored user.
                if (it.user != null)
                    Paper.book().write("user", Gson().toJson(it.user))

            }
        })
    }

}
