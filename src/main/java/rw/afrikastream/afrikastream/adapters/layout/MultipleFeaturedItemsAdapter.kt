/*
 * Shows each Content in the list as a featured card inflated from content_featured.
 * onCreateViewHolder always builds a MultipleFeaturedItemsLayoutHolder. onBindViewHolder passes it
 * to populateMultipleFeaturedItemsLayout, which loads the cover image through Glide, fills in the
 * name and description, and sends taps to listener.onItemClick.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.util.GlideApp

/**
 * Every card asks Content.getImage for its image with this key.
 */
const val POSITION_ONE_COVER = "pos_1"

class MultipleFeaturedItemsAdapter(
    private val list: ArrayList<Content>,
    internal var listener: LayoutAdapter.OnRowClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount() = list.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast always succeeds because onCreateViewHolder creates only this holder type,
        // whatever viewType is.
        populateMultipleFeaturedItemsLayout(holder as MultipleFeaturedItemsLayoutHolder,position)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_featured,parent,false)
        return MultipleFeaturedItemsLayoutHolder(view)
    }

    private fun populateMultipleFeaturedItemsLayout(
        holder: MultipleFeaturedItemsLayoutHolder,
        position: Int
    ) {
        val content = list[position]
        // The placeholder stays visible until the load finishes. DiskCacheStrategy.ALL keeps both
        // the source and the transformed image on disk.
        GlideApp.with(holder.itemView.context)
            .load(content.getImage(POSITION_ONE_COVER))
            .placeholder(R.drawable.featured_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.contentThumbnail)
        holder.contentName.text = content.name
        holder.contentDescription.text = content.description
        // The lambda reads the listener property at tap time, so assigning a new listener also
        // affects cards that are already bound.
        holder.itemView.setOnClickListener { listener.onItemClick(content) }

    }

    inner class MultipleFeaturedItemsLayoutHolder(view: View) : RecyclerView.ViewHolder(view) {

        internal var contentThumbnail: ImageView = view.findViewById(com.afrikastream.mtnrw.R.id.content_thumbnail)
        internal var contentName: TextView = view.findViewById(com.afrikastream.mtnrw.R.id.content_name)
        internal var contentDescription: TextView = view.findViewById(R.id.content_description)

    }
}
