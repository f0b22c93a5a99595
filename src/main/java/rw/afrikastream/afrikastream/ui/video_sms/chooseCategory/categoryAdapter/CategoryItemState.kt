/*
 * Holds the bindable state of one category row: init copies the category's name, selection and
 * matching text colour into LiveData, and onItemClick flips the selection, writes it back onto the
 * category object, recomputes the colour, then calls selectedListener before listener.
 */
package rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter

import android.content.Context
import androidx.lifecycle.MutableLiveData
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseItemState
import rw.afrikastream.afrikastream.architecture.BaseRecyclerViewAdapter
import rw.afrikastream.afrikastream.extensions.getCompatColor
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse

class CategoryItemState(
    private val context: Context,
    private val item: VideoSmsCategoriesResponse.Category,
    private val listener: BaseRecyclerViewAdapter.Listener<VideoSmsCategoriesResponse.Category>,
    private val selectedListener: (VideoSmsCategoriesResponse.Category) -> Unit
) : BaseItemState() {

    val categoryName = MutableLiveData<String>()
    var isSelected = MutableLiveData<Boolean>()

    /**
     * Selected rows get black text and unselected rows white, both read from the application
     * context rather than the passed-in context.
     */
    var selectedTextColor: Int = MainApplication.getAppContext().getCompatColor(R.color.black)
    var unSelectedTextColor: Int = MainApplication.getAppContext().getCompatColor(R.color.white)
    var textColor: MutableLiveData<Int> = MutableLiveData()

    init {
        // A null name becomes an empty string, so the bound name starts non-null.
        this.categoryName.value = item.name ?: ""
        this.isSelected.value = item.isSelected
        item.textColor = if(item.isSelected) selectedTextColor else unSelectedTextColor
        textColor.value = item.textColor
    }

    fun onItemClick() {
        // The !! holds because init always sets isSelected; the new value is copied onto item so
        // other holders of the same category see the change.
        isSelected.value = !isSelected.value!!
        item.isSelected = isSelected.value!!
        item.textColor = if(item.isSelected) selectedTextColor else unSelectedTextColor
        textColor.value = item.textColor
        item.textColor.toString()
        selectedListener.invoke(item)
        listener.onItemClick((item))
    }

}
