/*
 * Receives pushes from the PingOnline GraphQL subscription and moves every reaction onto the UI
 * thread through the owning ChatService. Failure and termination each hand a handler object bound
 * to this callback to the UI thread. A data payload passes only the user_id of its pingOnline
 * field on, wrapped in PingOnlineAction.
 */
package rw.afrikastream.afrikastream.services

import com.apollographql.apollo.ApolloSubscriptionCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import org.jetbrains.anko.runOnUiThread
import rw.afrikastream.afrikastream.PingOnlineSubscription

class OnlineStatusCallback(val service: ChatService) : ApolloSubscriptionCall.Callback<PingOnlineSubscription.Data> {

    override fun onFailure(e: ApolloException) = service.runOnUiThread (OnlineFailureHandler(this) )

    override fun onResponse(response: Response<PingOnlineSubscription.Data>) {
        if (response.hasErrors()) {
        } else {
            // A payload whose data or pingOnline field is null triggers nothing.
            response.data()?.pingOnline?.let {
                service.runOnUiThread(PingOnlineAction(it.user_id, this))
            }
        }
    }

    override fun onTerminated() = service.runOnUiThread (OnlineTerminatedHandler(this))

    override fun onConnected() {
    }

    override fun onCompleted() {
    }

}
