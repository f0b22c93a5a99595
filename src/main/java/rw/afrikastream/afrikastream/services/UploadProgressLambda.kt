/*
 * Converts fractional upload progress into integer percentages and posts each one to the UI thread
 * for the service's listeners.
 */
package rw.afrikastream.afrikastream.services

import java.io.File
import kotlin.math.roundToInt
import org.jetbrains.anko.runOnUiThread
import rw.afrikastream.afrikastream.repository.database.model.chat.AttachmentEntity

class UploadProgressLambda(val service: ChatService , val file: File, val attachmentEntity: AttachmentEntity) : (Float) -> Unit {
    override fun invoke(progress: Float) {
        // For example 0.426 times 100 is 42.6, which roundToInt turns into 43; a NaN progress
        // makes roundToInt throw.
        val progressInt = (progress * 100.0).roundToInt()
        service.runOnUiThread(UploadProgressEventLambda(this, progressInt))
    }
}
