package rw.afrikastream.afrikastream.ui.wallet.tnnwallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletInfo
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent

/**
 * Activity-scoped wallet info shared by the wallet screens; onUpdateEvent asks the wallet screen
 * to reload it (after a withdrawal).
 */
class WalletInfoSharedViewModel : ViewModel() {
    val walletInfoLiveData = MutableLiveData<WalletInfo?>()
    val onUpdateEvent = SingleLiveEvent<Boolean>()
}
