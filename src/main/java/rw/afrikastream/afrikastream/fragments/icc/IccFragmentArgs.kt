/*
 * Carries the navigation argument title to and from a Bundle under the key "title". toBundle
 * writes it. fromBundle throws IllegalArgumentException when the key is missing or holds null, so
 * every instance it builds has a non-null title.
 */
package rw.afrikastream.afrikastream.fragments.icc

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class IccFragmentArgs (val title: String) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IccFragmentArgs {
            // Sets which class loader the bundle uses when it unparcels its values.
            bundle.classLoader = IccFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            return IccFragmentArgs(__title)
        }
    }
}
