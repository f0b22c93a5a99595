/*
 * Backs the wallet screen: it loads the wallet info and then polls it again every minute, checks
 * whether the user may refer others, and fetches share and referral links. Results reach the
 * fragment through LiveData fields and through Event values posted on eventLiveData from
 * BaseViewModel. Each request runs through launchCoroutine, whose second block gets the thrown
 * error. Loading state goes through showLoading and hideLoading. The job field and the isLoading
 * flag stop a second polling loop or a second eligibility request from starting.
 */
package rw.afrikastream.afrikastream.ui.wallet.tnnwallet

import android.content.res.Resources
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import io.paperdb.Paper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletInfo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.extensions.hasNetworkConnection
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.R

class TnnWalletViewModel(
    private val walletRepository: WalletRepository,
    private val repo: Repository,
    private val resources: Resources
) : BaseViewModel<TnnWalletFragment.Events>() {
    /**
     * Holds the polling coroutine so that the next getWalletCurrentInfo call can cancel the old
     * loop first.
     */
    var job: Job? = null
    val walletInfoLiveData: MutableLiveData<WalletInfo> = MutableLiveData()
    /**
     * Set while an eligibility request is in flight, so repeated calls launch only one request.
     */
    var isLoading = false
    /**
     * True only while a silent refresh, one shown without the progress dialog, is fetching.
     */
    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set by getWalletReferralLink before SHARE_LINK is sent, so the fragment can read it when
     * that event arrives.
     */
    var sharedLink: String? = null
    /**
     * An empty server message keeps the previous text, so NOT_ELIGIBLE may show an older message.
     */
    var notEligibleErrorMsg: String? = ""
    val shareableLink: SingleLiveEvent<String> = SingleLiveEvent()


    /**
     * Runs when fetching the link fails. A cached link is posted as if it were new. With no cache,
     * a toast appears only if the device is offline; otherwise nothing is shown.
     */
    private fun shareSavedLink(savedLink: String?) {
        if (savedLink.isNullOrEmpty()) {
            if (!MainApplication.getAppContext().hasNetworkConnection()) showToast(
                resources.getString(
                    R.string.no_network_error
                )
            )

        } else this.shareableLink.postValue(savedLink)
    }

    fun checkReferrerEligibility() {
        if (isLoading) {
            return
        }
        showLoading()
        isLoading = true
        launchCoroutine(
            {
                val response = repo.checkReferrerEligibility().await()

                // A null response, or an eligible value of false or null, all lead to
                // NOT_ELIGIBLE.
                if (response?.eligible == true) {
                    eventLiveData.value = Event(TnnWalletFragment.Events.ELIGIBILITY_SUCCESS)
                } else {
                    if (!TextUtils.isEmpty(response.msg)) {
                        notEligibleErrorMsg = response.msg
                    }

                    eventLiveData.value = Event(TnnWalletFragment.Events.NOT_ELIGIBLE)
                }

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

    fun generateShareableLink() {
        showLoading()
        // Read before the request so the error block can fall back to the link saved by an earlier
        // success.
        val savedLink = Paper.book().read<String>("shareable_link")


        launchCoroutine(
            {
                val response = repo.getShareableLink(
                    "mtn_rw"
                ).await()
                val link = response.link
                // A null link leaves the cache and shareableLink unchanged; only the loader is
                // hidden.
                if (link != null) {
                    Paper.book().write("shareable_link", link)

                    this.shareableLink.postValue(link)
                }
                hideLoading()
            },
            {
                it.printStackTrace()

                hideLoading()
                shareSavedLink(savedLink)
            }
        )
    }

    fun getWalletCurrentInfo(showProgress: Boolean) {
        refreshLiveData.postValue(false)
        // Cancelling first means two minute-long polling loops never run at once.
        job?.let {
            it.cancel()
        }
        job = launchCoroutine(
            {

                // showProgress picks either the blocking loader or the refresh indicator, and the
                // matching hide step below uses the same choice.
                if (showProgress)
                    showLoading()
                else
                    refreshLiveData.postValue(true)

                try {
                    // A failed or null fetch keeps the last wallet info on screen and lets polling
                    // go on.
                    walletRepository.getWalletCurrentInfo()?.let {
                        walletInfoLiveData.value = it
                    }
                } catch (ex: Exception) {

                }

                if (showProgress)
                    hideLoading()
                else
                    refreshLiveData.postValue(false)

                // Refresh the wallet info every minute while the scope is active
                while (isActive) {
                    // 60000 ms is one minute between refreshes. The loop ends only when the
                    // coroutine is cancelled.
                    delay(60000L)
                    refreshLiveData.postValue(true)
                    try {
                        walletRepository.getWalletCurrentInfo()?.let {
                            walletInfoLiveData.value = it
                        }
                    } catch (ex: Exception) {

                    }
                    refreshLiveData.postValue(false)
                }

            },
            {
                hideLoading()
            }
        )
    }

    fun getWalletReferralLink() {
        launchCoroutine(
            {
                // A null result sends no event and leaves sharedLink as it was.
                walletRepository.getWalletReferralLink()?.let {
                    sharedLink = it.link
                    eventLiveData.value = Event(TnnWalletFragment.Events.SHARE_LINK)
                }

                hideLoading()
            },
            {
                hideLoading()
            }
        )
    }

}
