package rw.afrikastream.afrikastream.ui.video_sms.contentAdapter

import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo

/**
 * Click on the whole item: forwarded to the listener's onItemClick.
 */
class ContentVideoViewHolderCallback(private val listener: ContentVideoAdapter.VideoListener?) : (VideoContentWithVideo) -> Unit {
    override fun invoke(video: VideoContentWithVideo) {
        listener?.onItemClick(video)
    }
}
