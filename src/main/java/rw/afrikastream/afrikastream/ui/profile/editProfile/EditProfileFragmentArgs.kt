/*
 * Carries the isCreateProfile navigation flag and converts it to and from a Bundle under the same
 * key, defaulting to true.
 */
package rw.afrikastream.afrikastream.ui.profile.editProfile

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditProfileFragmentArgs(
    val isCreateProfile: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isCreateProfile", this.isCreateProfile)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __isCreateProfile : Boolean
            // A missing key yields true, matching the constructor default; a stored false is kept
            // as false.
            if (bundle.containsKey("isCreateProfile")) {
                __isCreateProfile = bundle.getBoolean("isCreateProfile")
            } else {
                __isCreateProfile = true
            }
            return EditProfileFragmentArgs(__isCreateProfile)
        }
    }
}
