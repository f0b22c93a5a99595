package rw.afrikastream.afrikastream.ui.wallet.selectDates

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped period chosen on the select-dates screen, in epoch milliseconds: type 0 fills
 * startDate/endDate (wallet history), type 1 the view-count pair (rewards by views).
 */
class SelectDatesSharedViewModel : ViewModel() {
    var startDate: Long? = null
    var endDate: Long? = null
    var startDateViewCount: Long? = null
    var endDateViewCount: Long? = null
}
