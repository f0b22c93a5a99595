/*
 * Carries the two arguments of the content video details screen and converts them to and from an
 * Android Bundle. toBundle writes the video under the key "videoContentWithVideo" and the category
 * under "category_name". fromBundle reads back those same keys, so the two methods must change
 * together. It throws IllegalArgumentException for a missing or null value.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentDetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

data class ContentVideoDetailsFragmentArgs(
        val videoContentWithVideo: VideoContentWithVideo,
        val categoryName: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the class, not on the instance, so every call takes the same branch;
    // Parcelable is tried before Serializable.
    if (Parcelable::class.java.isAssignableFrom(VideoContentWithVideo::class.java)) {
      result.putParcelable("videoContentWithVideo", this.videoContentWithVideo as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(VideoContentWithVideo::class.java)) {
      result.putSerializable("videoContentWithVideo", this.videoContentWithVideo as Serializable)
    } else {
      throw UnsupportedOperationException(VideoContentWithVideo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("category_name", this.categoryName)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ContentVideoDetailsFragmentArgs {
      // Set before any read so that a Parcelable value can be unmarshalled with this app's classes
      // rather than the platform's.
      bundle.classLoader = ContentVideoDetailsFragmentArgs::class.java.classLoader
      val __videoContentWithVideo : VideoContentWithVideo?
      if (bundle.containsKey("videoContentWithVideo")) {
        if (Parcelable::class.java.isAssignableFrom(VideoContentWithVideo::class.java)
                || Serializable::class.java.isAssignableFrom(VideoContentWithVideo::class.java)) {
          // The cast throws ClassCastException if the key holds a value of another type.
          __videoContentWithVideo = bundle.get("videoContentWithVideo") as VideoContentWithVideo?
        } else {
          throw UnsupportedOperationException(VideoContentWithVideo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null fails here, separately from the missing-key case
        // below.
        if (__videoContentWithVideo == null) {
          throw IllegalArgumentException("Argument \"videoContentWithVideo\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"videoContentWithVideo\" is missing and does not have an android:defaultValue")
      }
      val __categoryName : String?
      if (bundle.containsKey("category_name")) {
        __categoryName = bundle.getString("category_name")
        if (__categoryName == null) {
          throw IllegalArgumentException("Argument \"category_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"category_name\" is missing and does not have an android:defaultValue")
      }
      // Reached only when both values were found and are non-null.
      return ContentVideoDetailsFragmentArgs(__videoContentWithVideo, __categoryName)
    }
  }
}
