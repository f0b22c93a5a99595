/*
 * Holds the single required isKidsMode flag for the favorites screen and turns it into or out of a
 * Bundle under the key "isKidsMode", so toBundle and fromBundle must keep that key identical.
 */
package rw.afrikastream.afrikastream.ui.favorites

import android.os.Bundle
import androidx.navigation.NavArgs

data class FavoritesFragmentArgs(
    val isKidsMode: Boolean
) : NavArgs {
        fun toBundle(): Bundle {
            val result = Bundle()
            result.putBoolean("isKidsMode", this.isKidsMode)
            return result
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): FavoritesFragmentArgs  {
                bundle.classLoader = FavoritesFragmentArgs::class.java.classLoader
                // A missing key throws instead of defaulting, because getBoolean alone would
                // quietly return false and hide the absent argument.
                if (!bundle.containsKey("isKidsMode")) {
                    throw IllegalArgumentException("Required argument \"isKidsMode\" is missing and does not have an android:defaultValue")
                } else {
                    val isKidsMode = bundle.getBoolean("isKidsMode")
                    return FavoritesFragmentArgs(isKidsMode)
                }
            }
        }
    }
