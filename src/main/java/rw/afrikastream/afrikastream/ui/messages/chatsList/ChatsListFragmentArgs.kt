/*
 * Carries the chats-list destination's three arguments between a Bundle and a typed object.
 * toBundle writes every field under a key that matches its name, and fromBundle reads the same
 * keys back, so the two must keep those keys in step.
 */
package rw.afrikastream.afrikastream.ui.messages.chatsList

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatsListFragmentArgs(
    val messageId: Int = 0,
    val roomId: Int = 0,
    val isGroup: Boolean = false
) : NavArgs {
    @Suppress("UNCHECKED_CAST")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("messageId", this.messageId)
        result.putInt("roomId", this.roomId)
        result.putBoolean("isGroup", this.isGroup)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatsListFragmentArgs {
            bundle.classLoader = ChatsListFragmentArgs::class.java.classLoader
            return ChatsListFragmentArgs(
                messageId = if (bundle.containsKey("messageId")) {
                    bundle.getInt("messageId")
                } else {
                    0
                },
                roomId = if (bundle.containsKey("roomId")) {
                    bundle.getInt("roomId")
                } else {
                    0
                },
                isGroup = if (bundle.containsKey("isGroup")) {
                    bundle.getBoolean("isGroup")
                } else {
                    false
                }
            )
        }
    }
}
