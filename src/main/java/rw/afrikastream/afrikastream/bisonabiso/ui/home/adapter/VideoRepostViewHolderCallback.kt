package rw.afrikastream.afrikastream.bisonabiso.ui.home.adapter

import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo

/**
 * The item click of a feed row: opens the video through the adapter's listener.
 */
class VideoRepostViewHolderCallback(private val listener: VideoAdapter.VideoListener?) : (UserVideo) -> Unit {
    override fun invoke(video: UserVideo) {
        listener?.onItemClick(video)
    }
}
