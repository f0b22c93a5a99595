/*
 * Binds one FavoriteContent row: the base holder receives the item and listener::onItemClick for
 * row taps, while onBind fills the thumbnail and name and sends delete-icon taps to onDeleteClick.
 * Each child view is found by id on first access and reused on later binds of the same holder.
 */
package rw.afrikastream.afrikastream.ui.favorites

import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.FavoriteContent
import rw.afrikastream.afrikastream.util.GlideApp

class FavoritesViewHolder(
    parent: ViewGroup,
    private val isKidsMode: Boolean,
    private val listener: FavoriteAdapter.FavoritesListener
) : BaseViewHolder<FavoriteContent>(parent, R.layout.row_favorite, listener::onItemClick) {

    private val contentThumbnail by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.content_thumbnail)
    }
    private val deleteImage by threadUnsafeLazy {
        itemView.findViewById<AppCompatImageView>(R.id.iv_delete)
    }
    private val contentName by threadUnsafeLazy {
        itemView.findViewById<AppCompatTextView>(R.id.content_name)
    }

    /**
     * The base class is called first, before this row's own views are filled.
     */
    override fun onBind(item: FavoriteContent) {
        super.onBind(item)
        // When content is null, neither the thumbnail nor the name is touched; only the delete
        // listener below is set.
        item.content?.also {
            // A null or empty cover skips the Glide request and clears the thumbnail. A failed
            // load shows the portrait placeholder.
            if (!TextUtils.isEmpty(it.portraitCover)) {
                GlideApp.with(itemView.context)
                    .load(item.content?.portraitCover)
                    .error(R.drawable.content_portrait_placeholder)
                    .into(contentThumbnail)
            } else {
                GlideApp.with(itemView.context).clear(contentThumbnail)
                contentThumbnail.setImageDrawable(null)
            }
            contentName.text = it.name ?: ""
        }
        // The listener is set again on every bind so that it captures the current item rather than
        // one bound earlier to this recycled holder.
        deleteImage.setThrottleOnClickListener {
            listener.onDeleteClick(item)
        }
    }
}
