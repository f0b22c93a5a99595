/*
 * Holds the viewers screen's video id and converts it to and from a Bundle under the key
 * "video_id". A missing key gives 0, the same as the constructor default.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewedVideoFragmentArgs(
    val videoId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("video_id", this.videoId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewedVideoFragmentArgs {
            // Sets the class loader before any value is read.
            bundle.classLoader = ViewedVideoFragmentArgs::class.java.classLoader
            val __videoId : Int
            if (bundle.containsKey("video_id")) {
                __videoId = bundle.getInt("video_id")
            } else {
                __videoId = 0
            }
            return ViewedVideoFragmentArgs(__videoId)
        }
    }
}
