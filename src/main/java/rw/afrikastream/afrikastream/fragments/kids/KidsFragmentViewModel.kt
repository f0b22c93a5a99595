/*
 * Loads the kids catalog rows for the current app language and publishes them through LiveData to
 * the fragment. Construction starts a load. Rows come from a Paper cache keyed by language, or
 * from the repository when a fetch is forced or the cache is empty. Each non-null server response
 * overwrites that cache before the rows with validData set are posted.
 */
package rw.afrikastream.afrikastream.fragments.kids

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import io.paperdb.Paper

import java.lang.reflect.Modifier

import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewModel
import rw.afrikastream.afrikastream.models.LayoutRow
import rw.afrikastream.afrikastream.repository.Repository

class KidsFragmentViewModel(private var repository: Repository) : BaseViewModel<KidsFragment.Events>() {


    val rowCategoriesLiveData = MutableLiveData<List<LayoutRow?>>()
    /**
     * Posted before any server fetch starts: true when a cached list parsed for the current
     * language key.
     */
    val isDataAvailableLocally= MutableLiveData<Boolean>()
    /**
     * Only updateHomeCatalogData sets this, after it stores and posts a refreshed list.
     */
    val isContentUpdated = MutableLiveData<Boolean>()

    init {
        getKidsCatalogData()
    }

    // getting locally stored kids layout data
    private fun getKidsCatalogLocalData(): ArrayList<LayoutRow>?{

        // Paper yields null when nothing is stored under the key. That null passes through the
        // parse and signals an empty cache.
        val kidsJSON = Paper.book().read<String>(getKidsVODKey())

        // Fields declared final, transient or static are skipped, so only non-final fields of
        // LayoutRow are filled.
        return GsonBuilder().excludeFieldsWithModifiers(
            Modifier.FINAL,
            Modifier.TRANSIENT,
            Modifier.STATIC
        )
            .serializeNulls()
            .create()
            .fromJson<ArrayList<LayoutRow>>(
                kidsJSON,
                object : TypeToken<ArrayList<LayoutRow>>() {}.type
            )
    }


    private fun getKidsVODKey(): String{
        // Unknown codes share KIDS_DATA_KIN with "rw", so a language such as "de" uses the same
        // cache entry.
        return when(MainApplication.getAppLanguage()){
            "en" -> KIDS_DATA_EN
            "fr" -> KIDS_DATA_FR
            "rw" -> KIDS_DATA_KIN
            else -> KIDS_DATA_KIN
        }
    }

    // getting kids data from local storage, or from BE when forced or nothing is stored
    fun getKidsCatalogData(fetchFromServer: Boolean = false, isPullToRefresh: Boolean = false){

        if(!isPullToRefresh){
            showLoading()
        }

        launchCoroutine(block = {

            val localData: ArrayList<LayoutRow>? = getKidsCatalogLocalData()

            isDataAvailableLocally.postValue(localData != null)

            if(fetchFromServer || localData == null){
                val data = repository.getKidsCatalogData().await()

                if(data != null){
                    val layoutRows = data.layoutRows

                    // The unfiltered list is cached, so the filter is applied again on every read.
                    Paper.book().write(getKidsVODKey(), Gson().toJson(layoutRows))

                    val filteredList = layoutRows.filter {
                        it.validData!!
                    }

                    rowCategoriesLiveData.postValue(filteredList)
                }else{
                    showToast(R.string.error)
                }
            }else if(localData != null){
                val filteredlist = localData.filter {
                    it.validData!!
                }

                rowCategoriesLiveData.postValue(filteredlist )
            }

            hideLoading()
        }){
            // Failure handler: hides the loader and toasts the error's message.
            hideLoading()
            showToast(it.message)
        }
    }

    /**
     * Always refetches, without the loader. A failure leaves the current rows as they are.
     */
    fun updateHomeCatalogData(){
        launchCoroutine(block = {
            val data = repository.getKidsCatalogData().await()

            if(data != null) {
                val layoutRows = data.layoutRows

                Paper.book().write(getKidsVODKey(), Gson().toJson(layoutRows))

                val filteredList = layoutRows.filter {
                    it.validData!!
                }

                rowCategoriesLiveData.postValue(filteredList)

                isContentUpdated.postValue(true)
            }
        }){

        }
    }


}
