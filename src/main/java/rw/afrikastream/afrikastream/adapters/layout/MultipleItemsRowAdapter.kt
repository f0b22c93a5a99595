/*
 * Binds a horizontal row of content cards in a RecyclerView, one card per Content in the given
 * list, themed as kids or adults by the flag passed in. onCreateViewHolder inflates each card
 * under the chosen theme, and onBindViewHolder hands it to populateMultipleItemsRowLayout. That
 * method sets the click handler and thumbnail and, outside kids mode, fills the subtitle by
 * dispatching on the concrete Content type. For CurrentlyWatching items, binding also writes the
 * playback position to a Paper book and shows a progress bar.
 */
package rw.afrikastream.afrikastream.adapters.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import io.paperdb.Paper

import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.fragments.PlaybackFragment
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.CurrentlyWatching
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.models.MixedContent
import rw.afrikastream.afrikastream.models.Season
import rw.afrikastream.afrikastream.models.Video
import rw.afrikastream.afrikastream.util.GlideApp

class MultipleItemsRowAdapter(
    private val list: ArrayList<Content>,
    private val isKidsMode: Boolean,
    internal var listener: LayoutAdapter.OnRowClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private fun populateMultipleItemsRowLayout(
        holder: MultipleItemsRowLayoutHolder,
        position: Int
    ) {
        // Captured by the click lambda below, so a tap reports the item bound to this holder at
        // this position.
        val b = list[position]

        holder.itemView.setOnClickListener { listener.onItemClick(b) }

        // Kids mode shows the name text and never touches contentYear or the progress bar here;
        // the other mode shows the year line instead.
        if (isKidsMode) {
            holder.textContainer.background = null
            holder.contentNameKids.visibility = View.VISIBLE
            holder.contentNameKids.text = b.name

            Glide.with(holder.contentThumbnail)
                .load(b.portraitCover)
                .apply(
                    RequestOptions()
                        .placeholder(R.drawable.video_placeholder)
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.contentThumbnail)
        } else {
            // The kids branch loads through Glide with the video placeholder, while this branch
            // uses GlideApp with the preview placeholder; both cache every disk variant.
            GlideApp.with(holder.itemView.context).load(b.portraitCover)
                .placeholder(R.drawable.content_preview_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.contentThumbnail)
            holder.textContainer.background =ContextCompat.getDrawable(
                holder.textContainer.context,
                R.drawable.gradient_multiple_items_row_bg
            )
            holder.contentYear.visibility = View.VISIBLE
            setContentYear(b, holder)
        }

        if ("mtn_rw".equals("mtn_rw", ignoreCase = true)) {
            holder.textContainer.background = null
        }
    }

    private fun setContentYear(content: Content, holder: MultipleItemsRowLayoutHolder) {
        // Holders are recycled, so the bar is hidden first and only the CurrentlyWatching branch
        // shows it again.
        holder.progressBar.gone()

        when (content) {
            is MixedContent -> {
                // A MixedContent wraps another item: live streams and seasons are labelled from
                // the wrapped object, and anything else uses the wrapper's own duration.
                when (content.content) {
                    is LiveStream -> {
                        val context: Context = holder.contentYear.context
                        holder.contentYear.text = context.getResources().getString(R.string.live)
                    }
                    is Season -> holder.contentYear.text =
                        StringBuilder().append((content.content as Season).episodes_count).append(" episodes")
                            .toString()
                    else -> setDuration(holder, content.duration)
                }
            }
            is LiveStream -> {
                val context: Context = holder.contentYear.context
                holder.contentYear.text = context.getResources().getString(R.string.live)
            }
            is Season -> holder.contentYear.text =
                StringBuilder().append(content.episodes_count).append(" episodes")
                    .toString()
            is CurrentlyWatching -> {
                // The subtitle comes from the nested video's duration rather than the
                // CurrentlyWatching item itself, and then the progress bar is set.
                val video: Video = content.video
                setDuration(holder, video.duration)
                setWatchProgress(holder, content)
            }
            else -> setDuration(holder, content.duration)
        }
    }

    private fun setDuration(holder: MultipleItemsRowLayoutHolder, duration: Int) {
        var content = ""
        // A zero duration leaves the text empty, which also clears any text left from a previous
        // bind of this holder.
        if (duration != 0) {
            content = MainApplication.getFormattedDuration(duration)
        }
        holder.contentYear.text = content
    }

    private fun setWatchProgress(holder: MultipleItemsRowLayoutHolder, content: Content) {
        // Only reached from the CurrentlyWatching branch, so this cast matches the caller's type
        // check.
        content as CurrentlyWatching

        run {
            val video = content.video
            // Binding records movie_current_time under the video's remote id, as a string, in the
            // book named by PlaybackFragment's key.
            Paper.book(PlaybackFragment.LAST_PLAYBACK_POSITIONS_KEY)
                .write(video?.remoteId.toString(), content.movie_current_time)

            // The maximum is the duration times 1000, so a duration of 120 gives 120000, and a
            // movie_current_time of 60000 fills half the bar.
            holder.progressBar.max = (video.duration * 1000L).toInt()

            holder.progressBar.progress = content.movie_current_time.toInt()
            holder.progressBar.visible()
        }


    }


    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        populateMultipleItemsRowLayout(holder as MultipleItemsRowLayoutHolder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Wrapping the parent context in the kids or adults style and cloning the inflater with it
        // makes the inflated card resolve its theme attributes from that style.
        val contextThemeWrapper: Context =
            ContextThemeWrapper(
                parent.context,
                if (isKidsMode) R.style.AppKidsTheme else R.style.AppAdultsTheme
            )
        val v: View = LayoutInflater.from(parent.context)
            .cloneInContext(contextThemeWrapper)
            .inflate(R.layout.multiple_items, parent, false)

        return MultipleItemsRowLayoutHolder(v)
    }


    /**
     * Each view is looked up once, when the holder is created, and reused on every later bind.
     */
    inner class MultipleItemsRowLayoutHolder(v: View) : RecyclerView.ViewHolder(v) {

        internal var contentContainer: CardView = v.findViewById(R.id.content_container)
        internal var textContainer: RelativeLayout = v.findViewById(R.id.text_container)
        internal var contentThumbnail: ImageView = v.findViewById(com.afrikastream.mtnrw.R.id.content_thumbnail)
        internal var contentNameKids: TextView = v.findViewById(R.id.content_name_kids)
        internal var contentYear: TextView = v.findViewById(R.id.content_year)
        internal var progressBar: ProgressBar = v.findViewById(com.afrikastream.mtnrw.R.id.progressBar)
    }

}
