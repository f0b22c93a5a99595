/*
 * Cancels any current typing subscription call, then asks the service to subscribe again.
 */
package rw.afrikastream.afrikastream.services

class TypingFailureRetryTask(private val lambda: TypingFailureLambda) : Runnable {

    override fun run() {
        lambda.callback.service.typingChannel?.cancel()
        lambda.callback.service.subscribeToTyping()
    }
}
