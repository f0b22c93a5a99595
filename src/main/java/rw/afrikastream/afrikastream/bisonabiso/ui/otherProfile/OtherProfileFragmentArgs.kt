/*
 * Carries the other-profile screen's one argument: toBundle stores userId under "user_id" and
 * fromBundle reads it back, using 0 when the key is missing.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile

import android.os.Bundle

import androidx.navigation.NavArgs

data class OtherProfileFragmentArgs(
  val userId: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("user_id", this.userId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OtherProfileFragmentArgs {
      // Set before reading so the bundle unparcels with this app's classes.
      bundle.classLoader = OtherProfileFragmentArgs::class.java.classLoader
      val __userId : Int 
      if (bundle.containsKey("user_id")) {
        __userId = bundle.getInt("user_id")
      } else {
        __userId = 0
      }
      return OtherProfileFragmentArgs(__userId)
    }
  }
}
