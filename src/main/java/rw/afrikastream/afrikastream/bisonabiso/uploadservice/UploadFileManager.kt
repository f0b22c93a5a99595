/*
 * A process-wide singleton that starts one multipart video upload at a time and reports its state
 * through a LiveData of Event-wrapped UploadFileData. uploadVideoFile builds the request, records
 * it via startUploadStatus and starts it. UploadFileBroadcastReceiver then posts later states to
 * the same LiveData. cancelUpload and retryUpload use the stored id and request and set values
 * directly, so they must be called on the main thread.
 */
package rw.afrikastream.afrikastream.bisonabiso.uploadservice

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import net.gotev.uploadservice.MultipartUploadRequest
import net.gotev.uploadservice.UploadNotificationAction
import net.gotev.uploadservice.UploadNotificationConfig
import net.gotev.uploadservice.UploadService

import rw.afrikastream.afrikastream.Home
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Notification
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.models.User

class UploadFileManager {

    /**
     * Shared with the receiver. The UI observes it, and retryUpload peeks at its latest value.
     */
    val uploadFileLiveData = MutableLiveData<Event<UploadFileData>>()

    /**
     * Written on the main thread at start and from the receiver's callbacks on completion, where
     * it is replaced by a copy holding the parsed video.
     */
    @Volatile
    var advancedFileInfo : UploadFileAdvancedInfo ? = null

    /**
     * Kept so that retryUpload can start the same request again.
     */
    var request: MultipartUploadRequest? = null

    fun startUploadStatus(advancedFileInfo: UploadFileAdvancedInfo){
        this.advancedFileInfo = advancedFileInfo
        uploadFileLiveData.value = Event(UploadFileData(event = UploadFileEvent.START))
    }

    fun cancelUpload(){
        advancedFileInfo?.uploadId?.let{
            UploadService.stopUpload(it)
            uploadFileLiveData.value = Event(UploadFileData(event = UploadFileEvent.CANCELED))
        }
    }

    fun retryUpload(){
        // A retry happens only when the latest value is ERROR. After START or any other event the
        // call does nothing.
        val fileData = uploadFileLiveData.value?.peekContent()
        if(fileData?.event == UploadFileEvent.ERROR){
                uploadFileLiveData.value = Event(UploadFileData(event = UploadFileEvent.START))
                request?.startUpload()
        }

    }

    fun uploadVideoFile(uploadId: String,
                        videoPath : String,
                        context: Context,
                        video : UserVideo,
                        visibility : String = "public"

    ) : Boolean{

        // Any task already held by the service blocks a new upload and returns false without
        // changing the current state.
        if (UploadService.getTaskList().isNotEmpty()) {
            return false
        }

        request = MultipartUploadRequest(context, uploadId, BisoApiService.baseUrl + "api/video")

//       Notification Builder
        val notification = (Notification(0,"upload",false,"",""))
        val resultIntent = Intent(context, Home::class.java)
        resultIntent.action = "action_biso"
        resultIntent.putExtra("notification", notification)
        // SINGLE_TOP hands the intent to an existing Home on top instead of creating a new one.
        // The same PendingIntent serves both the click and the action button.
        resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val resultPendingIntent = PendingIntent.getActivity(context!!, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val notificationConfig = UploadNotificationConfig()
            .setTitleForAllStatuses(context!!.getString(R.string.video_upload_title))
            .setIconForAllStatuses(android.R.drawable.ic_menu_upload)
            .setClickIntentForAllStatuses(resultPendingIntent)
            .setClearOnActionForAllStatuses(true)
            .addActionForAllStatuses(UploadNotificationAction(R.mipmap.ic_launcher, context!!.getString(R.string.txt_video_upload), resultPendingIntent))

        notificationConfig.completed.message = context!!.getString(R.string.upload_success)

        // request headers, parameters and notification
        val token = User.getToken()
        request?.addHeader("x-api-token", "Bearer $token")
            ?.addParameter("visibility", visibility)?.addParameter("title", video.title)
        if (video.description != null) {
            request?.addParameter("description", video.description!!)
        }
        request?.setNotificationConfig(notificationConfig)

        request?.addFileToUpload(videoPath, "file")
            ?.setMethod("POST")
            ?.setUtf8Charset()

        // The state is recorded and START is posted before the upload begins, so the receiver's
        // callbacks can read the path.
        startUploadStatus(UploadFileAdvancedInfo(uploadId,videoPath, Utils.UPLOAD_VIDEO, video))
        request?.startUpload()

        return true

    }

    companion object {

        @Volatile
        private var manager: UploadFileManager? = null

        /**
         * Double-checked locking. The volatile field lets most calls skip the lock, and the second
         * check stops two threads from each creating a manager.
         */
        fun getInstance(): UploadFileManager {
            if (manager == null) {
                synchronized(this) {
                    if (manager == null) manager = UploadFileManager()
                }
            }
            return manager!!
        }
    }
}
