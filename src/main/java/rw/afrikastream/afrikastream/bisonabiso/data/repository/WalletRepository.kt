/*
 * Wraps the wallet endpoints of BisoApiService, with one suspend method per endpoint. Each method
 * awaits the service's deferred result inside `safeApiCall` from BaseRepository, passing an
 * endpoint-specific error message. It returns the nullable result that `safeApiCall` yields.
 * `getInstance` provides one shared repository built around the first service it receives.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.repository

import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.LinkResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.RewardInfoResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletHistoryResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletInfo

class WalletRepository(
    private val apiService: BisoApiService
) : BaseRepository() {

  /**
   * `type` is required, while the date range and paging arguments default to null and are
   * forwarded to the service unchanged.
   */
  suspend fun getRewardsInfo(type: String,
                             dateStart: String? = null,
                             dateEnd: String? = null,
                             page: Int? = null,
                             perPage: Int? = null): RewardInfoResponse? {
    return safeApiCall(
        call = { apiService.getRewardsInfo(type, dateStart, dateEnd, page, perPage).await() },
        errorMessage = "Error getting wallet rewards"
    )
  }

  suspend fun getWalletCurrentInfo(): WalletInfo? {
    return safeApiCall(
        call = { apiService.getWalletCurrentInfo().await() },
        errorMessage = "Error getting wallet info"
    )
  }

  suspend fun getWalletHistory(dateStart: String? = null,
                          dateEnd: String? = null,
                          page: Int? = null, perPage: Int? = null): WalletHistoryResponse? {
    return safeApiCall(
        call = { apiService.getWalletHistory(dateStart, dateEnd, page, perPage).await() },
        errorMessage = "Error getting wallet history"
    )
  }

  suspend fun getWalletReferralLink(): LinkResponse? {
    return safeApiCall(
        call = { apiService.getWalletReferralLink().await() },
        errorMessage = "Error getting referral link"
    )
  }

  /**
   * The response body is discarded. The result is true only when `safeApiCall` produced a non-null
   * value, so callers cannot tell why a withdrawal returned false.
   */
  suspend fun withdrawFundsFromWallet(amount: Long, currency: String): Boolean {
    val response = safeApiCall(
        call = { apiService.withdrawFundsFromWallet(amount, currency).await() },
        errorMessage = "Error withdraw funds"
    )

    return response != null
  }

  companion object {
    @Volatile
    private var instance: WalletRepository? = null

    fun getInstance(apiService: BisoApiService) =
        instance ?: synchronized(this) {
          instance ?: WalletRepository(apiService).also {
            instance = it
          }
        }
  }
}
