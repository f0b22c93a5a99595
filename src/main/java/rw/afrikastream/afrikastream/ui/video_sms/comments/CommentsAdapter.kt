/*
 * Feeds comments into a list of CommentViewHolder rows. DIFF_CALLBACK matches old and new rows
 * when a new list is submitted. The listener must be set before the first row is created, because
 * each holder captures it. updateLikes asks for a partial rebind of one row under the LIKES
 * payload. updateVideos removes one comment by submitting a copy of the list without it.
 */
package rw.afrikastream.afrikastream.ui.video_sms.comments

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.models.Comment
import rw.afrikastream.afrikastream.models.User

/**
 * Payload tag passed to notifyItemChanged by updateLikes and matched in onBindViewHolder.
 */
private const val LIKES = "LIKES"

class CommentsAdapter constructor(
    private val myUserId: Int
): BaseListAdapter<Comment>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Comment>() {
            // Rows match by id, so a comment whose body changed with the same id keeps its row.
            // areContentsTheSame then returns false, and the row is rebound.
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean =
                oldItem.id == newItem.id
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean =
                oldItem == newItem

        }
    }

    /**
     * Read in onCreateViewHolder. If it is unset there, Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: CommentListener

    interface CommentListener{
        fun onDeleteClick(comment: Comment)
        fun onEditClick(comment: Comment)
        fun onUserClick(user: User)

        fun onItemClick(comment: Comment)
        fun onLongItemClick(comment: Comment): Boolean

        fun onMentionClick(mention: String)
        fun onHashtagClick(hashtag: String)
        fun onHyperlinkClick(hyperlink: String)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<Comment>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full bind through super. A non-empty list sends a
        // CommentViewHolder down the payload branch instead, and only the first payload is read.
        when {
            payloads.isEmpty() -> super.onBindViewHolder(holder, position, payloads)
            holder is CommentViewHolder -> {
                val payload = payloads[0]
                when (payload) {
                    LIKES -> {
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<Comment> {
        return CommentViewHolder(parent, myUserId, listener)
    }


    fun updateLikes(video: Comment) {
        // indexOf finds the comment by equality. For a comment not in the list it returns -1, and
        // nothing is notified.
        val index = currentList.indexOf(video)
        if (index >= 0) {
            notifyItemChanged(index, LIKES)
        }
    }

    fun updateVideos(video: Comment) {
        val index = currentList.indexOf(video)
        if (index >= 0) {
            // currentList is copied, and the comment is removed from the copy rather than from
            // currentList itself.
            submitList(currentList.toMutableList().apply { removeAt(index) })
        }
    }
}
