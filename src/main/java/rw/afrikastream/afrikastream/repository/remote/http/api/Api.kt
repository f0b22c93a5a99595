/*
 * Describes the backend's HTTP endpoints as Retrofit methods for app setup, account and
 * phone-number changes, catalog layouts and content pages, billing, favorites, likes, comments,
 * wallet invitations and analytics. RetrofitCreator.initApi builds the implementation against
 * RemoteSettings.BASE_HTTP_URL, so each call passes through HeaderInterceptor, and the coroutine
 * adapter wraps each call in a Deferred that the caller awaits. Bodies and results go through the
 * Gson converter, except where ResponseBody is declared, which hands back the raw bytes unparsed.
 */
package rw.afrikastream.afrikastream.repository.remote.http.api

import kotlinx.coroutines.Deferred

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import rw.afrikastream.afrikastream.bisonabiso.data.network.response.EligibilityResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.LinkResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.ResendInvitationResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.WalletAvailabilityResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.MyReferencesResponse
import rw.afrikastream.afrikastream.bisonabiso.data.network.response.wallet.SendInvitationResponse
import rw.afrikastream.afrikastream.models.BillingPromotionResponse
import rw.afrikastream.afrikastream.models.ContentCategoryResponse
import rw.afrikastream.afrikastream.models.CurrentlyWatchingResponse
import rw.afrikastream.afrikastream.models.DeactivateServiceResponse
import rw.afrikastream.afrikastream.models.DeleteFavoriteResponse
import rw.afrikastream.afrikastream.models.EpisodesResponse
import rw.afrikastream.afrikastream.models.FavoriteStatusResponse
import rw.afrikastream.afrikastream.models.FavoritesListResponse
import rw.afrikastream.afrikastream.models.IccCategoriesResponse
import rw.afrikastream.afrikastream.models.IpCheckResponse
import rw.afrikastream.afrikastream.models.LayoutRowResponse
import rw.afrikastream.afrikastream.models.LikeStatusResponse
import rw.afrikastream.afrikastream.models.PlanListResponse
import rw.afrikastream.afrikastream.models.ShortenLinkResponse
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.VideoSmsCommentResponse
import rw.afrikastream.afrikastream.models.VideoSmsCommentsListResponse
import rw.afrikastream.afrikastream.models.VideoSmsDelCommentResponse
import rw.afrikastream.afrikastream.repository.models.AppActivityAnalyticsRequest
import rw.afrikastream.afrikastream.repository.models.AppSetupDataResponse
import rw.afrikastream.afrikastream.repository.models.BodyModel
import rw.afrikastream.afrikastream.repository.models.ChangeNumberRequest
import rw.afrikastream.afrikastream.repository.models.ChangeNumberResponse
import rw.afrikastream.afrikastream.repository.models.CurrentyWatchingRequest
import rw.afrikastream.afrikastream.repository.models.PurchasePlanRequest
import rw.afrikastream.afrikastream.repository.models.ScheduleNotificationsResponse
import rw.afrikastream.afrikastream.repository.models.SendCodeRequest
import rw.afrikastream.afrikastream.repository.models.SendCodeResponse
import rw.afrikastream.afrikastream.repository.models.UpdateUserRequest
import rw.afrikastream.afrikastream.repository.models.UserResponse
import rw.afrikastream.afrikastream.repository.models.VerifyCodeRequest
import rw.afrikastream.afrikastream.repository.models.VerifyCodeResponse
import rw.afrikastream.afrikastream.repository.models.VerifyNumberRequest
import rw.afrikastream.afrikastream.repository.models.VerifyNumberResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsContentResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsLikesResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsLiveStreamsResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsSubCategoryResponse

/**
 * Declaring all the remote api endpoints inside this interface
 */
interface Api {

    /**
     * The relative path is appended to the base URL's path, and Retrofit URL-encodes both query
     * values.
     */
    @GET("v1/app/setup")
    fun getAppSetupData(
        @Query("flavor") flavor: String,
        @Query("guid") guid: String
    ): Deferred<AppSetupDataResponse>


    /**
     * Awaiting a plain Deferred<T> like this one throws HttpException on a non-2xx status, so
     * callers need to catch it.
     */
    @GET("v1/app/is_ip_allowed")
    fun checkIsIpAllowed(
    ): Deferred<IpCheckResponse>


