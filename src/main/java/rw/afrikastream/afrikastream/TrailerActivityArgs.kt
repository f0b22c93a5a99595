/*
 * Holds the one required trailer url as a navigation argument. toBundle writes it under the "url"
 * key, and fromBundle reads it back, throwing IllegalArgumentException when the key is missing or
 * its value is null.
 */
package rw.afrikastream.afrikastream

import android.os.Bundle

import androidx.navigation.NavArgs

data class TrailerActivityArgs(
    val url: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("url", this.url)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrailerActivityArgs {
            // The bundle is given this class's class loader before any value is read from it.
            bundle.classLoader = TrailerActivityArgs::class.java.classLoader
            val url : String?
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                // The argument has no default, so a bundle without the "url" key is rejected
                // instead of falling back to a value.
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            return TrailerActivityArgs(url)
        }
    }
}
