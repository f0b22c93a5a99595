/*
 * View holder for a featured banner that shows the first content of a layout row: its title, an
 * optional description and a thumbnail loaded with Glide. A tap on the image forwards that content
 * to the row listener. Kids mode is fixed per holder; it switches the title font and hides the
 * description.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import org.apache.commons.text.WordUtils
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.LayoutRow

class FeaturedItemLayoutHolder(
    parent: ViewGroup,
    val listener: LayoutAdapter.OnRowClickListener,
    private val isKidsMode: Boolean,
    contextThemeWrapper: ContextThemeWrapper
) :
    BaseViewHolder<LayoutRow>(
        parent, R.layout.featured_item_layout, null, contextThemeWrapper
    ) {

    /**
     * Each view is looked up once, on first access after the item view exists, and reused across
     * binds.
     */
    private val image_featured by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.image_featured)
    }

    private val text_movie_title by threadUnsafeLazy {
        itemView.findViewById<AppCompatTextView>(R.id.text_movie_title)
    }

    private val text_movie_details by threadUnsafeLazy {
        itemView.findViewById<AppCompatTextView>(R.id.text_movie_details)
    }

    override fun onBind(item: LayoutRow) {

        super.onBind(item)

        // A null contents list skips the bind, but a non-null empty list throws here, so rows must
        // carry at least one entry.
        val row = item.contents?.get(0)

        row?.let { row ->

            row.content?.let {

                text_movie_title.text = WordUtils.capitalize(it.name)

                if (isKidsMode) {

                    text_movie_title.typeface = ResourcesCompat
                        .getFont(itemView.context, R.font.mtnbrightersans_bold)

                    // isKidsMode never changes for this holder, so hiding the details here is
                    // never undone on rebinding.
                    text_movie_details.gone()

                } else {

                    text_movie_details.text = it.description
                }

                Glide.with(itemView.context)
                    .load(it.thumbnail)
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.featured_placeholder)
                    .into(image_featured)

                image_featured.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        listener.onContentClick(it, null)
                    }
                })

            }
        }
    }
}
