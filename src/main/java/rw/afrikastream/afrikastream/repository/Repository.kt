/*
 * Gives the rest of the app one object for reading and writing locally stored settings and for
 * calling the remote API. Repository implements both SettingsRepository and RemoteRepository. It
 * answers each call by passing the arguments unchanged to one of two held implementations:
 * settings calls go to the shared-preferences store and network calls go to the Retrofit-backed
 * one. No method here adds caching, validation, retries or threading, so results, exceptions and
 * nulls come straight from those implementations. Methods that return Deferred hand that Deferred
 * to the caller, who must await it inside a coroutine to get the response.
 */
package rw.afrikastream.afrikastream.repository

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
import rw.afrikastream.afrikastream.models.ContentCategoryResponse
import rw.afrikastream.afrikastream.models.DeactivateServiceResponse
import rw.afrikastream.afrikastream.models.DeleteFavoriteResponse
import rw.afrikastream.afrikastream.models.EpisodesResponse
import rw.afrikastream.afrikastream.models.FavoriteStatusResponse
import rw.afrikastream.afrikastream.models.FavoritesListResponse
import rw.afrikastream.afrikastream.models.IccCategoriesResponse
import rw.afrikastream.afrikastream.models.LayoutRowResponse
import rw.afrikastream.afrikastream.models.LikeStatusResponse
import rw.afrikastream.afrikastream.models.ShortenLinkResponse
import rw.afrikastream.afrikastream.models.StreamingInfo
import rw.afrikastream.afrikastream.models.VideoSmsCommentResponse
import rw.afrikastream.afrikastream.models.VideoSmsCommentsListResponse
import rw.afrikastream.afrikastream.models.VideoSmsDelCommentResponse
import rw.afrikastream.afrikastream.repository.models.AppActivityAnalyticsRequest
import rw.afrikastream.afrikastream.repository.models.AppSetupDataResponse
import rw.afrikastream.afrikastream.repository.models.BodyModel
import rw.afrikastream.afrikastream.repository.models.ChangeNumberRequest
import rw.afrikastream.afrikastream.repository.models.CurrentyWatchingRequest
import rw.afrikastream.afrikastream.repository.models.DataUsageRequest
import rw.afrikastream.afrikastream.repository.models.PurchasePlanRequest
import rw.afrikastream.afrikastream.repository.models.ScheduleNotificationsResponse
import rw.afrikastream.afrikastream.repository.models.SendCodeRequest
import rw.afrikastream.afrikastream.repository.models.UpdateTimeLeftRequest
import rw.afrikastream.afrikastream.repository.models.UpdateUserRequest
import rw.afrikastream.afrikastream.repository.models.VerifyCodeRequest
import rw.afrikastream.afrikastream.repository.models.VerifyNumberRequest
import rw.afrikastream.afrikastream.repository.models.VerifyNumberResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsContentResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsLikesResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsLiveStreamsResponse
import rw.afrikastream.afrikastream.repository.models.VideoSmsSubCategoryResponse
import rw.afrikastream.afrikastream.repository.remote.http.RemoteRepository
import rw.afrikastream.afrikastream.repository.remote.http.RetrofitRemoteRepository
import rw.afrikastream.afrikastream.repository.settings.SettingsRepository
import rw.afrikastream.afrikastream.repository.settings.SharedPreferencesSettingsRepository

/**
 * Single entry point that delegates local settings to shared preferences
 * and remote calls to the Retrofit repository.
 */
object Repository: SettingsRepository, RemoteRepository {
    /**
     * Declared as the interface type, so swapping the storage backend changes only this
     * initializer. The value is the SharedPreferencesSettingsRepository object, so every caller of
     * Repository shares the same stored settings.
     */
    private val settingsRepository: SettingsRepository = SharedPreferencesSettingsRepository
    /**
     * Every remote method below forwards to this single RetrofitRemoteRepository object, declared
     * by its interface for the same reason as the settings field.
     */
    private val remoteRepository: RemoteRepository = RetrofitRemoteRepository

