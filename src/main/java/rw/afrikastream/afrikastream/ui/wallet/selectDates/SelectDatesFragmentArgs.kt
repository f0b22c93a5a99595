/*
 * Carries the select-dates screen's two arguments, a title and a type, to and from a Bundle.
 * toBundle writes them under the keys "title" and "type", and fromBundle reads them back under the
 * same strings. Both sides must keep those key names in step.
 */
package rw.afrikastream.afrikastream.ui.wallet.selectDates

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectDatesFragmentArgs(
    val title: String,
    val type: Int
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putInt("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectDatesFragmentArgs {
            bundle.classLoader = SelectDatesFragmentArgs::class.java.classLoader
            val __title : String
            // There is no default title: an absent key and a present null title both throw
            // IllegalArgumentException.
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title") ?:
                        throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __type : Int
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                // A missing type also throws, because an Int has no null state that could stand
                // for absence.
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return SelectDatesFragmentArgs(__title, __type)
        }
    }
}
