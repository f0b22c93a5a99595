/*
 * Implements RemoteRepository as a process-wide singleton whose every override is a one-line
 * delegation to one of two Retrofit service objects. Each call passes its arguments unchanged to
 * the matching method on api, or on streamingApi for sendDataUsage and updateTimeLeft only, and
 * hands back the Deferred that service returns. Nothing here awaits a result, catches an error,
 * retries or caches. Timing, error handling and cancellation therefore belong to whoever awaits
 * the Deferred. Both services are built together the first time the object is touched.
 */
package rw.afrikastream.afrikastream.repository.remote.http

import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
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
import rw.afrikastream.afrikastream.repository.models.DataUsageRequest
import rw.afrikastream.afrikastream.repository.models.PurchasePlanRequest
import rw.afrikastream.afrikastream.repository.models.ScheduleNotificationsResponse
import rw.afrikastream.afrikastream.repository.models.SendCodeRequest
import rw.afrikastream.afrikastream.repository.models.SendCodeResponse
import rw.afrikastream.afrikastream.repository.models.UpdateTimeLeftRequest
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
import rw.afrikastream.afrikastream.repository.remote.http.api.Api
import rw.afrikastream.afrikastream.repository.remote.http.api.RetrofitCreator
import rw.afrikastream.afrikastream.repository.remote.http.api.StreamingApi

/**
 * As a Kotlin object it has one instance shared by all callers, and it keeps no mutable state of
 * its own. Concurrent calls from different coroutines share nothing here beyond the two service
 * references.
 */
object RetrofitRemoteRepository : RemoteRepository {
    /**
     * Built during object initialisation, before any override can run. If RetrofitCreator.initApi
     * throws, initialisation fails, and under JVM class-initialisation rules later access to
     * RetrofitRemoteRepository fails too rather than retrying.
     */
    private val api: Api = RetrofitCreator.initApi()
    /**
     * Serves the StreamingApi half of RemoteRepository. Of the overrides below, only sendDataUsage
     * and updateTimeLeft use it, and every other call goes to api.
     */
    private val streamingApi: StreamingApi = RetrofitCreator.initStreamingApi()
    override fun getVideoSmsCategories(): Deferred<VideoSmsCategoriesResponse> {
        return api.getVideoSmsCategories()
    }

    override fun getVideoSmsSubCategory(category_id: String): Deferred<VideoSmsSubCategoryResponse> {
        return api.getVideoSmsSubCategory(category_id)
    }

    /**
     * page and perPage are forwarded without range checks, so a zero or negative value reaches Api
     * exactly as the caller passed it. For example, page 2 with perPage 20 goes out as 2 and 20.
     */
    override fun videoSmsCategoryContent(
        category_id: String,
        page: Int,
        perPage: Int
    ): Deferred<VideoSmsContentResponse> {
        return api.videoSmsCategoryContent(
            category_id,
            page, perPage
        )
    }

    override fun videoSmsSubCategoryContent(sub_category_id: String): Deferred<VideoSmsContentResponse> {
        return api.videoSmsSubCategoryContent(sub_category_id)
    }

    /**
     * ids is one String, so any list of ids must already be joined by the caller in the form Api's
     * request expects. Paging works as in videoSmsCategoryContent.
     */
    override fun videoSmsCategoryContentByIds(
        ids: String,
        page: Int,
        perPage: Int
    ): Deferred<VideoSmsContentResponse> {
        return api.videoSmsCategoryContentByIds(ids,
            page, perPage)
    }

    override fun getVideoComments(content_id: String): Deferred<VideoSmsCommentsListResponse> {
        return api.getVideoComments(content_id)
    }

    /**
     * Argument order matters: comment comes first and content_id second, matching
     * Api.postVideoComment. Both are Strings, so swapping them would still compile.
     */
    override fun postVideoComment(
        comment: String,
        content_id: String
    ): Deferred<VideoSmsCommentResponse> {
        return api.postVideoComment(
            comment,
            content_id
        )
    }

    /**
     * media_id is an Int here, while addToFavorites takes its media_id as a String, so callers
     * must convert per method.
     */
    override fun setLikeUnLikeVideoSms(
        media_type: String,
        media_id: Int
    ): Deferred<VideoSmsLikesResponse> {
        return api.setLikeUnLikeVideoSms(
            media_type,
            media_id
        )
    }