    @GET("v1/content/icc_categories")
    fun getIccCategories(
    ): Deferred<IccCategoriesResponse>

    /**
     * Gson serializes the request object as a JSON body; this POST to v1/users is separate from
     * the PUT to the same path used by updateUserInfo and uploadUserAvatar.
     */
    @POST("v1/users")
    fun sendCode(
        @Body body: SendCodeRequest
    ): Deferred<SendCodeResponse>


    /**
     * The leading slash makes Retrofit resolve the path from the host root, dropping any path in
     * the base URL; the returned ResponseBody must be closed after reading.
     */
    @POST("/route/{id}/{code}")
    fun test(
        @Body body: BodyModel, @Path("id") id: String, @Path("code") code: String
    ): Deferred<ResponseBody>

    /**
     * The only per-user data sent is the Authorization header added by HeaderInterceptor.
     */
    @GET("v1/users/info")
    fun getUserInfo(): Deferred<UserResponse>

    @POST("v1/users/verify_number")
    fun verifyCode(
        @Body body: VerifyCodeRequest
    ): Deferred<VerifyCodeResponse>

    /**
     * Same verb and path as uploadUserAvatar, but with a JSON body instead of multipart parts.
     */
    @PUT("v1/users")
    fun updateUserInfo(
        @Body body: UpdateUserRequest
    ): Deferred<ResponseBody>

    /**
     * The Part carries its own name, so the annotation has none; Retrofit skips a null part, and a
     * multipart body with no parts fails to build with IllegalStateException.
     */
    @Multipart
    @PUT("v1/users")
    fun uploadUserAvatar(@Part photo: MultipartBody.Part?): Deferred<ResponseBody>

    @POST("v1/users/verify_new_number")
    fun verifyNumber(
        @Body body: VerifyNumberRequest
    ): Deferred<VerifyNumberResponse>

    @POST("v1/users/change_number")
    fun changeNumber(
        @Body body: ChangeNumberRequest
    ): Deferred<ChangeNumberResponse>

    /**
     * For example, code drama and page 2 give v2/content/more/drama?page=2; page is a non-null
     * Int, so it is always sent.
     */
    @GET("v2/content/more/{category_code}")
    fun getCategoryContent(
        @Path(value = "category_code") category_code: String,
        @Query("page") page: Int
    ): Deferred<ContentCategoryResponse>

    /**
     * Home and kids layouts share LayoutRowResponse, so one parser handles rows from both.
     */
    @GET("v2/layouts/home")
    fun getHomeCatalogData(
    ): Deferred<LayoutRowResponse>

    @GET("v2/layouts/kids")
    fun getKidsCatalogData(
    ): Deferred<LayoutRowResponse>

    /**
     * The trailing slash stays in the URL, and the result reuses ContentCategoryResponse.
     */
    @GET("v1/video_sms/live_streams/")
    fun getLiveStreamContent(
    ): Deferred<ContentCategoryResponse>

    @POST("v1/billing/deactivate/")
    fun deactivate(): Deferred<DeactivateServiceResponse>

    /**
     * The Boolean goes into the path through its string form, so the URL ends in /true or /false;
     * the response type is the same as deactivate's.
     */
    @POST("v1/billing/auto_renewal/{auto_renewal}")
    fun auto_renewal(
        @Path(value = "auto_renewal") auto_renewal: Boolean
    ): Deferred<DeactivateServiceResponse>

    /**
     * long_link becomes the only field of a form-urlencoded body, and Retrofit percent-encodes the
     * link.
     */
    @FormUrlEncoded
    @POST("v1/app/shorten_link/")
    fun shorten_link(@Field("long_link") long_link: String): Deferred<ShortenLinkResponse>

    /**
     * country_id fills the path, and the other three values become query parameters in declaration
     * order.
     */
    @GET("v1/billing/plans/country/{country_id}")
    fun getPlans(
        @Path(value = "country_id") country_id: String, @Query("app_version") app_version: String,
        @Query("flavor") flavor: String, @Query("network") network: String
    ): Deferred<PlanListResponse>

    /**
     * purchasePlan and purchaseDataPlan take the same request type and return StreamingInfo; only
     * the path differs.
     */
    @POST("v1/billing/purchase")
    fun purchasePlan(
        @Body body: PurchasePlanRequest
    ): Deferred<StreamingInfo>

