/*
 * Receives upload service callbacks and posts each one as an UploadFileData event to the
 * UploadFileManager singleton's LiveData. It uses postValue, so posting works from any thread.
 * Error, progress, completion and cancellation each map to one UploadFileEvent and carry whatever
 * UploadInfo, server response or exception the callback gave. On completion the response body is
 * parsed as a UserVideo and saved in the manager's advancedFileInfo before COMPLETED is posted.
 */
package rw.afrikastream.afrikastream.bisonabiso.uploadservice

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException

import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.UploadInfo
import net.gotev.uploadservice.UploadServiceBroadcastReceiver

import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event

class UploadFileBroadcastReceiver : UploadServiceBroadcastReceiver() {

   override fun onError(
        context: Context?,
        uploadInfo: UploadInfo?,
        serverResponse: ServerResponse?,
        exception: Exception?
    ) {
        "Upload error. Path=${UploadFileManager.getInstance().advancedFileInfo?.uploadPath} || ${exception?.localizedMessage}"
        // The exception is passed on for observers. retryUpload in the manager restarts only when
        // the latest event is this ERROR.
        UploadFileManager.getInstance().uploadFileLiveData.postValue(Event(UploadFileData(event = UploadFileEvent.ERROR,
                                                                                            uploadInfo = uploadInfo,
                                                                                            serverResponse = serverResponse,
                                                                                            exception = exception
        ))
        )
    }

    override fun onProgress(context: Context?, uploadInfo: UploadInfo?) {
       "Upload progress: ${uploadInfo?.progressPercent}"
        // postValue keeps only the latest pending value, so rapid progress updates may merge and
        // observers may skip some percentages.
        UploadFileManager.getInstance().uploadFileLiveData.postValue(Event(UploadFileData(event = UploadFileEvent.PROGRESS,
                                                                                        uploadInfo = uploadInfo
        ))
        )
    }

    override fun onCompleted(
        context: Context?,
        uploadInfo: UploadInfo?,
        serverResponse: ServerResponse?
    ) {
        "Upload completed. Path=${UploadFileManager.getInstance().advancedFileInfo?.uploadPath}"
        val bodyResponse = serverResponse?.bodyAsString ?: ""
        // The copy keeps uploadId, path and type and adds the parsed video. If no upload info was
        // stored, the result is null.
        var advancedInfo = try { val video = Gson().fromJson(bodyResponse, UserVideo::class.java)
            UploadFileManager.getInstance().advancedFileInfo?.copy(uploadedVideo = video)

        } catch (e : JsonIOException){
            "${e.message}"
            null
        }catch(e: JsonSyntaxException){
            "Unexpected data model: $bodyResponse"
            null
        }
        // A malformed body or an I/O failure stores null here. That clears the saved path and
        // video even though COMPLETED is still posted below.
        UploadFileManager.getInstance().advancedFileInfo = advancedInfo

        UploadFileManager.getInstance().uploadFileLiveData.postValue(Event(UploadFileData(event = UploadFileEvent.COMPLETED,
                                                                                            uploadInfo = uploadInfo,
                                                                                            serverResponse = serverResponse
        )
        ))
    }

    override fun onCancelled(context: Context?, uploadInfo: UploadInfo?) {
        "Upload cancelled. Path=${UploadFileManager.getInstance().advancedFileInfo?.uploadPath}"
        UploadFileManager.getInstance().uploadFileLiveData.postValue(Event(UploadFileData(event = UploadFileEvent.CANCELED,
                                                                                        uploadInfo = uploadInfo
        )
        ))
    }
}
