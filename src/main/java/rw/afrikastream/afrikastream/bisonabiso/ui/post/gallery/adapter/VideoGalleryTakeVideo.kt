package rw.afrikastream.afrikastream.bisonabiso.ui.post.gallery.adapter

import rw.afrikastream.afrikastream.bisonabiso.data.models.VideoGalleryItem

/**
 * The gallery tile that opens the camera.
 */
class VideoGalleryTakeVideo : VideoGalleryItem
