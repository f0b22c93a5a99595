/*
 * Carries the followers screen's user id to and from a Bundle under the "user_id" key. A bundle
 * without that key yields userId 0, which matches the constructor default. Both sides must use the
 * same key for the id to survive navigation.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers

import android.os.Bundle
import androidx.navigation.NavArgs

data class FollowersOtherProfileFragmentArgs(
    val userId: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("user_id", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowersOtherProfileFragmentArgs {
            bundle.classLoader = FollowersOtherProfileFragmentArgs::class.java.classLoader
            val __userId : Int
            if (bundle.containsKey("user_id")) {
                __userId = bundle.getInt("user_id")
            } else {
                __userId = 0
            }
            return FollowersOtherProfileFragmentArgs(__userId)
        }
    }
}