    /**
     * Persists the token through the settings store only. Nothing in this object hands it to
     * remoteRepository, so requests see it only if that implementation looks it up itself.
     */
    override fun saveToken(token: String) =
        settingsRepository.saveToken(token)

    override fun getToken() =
        settingsRepository.getToken()

    /**
     * Getter and setter over one settings flag. Their return types are inferred from
     * SettingsRepository because the expression bodies give none.
     */
    override fun isFloatingViewAllowed() = settingsRepository.isFloatingViewAllowed()
    override fun setFloatingViewAllowed(value: Boolean) = settingsRepository.setFloatingViewAllowed(value)

    /**
     * Same getter and setter pattern for the newcomer flag, both answered entirely by the settings
     * store.
     */
    override fun getNewcomer() = settingsRepository.getNewcomer()
    override fun setNewcomer(isNewcomer: Boolean) = settingsRepository.setNewcomer(isNewcomer)

    /**
     * The feed is kept as one String, so callers serialize it before saving and parse it after
     * getMyFeedData. Any string, including an empty one, is passed on without a check.
     */
    override fun saveMyFeedData(data: String) =
        settingsRepository.saveMyFeedData(data)

    override fun getMyFeedData() =
        settingsRepository.getMyFeedData()

    /**
     * flavor is forwarded unchanged, and the LinkResponse is available only after the returned
     * Deferred is awaited.
     */
    override fun getShareableLink(flavor: String): Deferred<LinkResponse> =
        remoteRepository.getShareableLink(flavor)

    /**
     * page and perPage go through as given. The page numbering base and size limits are whatever
     * the server expects, and nothing here rejects zero or negative values.
     */
    override fun getSentInvitations(page: Int, perPage: Int): Deferred<MyReferencesResponse> =
        remoteRepository.getSentInvitations(page, perPage)

    /**
     * The whole phoneNumbers array goes out in one call. An empty array or duplicate numbers are
     * not filtered here.
     */
    override fun sendInvitation(from: String, phoneNumbers: Array<String>): Deferred<SendInvitationResponse> =
        remoteRepository.sendInvitation(from, phoneNumbers)

    override fun resendInvitation(id: Int): Deferred<ResendInvitationResponse> =
        remoteRepository.resendInvitation(id)

    override fun checkIsIpAllowed() =
        remoteRepository.checkIsIpAllowed()

    /**
     * photo is nullable and is forwarded as null when absent. How the upload behaves without a
     * part is decided by the remote implementation.
     */
    override fun uploadUserAvatar(photo: MultipartBody.Part?): Deferred<ResponseBody> =
        remoteRepository.uploadUserAvatar(photo)

    override fun checkReferrerEligibility() =
        remoteRepository.checkReferrerEligibility()

    override fun walletAvailability(): Deferred<WalletAvailabilityResponse> =
        remoteRepository.walletAvailability()

    override fun getCurrentlyWatchings() =
        remoteRepository.getCurrentlyWatchings()

    /**
     * All three usage figures are Strings, so the caller must do any formatting, such as turning a
     * fraction into a percentage, before calling.
     */
    override fun usage_notification(
        percentageConsumed: String,
        timeConsumed: String,
        timeLeft: String
    ): Deferred<ResponseBody> =

        remoteRepository.usage_notification(percentageConsumed, timeConsumed, timeLeft)

    override fun saveLastWatchedVideo(body: CurrentyWatchingRequest) =
        remoteRepository.saveLastWatchedVideo(body)

    /**
     * Clears only the local settings store. No remote call is made, so nothing on the server is
     * told about it.
     */
    override fun clear() {
        settingsRepository.clear()
    }


    /**
     * The home and kids catalogs both resolve to LayoutRowResponse, so the same row-handling code
     * can consume either.
     */
    override fun getHomeCatalogData(): Deferred<LayoutRowResponse> =
        remoteRepository.getHomeCatalogData()

    override fun getKidsCatalogData(): Deferred<LayoutRowResponse> =
        remoteRepository.getKidsCatalogData()