    @POST("v1/billing/purchase/data")
    fun purchaseDataPlan(
        @Body body: PurchasePlanRequest
    ): Deferred<StreamingInfo>

    /**
     * Sent as skip_mno_check=true or false; it returns the same StreamingInfo type as the purchase
     * calls.
     */
    @GET("v1/billing/balance")
    fun getBalance(
        @Query("skip_mno_check") skip_mno_check: Boolean
    ): Deferred<StreamingInfo>

    /**
     * The favorite id goes in the path, and no body is sent.
     */
    @DELETE("v1/favorites/{id}")
    fun deleteFavorite(
        @Path(value = "id") id: String
    ): Deferred<DeleteFavoriteResponse>

    @GET("v1/favorites")
    fun getFavorites(
    ): Deferred<FavoritesListResponse>

    /**
     * For example, seasonId 12 gives v1/seasons/12/episodes.
     */
    @GET("v1/seasons/{seasonId}/episodes")
    fun getEpisodes(
        @Path(value = "seasonId") seasonId: Int
    ): Deferred<EpisodesResponse>

    @GET("v1/billing/promotion")
    fun checkPromotion(
    ): Deferred<BillingPromotionResponse>

    @GET("v2/content/currently_watching")
    fun getCurrentlyWatchings(
    ): Deferred<CurrentlyWatchingResponse>

    /**
     * Two path segments, type first and then id, each URL-encoded.
     */
    @GET("v1/content/user_feedback/{content_type}/{content_id}")
    fun getFavoriteStatus(
        @Path(value = "content_type") content_type: String,
        @Path(value = "content_id") content_id: String
    ): Deferred<FavoriteStatusResponse>

    /**
     * The same type and id pair as getFavoriteStatus, sent here as form fields.
     */
    @FormUrlEncoded
    @POST("v1/favorites")
    fun addToFavorites(
        @Field(value = "media_type") media_type: String,
        @Field(value = "media_id") media_id: String
    ): Deferred<ResponseBody>


    /**
     * The fixed flavor=mtn_rw query is part of the relative URL, so every call carries it and the
     * caller cannot change it; the id goes in the form body.
     */
    @FormUrlEncoded
    @POST("v1/content/increase_views_count?flavor=mtn_rw")
    fun increaseViewsCount(
        @Field(value = "id") id: String
    ): Deferred<ResponseBody>

    /**
     * planId becomes an Int path segment, and the call returns StreamingInfo like the purchase
     * calls.
     */
    @POST("v1/billing/momo/validate_purchase/{plan_id}")
    fun validatePlanPurchase(
        @Path(value = "plan_id") planId: Int
    ): Deferred<StreamingInfo>

    @GET("v1/wallet/availability")
    fun walletAvailability(
    ): Deferred<WalletAvailabilityResponse>

    @GET("v1/wallet/eligibility/referrer")
    fun checkReferrerEligibility(
    ): Deferred<EligibilityResponse>

    /**
     * The phone number is URL-encoded as a single path segment.
     */
    @GET("v1/wallet/eligibility/target/{phone_number}")
    fun checkPhoneNumberEligibility(
        @Path(value = "phone_number") phone_number: String
    ): Deferred<EligibilityResponse>

    /**
     * Here flavor is a path segment, while getAppSetupData and getPlans send it as a query
     * parameter.
     */
    @POST("v1/users/shareable_link/{flavor}")
    fun getShareableLink(
        @Path(value = "flavor") flavor: String
    ): Deferred<LinkResponse>

    /**
     * For example, page 1 and perPage 20 give ?page=1&per_page=20.
     */
    @GET("v1/wallet/sent_invitations")
    fun getSentInvitations(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int
    ): Deferred<MyReferencesResponse>

    /**
     * Each array element becomes its own invited_list[] field, so two numbers send that field
     * twice next to from; an empty array sends only from.
     */
    @FormUrlEncoded
    @POST("v1/wallet/send_invitation")
    fun sendInvitation(
        @Field(value = "from") from: String,
        @Field(value = "invited_list[]") phoneNumbers: Array<String>
    ): Deferred<SendInvitationResponse>

