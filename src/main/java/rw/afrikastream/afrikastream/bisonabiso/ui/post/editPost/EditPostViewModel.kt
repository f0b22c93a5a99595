/*
 * Backs the edit-post screen by searching hashtags and usernames through the user repository and
 * sending a title update to the video repository. Search results go to two LiveData fields for the
 * screen to observe. Each call runs inside launchCoroutine from the base class, whose second
 * lambda shows the thrown exception's message as a toast. A successful update is reported as a
 * VIDEO_UPDATED event on eventLiveData instead of through a return value.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.post.editPost

import androidx.lifecycle.MutableLiveData
import okhttp3.MultipartBody
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.HashTag
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoUserRepository
import rw.afrikastream.afrikastream.bisonabiso.data.repository.BisoVideoRepository
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class EditPostViewModel(val videoRepository: BisoVideoRepository, private val bisoUserRepository: BisoUserRepository) : BaseViewModel<EditPostFragment.Events>() {

    val usernameLiveData = MutableLiveData<List<User>>()
    val hashtagLiveData = MutableLiveData<List<HashTag>>()

    fun getTagsBySearch(term: String) {
        launchCoroutine({
            // A null response from the repository becomes an empty list, so observers get an empty
            // result rather than nothing.
            val tags = bisoUserRepository.searchTag(term)?.results ?: emptyList()
            // postValue may be called from any thread and delivers the list to observers on the
            // main thread.
            hashtagLiveData.postValue(tags)
        }, {
            showToast(it.message)
        })
    }

    fun getUsersBySearch(term: String) {
        launchCoroutine({
            val tags = bisoUserRepository.searchUserName(term)?.results ?: emptyList()
            usernameLiveData.postValue(tags)
        }, {
            showToast(it.message)
        })
    }

    /**
     * With the default, -1 is passed to the repository unchanged; no check is made here.
     */
    fun updateVideo(videoId: Int = -1, title: String) {
        launchCoroutine({
            showLoading()
            val requestBody = MultipartBody.Builder()
            requestBody.addFormDataPart("title", title)
            // Visibility is always sent as public, so a video's visibility is reset to public on
            // every edit.
            requestBody.addFormDataPart("visibility", "public")
            requestBody.setType(MultipartBody.FORM)
            val body = requestBody.build()

            val updated = videoRepository.updateVideo(videoId, body)

            // The repository reports success as a Boolean, so false gives a generic error toast
            // instead of an exception.
            if (updated){
                eventLiveData.value = Event(EditPostFragment.Events.VIDEO_UPDATED)
            }else{
                showToast(R.string.error)
            }
            hideLoading()
        }, {
            showToast(it.message)
        })
    }

}
