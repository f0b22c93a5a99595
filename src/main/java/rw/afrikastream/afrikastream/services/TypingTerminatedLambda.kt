/*
 * Runs on the UI thread after the typing subscription ends and schedules TypingTerminatedRetryTask
 * five seconds later.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context
import android.os.Handler

class TypingTerminatedLambda(val callback: TypingCallback) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // Retry after five seconds
        Handler().postDelayed(TypingTerminatedRetryTask(this), 5000)
    }
}
