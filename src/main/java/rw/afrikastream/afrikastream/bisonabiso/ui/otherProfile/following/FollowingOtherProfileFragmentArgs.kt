/*
 * Holds the user id navigation argument for the following screen, writing it to and reading it
 * from a Bundle under the "user_id" key.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following

import android.os.Bundle
import androidx.navigation.NavArgs

data class FollowingOtherProfileFragmentArgs(
    val userId: Int = 0
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("user_id", this.userId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowingOtherProfileFragmentArgs {
            bundle.setClassLoader(FollowingOtherProfileFragmentArgs::class.java.classLoader)
            val __userId : Int
            // A missing key yields 0, the same as the constructor default, so
            // fromBundle(toBundle()) returns an equal value.
            if (bundle.containsKey("user_id")) {
                __userId = bundle.getInt("user_id")
            } else {
                __userId = 0
            }
            return FollowingOtherProfileFragmentArgs(__userId)
        }
    }
}
