/*
 * Binds one LayoutRow that holds up to two content categories into the same two_items_row layout.
 * Each present category's cover is loaded with Glide, and its name is shown as given. A tap on an
 * image reports that category through onCategoryClick. The row's group title is capitalized unless
 * kids mode is on, where only its font is set.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.apache.commons.text.WordUtils
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.LayoutRow

class TwoItemsLayoutHolder(
        parent: ViewGroup,
        private val listener: LayoutAdapter.OnRowClickListener,
        private val isKidsMode: Boolean,
        contextThemeWrapper: ContextThemeWrapper
) : BaseViewHolder<LayoutRow>(parent, R.layout.two_items_row,null,contextThemeWrapper) {

    private val first_category_image: AppCompatImageView by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.item_one_image)
    }
    private val second_category_image: AppCompatImageView by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.item_two_image)
    }

    private val first_category_title: TextView by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.item_one_title)
    }

    private val second_Category_title:TextView by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.item_two_title)
    }

    private val group_title :TextView by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.group_title)
    }

    private val column_one_item_container :CardView by threadUnsafeLazy {
        itemView.findViewById<CardView>(R.id.column_one_item_container)
    }

    /**
     * Either category may be null. A null category gets a blank title, and its image is
     * cleared.
     */
    override fun onBind(item: LayoutRow) {
        super.onBind(item)
            val firstContentCategory = item.firstContentCategory
            val secondContentCategory = item.secondContentCategory

        // apply yields the non-null category, so the Glide clear after ?: runs only for a null
        // category. That clear cancels the request bound to the image view.
        firstContentCategory?.apply {
            Glide.with(itemView.context) .load(cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL) .placeholder(R.drawable.content_preview_placeholder).into(first_category_image)
        } ?: Glide.with(itemView.context).clear(first_category_image)

        secondContentCategory?.apply {
            Glide.with(itemView.context) .load(cover)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.content_preview_placeholder) .into(second_category_image)
        } ?: Glide.with(itemView.context).clear(second_category_image)
        // Category names are set without change. Only the group title below passes through
        // WordUtils.capitalize.
        first_category_title.text = if (firstContentCategory != null) firstContentCategory.name else ""
        second_Category_title.text = if (secondContentCategory != null) secondContentCategory.name else ""

        // Kids mode changes the group title's typeface to the bundled bold font and leaves its
        // text untouched.
        if(isKidsMode){
            group_title.typeface = ResourcesCompat.getFont(itemView.context, R.font.mtnbrightersans_bold)
        }else{
            group_title.text = WordUtils.capitalize(item.name)
        }

        // These listeners are set again on every bind, capturing this row's categories. A null
        // category is passed to onCategoryClick as it is.
        first_category_image.setOnClickListener {
            listener.onCategoryClick(firstContentCategory)
        }
        second_category_image.setOnClickListener {
            listener.onCategoryClick(secondContentCategory)
        }

    }

}
