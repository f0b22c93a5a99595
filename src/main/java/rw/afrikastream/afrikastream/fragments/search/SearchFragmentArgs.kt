/*
 * Converts the required, non-null "query" navigation argument between a Bundle and a typed object,
 * with toBundle and fromBundle sharing the "query" key.
 */
package rw.afrikastream.afrikastream.fragments.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(val query: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("query", this.query)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            // A missing key and a null value are reported separately, but both throw
            // IllegalArgumentException, so every returned instance holds a non-null query.
            if (!bundle.containsKey("query")) {
                throw IllegalArgumentException("Required argument \"query\" is missing and does " +
                        "not have an android:defaultValue")
            }
            val query = bundle.getString("query")
                    ?: throw IllegalArgumentException("Argument \"query\" is marked as non-null " +
                            "but was passed a null value.")
            return SearchFragmentArgs(query)
        }
    }

}
