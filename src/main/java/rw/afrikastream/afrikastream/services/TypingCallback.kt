/*
 * Receives PingTyping subscription pushes for a ChatService and fans each typing ping out to every
 * registered event listener on the UI thread. Failure and termination go to TypingFailureLambda
 * and TypingTerminatedLambda, which schedule a delayed resubscription.
 */
package rw.afrikastream.afrikastream.services

import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import org.jetbrains.anko.runOnUiThread
import rw.afrikastream.afrikastream.PingTypingSubscription
import rw.afrikastream.afrikastream.repository.database.converters.chat.UserConverter

class TypingCallback(val service: ChatService) : ApolloSubscriptionCall.Callback<PingTypingSubscription.Data> {
    override fun onFailure(e: ApolloException) = service.runOnUiThread(TypingFailureLambda(this) )

    override fun onResponse(response: Response<PingTypingSubscription.Data>) {
        if (response.hasErrors()) {
        } else {
            response.data()?.pingTyping?.let {
                val roomId = it.room_id
                // The user fragment is converted to a database UserEntity once and the same object
                // is shared by all listeners.
                val user = UserConverter.toDatabase(it.user.fragments.tnnUserFragment)
                val validUntilUTC = it.valid_until_utc
                // Inside forEach, it is the listener, shadowing the ping; one UI-thread task is
                // posted per listener, and with no listeners nothing is posted.
                service.eventListeners.forEach {
                    service.runOnUiThread(TypingListenerLambda(it, roomId, validUntilUTC, user))
                }
            }
        }
    }

    override fun onTerminated() { service.runOnUiThread(TypingTerminatedLambda(this)) }

    override fun onConnected() = Unit

    override fun onCompleted() {}

}
