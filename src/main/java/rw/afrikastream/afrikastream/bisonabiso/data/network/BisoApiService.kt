/*
 * Declares the bisonabiso REST endpoints as a Retrofit interface and builds one shared client for
 * them. The call adapter wraps each call in a Deferred that callers await. Most calls return
 * Deferred<Response<T>>, which completes even on an HTTP error, so the caller checks the status
 * code. The transfer call returns the bare body instead. The companion lazily creates a single
 * instance whose OkHttp client puts the user's token and the app language on every request. Gson
 * converts bodies both ways. Endpoint paths have no leading slash, so they resolve under the path
 * of baseUrl.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.network

import android.content.Context
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Deferred
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rw.afrikastream.afrikastream.BuildConfig
import rw.afrikastream.afrikastream.bisonabiso.data.models.ChatContactsResponse
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTagResponse
import rw.afrikastream.afrikastream.bisonabiso.data.models.Status
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.network.interceptors.AppLanguageInterceptor
import rw.afrikastream.afrikastream.bisonabiso.data.network.interceptors.BisoHeaderInterceptor
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.BisoUserResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.LinkResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.ReportStatusResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.RepostResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.comments.CommentRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.comments.CommentsListResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.ContactRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.ContactsRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.ContactsResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.FollowersResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.contacts.FollowingResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications.NotificationRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications.NotificationsCountResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.notifications.NotificationsResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.users.UserListResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.verifiedContacts.VerifiedContactsResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.videos.UserVideosResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.videos.report.ReportVideoRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.RewardInfoResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.TransferMoneyRequest
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.TransferMoneyResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletHistoryResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.WalletInfo
import rw.afrikastream.afrikastream.repository.models.ChangeNotificationSettingsResponse
import rw.afrikastream.afrikastream.repository.models.NotificationsSettingsRequest
import rw.afrikastream.afrikastream.repository.models.NotificationsSettingsResponse

/**
 * The bisonabiso (short videos, contacts, wallet) REST API. Where a user id is optional, leaving
 * it out (or -1) means the signed-in user.
 */
interface BisoApiService {

    // Profiles and follows
    @GET("api/profile")
    fun getUserProfie(@Query("user_id") userId: Int?): Deferred<Response<User>>

    /**
     * Sends no body, only user_id in the query string, which Retrofit leaves out when it is null.
     * The answer is returned raw as ResponseBody.
     */
    @PUT("api/profile")
    fun updateUserProfie(@Query("user_id") userId: Int?): Deferred<Response<ResponseBody>>

    /**
     * term is non-null and required here; Retrofit URL-encodes it into the query string.
     */
    @GET("api/users")
    fun searchUserName(@Query("term") term: String): Deferred<Response<BisoUserResponse>>

    /**
     * Returns the same BisoUserResponse wrapper as the user search.
     */
    @GET("api/users/top")
    fun getTopUsers(): Deferred<Response<BisoUserResponse>>

    /**
     * Follow and unfollow share one path and differ only in HTTP method (POST versus DELETE).
     * Neither body is parsed, so success is read from the status code.
     */
    @POST("api/users/{user_id}/follow")
    fun followUser(@Path("user_id") userId: Int): Deferred<Response<ResponseBody>>

    @DELETE("api/users/{user_id}/follow")
    fun unFollowUser(@Path("user_id") userId: Int): Deferred<Response<ResponseBody>>

    /**
     * The answer is a LinkResponse carrying the profile link to share.
     */
    @POST("api/users/{user_id}/share")
    fun shareUser(@Path("user_id") userId: Int): Deferred<Response<LinkResponse>>

    /**
     * A null page or per_page is dropped from the URL, leaving the page size to the server.
     */
    @GET("api/users/{user_id}/videos")
    fun getUserVideos(@Path("user_id") userId: Int, @Query("page") page: Int?,
                      @Query("per_page") perPage: Int?): Deferred<Response<UserVideosResponse>>

    /**
     * Hashtag lookup by free text, in the same term style as the user search.
     */
    @GET("api/tags")
    fun searchTag(@Query("term") term: String): Deferred<Response<HashTagResponse>>

    // Videos
    @GET("api/videos")
    fun getVideos(@Query("term") term: String?, @Query("user_id") userId: Int?, @Query("page") page: Int?,
                  @Query("per_page") perPage: Int?): Deferred<Response<UserVideosResponse>>

    @GET("api/videos/report_statuses")
    fun getReportStatuses(): Deferred<Response<ReportStatusResponse>>

    @GET("api/videos/{video_id}")
    fun getUserVideo(@Path("video_id") videoId: Int): Deferred<Response<UserVideo>>

