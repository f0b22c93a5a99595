/*
 * Loads live-stream content categories from the repository and posts the response to a LiveData
 * for the fragment to observe, using an isLoading flag to stop overlapping requests.
 */
package rw.afrikastream.afrikastream.ui.video_sms.live_tvs_content

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.ContentCategoryResponse
import rw.afrikastream.afrikastream.repository.Repository

class LiveTvsContentFragmentViewModel(private var repository: Repository) : BaseViewModel<LiveTvsContentFragment.Events>() {

    val contentCategoryResponseLiveData = MutableLiveData<ContentCategoryResponse>()
    /**
     * Only clearPages sets this value, back to 1.
     */
    var currentPage: Int = 1
    var isLoading = false

    fun clearPages() {
        currentPage = 1
    }

    fun clearContent() = contentCategoryResponseLiveData.postValue(null)

    /**
     * With clear set to true, the old content is nulled and the page is reset even while a load is
     * running, and this call then returns early.
     */
    fun getLiveStreamContent(clear: Boolean = false) {

        if (clear) {
            clearContent()
            clearPages()
        }


        if (isLoading) return
        isLoading = true
        launchCoroutine({
            val result = repository.getLiveStreamContent().await()
            // A null result posts nothing and shows the generic error toast, and both paths reset
            // isLoading so later calls can load again.
            result?.let {
                contentCategoryResponseLiveData.postValue(it)
            } ?: showToast(R.string.error)
            isLoading = false
            hideLoading()
        }, {
            isLoading = false
            hideLoading()
            showToast(it.message)
        })
    }
}
