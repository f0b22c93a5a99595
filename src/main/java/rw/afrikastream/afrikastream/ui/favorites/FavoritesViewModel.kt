/*
 * Holds the user's favorites list in LiveData, loads it from the repository and removes an entry
 * once the repository confirms the deletion. Both calls run through launchCoroutine with a success
 * block and an error block, and any failure shows a toast.
 */
package rw.afrikastream.afrikastream.ui.favorites

import androidx.lifecycle.MutableLiveData

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.events.Event
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.FavoriteContent
import rw.afrikastream.afrikastream.repository.Repository

class FavoritesViewModel(private var repository: Repository) :
    BaseViewModel<FavoritesFragment.Events>() {

    val favoritesLiveData =
        MutableLiveData<List<FavoriteContent>>()

    fun deleteFavorite(favoriteContent: FavoriteContent){
        launchCoroutine(
            {
                val response = repository.deleteFavorite(favoriteContent.id.toString()).await()
                if (response.success){
                    // On success the current list is filtered locally instead of being fetched
                    // again; if no list was loaded yet, it becomes empty.
                    favoritesLiveData.postValue(
                        favoritesLiveData.value?.filter { it.id != favoriteContent.id }
                        ?: emptyList()
                    )
                    eventsLiveData.value = Event(FavoritesFragment.Events.FAVORITE_DELETED)
                } else {
                    showToast(R.string.error)
                }
            },
            {
                showToast(it.message)
            }
        )
    }

    fun getFavorites() {
        showLoading()
        launchCoroutine(
            {
                val response = repository.getFavorites().await()
                // A null response shows the generic error and leaves the list unchanged, while a
                // null favorites field gives an empty list.
                if (response != null){
                    favoritesLiveData.postValue(response.favorites ?: emptyList() )
                } else {
                    showToast(R.string.error)
                }
                // Clears the indicator from showLoading on both branches; the error block below
                // does the same when the call throws.
                hideLoading()
            },
            {
                hideLoading()
                showToast(it.message)
            }
        )
    }
}
