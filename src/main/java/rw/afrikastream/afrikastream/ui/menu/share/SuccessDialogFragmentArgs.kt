/*
 * Holds the success dialog's two navigation arguments and converts them to and from a Bundle under
 * the keys "msg" and "contactArray". How the contact list is stored depends on which interface
 * ContactArray implements at runtime: Parcelable is preferred, then Serializable. When reading
 * back, missing keys default to an empty string and null.
 */
package rw.afrikastream.afrikastream.ui.menu.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactArray

data class SuccessDialogFragmentArgs(
  val msg: String = "",
  val contactArray: ContactArray? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("msg", this.msg)
    // If ContactArray implements neither interface, the key is never written, and fromBundle then
    // returns null for it.
    if (Parcelable::class.java.isAssignableFrom(ContactArray::class.java)) {
      result.putParcelable("contactArray", this.contactArray as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(ContactArray::class.java)) {
      result.putSerializable("contactArray", this.contactArray as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SuccessDialogFragmentArgs {
      // Setting the class loader lets a Parcelable ContactArray be unmarshalled with the app's
      // classes.
      bundle.setClassLoader(SuccessDialogFragmentArgs::class.java.getClassLoader())
      val __msg : String
      if (bundle.containsKey("msg")) {
        // A present key holding null is rejected, whereas a missing key falls back to the
        // empty-string default.
        __msg = bundle.getString("msg") ?:
            throw IllegalArgumentException("Argument \"msg\" is marked as non-null but was passed a null value.")
      } else {
        __msg = ""
      }
      val __contactArray : ContactArray?
      if (bundle.containsKey("contactArray")) {
        if (Parcelable::class.java.isAssignableFrom(ContactArray::class.java) ||
            Serializable::class.java.isAssignableFrom(ContactArray::class.java)) {
          // A value of another type under this key fails the cast with a ClassCastException.
          __contactArray = bundle.get("contactArray") as ContactArray?
        } else {
          // Reached only when the key is present but ContactArray implements neither interface.
          throw UnsupportedOperationException(ContactArray::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __contactArray = null
      }
      return SuccessDialogFragmentArgs(__msg, __contactArray)
    }
  }
}
