/*
 * Converts the one required Int video id between a navigation Bundle and a typed object, using the
 * "video_id" key in both toBundle and fromBundle.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.comments

import android.os.Bundle
import androidx.navigation.NavArgs

data class CommentsFragmentArgs(
  val videoId: Int
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("video_id", this.videoId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CommentsFragmentArgs {
      bundle.setClassLoader(CommentsFragmentArgs::class.java.classLoader)
      val __videoId : Int
      // If the key is absent, fromBundle throws IllegalArgumentException rather than falling back
      // to 0.
      if (bundle.containsKey("video_id")) {
        __videoId = bundle.getInt("video_id")
      } else {
        throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
      }
      return CommentsFragmentArgs(__videoId)
    }
  }
}
