/*
 * Holds the state of a category-choice screen as LiveData flags and, when apply is pressed, marks
 * two cached tables as needing a refresh before telling the fragment to apply. initDatabase must
 * run first to supply the DAO and the categories stream. checkApply is relayed into isApplyEnable
 * for as long as the view model lives. User actions reach the fragment as one-shot events on
 * eventsLiveData.
 */
package rw.afrikastream.afrikastream.ui.video_sms.chooseCategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import rw.afrikastream.afrikastream.architecture.BaseMVVMViewModel
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.TableCache
import rw.afrikastream.afrikastream.liveData.Event
import rw.afrikastream.afrikastream.repository.database.VideoSmsDao
import rw.afrikastream.afrikastream.repository.database.model.VideoCategoryEntity

class ChooseCategoryViewModel: BaseMVVMViewModel<ChooseCategoryFragment.Events>() {

    /**
     * Both lateinit fields are set only in initDatabase, so reading them before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoSmsDao: VideoSmsDao
    lateinit var categoriesList: LiveData<List<VideoCategoryEntity>>
    val isSubCategorySelected: MutableLiveData<Boolean> = MutableLiveData()
    var categoryId: Int? = null
    var isSaving = false
    var isSelected = MutableLiveData<Boolean>()
    val isApplyEnable: MutableLiveData<Boolean> = MutableLiveData()
    var checkApply = MutableLiveData<Boolean>()

    /**
     * Uses postValue, so setting checkApply from a background thread still updates isApplyEnable.
     */
    private val applyObserver = Observer<Boolean> {
        isApplyEnable.postValue(it)
    }

    init {
        isSubCategorySelected.value = true
        categoryId = 0

        isSelected.value = false
        checkApply.value = false
        isApplyEnable.value = false
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        checkApply.observeForever(applyObserver)
    }

    fun initDatabase(videoSmsDao: VideoSmsDao){
        this.videoSmsDao = videoSmsDao
        categoriesList = videoSmsDao.getVideoCategoryLiveData()
    }

    fun onApplyClick(){
        // Blocks a second tap while a save runs; the success and error paths both reset the flag.
        if(isSaving) {
            return
        }else {
            isSaving = true
            launchCoroutine({
                // Mark the cached video content and live streams as needing an update
                updateVideoContent()
                updateLiveStreams()
                eventsLiveData.value = Event(ChooseCategoryFragment.Events.APPLY)
                isSaving = false
            },{ _, _ ->
                eventsLiveData.value = Event(ChooseCategoryFragment.Events.APPLY)
                isSaving = false
            })
        }
    }

    fun onBacwardClick(){
        eventsLiveData.value = Event(ChooseCategoryFragment.Events.BACKWARD)
    }

    fun onChooseAllClick() {
        // The non-null assertion relies on init having set false; each call flips it, false to
        // true and back.
        this.isSelected.value = !this.isSelected.value!!
        eventsLiveData.value = Event(ChooseCategoryFragment.Events.CHOOSE_All)
    }


    suspend fun updateVideoContent() {
        // This gives the key "VideoContent_0".
        val identifier = "VideoContent_${0}"
        val tableCache = videoSmsDao.getTableCacheDataAsync(identifier)
            ?: TableCache(identifier, 0, true)
        tableCache.needUpdate = true
        videoSmsDao.insertTableCacheDataAsync(tableCache)
    }

    override fun onCleared() {
        super.onCleared()
        checkApply.removeObserver(applyObserver)
    }

    suspend fun updateLiveStreams() {
        val identifier = "LiveStreams_${0}"
        val tableCache = videoSmsDao.getTableCacheDataAsync(identifier)
            ?: TableCache(identifier, 0, true)
        tableCache.needUpdate = true
        videoSmsDao.insertTableCacheDataAsync(tableCache)
    }
}
