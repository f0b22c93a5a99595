/*
 * Pages the wallet history for a period from the repository and keeps every page in loaded. It
 * posts a filtered, sorted copy to walletHistoryLiveData. The type filter and sort settings are
 * plain fields that are read only when a load posts its result, so a change appears with the next
 * load. isLoading and refreshLiveData bracket each request, and totalAmount carries the server's
 * sum or 0.
 */
package rw.afrikastream.afrikastream.ui.wallet.history

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletHistory
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils

class WalletHistoryViewModel(
    private val walletRepository: WalletRepository
) : BaseViewModel<WalletHistoryFragment.Events>() {

    /**
     * Stops overlapping page requests. A clear load resets it, so a refresh always gets through.
     */
    var isLoading = false
    /**
     * getData never advances this, so whoever asks for a further page must raise it first.
     */
    var currentPage = 1
    var total = 0

    /** 0 all, 1 withdrawals (negative amounts), 2 rewards (positive amounts). */
    var typeFilter = 0

    /** 0 name, 1 date, 2 type, 3 amount; any other value keeps the server's order. */
    var sortColumn = -1
    var sortAscending = true

    val walletHistoryLiveData: MutableLiveData<List<WalletHistory>> = MutableLiveData()
    val refreshLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val totalAmount: MutableLiveData<Long> = MutableLiveData()

    /** Every row loaded for the current period, before filtering and sorting. */
    private val loaded = mutableListOf<WalletHistory>()

    /**
     * Loads the next page (the first one when [clear]) of the period given in epoch
     * milliseconds; no dates means all time.
     */
    fun getData(clear: Boolean, startDate: Long?, endDate: Long?) {
        if (clear) {
            currentPage = 1
            total = 0
            isLoading = false
        }
        if (isLoading) return

        isLoading = true
        refreshLiveData.postValue(true)
        launchCoroutine({
            if (clear) showLoading()
            val response = walletRepository.getWalletHistory(
                startDate?.let { DateUtils.convertTimeStampToYYYYMMDD(it) },
                endDate?.let { DateUtils.convertTimeStampToYYYYMMDD(it) },
                currentPage, PER_PAGE
            )
            if (response != null) {
                // Page 1 replaces the earlier rows and later pages append. For example, a 50-row
                // page 2 after a 50-row page 1 leaves 100 rows.
                if (currentPage == 1) loaded.clear()
                loaded.addAll(response.results ?: listOf())
                // When the server sends no total, the count of rows loaded so far is used.
                total = response.total ?: loaded.size
                totalAmount.postValue(response.sumAmount ?: 0L)
                walletHistoryLiveData.postValue(filterAndSort(loaded))
            } else {
                showToast(R.string.error)
            }
            isLoading = false
            refreshLiveData.postValue(false)
            hideLoading()
        }, {
            isLoading = false
            refreshLiveData.postValue(false)
            hideLoading()
            showToast(it.message)
        })
    }

    private fun filterAndSort(items: List<WalletHistory>): List<WalletHistory> {
        val filtered = when (typeFilter) {
            1 -> items.filter { (it.amount ?: 0L) < 0 }
            2 -> items.filter { (it.amount ?: 0L) > 0 }
            else -> items.toList()
        }
        val sorted = when (sortColumn) {
            0 -> filtered.sortedBy { it.name ?: "" }
            1 -> filtered.sortedBy { it.createdAt ?: "" }
            // Sorts by sign only, false before true. So withdrawals and zero amounts come before
            // rewards, and each group keeps its order.
            2 -> filtered.sortedBy { (it.amount ?: 0L) > 0 }
            3 -> filtered.sortedBy { it.amount ?: 0L }
            else -> return filtered
        }
        // Descending reverses the ascending result, so rows with equal keys also swap their
        // relative order.
        return if (sortAscending) sorted else sorted.reversed()
    }

    companion object {
        const val PER_PAGE = 50
    }
}
