/*
 * Cancels any current rooms subscription call, then asks the service to subscribe again.
 */
package rw.afrikastream.afrikastream.services

class RoomsFailureRetryTask(private val lambda: RoomsFailureLambda) : Runnable {

    override fun run() {
        lambda.callback.service.roomsChannel?.cancel()
        lambda.callback.service.subscribeToRooms()
    }
}