    override fun deleteVideoComment(comment_id: String): Deferred<VideoSmsDelCommentResponse> {
        return api.deleteVideoComment(comment_id)
    }

    override fun getLiveStreamContent(): Deferred<ContentCategoryResponse> {
        return api.getLiveStreamContent()
    }

    /**
     * categoryIds, like ids above, is a single String that the caller must already have joined.
     */
    override fun getVideoSmsLiveStreams(categoryIds: String): Deferred<VideoSmsLiveStreamsResponse> {
        return api.getVideoSmsLiveStreams(categoryIds)
    }

    override fun checkIsIpAllowed(): Deferred<IpCheckResponse> {
        return api.checkIsIpAllowed()
    }

    override fun checkReferrerEligibility(): Deferred<EligibilityResponse> {
        return api.checkReferrerEligibility()
    }

    override fun checkPhoneNumberEligibility(phone_number: String): Deferred<EligibilityResponse> {
        return api.checkPhoneNumberEligibility(phone_number)
    }


    /**
     * Unlike the other calls, the result is wrapped in Retrofit's Response, so the awaiting caller
     * can inspect the HTTP status code and error body itself.
     */
    override fun getTodayNotifications(): Deferred<Response<ScheduleNotificationsResponse>> {
        return api.getTodayNotifications()
    }

    override fun getPlans(
        country_id: String,
        app_version: String,
        flavor: String,
        network: String
    ): Deferred<PlanListResponse> {
        return api.getPlans(country_id, app_version, flavor, network)
    }

    override fun shorten_link(long_link: String): Deferred<ShortenLinkResponse> {
        return api.shorten_link(long_link)
    }

    /**
     * Returns the raw OkHttp ResponseBody rather than a parsed model. Under OkHttp's rules, the
     * caller that awaits it should read or close it so the underlying connection is released, and
     * the same holds for every other call typed Deferred<ResponseBody>.
     */
    override fun saveLastWatchedVideo(body: CurrentyWatchingRequest): Deferred<ResponseBody> {
        return api.saveLastWatchedVideo(body)
    }

    override fun getCurrentlyWatchings(): Deferred<CurrentlyWatchingResponse> {
        return api.getCurrentlyWatchings()
    }

    /**
     * photo is nullable, and null is forwarded to Api as is. This class does not build the
     * multipart part or check its size or type.
     */
    override fun uploadUserAvatar(photo: MultipartBody.Part?): Deferred<ResponseBody> {
        return api.uploadUserAvatar(photo)
    }

    override fun sendAppAnalytics(body: AppActivityAnalyticsRequest): Deferred<ResponseBody> {
        return api.sendAppAnalytics(body)
    }

    override fun verifyNumber(body: VerifyNumberRequest): Deferred<VerifyNumberResponse> {
        return api.verifyNumber(body)
    }

    override fun getUserInfo(): Deferred<UserResponse> {
        return api.getUserInfo()
    }

    override fun walletAvailability(): Deferred<WalletAvailabilityResponse> {
        return api.walletAvailability()
    }

    override fun getSentInvitations(page: Int, perPage: Int): Deferred<MyReferencesResponse> {
        return api.getSentInvitations(page, perPage)
    }

    override fun resendInvitation(id: Int): Deferred<ResendInvitationResponse> {
        return api.resendInvitation(id)
    }

    override fun getShareableLink(flavor: String): Deferred<LinkResponse> {
        return api.getShareableLink(flavor)
    }

    /**
     * phoneNumbers is passed on as the same array reference, with no check for empty input or
     * duplicates.
     */
    override fun sendInvitation(
        from: String,
        phoneNumbers: Array<String>
    ): Deferred<SendInvitationResponse> {
        return api.sendInvitation(from, phoneNumbers)
    }

    override fun updateUserInfo(body: UpdateUserRequest): Deferred<ResponseBody> {
        return api.updateUserInfo(body)
    }

    /**
     * purchasePlan and purchaseDataPlan take the same PurchasePlanRequest and both yield
     * StreamingInfo. They differ only in which Api method they call, so the request must go to the
     * right one.
     */
    override fun purchasePlan(body: PurchasePlanRequest): Deferred<StreamingInfo> {
        return api.purchasePlan(body)
    }

    override fun purchaseDataPlan(body: PurchasePlanRequest): Deferred<StreamingInfo> {
        return api.purchaseDataPlan(body)
    }