    /**
     * All three values are Strings, so the caller formats the numbers; they are sent as form
     * fields in this order.
     */
    @FormUrlEncoded
    @POST("v1/billing/usage_notification")
    fun usage_notification(
        @Field(value = "percentage_consumed") percentage_consumed: String,
        @Field(value = "time_consumed") time_consumed: String,
        @Field(value = "time_left") time_left: String
    ): Deferred<ResponseBody>

    /**
     * Only this endpoint is wrapped in retrofit2.Response, so awaiting it does not throw on
     * non-2xx statuses; the caller checks isSuccessful and handles a null body().
     */
    @GET("v1/notifications/today")
    fun getTodayNotifications(
    ): Deferred<Response<ScheduleNotificationsResponse>>

    @GET("v1/likes/status/{content_type}/{content_id}")
    fun getLikeStatus(
        @Path(value = "content_type") content_type: String,
        @Path(value = "content_id") content_id: String
    ): Deferred<LikeStatusResponse>

    @GET("v1/video_sms/categories")
    fun getVideoSmsCategories(
    ): Deferred<VideoSmsCategoriesResponse>

    /**
     * category_id is the same String id used by videoSmsCategoryContent.
     */
    @GET("v1/video_sms/categories/{category_id}/sub_categories")
    fun getVideoSmsSubCategory(
        @Path("category_id") category_id : String
    ): Deferred<VideoSmsSubCategoryResponse>

    @GET("v1/video_sms/content/category/{category_id}")
    fun videoSmsCategoryContent(
        @Path("category_id") category_id : String,
        @Query("page") page: Int, @Query("per_page") perPage: Int
    ): Deferred<VideoSmsContentResponse>

    /**
     * The ids string is only URL-encoded, so the caller decides how several ids are joined; paging
     * works as in videoSmsCategoryContent.
     */
    @GET("v1/video_sms/content/categories")
    fun videoSmsCategoryContentByIds(
        @Query("ids") ids : String,
        @Query("page") page: Int, @Query("per_page") perPage: Int
    ): Deferred<VideoSmsContentResponse>

    /**
     * Unlike the category variant, this call takes no paging parameters.
     */
    @GET("v1/video_sms/content/sub_category/{sub_category_id}")
    fun videoSmsSubCategoryContent(
        @Path("sub_category_id") sub_category_id : String
    ): Deferred<VideoSmsContentResponse>

    @GET("v1/video_sms/categories/live_streams")
    fun getVideoSmsLiveStreams(
        @Query("ids") categoryIds : String
    ): Deferred<VideoSmsLiveStreamsResponse>

    /**
     * A POST with no body: media_type is a String segment and media_id an Int segment.
     */
    @POST("v1/likes/{media_type}/{media_id}")
    fun setLikeUnLikeVideoSms(
        @Path("media_type") media_type: String, @Path("media_id") media_id: Int
    ): Deferred<VideoSmsLikesResponse>

    /**
     * Gson serializes the request to JSON, and the reply stays a raw body.
     */
    @POST("v1/currently_watching/create")
    fun saveLastWatchedVideo(@Body body: CurrentyWatchingRequest): Deferred<ResponseBody>

    @GET("v1/comments/sms_message/{content_id}")
    fun getVideoComments(@Path(value = "content_id") content_id: String): Deferred<VideoSmsCommentsListResponse>

    /**
     * Same path as getVideoComments but with POST; the comment text goes in the form field body.
     */
    @FormUrlEncoded
    @POST("v1/comments/sms_message/{content_id}")
    fun postVideoComment(@Field(value = "body") comment: String, @Path(value = "content_id") content_id: String): Deferred<VideoSmsCommentResponse>


    @POST("v1/wallet/resend_invitation/{id}")
    fun resendInvitation(@Path("id") id: Int): Deferred<ResendInvitationResponse>

    /**
     * Deletes by comment id alone, without the content id used to list or post comments.
     */
    @DELETE("v1/comments/{comment_id}")
    fun deleteVideoComment(@Path(value = "comment_id") comment_id: String): Deferred<VideoSmsDelCommentResponse>

    /**
     * The analytics payload is sent as a JSON body, and the caller must close the returned
     * ResponseBody.
     */
    @POST("v1/analytics/app_data_analytics")
    fun sendAppAnalytics(@Body body: AppActivityAnalyticsRequest): Deferred<ResponseBody>



}
