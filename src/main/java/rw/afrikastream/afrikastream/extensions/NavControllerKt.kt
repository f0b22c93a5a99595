/*
 * Reports whether a destination is absent from the back stack. Any exception from
 * getBackStackEntry counts as absent.
 */
package rw.afrikastream.afrikastream.extensions

import androidx.navigation.NavController

fun NavController.isFragmentRemovedFromBackStack(destinationId: Int): Boolean {
    try {
        getBackStackEntry(destinationId)
        return false
    } catch (ignored: Exception) {
    }
    return true
}
