/*
 * Carries one required navigation argument, a UserVideo, to and from a Bundle under the key
 * "video". toBundle stores it with putParcelable or putSerializable, depending on which interface
 * UserVideo implements. fromBundle reads it back and throws if the key is missing, the value is
 * null or the type supports neither interface.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.repost

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo

data class RepostVideoDialogFragmentArgs(
  val video: UserVideo
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(UserVideo::class.java)) {
      result.putParcelable("video", this.video as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(UserVideo::class.java)) {
      result.putSerializable("video", this.video as Serializable)
    } else {
      throw UnsupportedOperationException(UserVideo::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RepostVideoDialogFragmentArgs {
      // Setting this class's loader lets the bundle resolve the app's UserVideo class when it
      // unpacks the stored value.
      bundle.setClassLoader(RepostVideoDialogFragmentArgs::class.java.classLoader)
      val __video : UserVideo?
      if (bundle.containsKey("video")) {
        if (Parcelable::class.java.isAssignableFrom(UserVideo::class.java) ||
            Serializable::class.java.isAssignableFrom(UserVideo::class.java)) {
          // Bundle.get returns the value whichever way it was stored, so one read covers both the
          // Parcelable and Serializable cases.
          __video = bundle.get("video") as UserVideo?
        } else {
          throw UnsupportedOperationException(UserVideo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__video == null) {
          throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
      }
      return RepostVideoDialogFragmentArgs(__video)
    }
  }
}
