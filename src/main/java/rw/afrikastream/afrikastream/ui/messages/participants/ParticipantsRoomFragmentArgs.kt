/*
 * Carries this screen's two required navigation arguments, the room id and the group flag. It
 * writes them into a Bundle under the keys "roomId" and "isGroup" and reads them back from one,
 * rejecting a Bundle that lacks either key.
 */
package rw.afrikastream.afrikastream.ui.messages.participants

import android.os.Bundle

import androidx.navigation.NavArgs

data class ParticipantsRoomFragmentArgs(
    val roomId: Int,
    val isGroup: Boolean
) : NavArgs {
    /**
     * The keys must match the ones fromBundle reads.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("roomId", this.roomId)
        result.putBoolean("isGroup", this.isGroup)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ParticipantsRoomFragmentArgs {
            bundle.setClassLoader(ParticipantsRoomFragmentArgs::class.java.classLoader)
            val __roomId : Int
            // Presence is checked with containsKey because getInt returns 0 for a missing key,
            // which would look the same as a stored room id of 0.
            if (bundle.containsKey("roomId")) {
                __roomId = bundle.getInt("roomId")
            } else {
                throw IllegalArgumentException("Required argument \"roomId\" is missing and does not have an android:defaultValue")
            }
            val __isGroup : Boolean
            if (bundle.containsKey("isGroup")) {
                __isGroup = bundle.getBoolean("isGroup")
            } else {
                // The flag is required just like the id, so a stored false is accepted, but a
                // missing key throws.
                throw IllegalArgumentException("Required argument \"isGroup\" is missing and does not have an android:defaultValue")
            }
            return ParticipantsRoomFragmentArgs(__roomId, __isGroup)
        }
    }
}
