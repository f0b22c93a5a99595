/*
 * Binds a layout row that displays one content category as a single card: its image, its name and
 * a row title. The views are looked up on first use and kept, and onBind fills them from the first
 * category of the LayoutRow. Tapping the image reports that category to the row click listener.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import org.apache.commons.text.WordUtils

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.LayoutRow

class OneItemLayoutHolder internal constructor(
    parent: ViewGroup,
    private val listener: LayoutAdapter.OnRowClickListener,
    private val isKidsMode: Boolean,
    contextThemeWrapper: ContextThemeWrapper
) :
    BaseViewHolder<LayoutRow>(parent, R.layout.one_item_layout, null, contextThemeWrapper) {
    /**
     * Each view is found on first access through threadUnsafeLazy and then reused for later binds.
     */
    private val imageView by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.item_image) }
    private val textView by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.item_title) }
    private val group_title by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.group_title) }

    @SuppressLint("CheckResult")
    override fun onBind(item: LayoutRow) {
        super.onBind(item)

        val categories = item.categories
        // Rows with null or empty categories skip everything below and leave the views unchanged.
        if (null != categories && categories.isNotEmpty()) {
            val contentCategory: ContentCategory? = item.categories?.getOrNull(0)?.content_category

            textView.text = contentCategory?.name
            // Kids mode only switches the title font and sets no title text, while the other mode
            // writes the row name with each word capitalized, so "new releases" becomes "New
            // Releases".
            if (isKidsMode) {
                group_title.typeface = ResourcesCompat.getFont(itemView.context, R.font.mtnbrightersans_bold)
            } else {
                group_title.text = WordUtils.capitalize(item.name)
            }

            Glide.with(itemView.context)
                .load(contentCategory?.cover)
                .placeholder(R.drawable.content_preview_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
            // The listener receives the category read during this bind, which may be null if the
            // first entry has no content_category.
            imageView.setOnClickListener { listener.onCategoryClick(contentCategory) }
        }
    }
}