    /**
     * category_code and page are forwarded as given. Paging state, such as which page comes next,
     * is kept by the caller.
     */
    override fun getCategoryContent(category_code: String, page: Int): Deferred<ContentCategoryResponse> =
        remoteRepository.getCategoryContent(category_code, page)

    override fun verifyNumber(body: VerifyNumberRequest): Deferred<VerifyNumberResponse>  =
        remoteRepository.verifyNumber(body)

    /**
     * body may be null and is passed on as null, while flavor is always required.
     */
    override fun sendDataUsage(body: DataUsageRequest?, flavor: String) =
        remoteRepository.sendDataUsage(body, flavor)

    override fun verifyCode(body: VerifyCodeRequest) =
        remoteRepository.verifyCode(body)

    override fun checkPromotion() =
        remoteRepository.checkPromotion()

    /**
     * All four strings are sent as given. None is defaulted here, so an empty value reaches
     * remoteRepository unchanged.
     */
    override fun getPlans(country_id: String, app_version: String, flavor: String, network: String) =
        remoteRepository.getPlans(country_id, app_version, flavor, network)

    override fun getLiveStreamContent(): Deferred<ContentCategoryResponse> =
        remoteRepository.getLiveStreamContent()

    override fun changeNumber(body: ChangeNumberRequest)  =
        remoteRepository.changeNumber(body)

    override fun checkPhoneNumberEligibility(phone_number: String): Deferred<EligibilityResponse> =
        remoteRepository.checkPhoneNumberEligibility(phone_number)

    override fun sendCode(body: SendCodeRequest) =
        remoteRepository.sendCode(body)

    override fun getEpisodes(seasonId: Int): Deferred<EpisodesResponse> =
        remoteRepository.getEpisodes(seasonId)

    /**
     * validatePlanPurchase, purchaseDataPlan, purchasePlan and getBalance all resolve to
     * StreamingInfo. The caller can therefore handle a check, a purchase or a balance query with
     * the same type.
     */
    override fun validatePlanPurchase(planId: Int): Deferred<StreamingInfo> =
        remoteRepository.validatePlanPurchase(planId)

    override fun purchaseDataPlan(body: PurchasePlanRequest): Deferred<StreamingInfo> =
        remoteRepository.purchaseDataPlan(body)

    override fun purchasePlan(body: PurchasePlanRequest): Deferred<StreamingInfo>  =
        remoteRepository.purchasePlan(body)

    override fun updateTimeLeft(body: UpdateTimeLeftRequest)  =
        remoteRepository.updateTimeLeft(body)

    /**
     * skip_mno_check is forwarded as a plain Boolean. Whatever check it skips is decided by the
     * remote side.
     */
    override fun getBalance(skip_mno_check: Boolean): Deferred<StreamingInfo> =
        remoteRepository.getBalance(skip_mno_check)

    override fun updateUserInfo(body: UpdateUserRequest): Deferred<ResponseBody> =
        remoteRepository.updateUserInfo(body)

    override fun getUserInfo() =
        remoteRepository.getUserInfo()

    override fun getIccCategories(): Deferred<IccCategoriesResponse> =
        remoteRepository.getIccCategories()

    override fun getAppSetupData(flavor: String, guid: String): Deferred<AppSetupDataResponse> =
        remoteRepository.getAppSetupData(flavor, guid)

    override fun getFavorites(): Deferred<FavoritesListResponse> =
        remoteRepository.getFavorites()

    /**
     * Adding a favorite takes media_type and media_id, but deleteFavorite below takes a single id.
     * The caller must keep whatever id that call expects.
     */
    override fun addToFavorites(media_type: String, media_id: String): Deferred<ResponseBody> =
        remoteRepository.addToFavorites(media_type, media_id)

    override fun increaseViewsCount(id: String): Deferred<ResponseBody> =
        remoteRepository.increaseViewsCount(id)

    override fun deleteFavorite(id: String): Deferred<DeleteFavoriteResponse> =
        remoteRepository.deleteFavorite(id)

