/*
 * Runs on the UI thread after the rooms subscription ends and schedules RoomsTerminatedRetryTask
 * five seconds later.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context
import android.os.Handler

class RoomsTerminatedLambda(val callback: RoomsCallback) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // Retry after five seconds
        Handler().postDelayed(RoomsTerminatedRetryTask(this), 5000)
    }
}
