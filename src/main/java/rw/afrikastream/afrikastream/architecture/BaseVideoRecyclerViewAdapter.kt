package rw.afrikastream.afrikastream.architecture

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.afrikastream.mtnrw.R
import com.google.android.exoplayer2.ui.PlayerView

import im.ene.toro.ToroPlayer
import im.ene.toro.ToroUtil
import im.ene.toro.exoplayer.ExoPlayerViewHelper
import im.ene.toro.helper.ToroPlayerHelper
import im.ene.toro.media.PlaybackInfo
import im.ene.toro.widget.Container

/**
 * Adapter for item lists that may carry a video, with Toro auto-play driven by each holder's
 * ExoPlayerViewHelper. It tracks the last playing helper so the host can pause and resume it.
 */
abstract class BaseVideoRecyclerViewAdapter<S : BaseItemState, V : ViewDataBinding, I>
/**
 * Stores our list of items, and Listener
 *
 * @param list        List of items
 */

constructor(private var list: MutableList<I>?, open val listener: Listener<I>) :
    RecyclerView.Adapter<BaseVideoRecyclerViewAdapter<S, V, I>.BaseViewHolder<V>>() {
    /**
     * Set when a holder reports onPlaying and cleared when that holder is released; startPlay and
     * stopPlay act only on this helper.
     */
    private var lastHelper: ToroPlayerHelper? = null
    val items: List<I>
        get() = list!!

    override fun getItemCount(): Int {
        return if (list != null) list!!.size else 0
    }

    protected abstract fun createItemState(item: I, listener: Listener<I>): S

    // Layout inflated for each item
    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    /**
     * Clear all data out from the current list, and install a new list
     *
     * @param newList Our new list
     */
    fun replace(newList: List<I>?) {
        // A null list becomes an empty mutable list, so the later list!! accesses do not throw
        // after a replace.
        list = newList?.toMutableList() ?: mutableListOf()
        notifyDataSetChanged()
    }

    /**
     * Gets an item out of our list, must not be called while the list is null
     *
     * @param position index of item to get
     * @return our item at index position
     */
    fun getItem(position: Int): I {
        return list!![position]
    }

    /**
     * Gets the index of an item in our list, must not be called while the list is null
     *
     * @param item The item to look up
     * @return Index of the item in our list
     */
    fun getItemPosition(item: I): Int {
        return list!!.indexOf(item)
    }

    /**
     * Remove an item from our list at index position
     *
     * @param position index of item to remove
     */
    fun removeItem(position: Int) {
        if (list != null) {
            list!!.removeAt(position)
            notifyItemRemoved(position)
            // Items after the removed one shift down by one. Size 5, remove at 1: the list holds 4
            // and positions 1..3 (size 3) are rebound.
            val size = list!!.size - position
            if (size > 0) {
                notifyItemRangeChanged(position, size)
            }
        }
    }

    /**
     * Insert an item to our list
     *
     * @param item object to add to our list
     */
    fun insertItem(item: I) {
        if (list != null) {
            list!!.add(item)
        }
        notifyItemInserted(if (list != null) list!!.size - 1 else 0)
    }

    /**
     * Convenience method to replaceAll whole list
     *
     * @param list list to replace
     */
    fun replaceAll(list: List<I>) {
        // toMutableList copies, so later edits here do not touch the caller's list.
        this.list = list.toMutableList()
        super.notifyDataSetChanged()
    }

    /**
     * Remove all items from our list
     */
    fun removeAll() {
        if (list != null) {
            list!!.clear()
        }
        super.notifyDataSetChanged()
    }

    /**
     * Add a collection of new items to our list
     *
     * @param items items to add to our list
     */
    fun addAll(items: List<I>?) {
        // The size is read before addAll so the inserted range starts at the old end. With 3 items
        // plus 2 new, the range is 3..4.
        val currentSize = if (list != null) list!!.size else 0
        if (items != null) {
            if (list == null) list = mutableListOf()
            list?.addAll(items)
            notifyItemRangeInserted(currentSize, items.size)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        i: Int
    ): BaseViewHolder<V> {
        val binding = DataBindingUtil.inflate<V>(
            LayoutInflater.from(viewGroup.context),
            getLayoutResId(), viewGroup, false
        )

        return BaseViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<V>,
        position: Int
    ) {
        holder.bindItem(list!![position])
    }

    /**
     * A holder is reused for other items, so its player is stopped and freed before reuse.
     */
    override fun onViewRecycled(holder: BaseViewHolder<V>) {
        if (null != holder.helper) holder.helper!!.pause()
        if (null != holder.helper) holder.helper!!.release()
        holder.helper = null

        super.onViewRecycled(holder)
    }

    fun startPlay() {
        if (lastHelper != null) lastHelper!!.play()
    }

    fun stopPlay() {
        if (lastHelper != null) lastHelper!!.pause()
    }

    interface Listener<I> {
        fun onItemClick(item: I)
    }

    inner class BaseViewHolder<V : ViewDataBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root),
        ToroPlayer, ToroPlayer.EventListener {

        var mTmpDetached: Boolean = false
        var helper: ToroPlayerHelper? = null
        var mediaUri: Uri? = null
        var playerView: PlayerView?=binding.root.findViewById(R.id.player)
        var posterView: ImageView?=binding.root.findViewById(R.id.posterView)
        init {
            // Move the poster into the player's overlay so it covers the video until playback starts
            playerView?.removeView(posterView)
            playerView?.overlayFrameLayout?.addView(posterView)
        }

        fun bind(media: Uri){
            posterView?.visibility=View.VISIBLE
            mediaUri = media
        }
        fun bindItem(item: I) {
            // A new state object is built on every bind.
            val state = createItemState(item, listener)
            // Binding variable id of the item state
            binding.setVariable(1, state)
            binding.executePendingBindings()
        }


        //Toro Player
        override fun getCurrentPlaybackInfo(): PlaybackInfo {
            return if (helper != null) helper!!.latestPlaybackInfo else PlaybackInfo()
        }

        override fun initialize(container: Container, playbackInfo: PlaybackInfo) {
            // The helper is created lazily and needs mediaUri set through bind first, or the !!
            // throws.
            if (helper == null) {
                helper = ExoPlayerViewHelper(this, mediaUri!!)

            }
            if (helper != null) helper!!.addPlayerEventListener(this)
            if (helper != null) helper!!.initialize(container, playbackInfo)
        }
        override fun play() {
            if (helper != null && helper != null) helper!!.play()
        }

        override fun pause() {
            if (helper != null && helper != null) helper!!.pause()

        }

        override fun isPlaying(): Boolean {
            return helper != null && helper!!.isPlaying
        }

        override fun release() {
            if (helper != null) {
                if (helper != null) helper!!.removePlayerEventListener(this)
                if (helper != null) helper!!.release()
                // Cleared only when it is this holder's helper, so startPlay does nothing until
                // another item reaches onPlaying.
                if (lastHelper === helper) lastHelper = null
                helper = null
            }
        }

        override fun wantsToPlay(): Boolean {
            // The item asks to play only when at least 85% of it is visible.
            return ToroUtil.visibleAreaOffset(this, itemView.parent) >= 0.85
        }

        override fun getPlayerOrder(): Int {
            // Toro orders candidate players by adapter position.
            return adapterPosition
        }

        override fun getPlayerView(): View {
            // Throws if the item layout has no view with the player id.
            return playerView!!
        }

        override fun isTmpDetached(): Boolean {
            return mTmpDetached
        }

        override fun setTmpDetached(tmpDetached: Boolean) {
            mTmpDetached = tmpDetached
        }

        override fun onFirstFrameRendered() {
            posterView?.visibility=View.GONE

        }
        override fun onBuffering() {}

        override fun onPlaying() {
            // The poster is hidden once playback runs and is shown again on pause.
            posterView?.visibility=View.GONE
            lastHelper = helper

        }

        override fun onPaused() {
            posterView?.visibility=View.VISIBLE

        }

        override fun onCompleted() {


        }
    }

}
