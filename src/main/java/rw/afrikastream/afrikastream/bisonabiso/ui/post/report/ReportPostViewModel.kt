/*
 * Loads report statuses from BisoVideoRepository into reportStatusesLiveData and submits reports.
 * The result of a submission is shown either as an Events.POST_REPORTED event or as a toast.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.report

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.ReportStatus
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.bisonabiso.ui.post.report.ReportPostFragment.Events

class ReportPostViewModel(
    private val videoRepository: BisoVideoRepository
) : BaseViewModel<Events>() {

    val reportStatusesLiveData = MutableLiveData<List<ReportStatus>>()
    var currentPage = 1
    var totalComments = 0
    var isDelete = false

    var isLoading = false

    fun getReportStatuses() {
        launchCoroutine {
            // postValue lets the list be published from whichever thread the coroutine runs on.
            reportStatusesLiveData.postValue(videoRepository.getReportStatuses())
        }
    }

    fun reportVideo(videoId: Int, title: String, type: String) {
        launchCoroutine(
            block = {
                videoRepository.reportVideo(videoId, title, type)?.run {
                    eventLiveData.value = Event(Events.POST_REPORTED)
                }?:showToast(R.string.error)
            }, onError = {
                showToast(it.message)
            }
        )
    }
}
