/*
 * Delivers one typing ping to a single ChatService listener when run with a Context on the UI
 * thread.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context
import rw.afrikastream.afrikastream.extensions.secondsToMillis
import rw.afrikastream.afrikastream.repository.database.model.chat.UserEntity

class TypingListenerLambda(private val listener: ChatService.EventListener ,
                           private val roomId: Int ,
                           private val validUntilUTC: Long,
                           private val user: UserEntity): (Context) -> Unit{
    override fun invoke(context: Context) {
        // The listener receives the expiry after secondsToMillis, not the raw valid_until_utc
        // value.
        listener.onPingIsTyping(roomId , secondsToMillis(validUntilUTC), user)
    }
}
