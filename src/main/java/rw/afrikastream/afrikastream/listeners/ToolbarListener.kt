package rw.afrikastream.afrikastream.listeners

/**
 * Implemented by a host activity whose toolbar its fragments may change.
 */
interface ToolbarListener {
    fun setDisplayHomeAsUpEnabled(enabled: Boolean)
}
