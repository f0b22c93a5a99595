/*
 * Feeds favorite items into a list whose rows are FavoritesViewHolder instances. Each row is built
 * with the kids-mode flag and the one shared listener. A row's identity is the favorite's id, and
 * the row is rebound only when its media id or media type changes. Other field changes on the same
 * id leave the row as it is.
 */
package rw.afrikastream.afrikastream.ui.favorites

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.FavoriteContent

/**
 * The favorites grid of the adults or the kids section.
 */
class FavoriteAdapter(private val isKidsMode: Boolean) : BaseListAdapter<FavoriteContent>(DIFF_CALLBACK) {

    /**
     * setListener must set this before the list creates its first row, or reading it in
     * onCreateViewHolder throws.
     */
    private lateinit var listener: FavoritesListener

    fun setListener(listener: FavoritesListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<FavoriteContent> =
        FavoritesViewHolder(parent, isKidsMode, listener)

    interface FavoritesListener {
        fun onDeleteClick(favoriteContent: FavoriteContent)
        fun onItemClick(favoriteContent: FavoriteContent)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<FavoriteContent> = object : DiffUtil.ItemCallback<FavoriteContent>() {
            override fun areItemsTheSame(oldItem: FavoriteContent, newItem: FavoriteContent) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: FavoriteContent, newItem: FavoriteContent) = oldItem.media_id == newItem.media_id && oldItem.media_type == newItem.media_type
        }
    }
}
