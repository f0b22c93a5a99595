/*
 * Runs a wallet withdrawal. withdrawFundsFromWallet sends a transfer request, stores the server's
 * message in responseMsg, and posts a success or error event for the dialog to observe. Failures
 * go through handleCoroutineThrowable, which uses the error message in an HTTP error body in place
 * of a toast. isLoading keeps at most one request in flight.
 */
package rw.afrikastream.afrikastream.ui.wallet.withdraw

import androidx.lifecycle.LiveData

import com.google.gson.Gson

import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.TransferMoneyRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.TransferMoneyResponse
import rw.afrikastream.afrikastream.bisonabiso.data.repository.WalletRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

import retrofit2.HttpException

class WithdrawViewModel(private val bisoDao: BisoDao,
                        private val walletRepository: WalletRepository,
                        private val apiService: BisoApiService) : BaseViewModel<WithdrawDialogFragment.Events>() {

    private var isLoading = false
    var myUser: LiveData<UserEntity?> = bisoDao.getMyUserProfileLiveData()
    var responseMsg = ""


    /**
     * Only HttpException is handled. Any other Throwable leaves responseMsg unchanged and shows
     * nothing.
     */
    private fun handleCoroutineThrowable(throwable: Throwable) {
        when(throwable) {
            is HttpException -> {
                val errorBody = throwable.response()?.errorBody()?.string() ?: ""
                try {
                    val errorObject = Gson().fromJson(errorBody, TransferMoneyResponse::class.java)
                    errorObject?.let {
                        // A non-empty server message goes to responseMsg and returns early, so no
                        // toast is shown. An empty or missing message falls through to the
                        // exception's own message.
                        if (it.error?.message?.isNotEmpty() == true) {
                            responseMsg = it.error.message
                            return
                        }
                    }
                    throwable.localizedMessage?.let { message ->
                        showToast(message)
                    }
                } catch (e: Exception) {
                    // Reached when the error body cannot be parsed as a TransferMoneyResponse.
                    e.localizedMessage?.let { message ->
                        showToast(message)
                    }
                }
            }
        }
    }


    fun checkWithdrawal(amount: Long, balance: Long): Boolean {
       return when {
            // The amount must be positive and no more than the balance. For example, an amount of
            // 500 with a balance of 400 gives false, and 400 with 400 gives true.
            amount <= 0 || balance <= 0 || amount > balance -> {
                false
            }
            else -> true
        }
    }

    fun withdrawFundsFromWallet(amount: Long, currency: String) {
        // Calls made while a request is pending are dropped. Both completion paths reset the flag.
        if (isLoading) return
        isLoading = true
        showLoading()

        launchCoroutine({
            apiService.transferFundsFromWallet(TransferMoneyRequest(amount, currency)).await().let { response ->
                responseMsg = response?.message ?: ""
                // A null response, or a success flag other than true, counts as an error. With no
                // response at all, responseMsg is left empty.
                when (response?.success) {
                    true -> events.value = Event(WithdrawDialogFragment.Events.WITHDRAW_SUCCESS)
                    else -> events.value = Event(WithdrawDialogFragment.Events.WITHDRAW_ERROR)
                }
            }

            hideLoading()
            isLoading = false
        }, {
            hideLoading()
            handleCoroutineThrowable(it)
            isLoading = false
            // Posted after handleCoroutineThrowable, so responseMsg already holds any server
            // message when observers react.
            events.value = Event(WithdrawDialogFragment.Events.WITHDRAW_ERROR)
        })
    }

}
