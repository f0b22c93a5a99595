/*
 * Carries ErrorDialogFragment's single msg argument to and from a Bundle stored under the key
 * "msg".
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ErrorDialogFragmentArgs(
  val msg: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("msg", this.msg)
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ErrorDialogFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = ErrorDialogFragmentArgs::class.java.classLoader
      val __msg : String?
      if (bundle.containsKey("msg")) {
        __msg = bundle.getString("msg")
        if (__msg == null) {
          throw IllegalArgumentException("Argument \"msg\" is marked as non-null but was passed a null value.")
        }
      } else {
        __msg = ""
      }
      return ErrorDialogFragmentArgs(__msg)
    }
  }
}
