/*
 * Loads the user's sent invitations page by page and the wallet's current info, and publishes both
 * through LiveData. getData asks repo for the page in currentPage with PER_PAGE_RECIPIENT items.
 * Page 1 replaces the list and later pages append to it, while isLoading blocks overlapping
 * requests and clearPages resets the paging state. getWalletCurrentInfo cancels any earlier job,
 * loads once, then polls on a timer and toggles refreshLiveData around each poll. resendInvitation
 * and clearLoading rebuild the current list by matching invitation id.
 */
package rw.afrikastream.afrikastream.ui.wallet.references

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.Invitation
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletInfo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.Repository

/**
 * Poll interval in milliseconds for the wallet loop: 60000 ms is one minute.
 */
private const val REFRESH_DELAY: Long = 60000L

class MyReferencesViewModel(
    private val walletRepository: WalletRepository,
    private val repo: Repository
) : BaseViewModel<MyReferencesFragment.Events>() {

    /**
     * Set before a page request and cleared on success or failure; while it is true, getData
     * returns without fetching.
     */
    var isLoading = false
    /**
     * Keeps the polling coroutine so the next getWalletCurrentInfo call can cancel it, leaving
     * only one loop running.
     */
    private var job: Job? = null
    var total = 0L
    val myReferencesLiveData: MutableLiveData<List<Invitation>> = MutableLiveData()
    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val walletInfoLiveData: MutableLiveData<WalletInfo> = MutableLiveData()

    var currentPage = 1

    fun clearPages() {
        currentPage = 1
        total = 0
        isLoading = false
    }

    /**
     * Passing clear resets isLoading through clearPages before the guard, so a clearing call
     * starts a request even while another is in flight.
     */
    fun getData(clear: Boolean = false) {
        if (clear)
            clearPages()
        if (isLoading)
            return

        isLoading = true
        launchCoroutine({
            if (clear)
                showProgressBar()
            val response =
                repo.getSentInvitations(currentPage, PER_PAGE_RECIPIENT).await()

            if (response != null) {
                // Page 1 replaces the list; later pages copy the held value into a new list and
                // append, so 50 held plus 50 fetched gives 100.
                if (currentPage == 1) {
                    myReferencesLiveData.postValue(response.invitations!!)
                } else {
                    val oldVal = ArrayList<Invitation>()
                    oldVal.addAll(myReferencesLiveData.value ?: listOf())
                    oldVal.addAll(response.invitations ?: listOf())
                    myReferencesLiveData.postValue(oldVal)
                }
            } else {
                showToast(R.string.error)
            }
            isLoading = false
            hideProgressBar()
        }, {
            hideProgressBar()
            isLoading = false
            showToast(it.message)
        })
    }

    fun getWalletCurrentInfo(showProgress: Boolean) {
        refreshLiveData.postValue(false)
        job?.cancel()
        job = launchCoroutine({
            if (showProgress) {
                showProgressBar()
            } else {
                refreshLiveData.postValue(true)
            }

            try {
                val walletInfo = walletRepository.getWalletCurrentInfo()

                if (walletInfo != null) {
                    walletInfoLiveData.value = walletInfo!!
                }

            } catch (e: Exception) {
            }
            if (showProgress)
                hideProgressBar()
            else
                refreshLiveData.postValue(false)

            // Periodically refresh the wallet info while the view model is alive
            while (isActive) {
                // Once the job is cancelled, delay throws and isActive is false, so the loop stops
                // at its next suspension or check.
                delay(REFRESH_DELAY)
                refreshLiveData.postValue(true)
                try {
                    val walletInfoL = walletRepository.getWalletCurrentInfo()
                    if (walletInfoL != null) {
                        walletInfoLiveData.value = walletInfoL!!
                    }
                } catch (e: Exception) {
                }
                refreshLiveData.postValue(false)
            }
        }, {
            hideProgressBar()
        })
    }

    fun resendInvitation(item: Invitation) {
        launchCoroutine({
            // With no id no request is sent, response stays null, and the else branch clears the
            // item's spinner.
            val response = item.id?.let { repo.resendInvitation(it.toInt()).await() }

            if (response?.success == true) {
                // The resent entry gets remind and loading set to false, and any invitation the
                // server returns is placed at index 0 ahead of the list.
                val list = myReferencesLiveData.value?.map {
                    if (it.id == item.id)
                        it.copy(remind = false, loading = false)
                    else
                        it
                }
                val list2: MutableList<Invitation> = mutableListOf()
                response.invitation?.let { list2.add(0, it) }
                list2.addAll(list ?: listOf())

                myReferencesLiveData.postValue(list2)

            } else {
                clearLoading(item)
                showToast(R.string.error)
            }
        }, {
            clearLoading(item)
            showToast(it.message)
        })
    }

    private fun clearLoading(item: Invitation) {
        // Only the matching item's loading flag changes; nothing happens while the LiveData holds
        // no list.
        myReferencesLiveData.value?.let { list ->
            myReferencesLiveData.postValue(list.map { if (it.id == item.id) it.copy(loading = false) else it })
        }
    }

    companion object {
        const val BEFORE_LOAD = 30
        /**
         * Page size sent to getSentInvitations.
         */
        const val PER_PAGE_RECIPIENT = 50
    }
}
