/*
 * Holds the observable display state of one sub-category row and toggles its selection on click.
 * The changed item goes first to the adapter's selection callback and then to the general
 * listener.
 */
package rw.afrikastream.afrikastream.ui.video_sms.subCategoryAdapter

import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.architecture.BaseItemState
import rw.afrikastream.afrikastream.architecture.BaseRecyclerViewAdapter
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse

class SubCategoryItemState(
    private val item: VideoSmsCategoriesResponse.Category.SubCategory,
    private val listener: BaseRecyclerViewAdapter.Listener<VideoSmsCategoriesResponse.Category.SubCategory>,
    private val selectedListener: (VideoSmsCategoriesResponse.Category.SubCategory) -> Unit

) : BaseItemState() {

    val categoryName = MutableLiveData<String>()
    var isLastDivider = MutableLiveData<Boolean>()
    val isSubCategorySelected = MutableLiveData<Boolean>()

    init {
        // Keeps only the last space-separated word, with its first letter in upper case, so "live
        // sports" becomes "Sports"; a null name gives null.
        categoryName.value = item.name?.substringAfterLast(" ")?.capitalize()
        isLastDivider.value = false
        isSubCategorySelected.value = item.isSelected

    }

    fun onItemClick() {
        // The !! holds because init always sets this value from item.isSelected.
        isSubCategorySelected.value = !isSubCategorySelected.value!!
        item.isSelected = isSubCategorySelected.value!!
        selectedListener(item)
        listener.onItemClick(item)

    }


}
