/*
 * RecyclerView adapter that binds a flat list of Content items (videos, seasons, live streams,
 * mixed contents and currently-watching entries) into one of several item layouts. The layout
 * resource held in adapterViewId decides what gets inflated and which branches of binding run, and
 * the runtime subtype of each item decides its thumbnail, duration, year text and progress bars.
 * Callers choose the layout with setAdapterViewId before holders are created, then fill the list
 * through the add methods, each of which refreshes the whole list. Row clicks and options-menu
 * picks go to the onContentClickListener. setCurrentlyPlaying moves a single highlighted index.
 */
package rw.afrikastream.afrikastream.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import org.apache.commons.text.WordUtils
import rw.afrikastream.afrikastream.MainApplication
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.invisible
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.models.Content
import rw.afrikastream.afrikastream.models.ContentCategory
import rw.afrikastream.afrikastream.models.CurrentlyWatching
import rw.afrikastream.afrikastream.models.LiveStream
import rw.afrikastream.afrikastream.models.MixedContent
import rw.afrikastream.afrikastream.models.Season
import rw.afrikastream.afrikastream.models.Video
import rw.afrikastream.afrikastream.util.GlideApp

class ContentAdapter(
    context: Context,
    private val parentCategory: ContentCategory?,
    private val isKidsMode: Boolean,
    private val listener: onContentClickListener

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The application context is kept and used for resources, Glide loads and the popup menu theme
     * wrapper.
     */
    private val context: Context = context.applicationContext
    /**
     * Index of the row marked as playing in the playlist layouts. It starts at 0, so the first row
     * shows as playing until setCurrentlyPlaying is called.
     */
    private var currentlyPlaying = 0
    /**
     * Only the add methods append to this list and only clear empties it; onBindViewHolder indexes
     * it directly by adapter position.
     */
    private val contents: ArrayList<Content> = ArrayList()
    /**
     * Drives inflation in onCreateViewHolder and every layout-specific branch of binding; defaults
     * to the portrait content card.
     */
    private var adapterViewId = R.layout.content

    /**
     * This property allows us to instantiate the different layouts for the Adapter, for example
     * {@link R.layout#content_playlist}.
     */
    fun setAdapterViewId(viewId: Int) {
        // Nothing is notified here, and holders already inflated keep their old layout, so this
        // must be set before the RecyclerView creates holders.
        adapterViewId = viewId
    }

    /**
     * Every view lookup is nullable because each layout holds only some of these ids; the ?. calls
     * below simply skip views a layout lacks. contentName and contentThumbnail are looked up
     * through the com.afrikastream.mtnrw R class.
     */
    inner class ContentHolder @SuppressLint("RestrictedApi")
    constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var contentName: TextView? = itemView.findViewById(com.afrikastream.mtnrw.R.id.content_name)
        var contentYear: TextView? = itemView.findViewById(R.id.content_year)
        var contentDuration: TextView? = itemView.findViewById(R.id.content_duration)
        var contentDescription: TextView? = itemView.findViewById(R.id.content_description)
        var contentThumbnail: ImageView? = itemView.findViewById(com.afrikastream.mtnrw.R.id.content_thumbnail)
        var contentPlaying: ImageView? = itemView.findViewById(R.id.content_playing)
        var playIcon: ImageView? = itemView.findViewById(R.id.play_icon)
        var contentOptions: ImageView? = itemView.findViewById(R.id.content_options)
        var iv_gradient_bg: ImageView? = itemView.findViewById(R.id.iv_gradient_bg)
        var contentWatchProgress: ProgressBar? = itemView.findViewById(R.id.content_watch_progress)
        var progressBarContent: ProgressBar? = itemView.findViewById(R.id.progressBarContent)
        var contentOverlay: View? = itemView.findViewById(R.id.content_overlay)
        var content_container: CardView? = itemView.findViewById(R.id.content_container)

        init {
            // A fresh themed PopupMenu is built on each tap of the options icon, anchored to the
            // whole item view.
            contentOptions?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val contextThemeWrapper =
                        ContextThemeWrapper(context, R.style.customPopupMenu)
                    val popup = PopupMenu(contextThemeWrapper, itemView)
                    popup.setOnMenuItemClickListener(object :
                        PopupMenu.OnMenuItemClickListener {
                        override fun onMenuItemClick(item: MenuItem): Boolean {
                            // adapterPosition is -1 once the holder no longer maps to an item, and
                            // getOrNull then yields null, so the pick is consumed without calling
                            // the listener. Returning true marks the menu item as handled.
                            val content = contents.getOrNull(adapterPosition) ?: return true
                            content?.let { listener.onContentOptions(it, item) }
                            return true
                        }
                    })
                    popup.inflate(R.menu.menu_my_videos)
                    popup.gravity = Gravity.BOTTOM or Gravity.RIGHT
                    try {
                        // Force the popup menu to show its item icons
                        val fieldPopup = popup.javaClass.getDeclaredField("mPopup")
                        fieldPopup.isAccessible = true
                        val mPopup = fieldPopup.get(popup)
                        (mPopup as MenuPopupHelper).setForceShowIcon(true)
                    } catch (e: Exception) {
                        // The menu is shown without icons
                    }
                    popup.show()
                }
            })
        }
    }

    /**
     * This function is used to setup the bindings for each item in the adapter.
     *
     * If isKidsMode == true, the grid layout is re-designed for children with modifyViewForKids.
     */
    override fun onBindViewHolder(item: RecyclerView.ViewHolder, position: Int) {
        // Bound views are reused, so each branch below that shows a view also has a path that
        // hides or resets it for the next item.
        val content = contents[position]
        val holder = item as ContentHolder
        // The name is set here and may be hidden again by later steps: the category's showTitles
        // flag and the content and grid-playlist branches all run after this.
        holder.contentName?.text = WordUtils.capitalize(content?.name)
        setContentNameVisibility(holder)
        holder.itemView.rootView.setOnClickListener {
            listener.onContentClick(content, parentCategory)
        }

        holder.contentDescription?.text =
            content.description

        // Only a Video has a duration label. Every other type hides it so a recycled holder does
        // not keep the previous video's time.
        if (content is Video) {
            holder.contentDuration?.text =
                MainApplication.stringForTime(content.duration)
            holder.contentDuration?.visible()
        } else {
            holder.contentDuration?.gone()
        }


        // Playing marker, thumbnail and saved watch progress are applied for every layout; the
        // layout-specific tweaks follow.
        setCurrentlyPlayingItemUI(holder, position)
        setThumbnailImage(holder, content)
        setWatchProgress(holder, content)

        // A category that turns titles off hides the name in every layout, overriding
        // setContentNameVisibility.
        if (parentCategory != null && !parentCategory.showTitles()) {
            holder.contentName?.gone()
        }


        // In the portrait content card the year text shows the run time, "live" or an episode
        // count, right-aligned with padding. The name is set to gone here although
        // setContentNameVisibility made it invisible.
        if (adapterViewId == R.layout.content) {
            holder.contentYear?.visible()
            setContentYear(content, holder)
            holder.contentName?.gone()

            val paddingDp12 =
                context.resources.getDimensionPixelSize(R.dimen.home_duration_text_view_padding_12dp)
            val paddingDp6 =
                context.resources.getDimensionPixelSize(R.dimen.home_duration_text_view_padding_6dp)
            holder.contentYear?.setPadding(paddingDp12, paddingDp6, paddingDp12, paddingDp6)
            holder.contentYear?.gravity = Gravity.END


            // Only CurrentlyWatching items get the resume bar; it is hidden otherwise to clear
            // state left by a recycled holder.
            if (content is CurrentlyWatching) {
                setCurrentlyWatchProgress(holder, content)
            } else {
                holder.progressBarContent?.gone()
            }
        }

        if (adapterViewId == R.layout.grid_content_playlist) {


            // An empty or null name becomes an empty string instead of going through capitalize.
            if (!TextUtils.isEmpty(content?.name)) {
                holder.contentName?.text = WordUtils.capitalize(content.name)
            } else {
                holder.contentName?.text = ""
            }


            // Kids mode keeps a two-line title and hides the year; adult mode hides the title and
            // shows the padded year text, as in the content card.
            if (isKidsMode) {
                modifyViewForKids(holder)
            } else {
                holder.contentName?.gone()
                val paddingDp12 =
                    context.resources.getDimensionPixelSize(R.dimen.home_duration_text_view_padding_12dp)
                val paddingDp6 =
                    context.resources.getDimensionPixelSize(R.dimen.home_duration_text_view_padding_6dp)
                holder.contentYear?.setPadding(paddingDp12, paddingDp6, paddingDp12, paddingDp6)
                holder.contentYear?.gravity = Gravity.END

                holder.contentYear?.visible()
                setContentYear(content, holder)
            }
        }
    }

    /**
     * For videos, this function is used to display the saved playback position as progress.
     */
    private fun setWatchProgress(holder: ContentHolder, content: Content) {
        // The saved position comes from the Paper book "last_playback_positions", keyed by the
        // video's remoteId as a string, defaulting to 0. Non-Video items keep 0 and so hide the
        // bar.
        var displayProgress = 0L
        if (content is Video) {
            val savedWatchPosition: Long = Paper.book("last_playback_positions")
                .read(content.remoteId.toString(), 0L)
            displayProgress = savedWatchPosition
        }

        if (displayProgress > 0L) {
            // The cast cannot fail because displayProgress is above 0 only for a Video. Example: a
            // saved 90000 against a durationInMs of 180000 draws the bar half full.
            val youtubeVideoDurationInMs: Long = (content as Video).durationInMs

            holder.contentWatchProgress?.max = youtubeVideoDurationInMs.toInt()
            holder.contentWatchProgress?.progress = displayProgress.toInt()
            holder.contentWatchProgress?.visible()
        } else {
            holder.contentWatchProgress?.gone()
        }
    }

    /**
     * This method is used to display the poster for the item in the adapter.
     *
     * {@see GlideApp#with} is used to load images; the cover and placeholder depend on the layout.
     */
    private fun setThumbnailImage(holder: ContentHolder, content: Content) {
        // The cover and placeholder depend on the layout. thumbnail(0.1f) first shows a tenth-size
        // version of the same image. Layouts not listed here, such as multiple_items_row_content,
        // load no image.
        when (adapterViewId) {
            R.layout.content_playlist, R.layout.search_result, R.layout.user_video_simple -> {
                holder.contentThumbnail?.let {
                    GlideApp.with(context)
                        .load(content.landscapeCover)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.video_placeholder)
                        .into(it)
                }
            }
            R.layout.circle_shape_layout -> {
                holder.contentThumbnail?.let {
                    GlideApp.with(context)
                        .load(content.landscapeCover)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.content_preview_placeholder)
                        .into(it)
                }

                // This second request targets the same ImageView. Glide clears the earlier request
                // on that view, so the portrait cover is the one that ends up displayed.
                holder.contentThumbnail?.let {
                    GlideApp.with(context)
                        .load(content.portraitCover)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.content_portrait_placeholder)
                        .into(it)
                }
            }

            R.layout.content -> {
                holder.contentThumbnail?.let {
                    GlideApp.with(context)
                        .load(content.portraitCover)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.content_portrait_placeholder)
                        .into(it)
                }
            }

            R.layout.grid_content_playlist -> {
                holder.contentThumbnail?.let {
                    GlideApp.with(context)
                        .load(content.landscapeCover)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.content_preview_placeholder)
                        .into(it)
                }

                // As in the circle layout, this portrait request replaces the landscape one just
                // started on the same view.
                holder.contentThumbnail?.let {
                    GlideApp.with(context)
                        .load(content.portraitCover)
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.content_portrait_placeholder)
                        .into(it)
                }
            }
        }
    }

    /**
     * This method is used to mark the currently playing item in the playlist layouts.
     *
     * {@see ContentAdapter#currentlyPlaying} is the index of the item being
     * played.
     */
    private fun setCurrentlyPlayingItemUI(holder: ContentHolder, position: Int) {

        // In the list playlist, only the row at currentlyPlaying shows the playing icon. Outside
        // kids mode, both branches paint the root view black.
        if (adapterViewId == R.layout.content_playlist) {
            if (currentlyPlaying == position) {
                holder.contentPlaying?.visible()
                if (!isKidsMode) {
                    holder.contentPlaying?.rootView?.setBackgroundColor(context.resources.getColor(R.color.black))
                }

            } else {
                holder.contentPlaying?.gone()
                if (!isKidsMode) {
                    holder.contentPlaying?.rootView?.setBackgroundColor(context.resources.getColor(R.color.black))
                }

            }
        }

        // In the grid playlist, the playing row also gets the dimming overlay, and every other row
        // hides both views.
        if (adapterViewId == R.layout.grid_content_playlist) {

            if (currentlyPlaying == position) {
                holder.contentPlaying?.visible()
                holder.contentOverlay?.visible()
            } else {
                holder.contentPlaying?.gone()
                holder.contentOverlay?.gone()
            }

        }
    }

    /**
     * This method ensures the content name is hidden or shown depending on which layout the
     * adapter is using
     */
    private fun setContentNameVisibility(holder: ContentHolder) {
        // invisible keeps the title's space in the portrait and circle layouts. The row layout
        // shows the title and adds a play icon when the parent category type is
        // "CurrentlyWatching".
        if (adapterViewId == R.layout.content) {
            holder.contentName?.invisible()
        }
        if (adapterViewId == R.layout.multiple_items_row_content) {
            holder.contentName?.visible()
            if (parentCategory?.category_type == "CurrentlyWatching") {
                holder.playIcon?.visible()
            }
        }
        if (adapterViewId == R.layout.circle_shape_layout) {
            holder.contentName?.invisible()
        }
    }

    /**
     * This method fills the year text of an item with "live", the episode count or the duration
     */
    private fun setContentYear(content: Content, holder: ContentHolder) {
        var duration = 0
        // MixedContent is checked first because it wraps another content: a wrapped LiveStream
        // shows the live string, a wrapped Season shows for example "5 episodes", and anything
        // else falls back to the wrapper's own duration.
        if (content is MixedContent) {
            if (content.content is LiveStream) {
                holder.contentYear?.text = holder.contentYear?.context?.resources?.getString(R.string.live)
                return
            } else if (content.content is Season) {
                val season = content.content as Season
                holder.contentYear?.text = "${season.episodes_count} episodes"
                return
            }
            duration = content.duration
        } else if (content is LiveStream) {
            holder.contentYear?.text = holder.contentYear?.context?.resources?.getString(R.string.live)
            return
        } else if (content is Season) {
            holder.contentYear?.text = "${content.episodes_count} episodes"
            return
        } else if (content is CurrentlyWatching) {
            // A CurrentlyWatching entry takes the duration of the video it wraps.
            duration = content.video.duration
        } else {
            duration = content.duration
        }
        setDuration(holder, duration)
    }

    /**
     * This method is an extension of {@link #setContentYear}. It shows the formatted duration,
     * or nothing when the duration is 0.
     */
    private fun setDuration(holder: ContentHolder, duration: Int) {
        // A duration of 0 clears the text rather than calling the formatter, so unknown lengths
        // show nothing.
        val runTime: String = if (duration != 0) {
            MainApplication.getFormattedDuration(duration)
        } else {
            ""
        }
        holder.contentYear?.text = runTime
    }

    /**
     * This method is used to show how far a currently watching video has been played
     */
    private fun setCurrentlyWatchProgress(holder: ContentHolder, currentlyWatching: CurrentlyWatching) {
        val video = currentlyWatching.video

        // The maximum multiplies video.duration by 1000 as a Long, while the progress uses
        // movie_current_time unscaled. Example: a duration of 120 gives a max of 120000, and a
        // current time of 60000 then fills half the bar.
        holder.progressBarContent?.max = (video.duration * 1000L).toInt()
        holder.progressBarContent?.progress = currentlyWatching.movie_current_time.toInt()
        holder.progressBarContent?.visible()
    }

    /**
     * This function is used to modify the UI for Kid's mode
     */
    private fun modifyViewForKids(holder: ContentHolder) {
        // The year is made invisible, not gone, so it still takes its space. The title gets two
        // lines, padding and a fixed height from the kids dimensions.
        holder.contentYear?.invisible()
        holder.contentName?.maxLines = 2

        val padding: Int =
            context.resources.getDimensionPixelSize(R.dimen.kids_title_text_view_padding)
        holder.contentName?.setPadding(padding, padding, padding, padding)

        // The layout params are changed in place and then assigned back, so the TextView requests
        // a new layout with the fixed height.
        val textViewLayoutParams = holder.contentName?.layoutParams
        textViewLayoutParams?.height =
            context.resources.getDimensionPixelSize(R.dimen.kids_title_text_view_height)
        holder.contentName?.layoutParams = textViewLayoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is cloned with a kids or adults theme wrapper, so theme attributes in the
        // item layout resolve against that theme. viewType is ignored because every row uses
        // adapterViewId.
        var someTheme = if (isKidsMode) R.style.AppKidsTheme else R.style.AppAdultsTheme
        val someTheme2 = ContextThemeWrapper(parent.context, someTheme)
        val v =
            LayoutInflater.from(parent.context).cloneInContext(someTheme2).inflate(
                adapterViewId,
                parent,
                false
            )

        return ContentHolder(v)
    }

    override fun getItemCount(): Int {
        // contents is never null, so this is just the list size.
        return contents.size ?: 0
    }

    /**
     * The add methods append without removing duplicates and then refresh the whole list.
     */
    fun addLiveStreams(live_streams: ArrayList<LiveStream>) {
        contents?.addAll(live_streams)
        notifyDataSetChanged()
    }

    fun addMixedContents(contents: ArrayList<MixedContent>) {
        this.contents?.addAll(contents)
        notifyDataSetChanged()
    }

    fun addVideos(videos: ArrayList<Video>) {
        contents?.addAll(videos)
        notifyDataSetChanged()
    }

    fun addSeasons(seasons: ArrayList<Season>) {
        contents?.addAll(seasons)
        notifyDataSetChanged()
    }

    /**
     * A null list is ignored, and entries whose video is null are skipped. The refresh runs even
     * if nothing was added.
     */
    fun addCurrentlyWatchingVideos(currentlyWatchings: ArrayList<CurrentlyWatching>?) {
        if (currentlyWatchings == null) return
        for (currentlyWatching in currentlyWatchings) {
            if (currentlyWatching.video != null) {
                contents?.addAll(arrayListOf(currentlyWatching))
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The list is emptied without any notify call. The view only catches up at a later
     * notification, such as the one each add method issues.
     */
    fun clear() = contents.clear()

    fun addContents(contents: java.util.ArrayList<Content>) {
        this.contents?.addAll(contents)
        notifyDataSetChanged()
    }

    /**
     * The old row is redrawn without the marker and the new row with it. Example: moving from 2 to
     * 5 rebinds rows 2 and 5. The position is not range-checked.
     */
    fun setCurrentlyPlaying(position: Int) {
        notifyItemChanged(currentlyPlaying)
        currentlyPlaying = position
        notifyItemChanged(currentlyPlaying)
    }

    /**
     * onContentClick receives the bound item and the adapter's parent category. onContentOptions
     * receives the item and the chosen menu entry from menu_my_videos.
     */
    interface onContentClickListener {
        fun onContentClick(
            content: Content?,
            parentCategory: ContentCategory?
        )

        fun onContentOptions(content: Content, menuItem: MenuItem)
    }

    companion object {
        private const val TAG = "ContentAdapter"
    }
}
