package rw.afrikastream.afrikastream.bisonabiso.data.controllers

import androidx.lifecycle.MutableLiveData

/**
 * The count of unread activity notifications, shown as the badge.
 */
object BadgeController {

    @JvmField
    val badgeCountLiveData = MutableLiveData<Int>()

    fun getBadgeCountLiveData() = badgeCountLiveData
}