    override fun sendCode(body: SendCodeRequest): Deferred<SendCodeResponse> {
        return api.sendCode(body)
    }

    override fun verifyCode(body: VerifyCodeRequest): Deferred<VerifyCodeResponse> {
        return api.verifyCode(body)
    }

    override fun changeNumber(body: ChangeNumberRequest): Deferred<ChangeNumberResponse> {
        return api.changeNumber(body)
    }

    override fun getIccCategories(): Deferred<IccCategoriesResponse> {
        return api.getIccCategories()
    }

    override fun test(
        body: BodyModel,
        id: String,
        code: String
    ): Deferred<ResponseBody> {
        return api.test(body, id, code)
    }

    override fun getEpisodes(seasonId: Int): Deferred<EpisodesResponse> {
        return api.getEpisodes(seasonId)
    }

    /**
     * Unlike the Video SMS listing calls, only a page number is passed here, and no page size is
     * sent from this layer.
     */
    override fun getCategoryContent(
        category_code: String,
        page: Int
    ): Deferred<ContentCategoryResponse> {
        return api.getCategoryContent(category_code, page)
    }

    override fun getHomeCatalogData(): Deferred<LayoutRowResponse> {
        return api.getHomeCatalogData()
    }

    override fun getKidsCatalogData(): Deferred<LayoutRowResponse> {
        return api.getKidsCatalogData()
    }

    /**
     * body may be null and is passed through unchanged, together with flavor, to the streaming
     * service.
     */
    override fun sendDataUsage(
        body: DataUsageRequest?,
        flavor: String
    ): Deferred<ResponseBody> {
        return streamingApi.sendDataUsage(body, flavor)
    }

    override fun updateTimeLeft(body: UpdateTimeLeftRequest): Deferred<ResponseBody> {
        return streamingApi.updateTimeLeft(body)
    }

    /**
     * skip_mno_check is forwarded as given, and this class attaches no other parameters to the
     * balance request.
     */
    override fun getBalance(skip_mno_check: Boolean): Deferred<StreamingInfo> {
        return api.getBalance(skip_mno_check)
    }

    override fun validatePlanPurchase(planId: Int): Deferred<StreamingInfo> {
        return api.validatePlanPurchase(planId)
    }

    override fun deactivate(): Deferred<DeactivateServiceResponse> {
        return api.deactivate()
    }

    /**
     * The auto_renewal flag is sent as is, and the result shares DeactivateServiceResponse with
     * deactivate().
     */
    override fun auto_renewal(auto_renewal: Boolean): Deferred<DeactivateServiceResponse> {
        return api.auto_renewal(auto_renewal)
    }

    /**
     * All three usage values arrive already formatted as Strings, so any rounding or unit choice
     * happens in the caller before this call.
     */
    override fun usage_notification(
        percentageConsumed: String,
        timeConsumed: String,
        timeLeft: String
    ): Deferred<ResponseBody> {
        return api.usage_notification(percentageConsumed, timeConsumed, timeLeft)
    }

    override fun increaseViewsCount(id: String): Deferred<ResponseBody> {
        return api.increaseViewsCount(id)
    }

    /**
     * content_type and content_id are passed in that order, the same order getLikeStatus uses.
     */
    override fun getFavoriteStatus(
        content_type: String,
        content_id: String
    ): Deferred<FavoriteStatusResponse> {
        return api.getFavoriteStatus(content_type, content_id)
    }

    override fun getLikeStatus(
        content_type: String,
        content_id: String
    ): Deferred<LikeStatusResponse> {
        return api.getLikeStatus(content_type, content_id)
    }

    override fun getFavorites(): Deferred<FavoritesListResponse> {
        return api.getFavorites()
    }

    override fun deleteFavorite(id: String): Deferred<DeleteFavoriteResponse> {
        return api.deleteFavorite(id)
    }

    override fun addToFavorites(
        media_type: String,
        media_id: String
    ): Deferred<ResponseBody> {
        return api.addToFavorites(media_type, media_id)
    }

    /**
     * flavor and guid are forwarded in that order. Both are Strings, so a swap would compile but
     * send the wrong values.
     */
    override fun getAppSetupData(
        flavor: String,
        guid: String
    ): Deferred<AppSetupDataResponse> {
        return api.getAppSetupData(flavor, guid)
    }

    override fun checkPromotion(): Deferred<BillingPromotionResponse> {
        return api.checkPromotion()
    }

}
