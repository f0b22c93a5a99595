/*
 * Lists video SMS categories and tracks the chosen ones in selectedItems, a map keyed by category
 * id. Each Category keeps its selection in its own isSelected flag; the bulk methods rewrite that
 * flag across currentList, rebuild the map and redraw every row. DiffUtil matches rows by id and
 * compares their contents with equals.
 */
package rw.afrikastream.afrikastream.ui.video_sms.chooseCategory.categoryAdapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.repository.models.VideoSmsCategoriesResponse

class CategoryRvAdapter :
    BaseListAdapter<VideoSmsCategoriesResponse.Category>(DIFF_CALLBACK) {

    /**
     * Keyed by category id, so each category appears at most once; ids must be non-null wherever
     * put is used, or the !! throws.
     */
    var selectedItems : HashMap<Int, VideoSmsCategoriesResponse.Category> = hashMapOf()

    public interface CategoryRvListener{
        fun onItemClick(category: VideoSmsCategoriesResponse.Category)

        fun onItemSelected(category: VideoSmsCategoriesResponse.Category, position: Int)
    }

    public lateinit var listener: CategoryRvListener
    /**
     * Adds or removes item by id according to its current flag, then asks for its row to be
     * redrawn.
     */
    private fun onItemSelected(item: VideoSmsCategoriesResponse.Category){
        if(item.isSelected) selectedItems.put(item.id!!, item)
        else item.id?.let{
            selectedItems.remove(it)
        }

        notifyItemChanged(currentList.indexOf(item),currentList.indexOf(item))
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<VideoSmsCategoriesResponse.Category> =
            object : DiffUtil.ItemCallback<VideoSmsCategoriesResponse.Category>() {
                override fun areItemsTheSame(
                    oldItem: VideoSmsCategoriesResponse.Category,
                    newItem: VideoSmsCategoriesResponse.Category
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: VideoSmsCategoriesResponse.Category,
                    newItem: VideoSmsCategoriesResponse.Category
                ): Boolean {
                    return oldItem.equals(newItem)
                }
            }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<VideoSmsCategoriesResponse.Category> {
        return CategoryViewHolder(parent, listener)
    }

    /**
     * Clearing the map and every flag keeps the two in step; a full redraw follows because every
     * row may change.
     */
    fun uncheckAllSelections(){
        selectedItems.clear()
        currentList?.forEach {
            it.isSelected = false
        }

        notifyDataSetChanged()
    }

    fun checkAllSelections(){
        selectedItems.clear()
        currentList?.forEach {
            it.isSelected = true
            selectedItems.put(it.id!!, it)
        }


        notifyDataSetChanged()
    }

    /**
     * Only adds entries; categories deselected since they were added stay in the map until it is
     * cleared.
     */
    fun addSelectedItems(){
        currentList?.forEach {
            if(it.isSelected){
                selectedItems.put(it.id!!, it)
            }
        }
    }

    /**
     * split holds ids as strings, so ["3","7"] selects the categories with ids 3 and 7 and adds
     * them to selectedItems; other rows keep their flags.
     */
    fun setSelections(split: List<String>) {

        currentList.forEach {
            if(split.contains(it.id.toString())){
                it.isSelected = true
                onItemSelected(it)

            }
        }
        notifyDataSetChanged()

    }

}
