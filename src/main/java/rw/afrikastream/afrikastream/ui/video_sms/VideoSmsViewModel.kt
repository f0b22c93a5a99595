/*
 * Keeps the video SMS category list in a local database and refreshes it from the API when a cache
 * row becomes stale. A TableCache row keyed "VideoCategory" stores the last update time and a
 * needUpdate flag that decide when to fetch. initDatabase must run first: it sets the DAO and the
 * categoriesList LiveData, and both are lateinit, so reading either one earlier throws. Button
 * clicks are sent to the fragment as Event-wrapped values on the base class's events LiveData.
 */
package rw.afrikastream.afrikastream.ui.video_sms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache
import rw.afrikastream.afrikastream.liveData.Event
import rw.afrikastream.afrikastream.repository.database.VideoSmsDao
import rw.afrikastream.afrikastream.repository.database.converters.VideoCategoryConverter
import rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity

// 10 minutes in milliseconds
private const val CATEGORIES_UPDATE_INTERVAL = 600000L

class VideoSmsViewModel : BaseMVVMViewModel<VideoSmsFragment.Events>() {


    /**
     * initDatabase assigns this from the DAO; observing it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var categoriesList: LiveData<List<VideoCategoryEntity>>
    lateinit var videoSmsDao: VideoSmsDao


    val isAllCategorySelected = MutableLiveData<Boolean>()
    val isInternCategorySelected = MutableLiveData<Boolean>()
    val isAfricanCategorySelected  = MutableLiveData<Boolean>()

    val isBackGroundVisible = MutableLiveData<Boolean>()


    init {
        // This starts as false, so observers get false instead of null before anything else sets
        // it.
        isBackGroundVisible.value = false
    }


    /**
     * Check and update categories
     * Data need to expire after 10 minutes (600000 ms)
     */
    fun checkAndUpdateCategoriesRequest(forceUpdate: Boolean = false) {
        showLoading()
        launchCoroutine({
            val storedCache = videoSmsDao.getTableCacheDataAsync("VideoCategory")
            // With no stored row, the default has lastUpdate 0 and needUpdate true, so the first
            // call always fetches.
            val cacheData = storedCache ?: TableCache("VideoCategory", 0L, true)

            // For example, if lastUpdate is 1,000 and the clock reads 601,500, the age is 600,500
            // ms, which is over 600,000 ms, so a refresh is needed.
            val needUpdate = (System.currentTimeMillis() - cacheData.lastUpdate > 10*60*1000
                    || cacheData.needUpdate)

            if (null == storedCache)
                showLoading()
            if (forceUpdate || needUpdate) {
                // The row is flagged and saved before the network call. If the request throws or
                // returns no categories, the flag stays set, and the next call fetches again
                // whatever the row's age.
                cacheData.needUpdate = true
                videoSmsDao.insertTableCacheDataAsync(cacheData)


                val response = api().getVideoSmsCategories().await()
                // When categories is null, neither the table nor the timestamp is touched.
                response.categories?.let { region ->
                    val categories = region.mapIndexed { index, category ->
                        VideoCategoryConverter.toDatabase(category, index)
                    }
                    videoSmsDao.updateVideoCategories(categories)

                    cacheData.needUpdate = false
                    cacheData.lastUpdate = System.currentTimeMillis()
                    videoSmsDao.insertTableCacheDataAsync(cacheData)
                }
                hideLoading()
            }
            // This also runs when no update is needed; the error lambda below hides loading when
            // the coroutine fails.
            hideLoading()
        }, { _, _ ->
            hideLoading()
        })
    }


    fun initDatabase(videoSmsDao: VideoSmsDao) {
        this.videoSmsDao = videoSmsDao
        categoriesList = videoSmsDao.getVideoCategoryLiveData()
    }


    fun onFilterClick() {
        // Wrapping the value in Event lets the fragment treat each click as a single event.
        eventsLiveData().value = Event(VideoSmsFragment.Events.FILTER)
    }

    fun onLiveTvsClick() {
        eventsLiveData().value = Event(VideoSmsFragment.Events.LIVE_TVS)
    }

    fun onMenuClick() {
        eventsLiveData().value = Event(VideoSmsFragment.Events.MENU)
    }
}