    /**
     * The body is a ready-made RequestBody, so Gson is bypassed and the caller chooses its content
     * type.
     */
    @PUT("api/videos/{video_id}")
    fun updateVideo(@Path("video_id") videoId: Int, @Body body: RequestBody): Deferred<Response<ResponseBody>>

    /**
     * Unlike the other deletes, this one parses the answer into a Status.
     */
    @DELETE("api/videos/{video_id}")
    fun deleteUserVideos(@Path("video_id") videoId: Int): Deferred<Response<Status>>

    /**
     * Posting here records one view of the video; nothing is sent beyond the id.
     */
    @POST("api/videos/{video_id}/view")
    fun viewVideo(@Path("video_id") videoId: Int): Deferred<Response<Status>>

    /** Likes the video, or takes the like back: the status says "liked" or "unliked". */
    @POST("api/videos/{video_id}/like")
    fun likeVideo(@Path("video_id") videoId: Int): Deferred<Response<Status>>

    @POST("api/videos/{video_id}/share")
    fun shareVideo(@Path("video_id") videoId: Int): Deferred<Response<LinkResponse>>

    @FormUrlEncoded
    @POST("api/videos/{video_id}/repost")
    fun repostVideo(@Path("video_id") videoId: Int, @Field("description") description: String?): Deferred<Response<RepostResponse>>

    /**
     * Answers with the same RepostResponse type as the repost call.
     */
    @POST("api/videos/{video_id}/hide")
    fun hideVideo(@Path("video_id") videoId: Int): Deferred<Response<RepostResponse>>

    /**
     * Gson serialises ReportVideoRequest into the JSON body.
     */
    @POST("api/videos/{video_id}/report")
    fun reportVideo(@Path("video_id") videoId: Int, @Body request: ReportVideoRequest): Deferred<Response<Status>>

    /**
     * The likes and views lists take the same paging pair as the feed and return UserListResponse.
     */
    @GET("api/videos/{video_id}/likes")
    fun getLikedVideoUsers(@Path("video_id") videoId: Int, @Query("page") page: Int?,
                           @Query("per_page") perPage: Int?): Deferred<Response<UserListResponse>>

    @GET("api/videos/{video_id}/views")
    fun getViewedVideoUsers(@Path("video_id") videoId: Int, @Query("page") page: Int?,
                            @Query("per_page") perPage: Int?): Deferred<Response<UserListResponse>>

    // Comments
    @GET("api/videos/{video_id}/comments")
    fun getVideoComments(@Path("video_id") videoId: Int, @Query("page") page: Int?,
                         @Query("per_page") perPage: Int?): Deferred<Response<CommentsListResponse>>

    /**
     * Gson sends CommentRequest as JSON; the answer is the stored Comment.
     */
    @POST("api/videos/{video_id}/comments")
    fun addComment(@Path("video_id") videoId: Int, @Body request: CommentRequest): Deferred<Response<Comment>>

    /**
     * Both ids go in the path; the edited text travels in the body as it does when adding.
     */
    @PUT("api/videos/{video_id}/comments/{comment_id}")
    fun updateComment(@Path("video_id") videoId: Int, @Path("comment_id") commentId: Int,
                      @Body request: CommentRequest): Deferred<Response<Comment>>

    /**
     * The answer is not parsed; success is judged by the status code.
     */
    @DELETE("api/videos/{video_id}/comments/{comment_id}")
    fun deleteComment(@Path("video_id") videoId: Int, @Path("comment_id") commentId: Int): Deferred<Response<ResponseBody>>

    // Notifications
    @GET("api/notifications")
    fun getNotifications(@Query("page") page: Int?, @Query("per_page") perPage: Int?): Deferred<Response<NotificationsResponse>>

    @GET("api/notifications/unread_count")
    fun getNotificationsCountUnread(): Deferred<Response<NotificationsCountResponse>>

    /**
     * Marking as read and clearing both take a NotificationRequest and differ only in path.
     */
    @POST("api/notifications/read")
    fun readNotifications(@Body request: NotificationRequest): Deferred<Response<ResponseBody>>

    @POST("api/notifications/clear")
    fun clearNotifications(@Body request: NotificationRequest): Deferred<Response<ResponseBody>>

    @GET("api/notifications/settings")
    fun getNotificationsSettings(): Deferred<Response<NotificationsSettingsResponse>>

    /**
     * The settings are written back with PUT to the same path they are read from with GET.
     */
    @PUT("api/notifications/settings")
    fun changeNotificationSettings(@Body request: NotificationsSettingsRequest): Deferred<Response<ChangeNotificationSettingsResponse>>

    // Contacts
    @GET("api/contacts")
    fun getContacts(@Query("search") search: String?): Deferred<Response<ContactsResponse>>

    @POST("api/contacts")
    fun addContact(@Body request: ContactRequest): Deferred<Response<ResponseBody>>

