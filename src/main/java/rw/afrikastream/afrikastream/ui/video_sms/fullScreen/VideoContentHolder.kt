/*
 * Single-slot holder that passes a video list between activities outside the intent; each read
 * empties it.
 */
package rw.afrikastream.afrikastream.ui.video_sms.fullScreen

import rw.afrikastream.afrikastream.repository.models.VideoContent

enum class VideoContentHolder {
    INSTANCE;

    private var mVideoList : List<VideoContent>? = null

    companion object {
        /**
         * Returns the stored list or null, then clears the slot.
         */
        fun getVideoList() = INSTANCE.mVideoList.also { INSTANCE.mVideoList = null }

        fun hasVideoList() = INSTANCE.mVideoList != null

        fun setVideoList(videoList: List<VideoContent>?) {
            INSTANCE.mVideoList = videoList
        }
    }
}
