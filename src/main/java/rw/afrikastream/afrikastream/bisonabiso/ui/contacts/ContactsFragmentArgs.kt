/*
 * Carries the tab index for ContactsFragment in a navigation Bundle under the key tabPosition. The
 * index is 0 both by default in the constructor and when fromBundle finds no such key.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts

import android.os.Bundle
import androidx.navigation.NavArgs

data class ContactsFragmentArgs(
        val tabPosition: Int = 0
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("tabPosition", this.tabPosition)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactsFragmentArgs {
            bundle.classLoader = ContactsFragmentArgs::class.java.classLoader
            val __tabPosition : Int
            if (bundle.containsKey("tabPosition")) {
                __tabPosition = bundle.getInt("tabPosition")
            } else {
                __tabPosition = 0
            }
            return ContactsFragmentArgs(__tabPosition)
        }
    }
}
