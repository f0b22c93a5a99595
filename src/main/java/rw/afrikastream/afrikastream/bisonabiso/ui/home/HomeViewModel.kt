/*
 * Drives the home screen. It loads a paged video feed and a list of top users from the
 * repositories, writes the users they carry into the local database, and exposes both lists as
 * LiveData. isAllDataLoaded turns true only once both lists are non-empty. Upload events from the
 * shared UploadFileManager become a progress percentage and an "uploaded" flag. Each feed request
 * gets a number, so a clearing call takes over from an older request that is still running.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.home

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserConverter
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewModel
import rw.afrikastream.afrikastream.bisonabiso.uploadservice.UploadFileEvent
import rw.afrikastream.afrikastream.bisonabiso.uploadservice.UploadFileManager
import rw.afrikastream.afrikastream.bisonabiso.util.Utils

class HomeViewModel(
    private val bisoDao: BisoDao,
    private val bisoUserRepository: BisoUserRepository,
    private val videoRepository: BisoVideoRepository,
    private val commentRepo: CommentRepository
) : BaseVideoViewModel<HomeFragment.Events>(bisoDao, bisoUserRepository, videoRepository, commentRepo) {

    var deepLinkVideo: UserVideo? = null
    val trendingContacts = MutableLiveData<List<User>>()
    val uploadFileLiveData = UploadFileManager.getInstance().uploadFileLiveData
    /**
     * Each upload event maps to its percent, or to 0 when the event has no upload info.
     */
    val videoUploadProgress = Transformations.map(uploadFileLiveData) {
        it.peekContent().uploadInfo?.progressPercent ?: 0
    }
    /**
     * This is false only while a video-type upload is at START, PROGRESS or ERROR. A null event, a
     * non-video upload or any other event gives true.
     */
    val videoUploaded = Transformations.map(uploadFileLiveData) {
        if (it != null
            && UploadFileManager.getInstance().advancedFileInfo?.uploadType == Utils.UPLOAD_VIDEO
            && (it.peekContent().event == UploadFileEvent.START
                    || it.peekContent().event == UploadFileEvent.ERROR
                    || it.peekContent().event == UploadFileEvent.PROGRESS)
        ) false
        else true
    }

    /**
     * This is recomputed whenever either source emits. It can drop back to false if a later
     * emission is empty or null.
     */
    val isAllDataLoaded = MediatorLiveData<Boolean>()
    var showDeepLink = true
    var myUser = bisoDao.getMyUserProfileLiveData()

    private fun isAllDataLoaded(): Boolean {
        return videosFeed.value?.isNotEmpty() == true && trendingContacts.value?.isNotEmpty() == true
    }

    init {
        isAllDataLoaded.addSource(videosFeed) {
            isAllDataLoaded.value = isAllDataLoaded()
        }
        isAllDataLoaded.addSource(trendingContacts) {
            isAllDataLoaded.value = isAllDataLoaded()
        }
    }

    /**
     * A feed entry with the same id is replaced in place. If the video is still not in the list,
     * it is put at the front. Example: with [A(1), B(2)], adding B'(2) gives [A, B'], and adding
     * C(3) gives [C, A, B]. With no feed yet, the list becomes just the video. postValue lets this
     * run off the main thread.
     */
    fun addVideoToFeed(userVideo: UserVideo) {
        val feed = videosFeed.value
            ?.map {
                if (it.id == userVideo.id)
                    userVideo
                else it
            }
            ?.toMutableList() ?: mutableListOf<UserVideo>()
        if (!feed.contains(userVideo))
            feed.add(0, userVideo)
        videosFeed.postValue(feed)
    }

    var isLoading = false
    var totalVideos: Int = 0
    val BEFORE_LOAD = 30
    /**
     * This is the page size passed to getFeed.
     */
    val PER_PAGE_RECIPIENT = 50
    var currentPage: Int = 1
    /**
     * Only the request whose number still equals this counter may publish results or reset
     * isLoading.
     */
    private var feedRequestId = 0

    fun clearPages() {
        currentPage = 1
        totalVideos = 0
    }

    fun getDeepLinkVideo(videoId: Int) {
        launchCoroutine({
            videoRepository.getUserVideo(videoId)?.let {
                // deepLinkVideo is stored before the event fires, so an observer reacting to
                // ON_DEEP_LINK_VIDEO can read it. A null result fires nothing.
                deepLinkVideo = it
                eventLiveData.value = Event(HomeFragment.Events.ON_DEEP_LINK_VIDEO)
            }
            hideLoading()
        }) {
            hideLoading()
        }
    }

    fun getTopUsers() {
        launchCoroutine({
            val topUsers = videoRepository.getTopUsers()
            val users = topUsers?.results ?: listOf()
            val me = bisoDao.getMyUserProfileAsync()
            // The own profile is left out of the insert while the local copy is STATE_PENDING.
            // Other users, and every user when there is no local profile, pass through. The last
            // argument marks whether a row is the own user.
            bisoDao.insertUserProfilesAsync(users
                .filter { user ->
                    me?.let {
                        (user.userId != me.userId) || me.syncState != SyncState.STATE_PENDING
                    } ?: true
                }
                .map { UserConverter.toDatabase(it, SyncState.STATE_RECEIVED, System.currentTimeMillis(), me?.userId == it.userId) })
            trendingContacts.value = users
        }) {
            // On failure the list becomes null, which keeps isAllDataLoaded false.
            trendingContacts.value = null
            showToast(it.message)
        }
    }

    override fun getVideosFeed(clear: Boolean, isPullToRefresh: Boolean) {
        // Clearing resets paging even if a load is already running. A clearing call then starts a
        // new request, and the older one's results are ignored.
        if (clear) {
            if (!isPullToRefresh)
                showLoading()
            clearPages()
        }
        if (isLoading && !clear)
            return
        isLoading = true
        // Both the request number and the page are captured before launch, because a later
        // clearing call can change feedRequestId and currentPage while this request runs.
        val requestId = ++feedRequestId
        val page = currentPage
        launchCoroutine({
            val feedResponse = videoRepository.getFeed(null, null, page, PER_PAGE_RECIPIENT)
            // A stale response is dropped without touching isLoading, since the newer request now
            // owns that flag.
            if (requestId != feedRequestId)
                return@launchCoroutine
            if (feedResponse == null) {
                showToast(R.string.error)
                isLoading = false
                hideLoading()
                return@launchCoroutine
            }
            val contacts = feedResponse.results
            totalVideos = feedResponse.total
            // Page 1 replaces the feed. Later pages are appended to the current value, so [A, B]
            // plus a page of [C] gives [A, B, C].
            if (page == 1) {
                videosFeed.postValue(contacts)
            } else {
                val merged = mutableListOf<UserVideo>()
                merged.addAll(videosFeed.value ?: listOf())

                merged.addAll(contacts)
                videosFeed.postValue(merged)
            }
            val me = bisoDao.getMyUserProfileAsync()
            bisoDao.insertUserProfilesAsync(
                contacts
                    .map { it.user }
                    .filterNotNull()
                    .filter { contact ->
                        me?.let {
                            (contact.userId != me.userId) || me.syncState != SyncState.STATE_PENDING
                        } ?: true
                    }
                    .map {
                        UserConverter.toDatabase(
                            it,
                            SyncState.STATE_RECEIVED,
                            System.currentTimeMillis(),
                             me?.userId == it.userId
                        )
                    }
            )
            // The request number is checked again because the database calls suspend, and a newer
            // clearing call may have started in the meantime.
            if (requestId == feedRequestId) {
                isLoading = false
                hideLoading()
            }
        }) {
            if (requestId == feedRequestId) {
                isLoading = false
                hideLoading()
            }
        }
    }

    fun getUserInfo() {
        launchCoroutine({
            val me = bisoUserRepository.getUserProfile(-1)
            me?.let {
                // The fetched profile is stored with the own-user flag set to true. A null profile
                // writes nothing.
                bisoDao.insertUserProfileAsync(UserConverter.toDatabase(me, SyncState.STATE_RECEIVED, System.currentTimeMillis(), true))
            }
            hideLoading()
        }) {
            hideLoading()
        }
    }
}
