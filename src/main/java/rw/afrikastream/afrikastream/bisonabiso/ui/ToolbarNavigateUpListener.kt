package rw.afrikastream.afrikastream.bisonabiso.ui

/**
 * Lets a screen handle the toolbar's up button itself: returning true consumes it.
 */
interface ToolbarNavigateUpListener {
    fun onNavigateUp(): Boolean
}
