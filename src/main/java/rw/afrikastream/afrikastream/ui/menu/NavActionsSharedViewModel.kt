package rw.afrikastream.afrikastream.ui.menu

import androidx.lifecycle.ViewModel
import rw.afrikastream.afrikastream.bisonabiso.internal.events.SingleLiveEvent

/**
 * Activity-scoped: a dialog sets navigateToBundlesPage and the menu, which observes it, opens the
 * bundles page.
 */
class NavActionsSharedViewModel : ViewModel() {
    val navigateToBundlesPage = SingleLiveEvent<Boolean>()
}
