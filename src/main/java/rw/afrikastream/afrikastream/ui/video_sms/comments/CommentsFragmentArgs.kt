/*
 * Carries the required content id for the comments screen in a navigation Bundle under the key
 * "content_id". toBundle writes it, and fromBundle reads it back.
 */
package rw.afrikastream.afrikastream.ui.video_sms.comments

import android.os.Bundle

import androidx.navigation.NavArgs

import kotlin.jvm.JvmStatic

data class CommentsFragmentArgs(
  val contentId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("content_id", this.contentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommentsFragmentArgs {
      // The class loader is set before the bundle is read.
      bundle.setClassLoader(CommentsFragmentArgs::class.java.classLoader)
      val contentId : Int
      if (bundle.containsKey("content_id")) {
        contentId = bundle.getInt("content_id")
      } else {
        // Thrown when the key is absent, because contentId has no default to fall back on.
        throw IllegalArgumentException("Required argument \"content_id\" is missing and does not have an android:defaultValue")
      }
      return CommentsFragmentArgs(contentId)
    }
  }
}
