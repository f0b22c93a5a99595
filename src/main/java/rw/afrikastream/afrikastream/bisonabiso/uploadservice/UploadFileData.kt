/*
 * Carries one upload event to LiveData observers, with the library's upload info, server response
 * or exception when the event has them.
 */
package rw.afrikastream.afrikastream.bisonabiso.uploadservice

import net.gotev.uploadservice.ServerResponse
import net.gotev.uploadservice.UploadInfo

data class UploadFileData(val event : UploadFileEvent,
                     val uploadInfo: UploadInfo? = null,
                     val serverResponse : ServerResponse? = null,
                     val exception: Exception? = null                    )
