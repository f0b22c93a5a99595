/*
 * Keeps the two dates picked on the select-dates screen; checkDatesSelected is true only when both
 * are set.
 */
package rw.afrikastream.afrikastream.ui.wallet.selectDates

import java.util.Date
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class SelectDatesViewModel : BaseViewModel<SelectDatesFragment.Events>() {
    var startDate: Date? = null
    var endDate: Date? = null

    fun checkDatesSelected() = startDate != null && endDate != null
}
