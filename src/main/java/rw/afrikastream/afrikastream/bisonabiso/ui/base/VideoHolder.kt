package rw.afrikastream.afrikastream.bisonabiso.ui.base

import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo

/**
 * Single shared slot for passing the feed between the feed screens and the full-screen player.
 */
object VideoHolder {

    @get:JvmName("videoList")
    @set:JvmName("videoList")
    var videoList: List<UserVideo>? = null

    fun hasVideoList() = videoList != null

    /** Returns the list and empties the slot. */
    fun getVideoList() = videoList.also { videoList = null }

    fun setVideoList(list: List<UserVideo>?) {
        videoList = list
    }
}
