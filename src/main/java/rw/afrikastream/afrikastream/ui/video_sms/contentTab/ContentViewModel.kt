/*
 * Keeps a category's live streams and paged video content in the local database in step with the
 * API, and builds shareable short links for content. initDatabase must run first: it stores the
 * DAO and sets up the LiveData queries the UI reads, while the update methods only write rows to
 * the database. Paging state (currentPage, sortOrderIndex, totalVideos) carries over between calls
 * of checkAndUpdateVideoContent, is guarded by isLoading, and is reset by clearPages. A TableCache
 * row per table records when that table was last refreshed and whether a refresh is still owed.
 */
package rw.afrikastream.afrikastream.ui.video_sms.contentTab

import android.text.TextUtils
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.paperdb.Paper
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache
import rw.afrikastream.afrikastream.liveData.Event
import rw.afrikastream.afrikastream.models.ShortenLinkResponse
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.database.VideoSmsDao
import rw.afrikastream.afrikastream.repository.database.converters.LiveStreamConverter
import rw.afrikastream.afrikastream.repository.database.converters.VideoContentConverter
import rw.afrikastream.afrikastream.repository.database.converters.VideoConverter
import rw.afrikastream.afrikastream.repository.database.model.LiveStreamEntity
import rw.afrikastream.afrikastream.repository.database.model.VideoContentWithVideo
import rw.afrikastream.afrikastream.repository.models.VideoSmsLikesResponse

private const val VIDEO_CONTENT_UPDATE_INTERVAL = 10 * 60 * 1000L   /* 10 minutes */

class ContentViewModel : BaseMVVMViewModel<ContentTabFragment.Events>() {

    /**
     * These two LiveData fields and videoSmsDao are assigned only in initDatabase, so reading any
     * of them before that call throws, as they are lateinit.
     */
    lateinit var categoryTvs: LiveData<List<LiveStreamEntity>>
    lateinit var categoryContentList: LiveData<List<VideoContentWithVideo>>
    lateinit var videoSmsDao: VideoSmsDao
    var isLoading: Boolean = false
    /**
     * Holds the categoryIds and categoryId of the latest forced refresh asked for while a load was
     * running; a later request overwrites an earlier one, so at most one is replayed.
     */
    private var refreshPending: Pair<String, Int>? = null
    /**
     * Running sort position given to each stored content row; it restarts at 0 on a first-page
     * load and carries over across pages, so with 20 per page, page 1 gets 0 to 19 and page 2 gets
     * 20 to 39.
     */
    var sortOrderIndex: Int = 0
    val BEFORE_LOAD = 10
    val PER_PAGE_RECIPIENT = 20
    var totalVideos = 0
    /**
     * Next page to request, starting at 1; it advances only when a response brought content, so an
     * empty page is requested again on the next call.
     */
    var currentPage = 1
    /**
     * Receives the result of shortenLink, whether it came from the Paper cache or from the
     * shortening service.
     */
    val shortLink = MutableLiveData<String>()

    fun checkAndUpdateLiveStreams(categoryIds: String, categoryId: Int, forceUpdate: Boolean = false) {
        showLoading()
        launchCoroutine({
            // Each category has its own cache row, e.g. category 7 uses LiveStreams_7; a missing
            // row counts as stale, with lastUpdate 0.
            val tableName = "LiveStreams_$categoryId"
            val tableCache = videoSmsDao.getTableCacheDataAsync(tableName ) ?:
                TableCache(tableName, 0L, true)
            // Cached data expires after ten minutes
            val needUpdate = tableCache.needUpdate ||
                ((System.currentTimeMillis() - tableCache.lastUpdate) > DateUtils.MINUTE_IN_MILLIS * 10)
            if(forceUpdate || needUpdate){
                // Marking the row as owing a refresh before the request means an empty response,
                // or a failure after this point, leaves needUpdate true in the stored row, so the
                // next call retries even within ten minutes.
                tableCache.needUpdate = true
                videoSmsDao.insertTableCacheDataAsync(tableCache)
                val response = api().getVideoSmsLiveStreams( categoryIds).await()
                response.live_streams ?: run {
                    hideLoading()
                    return@launchCoroutine
                }
                val list = ArrayList<LiveStreamEntity>()
                // The list index becomes each stream's position, keeping the order the API
                // returned.
                response.live_streams!!.forEachIndexed { index, liveStream ->
                    list.add(LiveStreamConverter.toDatabase(categoryId, liveStream, index))
                }
                videoSmsDao.updateLiveStreams(categoryId, list)
                tableCache.needUpdate = false
                tableCache.lastUpdate = System.currentTimeMillis()
                videoSmsDao.insertTableCacheDataAsync(tableCache)
            }
            hideLoading()
        }, { _, _ ->
            hideLoading()
        })
    }

