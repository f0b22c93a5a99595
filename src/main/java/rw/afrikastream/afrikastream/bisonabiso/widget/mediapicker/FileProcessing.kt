package rw.afrikastream.afrikastream.bisonabiso.widget.mediapicker

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * Finds the file behind a picked Uri: a file Uri, a media content Uri or a media document Uri.
 */
object FileProcessing {

    fun getPath(context: Context, uri: Uri): String? {
        if ("file".equals(uri.scheme, ignoreCase = true)) return uri.path
        val mediaUri = if (DocumentsContract.isDocumentUri(context, uri)
            && uri.authority == "com.android.providers.media.documents") {
            // The document id is "<type>:<row id>", e.g. "video:42".
            val (type, id) = DocumentsContract.getDocumentId(uri).split(":")
            val table = when (type) {
                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            Uri.withAppendedPath(table, id)
        } else uri
        return context.contentResolver.query(mediaUri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }
}
