/*
 * Converts the messages screen's two required arguments between a Bundle and a typed object.
 * toBundle writes roomId and isGroup under keys of the same names, and fromBundle reads them back,
 * so both methods must use identical key strings.
 */
package rw.afrikastream.afrikastream.ui.messages.messages

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesFragmentArgs(
    val roomId: Int,
    val isGroup: Boolean
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("roomId", this.roomId)
        result.putBoolean("isGroup", this.isGroup)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesFragmentArgs {
            bundle.setClassLoader(MessagesFragmentArgs::class.java.classLoader)
            val __roomId : Int
            // Each key is checked with containsKey first, so a missing roomId or isGroup throws
            // IllegalArgumentException instead of falling back to 0 or false.
            if (bundle.containsKey("roomId")) {
                __roomId = bundle.getInt("roomId")
            } else {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
            }
            val __isGroup : Boolean
            if (bundle.containsKey("isGroup")) {
                __isGroup = bundle.getBoolean("isGroup")
            } else {
                throw IllegalArgumentException("Required argument \"isGroup\" is missing and does not have an android:defaultValue")
            }
            return MessagesFragmentArgs(__roomId, __isGroup)
        }
    }
}
