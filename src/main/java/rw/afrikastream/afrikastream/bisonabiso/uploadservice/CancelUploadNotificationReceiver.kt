/*
 * Handles a broadcast that carries an upload id in its "id" extra by asking the upload service to
 * stop that upload.
 */
package rw.afrikastream.afrikastream.bisonabiso.uploadservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import net.gotev.uploadservice.UploadService

class CancelUploadNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing or empty id does nothing.
        if(intent != null && !intent.getStringExtra("id").isNullOrEmpty()) {
            UploadService.stopUpload(intent.getStringExtra("id"));
        }
    }
}
