package rw.afrikastream.afrikastream.bisonabiso.ui.post.editPost

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * EditPostFragmentArgs.kt
 * This class provides a way to pass arguments specifically to the editPostFragment
 * The purpose of this class is to create a safe args instance within this package
 * that will help navigate with arguments to the editPostFragment
 */
data class EditPostFragmentArgs(
    val videoId: String, // Unique ID of the video to be edited
    val videoTitle: String, // Title of the video to be edited
    val videoUrl: String?
) : NavArgs {
    fun toBundle(): Bundle {
        // Converts the arguments into a Bundle
        val result = Bundle()
        // These keys must match the ones fromBundle reads; renaming one side alone makes
        // fromBundle throw for a missing argument.
        result.putString("video_id", this.videoId)
        result.putString("video_title", this.videoTitle)
        // A null videoUrl is still stored under its key, so fromBundle sees the key and accepts
        // the null.
        result.putString("video_url", this.videoUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditPostFragmentArgs {
            // This method is used by safe args to turn a bundle into EditPostFragmentArgs
            bundle.classLoader = EditPostFragmentArgs::class.java.classLoader
            val videoId: String?
            val videoTitle : String?
            val videoUrl : String?

            if (bundle.containsKey("video_id")) {
                videoId = bundle.getString("video_id")
                // The key alone is not enough: a null value under "video_id" is rejected because
                // videoId is non-null.
                if (videoId == null) {
                    throw IllegalArgumentException("Argument \"video_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"video_id\" is missing and does not have an android:defaultValue")
            }

            if (bundle.containsKey("video_title")) {
                videoTitle = bundle.getString("video_title")
                if (videoTitle == null) {
                    throw IllegalArgumentException("Argument \"video_title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"video_title\" is missing and does not have an android:defaultValue")
            }

            // "video_url" may hold null, but the key itself is required; a bundle built without it
            // throws, unlike one that stores null.
            if (bundle.containsKey("video_url")) {
                videoUrl = bundle.getString("video_url")
            } else {
                throw IllegalArgumentException("Required argument \"video_url\" is missing and does not have an android:defaultValue")
            }
            return EditPostFragmentArgs(videoId, videoTitle, videoUrl)
        }
    }
}
