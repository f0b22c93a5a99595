/*
 * Binds one Comment to a list row: the author's avatar loads through Glide, the nick name and the
 * highlighted comment body fill the text views, and a delete button appears only on the viewer's
 * own comments. Each tap sends the current item or its user to the CommentsAdapter.CommentListener
 * given at construction. A tap on the whole row goes to listener.onItemClick, which is passed up
 * to BaseViewHolder. CommentsAdapter creates this holder with its own myUserId and listener.
 */
package rw.afrikastream.afrikastream.ui.video_sms.comments

import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.hendraanggrian.appcompat.widget.SocialTextView

import de.hdodenhof.circleimageview.CircleImageView

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.extensions.gone
import rw.afrikastream.afrikastream.extensions.visible
import rw.afrikastream.afrikastream.models.Comment
import rw.afrikastream.afrikastream.util.GlideApp

class CommentViewHolder(
    parent: ViewGroup,
    private val myUserId:Int,
    private val listener: CommentsAdapter.CommentListener
): BaseViewHolder<Comment>(parent, R.layout.biso_item_comment, listener::onItemClick){

    /**
     * The delegate runs each findViewById against itemView, so the ids must exist in
     * biso_item_comment.
     */
    private val avatar by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.ic_avatar) }
    private val tvTitle by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvComment by threadUnsafeLazy { itemView.findViewById<SocialTextView>(R.id.tv_comment) }
    private val tvTime by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_time) }
    private val btnDelete by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.btnDelete) }

    private var videoDurationValue = ""

    override fun onBind(item: Comment) {
        super.onBind(item)

        // With no user, the load model is null, and a null or failed load ends on R.drawable.user.
        GlideApp.with(avatar)
            .load(item.user?.photo_thumb)
            .error(R.drawable.user)
            .into(avatar)
        // Rows are reused, so every bind sets a new click lambda that holds this item. Taps then
        // reach the comment now shown and not one bound earlier. A comment with no user ignores
        // the tap.
        avatar.setThrottleOnClickListener { item.user?.let { listener.onUserClick(it) } }

        // The empty fallback clears a reused row's old name when the user or nick name is null.
        tvTitle.text = item.user?.nick_name ?: ""
        tvTitle.setThrottleOnClickListener { item.user?.let { listener.onUserClick(it) } }
        tvComment.setText(Utils.formatHighlight(tvComment.context,item.body ?: "",R.style.BisoTextStyleHighlightYellow))

        // Only the author of the comment may delete it
        if (myUserId == item.user?.id) {
            // Both the visibility and the click handler are set again on each bind, so a reused
            // row never keeps an earlier comment's delete target.
            btnDelete.visible()
            btnDelete.setThrottleOnClickListener { listener.onDeleteClick(item) }
        } else {
            // When item.user is null, the id is null, cannot equal myUserId, and the button is
            // hidden.
            btnDelete.gone()
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
    }

}
