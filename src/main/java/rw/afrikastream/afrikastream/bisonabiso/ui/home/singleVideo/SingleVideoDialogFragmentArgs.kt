/*
 * Moves the single video dialog's two navigation arguments, a required video and a nullable
 * playback info, into and out of a Bundle. toBundle writes each value under its key, choosing
 * between the Parcelable and Serializable puts by a runtime check of which interface the type
 * implements. fromBundle reads the same two keys back, so the key strings in both methods must
 * stay identical.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home.singleVideo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import im.ene.toro.media.PlaybackInfo
import java.io.Serializable
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo

data class SingleVideoDialogFragmentArgs(
    val video: UserVideo,
    val playbackInfo: PlaybackInfo?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a type implementing both interfaces is stored as
        // Parcelable. A type implementing neither makes the call throw.
        if (Parcelable::class.java.isAssignableFrom(UserVideo::class.java)) {
            result.putParcelable("video", this.video as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserVideo::class.java)) {
            result.putSerializable("video", this.video as Serializable)
        } else {
            throw UnsupportedOperationException(UserVideo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PlaybackInfo::class.java)) {
            // A null playbackInfo is still written under its key, so the bundle always contains
            // "playbackInfo" and fromBundle accepts it.
            result.putParcelable("playbackInfo", this.playbackInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PlaybackInfo::class.java)) {
            result.putSerializable("playbackInfo", this.playbackInfo as Serializable?)
        } else {
            throw UnsupportedOperationException(PlaybackInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromBundle(bundle: Bundle): SingleVideoDialogFragmentArgs {
            // Sets the class loader on the bundle so it can rebuild the app's own Parcelable
            // classes when reading.
            bundle.classLoader = SingleVideoDialogFragmentArgs::class.java.classLoader
            val __video : UserVideo?
            if (bundle.containsKey("video")) {
                if (Parcelable::class.java.isAssignableFrom(UserVideo::class.java) ||
                    Serializable::class.java.isAssignableFrom(UserVideo::class.java)) {
                    __video = bundle.get("video") as UserVideo?
                } else {
                    throw UnsupportedOperationException(UserVideo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A "video" key that is present but holds null is rejected, because the video is
                // required to be non-null.
                if (__video == null) {
                    throw IllegalArgumentException("Argument \"video\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"video\" is missing and does not have an android:defaultValue")
            }
            val __playbackInfo : PlaybackInfo?
            if (bundle.containsKey("playbackInfo")) {
                if (Parcelable::class.java.isAssignableFrom(PlaybackInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(PlaybackInfo::class.java)) {
                    // Unlike video, a null value here is accepted and becomes a null playbackInfo.
                    __playbackInfo = bundle.get("playbackInfo") as PlaybackInfo?
                } else {
                    throw UnsupportedOperationException(PlaybackInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The key must be present even though its value may be null. A bundle from
                // toBundle always has it.
                throw IllegalArgumentException("Required argument \"playbackInfo\" is missing and does not have an android:defaultValue")
            }
            return SingleVideoDialogFragmentArgs(__video, __playbackInfo)
        }
    }
}
