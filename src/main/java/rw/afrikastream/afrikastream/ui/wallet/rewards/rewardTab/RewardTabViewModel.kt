package rw.afrikastream.afrikastream.ui.wallet.rewards.rewardTab

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.RewardInfo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils

/**
 * Loads the rewards of one [type] (installs, activations or views) and maps each to the row
 * model M of its tab.
 */
abstract class RewardTabViewModel<E, M>(
    private val walletRepository: WalletRepository,
    private val type: String
) : BaseViewModel<E>() {

    val rewardsLiveData: MutableLiveData<List<M>> = MutableLiveData()

    protected abstract fun toModel(info: RewardInfo): M

    /** Reward times come in unix seconds; rows show them as dates. */
    protected fun RewardInfo.dateMillis() = (unixCreatedAt ?: 0L) * 1000

    /** The period is in epoch milliseconds; no dates means all time. */
    fun getRewards(startDate: Long? = null, endDate: Long? = null) {
        showLoading()
        launchCoroutine({
            val response = walletRepository.getRewardsInfo(
                type,
                startDate?.let { DateUtils.convertTimeStampToYYYYMMDD(it) },
                endDate?.let { DateUtils.convertTimeStampToYYYYMMDD(it) }
            )
            if (response != null) rewardsLiveData.postValue(response.results?.map { toModel(it) } ?: listOf())
            else showToast(R.string.error)
            hideLoading()
        }, {
            hideLoading()
            showToast(it.message)
        })
    }
}
