package rw.afrikastream.afrikastream.extensions

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Wrap the file as a multipart "photo" form part.
 * Extension fun, to be called from instance of File
 */
fun File.toImageMultipart(): MultipartBody.Part {
    // No media type is passed, so the part carries no content type.
    val requestBody = this.asRequestBody()
    return MultipartBody.Part.createFormData("photo", this.name, requestBody)
}
