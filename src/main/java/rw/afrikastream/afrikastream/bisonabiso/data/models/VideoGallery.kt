/*
 * Describes a video on the device by its file path, an optional thumbnail path and an optional
 * content Uri, typed as a VideoGalleryItem.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

import android.net.Uri

data class VideoGallery (
    var videoPath: String="",
    var thumbPath: String?=null,
    var uri: Uri?=null
): VideoGalleryItem
