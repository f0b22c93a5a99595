/*
 * Wraps each BisoApiService user, follow, search, share and notification endpoint in a suspend
 * method that awaits the call and routes it through safeApiCall from BaseRepository, tagged with
 * an error message for that operation. Query methods return safeApiCall's nullable result as is.
 * Action methods such as following or clearing notifications reduce it to a Boolean that is true
 * when the result is non-null. One shared instance comes from getInstance, and the API service is
 * the repository's only state.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.repository

import okhttp3.ResponseBody
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTagResponse
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.network.BisoApiService
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.BisoUserResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.LinkResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications.NotificationRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications.NotificationsCountResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications.NotificationsResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.users.UserListResponse
import rw.afrikastream.afrikastream.repository.models.ChangeNotificationSettingsResponse
import rw.afrikastream.afrikastream.repository.models.NotificationsSettingsRequest
import rw.afrikastream.afrikastream.repository.models.NotificationsSettingsResponse

/**
 * Has no mutable state of its own, so the single instance can be used from any coroutine; every
 * method reaches the network only through apiService.
 */
class BisoUserRepository(
    private val apiService: BisoApiService,
) : BaseRepository() {
    companion object {
        /**
         * Makes the write of instance inside the lock visible to threads that read it without
         * locking in getInstance.
         */
        @Volatile
        private var instance: BisoUserRepository? = null

        /**
         * Double-checked locking: only the first call builds the repository, so the apiService
         * passed in later calls is ignored and the first one stays in use.
         */
        fun getInstance(apiService: BisoApiService): BisoUserRepository {
            return instance ?: synchronized(this) {
                // The second null check matters because two threads may both see null before
                // either enters the lock; without it each would build its own instance.
                instance ?: BisoUserRepository(apiService).also { instance = it }
            }
        }
    }

    suspend fun changeNotificationSettings(
        notificationsSettingsRequest: NotificationsSettingsRequest,
    ): ChangeNotificationSettingsResponse? =
        safeApiCall(
            call = {  apiService.changeNotificationSettings(notificationsSettingsRequest).await() },
            errorMessage = "Error changing notification settings"
        )

    /**
     * Success is judged only by safeApiCall returning a non-null value, and the response content
     * itself is discarded.
     */
    suspend fun clearNotifications(
        notificationRequest: NotificationRequest,
    ): Boolean =
        safeApiCall(
            call = {  apiService.clearNotifications(notificationRequest).await() },
            errorMessage = "Error clearing notifications"
        ) != null

    /**
     * Shares the error message "Error Updating User" with unFollowUser, getUserProfile and
     * updateUserProfile.
     */
    suspend fun followUser(userId: Int): Boolean =
        safeApiCall(
            call = {  apiService.followUser(userId).await() },
            errorMessage = "Error Updating User"
        ) != null

    /**
     * A null page or perPage is forwarded unchanged to the service.
     */
    suspend fun getLikedVideoUsers(
        videoId: Int,
        page: Int? = null,
        perPage: Int? = null,
    ): UserListResponse? =
        safeApiCall(
            call = {  apiService.getLikedVideoUsers(videoId, page, perPage).await() },
            errorMessage = "Error getting liked video users"
        )

    suspend fun getNotificationsSettings(): NotificationsSettingsResponse? =
        safeApiCall(
            call = {  apiService.getNotificationsSettings().await() },
            errorMessage = "Error getting notification settings"
        )

    suspend fun getNotificationsUnreadCount(): NotificationsCountResponse? =
        safeApiCall(
            call = {  apiService.getNotificationsCountUnread().await() },
            errorMessage = "Error getting unread count"
        )

    suspend fun getUserNotifications(
        page: Int? = null,
        perPage: Int? = null,
    ): NotificationsResponse? =
        safeApiCall(
            call = {  apiService.getNotifications(page, perPage).await() },
            errorMessage = "Error Fetching Notifications"
        )

    /**
     * A null userId is passed straight to the service call.
     */
    suspend fun getUserProfile(userId: Int?): User? =
        safeApiCall(
            call = {  apiService.getUserProfie(userId).await() },
            errorMessage = "Error Updating User"
        )

    suspend fun getViewedVideoUsers(
        videoId: Int,
        page: Int? = null,
        perPage: Int? = null,
    ): UserListResponse? =
        safeApiCall(
            call = {  apiService.getViewedVideoUsers(videoId, page, perPage).await() },
            errorMessage = "Error getting viewed video users"
        )

    suspend fun readNotifications(
        notificationRequest: NotificationRequest,
    ): Boolean =
        safeApiCall(
            call = {  apiService.readNotifications(notificationRequest).await() },
            errorMessage = "Error reading notifications"
        ) != null

    /**
     * Uses the same error message as searchUserName, so the message alone does not show which
     * search ran.
     */
    suspend fun searchTag(term: String): HashTagResponse? =
        safeApiCall(
            call = {  apiService.searchTag(term).await() },
            errorMessage = "Error getting users by search"
        )

    suspend fun searchUserName(term: String): BisoUserResponse? =
        safeApiCall(
            call = {  apiService.searchUserName(term).await() },
            errorMessage = "Error getting users by search"
        )

    suspend fun shareUser(userId: Int): LinkResponse? =
        safeApiCall(
            call = {  apiService.shareUser(userId).await() },
            errorMessage = "Error sharing profile"
        )

    suspend fun unFollowUser(userId: Int): Boolean =
        safeApiCall(
            call = {  apiService.unFollowUser(userId).await() },
            errorMessage = "Error Updating User"
        ) != null

    /**
     * Returns the raw ResponseBody rather than a parsed model, and sends only the userId.
     */
    suspend fun updateUserProfile(userId: Int?): ResponseBody? =
        safeApiCall(
            call = {  apiService.updateUserProfie(userId).await() },
            errorMessage = "Error Updating User"
        )
}
