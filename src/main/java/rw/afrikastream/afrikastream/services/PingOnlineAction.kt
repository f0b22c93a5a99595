/*
 * Sends an online ping for the stored userId through the callback's service, ignoring the Context.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context

internal class PingOnlineAction(val userId: Int, val callback: OnlineStatusCallback) :
        (Context) -> Unit {
    override fun invoke(context: Context) {
        callback.service.pingOnline(userId)
    }
}
