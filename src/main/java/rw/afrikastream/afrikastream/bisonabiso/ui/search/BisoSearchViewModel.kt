/*
 * Loads the search screen's video feed one page at a time and publishes it to videosFeed, which
 * comes from BaseVideoViewModel. getVideosFeed calls BisoVideoRepository.getFeed with the current
 * search text and page, then replaces or extends the list. Paging counters and the isLoading flag
 * are public fields shared with callers. A request counter tags each launch so that results from a
 * superseded search are dropped. This class only resets currentPage; it never advances it.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.search

import androidx.lifecycle.LiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.database.BisoDao
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
import rw.afrikastream.afrikastream.bisonabiso.data.models.UserVideo
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.CommentRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseVideoViewModel

class BisoSearchViewModel(
    private val videoRepository: BisoVideoRepository,
    private val bisoDao: BisoDao,
    private val commentRepo: CommentRepository,
    private val bisoUserRepository: BisoUserRepository
) : BaseVideoViewModel<BisoSearchFragment.Events>(bisoDao, bisoUserRepository, videoRepository, commentRepo) {

    /**
     * Taken from the DAO once, at construction, and exposed without any mapping.
     */
    val myUser: LiveData<UserEntity?> = bisoDao.getMyUserProfileLiveData()

    var isLoading = false
    /**
     * Changed only by a clearing call. Each launch saves the current value, and a load whose saved
     * value no longer matches leaves all state alone.
     */
    private var feedRequestId = 0

    var search: String? = null
    var totalVideos = 0
    val BEFORE_LOAD = 30
    val PER_PAGE_RECIPIENT = 50

    /**
     * Page 1 replaces the feed, and any higher page appends to it. clearPages puts the page back
     * to 1 and totalVideos back to 0.
     */
    var currentPage = 1
    fun clearPages() {
        currentPage = 1
        totalVideos = 0
    }

    var deepLinkVideo: UserVideo? = null


    /**
     * Clearing runs before the isLoading check. A clear during a running load empties the feed,
     * resets paging and starts a new request; the older response is then ignored.
     */
    fun getVideosFeed(clear: Boolean = false) {
        if (clear) {
            this.clearVideos()
            this.clearPages()
            feedRequestId++
        }
        if (isLoading && !clear) {
            return
        }
        isLoading = true
        val requestId = feedRequestId
        launchCoroutine({
            // search may be null. The second argument is always null here, and every page asks for
            // PER_PAGE_RECIPIENT (50) items.
            val response = videoRepository.getFeed(search, null, currentPage, PER_PAGE_RECIPIENT)
            // A stale response returns before touching isLoading or onLoadFinished, because the
            // newer request now owns them.
            if (requestId != feedRequestId) return@launchCoroutine

            if (response != null) {
                val results = response.results
                totalVideos = response.total
                // Example: page 1 with 50 results posts those 50. Page 2 then copies the 50
                // already shown, adds 50 more and posts 100.
                if (currentPage == 1) {
                    this.videosFeed.postValue(results)
                } else {
                    val list = mutableListOf<UserVideo>()
                    list.addAll(this.videosFeed.value ?: listOf())
                    list.addAll(results)
                    this.videosFeed.postValue(list)
                }
            } else {
                // With a null response the feed is left as it was, but isLoading is still reset
                // below so a later call can run.
                showToast(R.string.error)
            }

            isLoading = false
            this.onLoadFinished()
        }, {
            // In the failure path, only the current request resets the flag. A stale failure
            // therefore cannot unlock a newer load that is still running.
            if (requestId == feedRequestId) {
                isLoading = false
                this.onLoadFinished()
            }
        })
    }
}
