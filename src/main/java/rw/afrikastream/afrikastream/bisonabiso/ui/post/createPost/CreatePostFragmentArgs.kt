/*
 * Converts the create-post screen's arguments, a required video file path and a nullable thumbnail
 * path, to and from a navigation Bundle. toBundle always writes both keys, so its output passes
 * every check that fromBundle applies.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.createPost

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class CreatePostFragmentArgs(
    val videoFilePath: String,
    val thumbPath: String?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("videoFilePath", this.videoFilePath)
        // A null thumbPath is still stored under its key, which matters because fromBundle
        // requires the key to exist.
        result.putString("thumbPath", this.thumbPath)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePostFragmentArgs {
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = CreatePostFragmentArgs::class.java.classLoader
            val __videoFilePath : String
            if (bundle.containsKey("videoFilePath")) {
                // The key must exist and hold a non-null string; otherwise an
                // IllegalArgumentException is thrown.
                __videoFilePath = bundle.getString("videoFilePath") ?: throw IllegalArgumentException("Argument \"videoFilePath\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"videoFilePath\" is missing and does not have an android:defaultValue")
            }
            val __thumbPath : String?
            if (bundle.containsKey("thumbPath")) {
                // Here the key must still be present, but its value may be null.
                __thumbPath = bundle.getString("thumbPath")
            } else {
                throw IllegalArgumentException("Required argument \"thumbPath\" is missing and does not have an android:defaultValue")
            }
            return CreatePostFragmentArgs(__videoFilePath, __thumbPath)
        }
    }
}