    /**
     * Sends the whole ContactsRequest in one POST; the answer is left unparsed.
     */
    @POST("api/contacts/sync")
    fun syncronizeContacts(@Body request: ContactsRequest): Deferred<Response<ResponseBody>>

    /**
     * phone is required and is URL-encoded, so a leading plus sign survives.
     */
    @GET("api/contacts/by_phone")
    fun getContactByPhone(@Query("phone") phone: String): Deferred<Response<User>>

    /**
     * A null search is left out of the URL, so the unfiltered list comes back.
     */
    @GET("api/contacts/chat")
    fun getContactsForChat(@Query("search") search: String?): Deferred<Response<ChatContactsResponse>>

    @GET("api/contacts/suggested")
    fun getSuggestedContacts(@Query("search") search: String?): Deferred<Response<BisoUserResponse>>

    /**
     * The verified, followers and following lists share the page, per_page, user_id and search
     * query shape, differing only in path and response type.
     */
    @GET("api/contacts/verified")
    fun getVerifiedContacts(@Query("page") page: Int?, @Query("per_page") perPage: Int?, @Query("user_id") userId: Int?,
                            @Query("search") search: String?): Deferred<Response<VerifiedContactsResponse>>

    @GET("api/followers")
    fun getFollowersContacts(@Query("page") page: Int?, @Query("per_page") perPage: Int?, @Query("user_id") userId: Int?,
                             @Query("search") search: String?): Deferred<Response<FollowersResponse>>

    @GET("api/following")
    fun getFollowingContacts(@Query("page") page: Int?, @Query("per_page") perPage: Int?, @Query("user_id") userId: Int?,
                             @Query("search") search: String?): Deferred<Response<FollowingResponse>>

    // Wallet
    @GET("api/wallet")
    fun getWalletCurrentInfo(): Deferred<Response<WalletInfo>>

    /**
     * date_start and date_end are passed through as the caller formatted them; a null leaves that
     * bound off.
     */
    @GET("api/wallet/history")
    fun getWalletHistory(@Query("date_start") dateStart: String?, @Query("date_end") dateEnd: String?,
                         @Query("page") page: Int?, @Query("per_page") perPage: Int?): Deferred<Response<WalletHistoryResponse>>

    /**
     * type is mandatory; the date range and paging are optional, as in the history call.
     */
    @GET("api/wallet/rewards")
    fun getRewardsInfo(@Query("type") type: String, @Query("date_start") dateStart: String?, @Query("date_end") dateEnd: String?,
                       @Query("page") page: Int?, @Query("per_page") perPage: Int?): Deferred<Response<RewardInfoResponse>>

    @GET("api/wallet/referral_link")
    fun getWalletReferralLink(): Deferred<Response<LinkResponse>>

    /**
     * Form-encoded; Retrofit turns amount into its decimal string, so 1500L is sent as
     * amount=1500.
     */
    @FormUrlEncoded
    @POST("api/wallet/withdraw")
    fun withdrawFundsFromWallet(@Field("amount") amount: Long, @Field("currency") currency: String): Deferred<Response<ResponseBody>>

    /** A non-2xx answer throws HttpException; its body is a TransferMoneyResponse with the error. */
    @POST("api/wallet/transfer")
    fun transferFundsFromWallet(@Body request: TransferMoneyRequest): Deferred<TransferMoneyResponse>

    /**
     * Holds the single process-wide service and the base URL it is built with.
     */
    companion object {
        // Read once, when the companion is first touched. A JVM system property overrides the
        // BuildConfig host. Retrofit rejects a base URL that does not end in a slash.
        val baseUrl: String = System.getProperty("afrikastream.server", BuildConfig.biso_host)

        // @Volatile lets the unlocked read in getInstance see a fully built service published by
        // another thread.
        @Volatile
        private var instance: BisoApiService? = null

        // Double-checked locking: the fast path reads without locking, and only a null result
        // takes the lock.
        fun getInstance(context: Context): BisoApiService =
            instance ?: synchronized(this) {
                // The second check stops two threads that both saw null from each building a
                // client.
                instance ?: create().also { instance = it }
            }

        private fun create(): BisoApiService {
            // Interceptors run in the order added: token and Accept first, then Accept-Language.
            // Both use header(), which replaces any value already set. Timeouts are 120 s to
            // connect, 60 s between reads and 240 s for writing.
            val client = OkHttpClient.Builder()
                .addInterceptor(BisoHeaderInterceptor)
                .addInterceptor(AppLanguageInterceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(240, TimeUnit.SECONDS)
                .build()
            // CoroutineCallAdapterFactory lets the interface return Deferred. It completes
            // Deferred<Response<T>> with any status and fails a bare Deferred<T> with
            // HttpException on non-2xx.
            return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BisoApiService::class.java)
        }
    }
}