    fun checkAndUpdateVideoContent(categoryIds: String, categoryId: Int, forceUpdate: Boolean = false ) {
        // This guard keeps two page loads from running at once; it is cleared in both the success
        // and error handlers. A forced refresh asked for during a load is held and run once that
        // load ends.
        if(isLoading){
            if(forceUpdate) refreshPending = Pair(categoryIds, categoryId)
            // A non-forced call made during a load is dropped rather than queued.
            return
        }
        if(forceUpdate){
            // Rewinding to page 1 makes a forced call take the full-refresh branch below.
            clearPages()
        }
        isLoading = true
        launchCoroutine({
            val tableName = "VideoContent_$categoryId"
            val cachedTable = videoSmsDao.getTableCacheDataAsync(tableName )
            val tableCache = cachedTable ?:
                TableCache(tableName, 0L, true)
            // Cached data expires after ten minutes
            val needUpdate = tableCache.needUpdate ||
                ((System.currentTimeMillis() - tableCache.lastUpdate) > DateUtils.MINUTE_IN_MILLIS * 10)
            // The loading indicator is shown only when no cache row exists yet for this category.
            if(cachedTable == null){
                showLoading()
            }
            // A stale cache forces a replacing refresh only on page 1; once paging has moved on,
            // later pages take the else branch and are appended, even after the cache has expired.
            if((forceUpdate || needUpdate) && currentPage == 1){
                // Full refresh of the first page, replacing the stored content
                tableCache.needUpdate = true
                videoSmsDao.insertTableCacheDataAsync(tableCache)
                // Category 0 is queried by the id list and any other category through the category
                // content endpoint, both asking for PER_PAGE_RECIPIENT items.
                val response = if(categoryId == 0){
                    api().videoSmsCategoryContentByIds(categoryIds, currentPage, PER_PAGE_RECIPIENT).await()
                }else {
                    api().videoSmsCategoryContent(categoryIds, currentPage, PER_PAGE_RECIPIENT).await()
                }
                totalVideos = response.total
                sortOrderIndex = 0
                response.content?.let { content ->
                    val contentList = content.map {
                        VideoContentConverter.toDatabase(categoryId, it, sortOrderIndex++)
                    }
                    // Video rows are stored before the content rows that refer to them; content
                    // with no video is skipped here but still kept in contentList.
                    videoSmsDao.insertVideos(content.mapNotNull { it.video  }.map { VideoConverter.toDatabase(it) })
                    videoSmsDao.updateVideoContent(categoryId, contentList)
                    tableCache.needUpdate = false
                    tableCache.lastUpdate = System.currentTimeMillis()
                    videoSmsDao.insertTableCacheDataAsync(tableCache)
                    currentPage += 1
                }
            }else {
                val response = if(categoryId == 0){
                    api().videoSmsCategoryContentByIds(categoryIds, currentPage, PER_PAGE_RECIPIENT).await()
                }else {
                    api().videoSmsCategoryContent(categoryIds, currentPage, PER_PAGE_RECIPIENT).await()
                }
                totalVideos = response.total
                if(currentPage == 1){
                    sortOrderIndex = 0
                }
                val content = response.content
                if(!content.isNullOrEmpty()){
                    val contentList = content.map {
                        VideoContentConverter.toDatabase(categoryId, it, sortOrderIndex++)
                    }

                    videoSmsDao.insertVideos(content.mapNotNull { it.video  }.map { VideoConverter.toDatabase(it) })

                    // Page 1 replaces the category's stored content through updateVideoContent,
                    // while later pages are added with insertVideoContentListAsync.
                    if(currentPage == 1){
                        videoSmsDao.updateVideoContent(categoryId, contentList)
                    }else {
                        videoSmsDao.insertVideoContentListAsync(contentList)
                    }
                    currentPage += 1
                }
            }
            hideLoading()
            // isLoading is cleared before runPendingRefresh so the replayed forced call is not
            // blocked and queued again.
            isLoading = false
            events().let {
                it.value = Event(ContentTabFragment.Events.HIDE_LOADING)
            }
            runPendingRefresh()
        }, { _, _ ->
            isLoading = false
            hideLoading()
            events().let {
                it.value = Event(ContentTabFragment.Events.HIDE_LOADING)
            }
            runPendingRefresh()
        })
    }

