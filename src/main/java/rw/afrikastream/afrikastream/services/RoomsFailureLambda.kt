/*
 * Runs on the UI thread after a rooms subscription failure and schedules RoomsFailureRetryTask
 * after five seconds.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context
import android.os.Handler

class RoomsFailureLambda(val callback: RoomsCallback) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // Retry after five seconds
        Handler().postDelayed(RoomsFailureRetryTask(this), 5000)
    }
}
