/*
 * Cancels any current typing subscription call, then asks the service to subscribe again for
 * typing pings.
 */
package rw.afrikastream.afrikastream.services

class TypingTerminatedRetryTask(private val lambda: TypingTerminatedLambda) : Runnable {

    override fun run() {
        lambda.callback.service.typingChannel?.cancel()
        lambda.callback.service.subscribeToTyping()
    }
}
