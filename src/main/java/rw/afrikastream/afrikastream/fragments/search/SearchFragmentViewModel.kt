/*
 * View model for the search screen, typed on SearchFragment.Events, holding a private reference to
 * Repository.
 */
package rw.afrikastream.afrikastream.fragments.search

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.repository.Repository

class SearchFragmentViewModel : BaseViewModel<SearchFragment.Events>() {
    private val repository = Repository
}
