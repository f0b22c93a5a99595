/*
 * Receives events from the Rooms GraphQL subscription on behalf of a ChatService. Failure and
 * termination are both routed to the UI thread, where RoomsFailureLambda or RoomsTerminatedLambda
 * schedule a resubscription five seconds later.
 */
package rw.afrikastream.afrikastream.services

import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import org.jetbrains.anko.runOnUiThread
import rw.afrikastream.afrikastream.RoomsSubscription

class RoomsCallback(val service: ChatService) : ApolloSubscriptionCall.Callback<RoomsSubscription.Data> {
    override fun onFailure(e: ApolloException) = service.runOnUiThread(RoomsFailureLambda(this))

    override fun onResponse(response: Response<RoomsSubscription.Data>) {
        if (response.hasErrors()) {
        } else {
            // The event type and room are read through the nested fragment chain, so a null at any
            // link yields null instead of throwing.
            val type = response.data()?.rooms?.fragments?.subRoomEventFragment?.type
            val room = response.data()?.rooms?.fragments?.subRoomEventFragment?.room?.fragments?.subRoom
            type?.ordinal
        }
    }

    override fun onTerminated() = service.runOnUiThread(RoomsTerminatedLambda(this))

    override fun onConnected() {
    }

    override fun onCompleted() {
    }

}
