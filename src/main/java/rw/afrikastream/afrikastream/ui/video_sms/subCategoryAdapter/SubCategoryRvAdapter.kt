/*
 * Lists sub-categories and tracks one selected entry. Each row's state reports toggles through
 * onItemSelected, which clears the previous selection, and selectItemById sets the selection from
 * an id.
 */
package rw.afrikastream.afrikastream.ui.video_sms.subCategoryAdapter

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.architecture.BaseRecyclerViewAdapter
import rw.afrikastream.afrikastream.databinding.ItemSubCategoryBinding
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse

class SubCategoryRvAdapter(
    list: List<VideoSmsCategoriesResponse.Category.SubCategory>,
    listener: BaseRecyclerViewAdapter.Listener<VideoSmsCategoriesResponse.Category.SubCategory>
) : BaseRecyclerViewAdapter<SubCategoryItemState, ItemSubCategoryBinding, VideoSmsCategoriesResponse.Category.SubCategory>(
    list, listener
) {
    /**
     * The item most recently marked selected; null until a selection is made.
     */
    private var selectedItem: VideoSmsCategoriesResponse.Category.SubCategory? = null
    private fun onItemSelected(item: VideoSmsCategoriesResponse.Category.SubCategory) {
        // Deselecting changes only the row's own flag and leaves selectedItem pointing at it.
        // Selecting unflags the previous item and redraws every row, so the old row shows the
        // change.
        if (item.isSelected) {
            selectedItem?.isSelected = false
            selectedItem = item
            notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_sub_category
    }

    override fun itemState(
        item: VideoSmsCategoriesResponse.Category.SubCategory,
        listener: BaseRecyclerViewAdapter.Listener<VideoSmsCategoriesResponse.Category.SubCategory>
    ): SubCategoryItemState {
        return SubCategoryItemState(item, listener, ::onItemSelected)
    }


    fun selectItemById(id: Int) {
        // Flags only the item whose id matches and clears all others. With no match, every item is
        // cleared but selectedItem keeps its old value.
        this.getItems()?.forEach {
            if (id == it.id) {
                it.isSelected = true
                selectedItem = it
            } else {
                it.isSelected = false
            }
        }
        notifyDataSetChanged()

    }

}
