/*
 * Carries a single "msg" string argument, which toBundle writes into a Bundle and fromBundle reads
 * back, using an empty string when the key is absent.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareOptionsErrorFragmentArgs(
    val msg: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("msg", this.msg)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareOptionsErrorFragmentArgs {
            bundle.setClassLoader(ShareOptionsErrorFragmentArgs::class.java.classLoader)
            val __msg : String
            if (bundle.containsKey("msg")) {
                // If the key is present but holds null, this throws instead of falling back to the
                // default.
                __msg = bundle.getString("msg") ?: throw IllegalArgumentException("Argument \"msg\" is marked as non-null but was passed a null value.")
            } else {
                __msg = ""
            }
            return ShareOptionsErrorFragmentArgs(__msg)
        }
    }
}
