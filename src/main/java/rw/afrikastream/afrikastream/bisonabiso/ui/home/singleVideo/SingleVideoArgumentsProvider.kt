package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import android.os.Bundle
import androidx.fragment.app.Fragment

/*
 * Supplies the fragment's arguments bundle, failing when the fragment has none.
 */
class SingleVideoArgumentsProvider(private val fragment: Fragment) : (() -> Bundle) {
    override fun invoke(): Bundle {
        // Throws instead of returning an empty bundle, so a fragment created without arguments
        // fails on first read.
        return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
