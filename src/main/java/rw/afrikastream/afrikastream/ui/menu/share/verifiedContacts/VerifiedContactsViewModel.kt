/*
 * Fetches verified contacts from ContactsRepository one page at a time and publishes the combined
 * list in contactsLiveData. A call with clear set resets paging, cancels the running job and
 * reloads. Otherwise, page 1 replaces the list and any later page is appended to it. isLoading
 * stops overlapping requests, and the request's end clears it and calls onRequestFinished.
 */
package rw.afrikastream.afrikastream.ui.menu.share.verifiedContacts

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Contact
import rw.afrikastream.afrikastream.bisonabiso.data.repository.ContactsRepository
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel

class VerifiedContactsViewModel(private val contactsRepository: ContactsRepository) :
    BaseViewModel<VerifiedContactsFragment.Events>() {
  val BEFORE_LOAD = 30
  /**
   * This is the page size sent with every repository request.
   */
  val PER_PAGE_RECIPIENT = 50

  val contactsLiveData = MutableLiveData<List<Contact>>()
  var currentPage: Int = 1
  var totalContacts: Int = 0

  /**
   * While this is true, getVerifiedContacts returns without making a request.
   */
  var isLoading: Boolean = false

  val search = MutableLiveData<String>(null)

  /**
   * The job is kept so that a clearing call can cancel a request that is still running.
   */
  private var job: Job? = null

  fun clearPages() {
    currentPage = 1
    totalContacts = 0
    isLoading = false
  }


  fun getVerifiedContacts(clear: Boolean = false, searchText: String?) {
    if (clear) {
      // Resetting here sets isLoading to false before the guard below, so a clearing call always
      // starts a new request.
      resetLoadState()
      clearPages()
      job?.cancel()
    }
    if (isLoading) return

    isLoading = true
    job = launchCoroutine(block = {
      // the third repository parameter keeps its default value
      val response = contactsRepository.getVerifiedContacts(currentPage, PER_PAGE_RECIPIENT, search = searchText)
      if (response != null) {
        val data = response.contacts
        totalContacts = response.total
        if (currentPage == 1) {
          contactsLiveData.postValue(data)
        } else {
          // The current list is copied into a new one, with a null current value treated as empty.
          // For example, 50 contacts already held plus 50 fetched posts a list of 100.
          val list = ArrayList<Contact>().also { it.addAll(contactsLiveData.value ?: mutableListOf()) }
          list.addAll(data)
          contactsLiveData.postValue(list)
        }
      } else showToast(R.string.error)
      isLoading = false
      onRequestFinished()
    }, onError = {
      isLoading = false
      onRequestFinished()
      showToast(it.message)
    })
  }
}
