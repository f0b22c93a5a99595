/*
 * Requests a shareable link from the repository with the "mtn_rw" argument, caches it with Paper
 * under "shareable_link" and publishes it through shareableLink; if the request fails, it
 * republishes the link cached before the request.
 */
package rw.afrikastream.afrikastream.ui.menu.share.confirm

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import io.paperdb.Paper
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.extensions.hasNetworkConnection
import rw.afrikastream.afrikastream.repository.Repository
import rw.afrikastream.afrikastream.ui.menu.share.ConfirmShareDialogFragment

class ConfirmShareViewModel(private val repo: Repository, private val resources: Resources): BaseViewModel<ConfirmShareDialogFragment.Events>(){

    var shareableLink: MutableLiveData<String> = MutableLiveData()

    private fun shareSavedLink(savedLink: String?){
        // A null or empty cached link publishes nothing, and a toast appears only when the device
        // is also offline, so a failure while online with no cache stays silent.
        if(savedLink != null && savedLink.isNotEmpty()){
            shareableLink.postValue(savedLink)
        }else{
            if(!MainApplication.getAppContext().hasNetworkConnection())
                showToast(resources.getString(R.string.no_network_error))
        }
    }

    fun generateShareableLink(){
        showLoading()
        // Cached link, used as a fallback when the request fails
        val savedLink = Paper.book().read<String>("shareable_link")
        launchCoroutine(
            {
                repo.getShareableLink("mtn_rw")
                    .await()
                    .link?.let {
                        Paper.book().write("shareable_link", it)
                        shareableLink.postValue(it)
                    }
                hideLoading()
            },
            {
                it.printStackTrace()
                hideLoading()
                shareSavedLink(savedLink)
        })
    }
}
