package rw.afrikastream.afrikastream.bisonabiso.ui.base

/**
 * A fragment that handles Back itself; true means the press was consumed.
 */
interface OnBackPressListener {
    fun onBackPressed(): Boolean
}
