/*
 * Cancels the service's onlineChannel and resubscribes to online statuses five seconds after being
 * invoked. The Context argument is ignored.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context
import android.os.Handler

internal class OnlineFailureHandler(val callback: OnlineStatusCallback) : (Context) -> Unit {
    override fun invoke(context: Context) {
        Handler().postDelayed({
            callback.service.onlineChannel?.cancel()
            callback.service.subscribeToOnlineStatuses()
        }, 5000L)
    }
}
