/*
 * Cancels any current rooms subscription call, then asks the service to subscribe again.
 */
package rw.afrikastream.afrikastream.services

class RoomsTerminatedRetryTask(private val lambda: RoomsTerminatedLambda) : Runnable {

    override fun run() {
        lambda.callback.service.roomsChannel?.cancel()
        lambda.callback.service.subscribeToRooms()
    }
}
