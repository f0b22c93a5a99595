/*
 * Loads one content category page by page from the repository and publishes it through
 * contentCategoryResponseLiveData, merging later pages into the response already held. isLoading
 * lets only one request run at a time. A cleared request that arrives during a load is stored in
 * pendingClearCode, and runPendingClear replays it after that load ends, whether the load
 * succeeded or failed.
 */
package rw.afrikastream.afrikastream.fragments.content

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.ContentCategoryResponse
import rw.afrikastream.afrikastream.repository.Repository

class ContentFragmentViewModel(private var repository: Repository) :
    BaseViewModel<ContentFragment.Events>() {

    var isLoading: Boolean = false
    val contentCategoryResponseLiveData = MutableLiveData<ContentCategoryResponse>()
    var currentPage = 1
    /**
     * Holds only the latest category code of a cleared request blocked by the guard; a second
     * blocked request overwrites the first, so only one replay happens.
     */
    private var pendingClearCode: String? = null

    fun clearPages(){
        currentPage = 1
    }

     fun getCategoryContent(clear: Boolean = false, category_code: String){
        if(clear){
            showProgress()
            clearPages()
        }
        // The clear step runs before this guard, so a cleared call made while a load is running
        // resets currentPage to 1 and is run again once that load ends.
        if (isLoading) {
            if (clear) pendingClearCode = category_code
            return
        }
        isLoading = true
        // The page is captured before the coroutine starts so the request and the page-1 check
        // below use the same number.
        val page = currentPage
        launchCoroutine({
            val responseDef = repository.getCategoryContent(category_code, page)
            val response = responseDef.await()
            if(response != null){
                // Page 1 replaces the whole response, so after a clear the new category's first
                // page discards the old lists.
                if(page == 1)
                   contentCategoryResponseLiveData.postValue(response)
                else {
                    // later pages are appended to the list already held by the live data
                    val videos = contentCategoryResponseLiveData.value
                    // Only the first non-null list in the order videos, live_streams, seasons,
                    // currently_watchings is appended to the held response.
                    if(response.videos != null)
                        videos?.videos!!.addAll((response.videos)!!)
                    else if(response.live_streams != null)
                        videos?.live_streams!!.addAll(response.live_streams!!)
                    else if(response.seasons != null)
                        videos?.seasons!!.addAll(response.seasons!!)
                    else if(response.currently_watchings != null)
                        videos?.currently_watchings!!.addAll(response.currently_watchings!!)
                    contentCategoryResponseLiveData.postValue(videos)
                }
            }else{
                showToast(R.string.error)
            }
            // The flag is reset before runPendingClear so the replayed call passes the guard
            // instead of storing itself again.
            isLoading = false

            hideProgress()
            runPendingClear()
        }, {
            isLoading = false
            hideProgress()
            showToast( it.message)
            runPendingClear()
        })
    }

    private fun runPendingClear() {
        val code = pendingClearCode ?: return
        // Cleared before the call so the replayed load does not replay the same code again when it
        // finishes.
        pendingClearCode = null
        getCategoryContent(true, code)
    }

}
