/*
 * Backs a profile screen for the profile stored as the user's own: it fetches that profile, caches
 * it through BisoDao and exposes it as LiveData, shows post, follower and following counts as
 * strings, and pages that user's uploads into videosFeed. isLoading, clearPending and currentPage
 * are shared by the feed methods so that a second page request is not started while one is
 * running. getUserLiveData must run before getUserInfo, because user is lateinit.
 */
package rw.afrikastream.afrikastream.ui.profile

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.SyncState
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserConverter
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewModel

public class ProfileViewModel(
    private val userId: Int,
    private val bisoDao: BisoDao,
    private val bisoUserRepository: BisoUserRepository,
    private val videoRepository: BisoVideoRepository,
    private val commentRepository: CommentRepository
) : BaseVideoViewModel<ProfileFragment.Events>(bisoDao, bisoUserRepository, videoRepository,commentRepository) {

    lateinit var user: LiveData<UserEntity?>
    var isLoading = false
    /**
     * Set when a clearing feed request arrives during a load; finishLoad consumes it.
     */
    private var clearPending = false
    /**
     * Taken from the last page response, or 0 when that response is null.
     */
    var totalVideos = 0


    /**
     * Counters are strings so they can show "-" until setCounters fills them.
     */
    val postsValue: MutableLiveData<String> = MutableLiveData()
    val followingValue: MutableLiveData<String> = MutableLiveData()
    val followersValue: MutableLiveData<String> = MutableLiveData()

    /**
     * Stays -1 until getVideosFeed reads the userId of the stored profile.
     */
    var myUserId = -1

    val BEFORE_LOAD = 30
    val PER_PAGE_RECIPIENT = 50
    /**
     * One-based page index, moved forward after each completed page.
     */
    var currentPage = 1

    init {
        postsValue.value =  "-"
        followingValue.value =  "-"
        followersValue.value =  "-"
    }

    fun clearPages(){
        currentPage = 1
        totalVideos = 0
    }

    /**
     * Runs at the end of every feed load; if a clear was requested meanwhile, it starts a fresh
     * load from page 1.
     */
    private fun finishLoad(){
        isLoading = false
        if(clearPending){
            clearPending = false
            getVideosFeed(true)
        }
    }

    override fun deleteVideo(userVideo: UserVideo) {
        launchCoroutine({
            val videoId = userVideo.id?:return@launchCoroutine
            videoRepository.deleteVideo(videoId)


            // The list is filtered locally after the delete rather than reloaded.
            val newList: List<UserVideo>? = videosFeed.value?.filter { it.id != userVideo.id }
            videosFeed.postValue(newList)
            // Lowers the posts counter only when it holds a number other than zero, e.g. "5"
            // becomes "4"; "-" or an empty value is left unchanged.
            if (
                (postsValue.value != "-" && !TextUtils.isEmpty(postsValue.value)
                ) && (postsValue.value?.toInt() != 0)) postsValue.value = (postsValue.value?.toInt()?.minus(1)).toString()

        },{

            hideLoading()
        })
    }

    fun getUserInfo(){
        launchCoroutine({
            if(user.value == null)
                showLoading()
            // If the feed has not loaded yet, this request is made with myUserId still at -1.
            val response:User? = bisoUserRepository.getUserProfile(myUserId)
            // A null response stops here without caching anything.
            response?.let { setCounters(it) }?: kotlin.run {
                hideLoading()
                return@launchCoroutine
            }
            val userEntity = UserConverter.toDatabase(response, SyncState.STATE_RECEIVED, System.currentTimeMillis(), true)
            bisoDao.insertUserProfileAsync(userEntity)
            // A negative id means the feed has not set myUserId yet, so loading it now reads the
            // id from the profile just saved.
            if(myUserId < 0){
                getVideosFeed(true)
            }
            hideLoading()
        },{
            hideLoading()
        })
    }

    fun getUserLiveData(){
        user = bisoDao.getMyUserProfileLiveData()
    }

    override fun getVideosFeed(clear: Boolean, isPullToRefresh: Boolean) {
        // Only one page request at a time; isLoading is reset on every exit path, including
        // errors. A clearing request made during a load is held and run once that load ends.
        if(isLoading){
            if(clear) clearPending = true
            return
        }
        if(clear)clearPages()
        isLoading = true

        launchCoroutine({
            showLoading()
            val userEntities = bisoDao.getMyUserProfileAsync()
            userEntities?.let {
                myUserId = it.userId
            }?:run{
                finishLoad()
                return@launchCoroutine
            }

            val myUploads = videoRepository.getUserFeed(myUserId, currentPage, PER_PAGE_RECIPIENT)

            // A clearing load replaces the list; otherwise the page is appended, e.g. 50 items
            // from page 1 plus up to 50 from page 2.
            if(clear) videosFeed.postValue(myUploads?.results ?: listOf())
            else{
                val mutableList:MutableList<UserVideo> = mutableListOf()

                videosFeed.value?.let { mutableList.addAll(it) }
                myUploads?.results?.let { mutableList.addAll(it) }
                videosFeed.postValue(mutableList)
            }
            totalVideos = myUploads?.total ?: 0

            // The page advances even when the response is null.
            currentPage++
            finishLoad()
        }, {
            finishLoad()
            hideLoading()
        })

    }


    fun setCounters(user: User){
        postsValue.value = user.videosCnt.toString()
        followersValue.value = user.followersCount.toString()
        followingValue.value = user.followingCount.toString()
    }


    /**
     * A non-blank link is stored in sharedLink and a SHARE_USER event is sent to the fragment; a
     * blank or missing link only hides loading.
     */
    fun shareUser(){
        launchCoroutine({
            val json = bisoUserRepository.shareUser(myUserId)
            val link = json?.link ?: ""
            if (!link.isNullOrBlank()) {
                sharedLink = link
                events.value = Event(ProfileFragment.Events.SHARE_USER)
            }else hideLoading()
        },{
            hideLoading()
        })
    }

}