    /**
     * The favorite and like status queries take the same content_type and content_id pair, so one
     * content reference can drive both.
     */
    override fun getFavoriteStatus(content_type: String, content_id: String): Deferred<FavoriteStatusResponse> =
        remoteRepository.getFavoriteStatus(content_type, content_id)

    override fun getLikeStatus(content_type: String, content_id: String): Deferred<LikeStatusResponse> =
        remoteRepository.getLikeStatus(content_type, content_id)

    override fun deactivate(): Deferred<DeactivateServiceResponse> =
        remoteRepository.deactivate()

    override fun getVideoSmsCategories(): Deferred<VideoSmsCategoriesResponse> =
        remoteRepository.getVideoSmsCategories()

    /**
     * categoryIds is one String. When several categories are wanted, the caller must join them in
     * the format the server accepts.
     */
    override fun getVideoSmsLiveStreams(categoryIds: String): Deferred<VideoSmsLiveStreamsResponse> =
        remoteRepository.getVideoSmsLiveStreams(categoryIds)

    /**
     * Three content queries differ in scope. This one takes joined ids with paging, the next takes
     * one category with paging, and the subcategory query takes no paging arguments.
     */
    override fun videoSmsCategoryContentByIds(
        ids: String,
        page: Int,
        perPage: Int
    ): Deferred<VideoSmsContentResponse> =
        remoteRepository.videoSmsCategoryContentByIds(ids, page, perPage)

    override fun videoSmsCategoryContent(category_id: String, page: Int, perPage: Int):
            Deferred<VideoSmsContentResponse> =
        remoteRepository.videoSmsCategoryContent(category_id, page, perPage)

    override fun videoSmsSubCategoryContent(sub_category_id: String):
            Deferred<VideoSmsContentResponse> =
        remoteRepository.videoSmsSubCategoryContent(sub_category_id)

    override fun getVideoSmsSubCategory(category_id: String): Deferred<VideoSmsSubCategoryResponse> =
        remoteRepository.getVideoSmsSubCategory(category_id)

    /**
     * media_id is an Int here, while the favorites calls use String ids, so callers must convert
     * between the two forms.
     */
    override fun setLikeUnLikeVideoSms(media_type: String, media_id: Int): Deferred<VideoSmsLikesResponse> =
        remoteRepository.setLikeUnLikeVideoSms(media_type, media_id)


    override fun sendAppAnalytics(body: AppActivityAnalyticsRequest) =
        remoteRepository.sendAppAnalytics(body)

    /**
     * Unlike the remote calls around it, this goes to the settings store and makes no network
     * request.
     */
    override fun setOnBoardingSliderVisited(isVisited: Boolean) =
        settingsRepository.setOnBoardingSliderVisited(isVisited)

    override fun shorten_link(long_link: String): Deferred<ShortenLinkResponse> =
        remoteRepository.shorten_link(long_link)

    /**
     * auto_renewal resolves to DeactivateServiceResponse, the same type as deactivate(), so both
     * results can be read the same way.
     */
    override fun auto_renewal(auto_renewal: Boolean): Deferred<DeactivateServiceResponse> =
        remoteRepository.auto_renewal(auto_renewal)

    override fun getVideoComments(content_id: String): Deferred<VideoSmsCommentsListResponse> =
        remoteRepository.getVideoComments(content_id)

    override fun postVideoComment(comment: String, content_id: String): Deferred<VideoSmsCommentResponse> =
        remoteRepository.postVideoComment(comment, content_id)

    override fun deleteVideoComment(comment_id: String): Deferred<VideoSmsDelCommentResponse> =
        remoteRepository.deleteVideoComment(comment_id)

    /**
     * Only this method wraps its result in a retrofit2 Response. The caller gets the HTTP status
     * and headers, and body() is null when the response is unsuccessful.
     */
    override fun getTodayNotifications(): Deferred<Response<ScheduleNotificationsResponse>> =
        remoteRepository.getTodayNotifications()

    /**
     * body, id and code are forwarded unchanged. The return type is inferred from
     * RemoteRepository.
     */
    override fun test(body: BodyModel, id: String, code: String)=
        remoteRepository.test(body, id, code)

}
