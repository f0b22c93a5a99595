/*
 * Turns a list of LayoutRow items into the rows of a vertical screen list, one holder class per
 * row type. getItemViewType maps each row's type to a view-type constant, and onCreateViewHolder
 * builds the matching holder with a context themed for kids or adults mode. Content clicks from
 * nested lists arrive through onContentClick and are passed on to listener. Because listener is
 * lateinit, it must be assigned before the first holder is created or the first click arrives.
 * When a row with a nested horizontal list is recycled, its first visible item index is saved in
 * positionList.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.util.SparseIntArray
import android.view.MenuItem
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.adapters.ContentAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.LayoutRow

class LayoutAdapter(private val isKidsMode: Boolean) : BaseListAdapter<LayoutRow>(DIFF_CALLBACK), ContentAdapter.onContentClickListener {

    lateinit var listener: OnRowClickListener
    /**
     * Shared by every nested horizontal list so their item views can be reused across rows; circle
     * rows get their own pool so their item views never go to regular rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    private val viewPoolCircle = RecyclerView.RecycledViewPool()

    companion object {
        // View-type ids returned by getItemViewType and switched on in onCreateViewHolder; they
        // only need to be distinct from each other.
        val MULTIPLE_ITEMS = 1
        val ONE_ITEM = 2
        val CURRENTLY_WATCHING_POSITION = 3
        val TWO_ITEMS = 4
        val ONE_FEATURED = 5
        val MULTIPLE_FEATURED = 6
        val TWO_CONTENT_ITEMS = 7
        val MULTIPLE_CIRCLE_ITEMS = 8

        val DIFF_CALLBACK: DiffUtil.ItemCallback<LayoutRow> = object : DiffUtil.ItemCallback<LayoutRow>() {
            override fun areContentsTheSame(oldItem: LayoutRow, newItem: LayoutRow): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: LayoutRow, newItem: LayoutRow): Boolean {
                // Rows count as the same item when their id matches; equals then
                // decides whether rebinding is needed.
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * A row whose type matches none of the branches throws, so the list fails instead of showing a
     * blank row.
     */
    override fun getItemViewType(position: Int): Int {
        val rowLayout = getItem(position)

        return when (rowLayout.type) {
            LayoutRow.TYPE_MULTIPLE_ITEMS -> MULTIPLE_ITEMS
            LayoutRow.TYPE_MULTIPLE_CIRCLE_ITEMS -> MULTIPLE_CIRCLE_ITEMS
            LayoutRow.TYPE_ONE_ITEM -> ONE_ITEM
            LayoutRow.TYPE_TWO_ITEMS -> TWO_ITEMS
            LayoutRow.TYPE_ONE_FEATURED -> ONE_FEATURED
            LayoutRow.TYPE_MULTIPLE_FEATURED -> MULTIPLE_FEATURED
            LayoutRow.TYPE_TWO_CONTENT_ITEMS -> TWO_CONTENT_ITEMS
            else -> throw IllegalStateException("Unknown item view type")
        }
    }

    /**
     * Forwards to the outer listener unchanged, keeping the parent category that the nested list
     * reported.
     */
    override fun onContentClick(content: Content?, parentCategory: ContentCategory?) {
        listener.onContentClick(content, parentCategory)
    }

    /**
     * Options-menu events from nested content are ignored here.
     */
    override fun onContentOptions(content: Content, menuItem: MenuItem) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LayoutRow> {
        val context = parent.context
        // Chosen once per adapter, so every row inflated through the wrapper uses the same kids or
        // adults styles.
        val theme: Int = if (isKidsMode) R.style.AppKidsTheme else R.style.AppAdultsTheme
        val contextThemeWrapper = ContextThemeWrapper(context, theme)
        when (viewType) {
            // Both list types share one holder class, which calls the lambda to pick its pool: a
            // circle row (isCircle true) gets viewPoolCircle and any other row gets viewPool.
            MULTIPLE_ITEMS, MULTIPLE_CIRCLE_ITEMS -> {
                return MultipleItemsLayoutHolder(
                        parent, listener,
                        { isCircle -> if (isCircle) viewPoolCircle else viewPool },
                        isKidsMode,
                        contextThemeWrapper)
            }
            ONE_ITEM -> return OneItemLayoutHolder(parent, listener, isKidsMode, contextThemeWrapper)
            TWO_ITEMS -> return TwoItemsLayoutHolder(parent, listener, isKidsMode, contextThemeWrapper)
            ONE_FEATURED -> return FeaturedItemLayoutHolder(parent, listener, isKidsMode, contextThemeWrapper)
            MULTIPLE_FEATURED -> return MultipleFeaturedItemLayoutHolder(parent, listener, isKidsMode, contextThemeWrapper)
            TWO_CONTENT_ITEMS -> return TwoContentItemsLayoutHolder(parent, listener, isKidsMode, contextThemeWrapper)
            else -> throw RuntimeException("The type has to be ONE or TWO")
        }
    }

    /**
     * Keyed by the row's adapter position, with the nested list's first visible item index as the
     * value; a later recycle at the same position overwrites the entry.
     */
    val positionList: SparseIntArray = SparseIntArray()

    override fun onViewRecycled(holder: BaseViewHolder<LayoutRow>) {
        try {
            // Yields NO_POSITION when the row has already left the data set, so such holders are
            // skipped.
            val position = holder.getAdapterPosition()
            if (position != RecyclerView.NO_POSITION && holder is MultipleItemsLayoutHolder) {
                val pos = holder.layoutManager.findFirstVisibleItemPosition()
                positionList.put(position, pos)
            }
        } catch (e: IndexOutOfBoundsException) {
            // Errors while reading the scroll position are only logged, so super.onViewRecycled
            // still runs.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onViewRecycled(holder)
    }

    interface OnRowClickListener {
        fun onCategoryClick(contentCategory: ContentCategory?)
        fun onContentClick(content: Content?, contentCategory: ContentCategory?)
        fun onItemClick(content: Content?)
    }
}
