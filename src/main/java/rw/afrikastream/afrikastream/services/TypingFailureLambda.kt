/*
 * Runs on the UI thread after a typing subscription failure and schedules TypingFailureRetryTask
 * five seconds later.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context
import android.os.Handler

class TypingFailureLambda(val callback: TypingCallback) : (Context) -> Unit {

    override fun invoke(context: Context) {
        // Retry after five seconds
        Handler().postDelayed(TypingFailureRetryTask(this), 5000)
    }
}
