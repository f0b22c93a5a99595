/*
 * Loads the user's notifications page by page from the repository into one LiveData list. It
 * applies the results of clear, read, follow and unfollow calls to that list and to the shared
 * badge count. Each network action runs through launchCoroutine: a true or non-null result updates
 * state, while a false or null result, or an error, shows a toast. Paging fields together with a
 * generation counter let a clearing load take over from a load that is still running.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.controllers.BadgeController
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.Notification
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications.NotificationRequest
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class NotificationsViewModel(private val bisoUserRepository: BisoUserRepository, private val bisoDao: BisoDao) : BaseViewModel<NotificationsFragment.Events>() {

    val notificationsLiveData = MutableLiveData<List<Notification>>()

    val BEFORE_LOAD = 30
    val PER_PAGE_RECIPIENT = 50
    /**
     * Only clearPages resets this; getNotificationsData requests whatever page number it holds
     * when called.
     */
    var currentPage = 1
    var isLoading = false
    var totalNotifications = 0
    var myUser: LiveData<UserEntity?> = bisoDao.getMyUserProfileLiveData()
    var MARK_ALL_READ = -1
    /**
     * A clearing load increments this, so a coroutine that captured an older value drops both its
     * result and its error instead of mixing stale pages into the list.
     */
    private var loadGeneration = 0

    fun getNotificationsData(clear: Boolean = false) {
        // A clear starts a new load even while one is running; the older load's result is then
        // ignored.
        if (clear) {
            clearPages()
            loadGeneration++
        } else if (isLoading) return
        isLoading = true
        // Page and generation are captured before launching so that later field changes cannot
        // alter this request.
        val page = currentPage
        val generation = loadGeneration
        launchCoroutine({
            val response = bisoUserRepository.getUserNotifications(page, PER_PAGE_RECIPIENT)
            if (generation != loadGeneration) return@launchCoroutine
            if (response != null) {
                val notifications = response.results
                totalNotifications = response.total
                // Page 1 replaces the list; later pages append to the current value, so 50 shown
                // plus 50 fetched posts 100.
                if (page == 1) {
                    notificationsLiveData.postValue(notifications)
                } else {
                    val list = mutableListOf<Notification>()
                    list.addAll(notificationsLiveData.value ?: emptyList())
                    list.addAll(notifications)
                    notificationsLiveData.postValue(list)
                }
        } else {
            showToast(R.string.error)
        }
        // A superseded load returns before reaching this, leaving isLoading to the newer load that
        // set it.
        isLoading = false
    }  , {
            if (generation != loadGeneration) return@launchCoroutine
            isLoading = false
            showToast(it.message)
        })
    }

    fun clearPages(){
        currentPage = 1
        totalNotifications = 0
    }

    fun clearNotification(notificationId: Int = -1, item: Notification? = null) {
        // The id is sent as a one-element list, including the default value.
        val executeObject = NotificationRequest(listOf(notificationId))
        launchCoroutine({
            if (bisoUserRepository.clearNotifications(executeObject)) {
                // -1 means every notification was cleared
                if (notificationId == -1) {
                    notificationsLiveData.postValue(emptyList())
                    BadgeController.badgeCountLiveData.postValue(0)
                } else {
                    notificationsLiveData.postValue(notificationsLiveData.value?.filter { it.id != notificationId })
                    // The badge drops only when the removed item was unread; a null item leaves it
                    // unchanged, and the count is clamped so 0 stays 0 while 3 becomes 2.
                    if (item?.isRead == false) {
                        val count = BadgeController.badgeCountLiveData.getValue() ?: 0
                        if (count > 0) {
                            BadgeController.badgeCountLiveData.postValue(count - 1)
                        } else {
                            BadgeController.badgeCountLiveData.postValue(0)
                        }
                    }
                }
            } else {
                showToast(R.string.error)
            }
        }, {
            showToast(it.message)
        })
    }

    fun readNotification(notificationId: Int) {
        val executeObject = NotificationRequest(listOf(notificationId))
        launchCoroutine({
            if (bisoUserRepository.readNotifications(executeObject)) {
                // Only the badge changes on success; the list entry's isRead flag is left as it
                // was.
                val count = BadgeController.badgeCountLiveData.getValue() ?: 0
                if (count > 0) {
                    BadgeController.badgeCountLiveData.postValue(count - 1)
                } else {
                    BadgeController.badgeCountLiveData.postValue(0)
                }
            } else {
                showToast(R.string.error)
            }
        }, {
            showToast(it.message)
        })
    }

    fun followUser(userId: Int) {
        launchCoroutine({
            if (bisoUserRepository.followUser(userId)) {
                // Every notification from this user is copied with is_followed set; if no list has
                // loaded yet, null is posted.
                notificationsLiveData.postValue(notificationsLiveData.value?.map {
                    if (it.user?.userId  == userId) it.copy(user = it.user?.copy(is_followed = true)) else it
                })
            } else {
                showToast(R.string.error)
            }
        }, {
            showToast(it.message)
        })
    }

    fun unFollowUser(userId: Int) {
        launchCoroutine({
            if (bisoUserRepository.unFollowUser(userId)) {
                notificationsLiveData.postValue(notificationsLiveData.value?.map {
                    if (it.user?.userId  == userId) it.copy(user = it.user?.copy(is_followed = false)) else it
                })
            } else {
                showToast(R.string.error)
            }
        }, {
            showToast(it.message)
        })
    }

     /**
      * A notification with a matching id is replaced in place; otherwise it is prepended at index
      * 0, and with no list yet a new one-item list is posted.
      */
     fun addNotification(notification: Notification) {
        val list = (notificationsLiveData.value?.map { if (notification.id == it.id) notification else it }?.toMutableList()
            ?: mutableListOf())
        if (!list.contains(notification)) {
            list.add(0, notification)
        }
        notificationsLiveData.postValue(list)
    }

}
