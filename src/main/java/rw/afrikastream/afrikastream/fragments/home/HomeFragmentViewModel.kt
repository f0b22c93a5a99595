/*
 * Supplies the home screen with its list of layout rows, taken from a per-language cache or from
 * the repository, and splices a currently watching row into that list. getHomeCatalogData reads
 * the cached JSON for the app language. It downloads instead when nothing is cached or a server
 * fetch is asked for, then rewrites the cache and posts only rows whose validData is true.
 * updateHomeCatalogData does the same refresh quietly and sets isContentUpdated. Both then call
 * downloadCurrentlyWatchings, whose result goes to addCurrentlyWatching. That method works on the
 * list already held in rowCategoriesLiveData, so the catalog has to be posted first.
 */
package rw.afrikastream.afrikastream.fragments.home

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.paperdb.Paper
import java.lang.reflect.Modifier
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.layout.LayoutAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.LayoutRow
import rw.afrikastream.afrikastream.models.User
import rw.afrikastream.afrikastream.repository.Repository

class HomeFragmentViewModel(private var repository: Repository) :
    BaseViewModel<HomeFragment.Events>() {

    val rowCategoriesLiveData = MutableLiveData<List<LayoutRow>>()
    val isContentUpdated = MutableLiveData<Boolean>()

    /**
     * Returns null when nothing is cached under the current language key, which makes the caller
     * download the catalog.
     */
    private fun getHomeCatalogLocalData(): ArrayList<LayoutRow>? {
        val catalogData: String? = Paper.book().read(getHomeVODKey())
        return catalogData?.let {
            GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                .serializeNulls()
                .create()
                .fromJson(
                    it, object : TypeToken<ArrayList<LayoutRow>>() {}.type
                )
        }
    }

    /**
     * Any language other than "en" or "fr" falls back to the HOME_VOD_DATA_KIN key.
     */
    private fun getHomeVODKey(): String {
        return when (MainApplication.getAppLanguage()) {
            "en" -> HOME_VOD_DATA_EN
            "fr" -> HOME_VOD_DATA_FR
            else -> HOME_VOD_DATA_KIN
        }
    }

    fun addCurrentlyWatching(layoutRow: LayoutRow?) {
        rowCategoriesLiveData.value?.apply {
            // The list must have more than three rows and the new row's first category must have
            // items; for example, four rows pass and three rows do not.
            if (this.size <= 3 || layoutRow?.categories?.get(0)?.content_category?.items.isNullOrEmpty()) return@apply
            // Edits a copy and posts that new list rather than changing the list already posted.
            val categories = ArrayList<LayoutRow>()
            categories.addAll(this)
            // A row already tagged with CURRENTLY_WATCHING_ROW_ID in that slot is replaced;
            // otherwise the new row is inserted there and later rows shift down by one.
            if (categories[LayoutAdapter.CURRENTLY_WATCHING_POSITION].id == CURRENTLY_WATCHING_ROW_ID) {
                layoutRow?.apply {
                    id = CURRENTLY_WATCHING_ROW_ID
                    categories[LayoutAdapter.CURRENTLY_WATCHING_POSITION] = layoutRow
                }
            } else {
                layoutRow?.apply {
                    id = CURRENTLY_WATCHING_ROW_ID
                    categories.add(LayoutAdapter.CURRENTLY_WATCHING_POSITION, layoutRow)
                }
            }
            rowCategoriesLiveData.postValue(categories)
        }
    }

    fun downloadCurrentlyWatchings() {
        // Only users with a token fetch this row.
        if (User.getToken() == null) return
        launchCoroutine({
            repository.getCurrentlyWatchings().await()?.layoutRow?.let { layoutRow ->
                addCurrentlyWatching(layoutRow)
            }
        }, { })
    }

    fun getHomeCatalogData(fetchFromServer: Boolean = false, isPullToRefresh: Boolean = false) {
        // A pull-to-refresh skips the loading indicator.
        if (!isPullToRefresh) {
            showLoading()
        }
        launchCoroutine({
            val localData = getHomeCatalogLocalData()
            if (fetchFromServer || localData == null) {
                val layoutResponse = repository.getHomeCatalogData().await()
                // A null response shows a generic error, leaves the cache untouched and posts
                // nothing.
                if (layoutResponse == null) {
                    showToast(R.string.error)
                } else {
                    layoutResponse.layoutRows.let {
                        // The cache keeps the full list; the validData filter applies only to what
                        // is posted.
                        Paper.book().write(getHomeVODKey(), Gson().toJson(it))
                        rowCategoriesLiveData.postValue(it.filter { category -> category.validData })
                    }
                }
            } else {
                localData.let { rowCategoriesLiveData.postValue(it.filter { category -> category.validData }) }
            }
            hideLoading()
            downloadCurrentlyWatchings()
        }, {
            // An exception hides loading and shows its message.
            hideLoading()
            showToast(it.message)
        })
    }

    /**
     * Refreshes silently: there is no loading indicator, and failures and null responses are
     * ignored.
     */
    fun updateHomeCatalogData() {
        launchCoroutine({
            repository.getHomeCatalogData().await()?.apply {

                layoutRows.let {
                    Paper.book().write(getHomeVODKey(), Gson().toJson(it))
                    rowCategoriesLiveData.postValue(it.filter { category -> category.validData })
                    isContentUpdated.postValue(true)
                    downloadCurrentlyWatchings()
                }

            }
        }, { })
    }
}
