/*
 * Carries the gallery fragment's navigation arguments, an optional message type and a room id, and
 * converts them to and from a Bundle under the keys "messageType" and "roomId".
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery

import android.os.Bundle
import androidx.navigation.NavArgs

data class CreatePostGalleryFragmentArgs(
    val messageType: String? = null,
    val roomId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("messageType", this.messageType)
        result.putInt("roomId", this.roomId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreatePostGalleryFragmentArgs {
            bundle.classLoader = CreatePostGalleryFragmentArgs::class.java.classLoader
            // A missing key falls back to null or 0, the same as the constructor defaults.
            return CreatePostGalleryFragmentArgs(
                if (bundle.containsKey("messageType")) bundle.getString("messageType") else null,
                if (bundle.containsKey("roomId")) bundle.getInt("roomId") else 0
            )
        }
    }
}
