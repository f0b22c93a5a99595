/*
 * Carries the search text to the search fragment by storing it in a Bundle under the "query" key
 * and reading it back. Reading throws IllegalArgumentException when the key is missing or holds
 * null.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class BisoSearchFragmentArgs(val query: String) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("query", query)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BisoSearchFragmentArgs {
            bundle.classLoader = BisoSearchFragmentArgs::class.java.classLoader
            val __query : String
            if (bundle.containsKey("query")) {
                // A key that is present but holds null is rejected, so a built instance always has
                // a non-null query.
                __query = bundle.getString("query") ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"query\" is missing and does not have an android:defaultValue")
            }
            return BisoSearchFragmentArgs(__query)
        }
    }
}
