/*
 * Converts the menu screen's one required boolean between a navigation Bundle and a typed object;
 * toBundle and fromBundle use the same key, so they round-trip.
 */
package rw.afrikastream.afrikastream.ui.menu

import android.os.Bundle

import androidx.navigation.NavArgs

data class MenuFragmentArgs(
    val isKidsMode: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isKidsMode", this.isKidsMode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MenuFragmentArgs {
            bundle.classLoader = MenuFragmentArgs::class.java.classLoader
            val __isKidsMode : Boolean
            // The key is checked first because getBoolean returns false for a missing key, so a
            // missing value could not be told apart from false.
            if (bundle.containsKey("isKidsMode")) {
                __isKidsMode = bundle.getBoolean("isKidsMode")
            } else {
                throw IllegalArgumentException("Required argument \"isKidsMode\" is missing and does not have an android:defaultValue")
            }
            return MenuFragmentArgs(__isKidsMode)
        }
    }
}
