/*
 * Runs on the UI thread and reports one integer percentage for the owning UploadProgressLambda's
 * attachment to every listener on its service.
 */
package rw.afrikastream.afrikastream.services

import android.content.Context

class UploadProgressEventLambda(private val lambda: UploadProgressLambda , private val progressInt: Int) : (Context) -> Unit {
    override fun invoke(context: Context) {
        lambda.service.eventListeners.forEach {
            it.onUploadProgress(lambda.attachmentEntity, progressInt)
        }
    }
}
