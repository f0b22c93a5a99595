/*
 * Holds what the upload manager records about the current upload: its id, file path, type and,
 * after completion, the parsed video.
 */
package rw.afrikastream.afrikastream.bisonabiso.uploadservice

import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo

data class UploadFileAdvancedInfo (val uploadId: String,
                                   val uploadPath : String? = null,
                                   val uploadType : String? = null,
                                   val uploadedVideo: UserVideo? = null
)
