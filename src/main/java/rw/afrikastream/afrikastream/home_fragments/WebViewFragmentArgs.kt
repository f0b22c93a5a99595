/*
 * Holds the single required "webview" string argument for a navigation destination: toBundle
 * stores it under the "webview" key, and fromBundle reads it back. fromBundle throws
 * IllegalArgumentException when the key is absent or its value is null, so a built instance always
 * has a non-null webview.
 */
package rw.afrikastream.afrikastream.home_fragments

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragmentArgs(
        val webview: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("webview", this.webview)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {
            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            val __webview : String
            // A missing key and a key holding null fail with different messages, so the error text
            // shows which of the two happened.
            if (bundle.containsKey("webview")) {
                __webview = bundle.getString("webview") ?:
                        throw IllegalArgumentException("Argument \"webview\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"webview\" is missing and does not have an android:defaultValue")
            }
            return WebViewFragmentArgs(__webview)
        }
    }
}
