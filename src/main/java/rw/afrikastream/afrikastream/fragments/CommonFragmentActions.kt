package rw.afrikastream.afrikastream.fragments

/**
 * Screens that give the host the title to show for them.
 */
interface CommonFragmentActions {
    fun getTitle(): String
}
