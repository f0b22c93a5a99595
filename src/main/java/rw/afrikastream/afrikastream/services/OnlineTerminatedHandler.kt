/*
 * Five seconds after being invoked, cancels the current onlineChannel and subscribes to online
 * statuses again. The Context is unused.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context
import android.os.Handler

internal class OnlineTerminatedHandler(val callback: OnlineStatusCallback) : (Context) -> Unit {
    override fun invoke(context: Context) {
        Handler().postDelayed({
            callback.service.onlineChannel?.cancel()
            callback.service.subscribeToOnlineStatuses()
        }, 5000L)
    }
}
