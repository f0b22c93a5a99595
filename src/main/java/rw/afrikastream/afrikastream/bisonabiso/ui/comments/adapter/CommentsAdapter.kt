/*
 * Shows a list of Comment rows and hands each one to a CommentsViewHolder, together with the
 * listener and the current user's id. DiffUtil first matches rows by id and then compares them
 * with Comment's equals to decide whether a matched row needs rebinding. setListener must run
 * before the first holder is created.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.comments.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseListAdapter
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder

class CommentsAdapter(
    private val myUserId: Int
) : BaseListAdapter<Comment>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Comment>() {
            // Rows count as the same item only when their ids match, so an edited comment rebinds
            // in place instead of being removed and re-inserted.
            override fun areItemsTheSame(oldItem: Comment, newItem: Comment) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Comment, newItem: Comment) = oldItem == newItem
        }
    }

    interface CommentsListener {
        fun onItemClick(comment: Comment)
        fun onLongItemClick(comment: Comment): Boolean
        fun onUserClick(user: User)
        fun onHashtagClick(hashtag: String)
        fun onMentionClick(mention: String)
        fun onHyperlinkClick(hyperlink: String)
        fun onEditClick(comment: Comment)
        fun onDeleteClick(comment: Comment)
    }

    /**
     * Reading this before setListener has run throws UninitializedPropertyAccessException, which
     * onCreateViewHolder would do.
     */
    private lateinit var listener: CommentsListener
    fun setListener(listener: CommentsListener) { this.listener = listener }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Comment> {
        return CommentsViewHolder(parent, listener, myUserId)
    }
}
