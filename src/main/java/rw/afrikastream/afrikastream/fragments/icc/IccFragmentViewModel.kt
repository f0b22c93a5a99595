/*
 * Fetches content categories from Repository and publishes them through LiveData, showing the
 * loading state while the request runs.
 */
package rw.afrikastream.afrikastream.fragments.icc

import androidx.lifecycle.MutableLiveData

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.repository.Repository

class IccFragmentViewModel : BaseViewModel<IccFragment.Events>() {
  val repository = Repository

  var iccCategoriesLiveData = MutableLiveData<ArrayList<ContentCategory>>()

  fun getIccCategories() {
    showLoading()
    launchCoroutine({
      // The list is posted only if the response and its categories are non-null; success and
      // failure both hide loading.
      repository.getIccCategories()
          .await()
          ?.categories?.let{
            iccCategoriesLiveData.postValue(it)
          }
      hideLoading()
    }, {
      hideLoading()
    })
  }
}
