/*
 * Binds one LayoutRow as a titled horizontal strip of items. The kids or regular layout is chosen
 * once, at construction, from isKidsMode. onBind sets the title, takes the contents of the first
 * category, and shuffles them unless the row id is -1. It then puts a rectangle or circle adapter
 * on the inner RecyclerView. Both the title and the more button call onCategoryClick. viewPool is
 * called with isCircle, so the caller decides which recycled pool each row shape shares.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.apache.commons.text.WordUtils
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.LayoutRow

class MultipleItemsLayoutHolder(
    parent: ViewGroup,
    private val listener: LayoutAdapter.OnRowClickListener,
    private val viewPool: (consumption: Boolean) -> RecyclerView.RecycledViewPool,
    private val isKidsMode: Boolean,
    contextThemeWrapper: ContextThemeWrapper
) : BaseViewHolder<LayoutRow>(
    parent,
    if (isKidsMode) R.layout.multiple_items_row_kids
    else R.layout.multiple_items_row,
    null,
    contextThemeWrapper
) {

    /**
     * These views are resolved through the threadUnsafeLazy delegate rather than looked up in the
     * constructor.
     */
    private val multiple_items_container by threadUnsafeLazy {
        itemView.findViewById<RecyclerView>(R.id.multiple_items_container)
    }
    private val group_title by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.group_title) }
    private val moreButton by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.more_button) }
    /**
     * This is assigned only on binds that reach the inner list. Reading it before such a bind
     * throws UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: LinearLayoutManager


    @SuppressLint("SetTextI18n, CheckResult")
    override fun onBind(item: LayoutRow) {
        super.onBind(item)

        // The first letter of each whitespace-separated word is uppercased, so "top picks" becomes
        // "Top Picks".
        group_title.text = WordUtils.capitalize(item.name)
        // There is no else branch to restore the regular styling. It isn't needed because
        // isKidsMode is fixed per holder, and the layout was chosen from it.
        if (isKidsMode) {
            group_title.typeface = ResourcesCompat.getFont(
                itemView.context,
                R.font.mtnbrightersans_bold
            )
            moreButton.setImageDrawable(ContextCompat.getDrawable(
                itemView.context,
                R.drawable.ic_more_arrow_kids
            ))
        }

        // An empty category list, or a null first content_category, returns here after the title
        // is set. The inner list's adapter and the click listeners are cleared before returning.
        val row = item.categories?.run {
            // An empty list becomes null here and falls through to the elvis branch, the same as a
            // null categories list.
            if (isNullOrEmpty()) return@run null
            getOrNull(0)?.content_category
        } ?: run {
            // Recycled holders keep the previous row's adapter and listeners, so these are cleared
            // to stop stale items and clicks from showing.
            multiple_items_container.adapter = null
            group_title.setOnClickListener(null)
            moreButton.setOnClickListener(null)
            return
        }

        val contents = row.contents
        val shouldShuffle = item.id != -1

        // The shuffle works in place on the model's list, so each rebind reorders the items again.
        // Scrolling a row away and back can show a different order.
        if(shouldShuffle) contents.shuffle()

        val isCircle = item.type == LayoutRow.TYPE_MULTIPLE_CIRCLE_ITEMS
        // Any other row type throws IllegalStateException through error().
        val contentAdapter = when(item.type){
            LayoutRow.TYPE_MULTIPLE_ITEMS -> rw.afrikastream.afrikastream.adapters.layout.MultipleItemsRowAdapter(contents, isKidsMode, listener)
            LayoutRow.TYPE_MULTIPLE_CIRCLE_ITEMS -> rw.afrikastream.afrikastream.adapters.layout.MultipleCircleItemsRowAdapter(contents, isKidsMode, listener)
            else -> error("Unknown multiple item view type")
        }

        group_title.setOnClickListener { listener.onCategoryClick(row) }
        moreButton.setOnClickListener { listener.onCategoryClick(row) }
        multiple_items_container.apply {
            adapter = contentAdapter
            // Inside apply, layoutManager means the RecyclerView's property. The also block copies
            // the same instance into the holder's field.
            layoutManager =
                LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false).also {
                    this@MultipleItemsLayoutHolder.layoutManager = it
                    // Four inner items are prefetched when this nested list is about to appear.
                    it.initialPrefetchItemCount = 4
                }
            setHasFixedSize(true)
            // Circle rows pass true and all other rows pass false.
            setRecycledViewPool(viewPool(isCircle))
        }
    }
}
