/*
 * Carries the single "msg" navigation argument and converts it to and from a Bundle under the key
 * "msg".
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmShareDialogFragmentArgs(val msg: String = "") : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("msg", this.msg)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmShareDialogFragmentArgs {
            bundle.setClassLoader(ConfirmShareDialogFragmentArgs::class.java.getClassLoader())
            val __msg : String?
            if (bundle.containsKey("msg")) {
                __msg = bundle.getString("msg")
                if (__msg == null) {
                    // A key that is present but holds null is rejected instead of falling back to
                    // the default.
                    throw IllegalArgumentException("Argument \"msg\" is marked as non-null but was passed a null value.")
                }
            } else {
                // If the key is absent, msg becomes the empty default.
                __msg = ""
            }
            return ConfirmShareDialogFragmentArgs(__msg)
        }
    }
}