    private fun runPendingRefresh() {
        refreshPending?.let {
            // The slot is emptied before the call, so the replayed load starts with no pending
            // request left over.
            refreshPending = null
            checkAndUpdateVideoContent(it.first, it.second, true)
        }
    }

    /**
     * Resets paging so the next checkAndUpdateVideoContent starts again from page 1;
     * sortOrderIndex is reset later by that first-page load.
     */
    fun clearPages() {
        currentPage = 1
        totalVideos = 0
    }

    fun initDatabase(videoSmsDao: VideoSmsDao, categoryId: Int) {
        this.videoSmsDao = videoSmsDao
        categoryTvs = videoSmsDao.getLiveStreamsLiveData(categoryId)
        categoryContentList = videoSmsDao.getVideoContentWithVideoLiveData(categoryId)
    }

    /**
     * Sends the like toggle, then stores the server's like state and count on a copy of the
     * content row; converting it back through VideoContentConverter keeps the row's category and
     * sort order unchanged.
     */
    fun setLikeUnlikeVideoSmsContent(video: VideoContentWithVideo, media_type: String, media_id: Int) {
        launchCoroutine({
            val apiData: VideoSmsLikesResponse = api().setLikeUnLikeVideoSms(media_type, media_id).await()
            val like = apiData.like!!
            val likes_count = apiData.likes_count!!
            val data = video.copy(
                isLiked = like,
                likesCount = likes_count
            )
            videoSmsDao.insertVideoContentListAsync(
                listOf(
                    (VideoContentConverter.toDatabase(
                        data.categoryId,
                        VideoContentConverter.fromDatabase(data),
                        data.sortOrder
                    ))
                )
            )

        }, { _, _ -> })
    }

    fun shortenLink(video: VideoContentWithVideo) {
        // Every path below ends in hideLoading, balancing this call: the cached link, the
        // service's success or failure, and a thrown exception.
        showLoading()
        try {
            val id = video.id.toString()
            val userLogin: User = User.get()
            val recipient_user_id = userLogin.id
            // The content id and the logged-in user's id go into the target link, which is then
            // URL-encoded as the link parameter of the long dynamic link sent for shortening.
            val link =
                "http://site.example" + "?content_type=sms_message&content_id=" + id + "&recipient_user_id=" + recipient_user_id
            val dynamicLink = ("https://links.example" + "?amv=" + "3" + "&apn=" + "com.example.app" + "&link=" + URLEncoder.encode(
                    link, "UTF-8"
                ))
            // Short links are cached per video so the service is only asked once
            val key = "sms_message_" + video.id.toString()
            var dynamic_link: String? = Paper.book("dynamic_links").read(key)
            if (TextUtils.isEmpty(dynamic_link) || dynamic_link!!.isEmpty()) {
                launchCoroutine({

                    val apiData: ShortenLinkResponse =
                        api().shorten_link(dynamicLink).await()
                    // A short link is cached and posted only when the service reports success and
                    // returns a non-empty value; otherwise shortLink gets no new value.
                    if (apiData.success && apiData.short_link.isNotEmpty()) {
                        Paper.book("dynamic_links")
                            .write(key, apiData.short_link)
                        shortLink.postValue(apiData.short_link)
                    }
                    hideLoading()
                }, { _, _ ->
                    hideLoading()
                })
            } else {
                hideLoading()
                shortLink.postValue(dynamic_link);
            }
        } catch (e: UnsupportedEncodingException) {
            hideLoading()
            e.printStackTrace();
        } catch (e: Exception) {
            hideLoading()
            e.printStackTrace()
        }
    }
}
