/*
 * Streams a file as an OkHttp request body and reports upload progress. writeTo copies the file to
 * the sink in 8192-byte chunks. When a callback is given, it posts the fraction sent so far to the
 * main thread before writing each chunk.
 */
package rw.afrikastream.afrikastream.bisonabiso.util

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class RequestBodyWithProgress(private val file: File, private val contentType: String, private val progressCallback: ((Float) -> Unit)?) : RequestBody() {

    override fun contentLength(): Long = file.length()

    override fun contentType(): MediaType? = contentType.toMediaTypeOrNull()

    override fun writeTo(sink: BufferedSink) {
        val filelength = contentLength()
        val buffer = ByteArray(8192)
        var bytesRead: Int
        var total: Long = 0
        FileInputStream(file).use { fis ->
            bytesRead = fis.read(buffer)
            val handler = Handler(Looper.getMainLooper())
            while (bytesRead != -1) {
                progressCallback?.let {
                    total += bytesRead
                    // This is the fraction of contentLength read so far: a 20000-byte file reports
                    // 0.4096, 0.8192 and then 1.0.
                    val progress = (total.toDouble() / filelength).toFloat()
                    handler.post { it(progress) }
                }
                sink.write(buffer, 0, bytesRead)
                bytesRead = fis.read(buffer)
            }
        }
    }
}
