/*
 * Shows a fixed list of Content items as circle-shaped thumbnails inside one row. Every item uses
 * the same holder and layout, and its image is loaded from portraitCover with a placeholder.
 * Tapping an item hands its Content to the row listener's onItemClick. The list passed in at
 * construction is the data source, and getItemCount reads its size directly.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.util.GlideApp

class MultipleCircleItemsRowAdapter(private val list: ArrayList<Content>, private val isKidsMode: Boolean, internal var listener: LayoutAdapter.OnRowClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class MultipleItemsRowLayoutHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var contentThumbnail: ImageView = view.findViewById(com.afrikastream.mtnrw.R.id.content_thumbnail)
    }

    private fun populateMultipleItemsRowLayout(holder: MultipleItemsRowLayoutHolder, position: Int) {
        val content = list[position]
        // Set again on every bind and capturing the content at this position, so a recycled view
        // reports its current item rather than the one it showed before.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
              listener.onItemClick(content)
            }
        })

        GlideApp
                .with(holder.itemView.context)
                .load(content.portraitCover)
                .placeholder(R.drawable.content_preview_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.contentThumbnail)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever returns
            // MultipleItemsRowLayoutHolder.
            populateMultipleItemsRowLayout(holder as MultipleCircleItemsRowAdapter.MultipleItemsRowLayoutHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.circle_shape_layout, parent, false)
        return MultipleItemsRowLayoutHolder(v)
    }
}
