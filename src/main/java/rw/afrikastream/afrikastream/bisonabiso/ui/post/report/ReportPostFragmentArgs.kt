/*
 * Holds the report screen's single navigation argument, the video id, and moves it to and from a
 * Bundle under the key "video_id".
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.report

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReportPostFragmentArgs(val videoId: Int) : NavArgs {

    fun toBundle() = Bundle().also {
        it.putInt("video_id", videoId)
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReportPostFragmentArgs {
            // The bundle's class loader is set before any values are read from it.
            bundle.classLoader = ReportPostFragmentArgs::class.java.classLoader

            // The key is checked first because getInt would quietly return 0 for a missing key.
            val videoId =
                if (bundle.containsKey("video_id")) bundle.getInt("video_id") else throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")

            return ReportPostFragmentArgs(videoId)
        }
    }
}
