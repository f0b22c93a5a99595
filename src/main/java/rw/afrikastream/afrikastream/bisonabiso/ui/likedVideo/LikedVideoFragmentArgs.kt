/*
 * Navigation arguments for LikedVideoFragment: one video id stored in a Bundle under "video_id",
 * written by toBundle and read back by fromBundle.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo

import android.os.Bundle
import androidx.navigation.NavArgs

data class LikedVideoFragmentArgs(
  val videoId: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("video_id", this.videoId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LikedVideoFragmentArgs {
      bundle.setClassLoader(LikedVideoFragmentArgs::class.java.getClassLoader())
      val __videoId : Int
      if (bundle.containsKey("video_id")) {
        __videoId = bundle.getInt("video_id")
      } else {
        // A missing key gives 0, matching the constructor default.
        __videoId = 0
      }
      return LikedVideoFragmentArgs(__videoId)
    }
  }
}
