/*
 * Binds one Comment into the item layout: the avatar loaded through Glide, the nickname, the
 * comment text with highlighted hashtags, mentions and links, a relative timestamp, and a delete
 * button shown only on the user's own comments. Taps on these views go to the shared
 * CommentsListener, and taps on the whole row reach onItemClick through the base class.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.comments.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.hendraanggrian.appcompat.widget.SocialTextView
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Comment
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.util.GlideApp

class CommentsViewHolder(
    parent: ViewGroup,
    private val listener: CommentsAdapter.CommentsListener,
    private val myUserId: Int
) : BaseViewHolder<Comment>(
        parent,
        R.layout.biso_item_comment,
        listener::onItemClick
) {
    /**
     * Each view is looked up once per holder, on first use, and then reused on every later bind.
     */
    private val avatar by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.ic_avatar) }
    private val tvTitle by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvComment by threadUnsafeLazy { itemView.findViewById<SocialTextView>(R.id.tv_comment) }
    private val tvTime by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_time) }
    private val btnDelete by threadUnsafeLazy { itemView.findViewById<AppCompatImageView>(R.id.btnDelete) }

    override fun onBind(item: Comment) {
        super.onBind(item)
        // If the photo fails to load, the user drawable is shown instead.
        GlideApp.with(avatar)
                .load(item.user?.tnnUser?.userPhotoThumb)
                .error(R.drawable.user)
                .into(avatar)
        // Click handlers are set again on every bind, so a recycled holder reports its current
        // item; when the user is null the tap does nothing.
        avatar.setThrottleOnClickListener {
            item.user?.let {
                listener.onUserClick(it)
            }
        }
        // A missing nickname becomes an empty string, which also clears a name left over from a
        // recycled row.
        tvTitle.text = item.user?.tnnUser?.nickName ?: ""
        tvTitle.setThrottleOnClickListener {
            item.user?.let {
                listener.onUserClick(it)
            }
        }
        tvComment.text =
                Utils.formatHighlight(tvComment.context, item.comment
                        ?: "", R.style.BisoTextStyleHighlightYellow)
        tvComment.setOnHashtagClickListener { _, text ->
            listener.onHashtagClick(text.toString())
        }
        tvComment.setOnMentionClickListener { _, text ->
            listener.onMentionClick(text.toString())
        }
        tvComment.setOnHyperlinkClickListener { _, text ->
            listener.onHyperlinkClick(text.toString())
        }
        // unixCreatedAt is in seconds, and multiplying by a Long turns it into milliseconds
        // without Int overflow, e.g. 1700000000 becomes 1700000000000.
        tvTime.text = DateUtils.getFormattedFeedTime(itemView.context,
                item.unixCreatedAt * 1000L, System.currentTimeMillis())

        // Both branches are needed because holders are reused: without gone(), a row that earlier
        // showed the user's own comment would keep its delete button visible.
        if (myUserId != item.userId) {
            btnDelete.gone()
        } else {
            btnDelete.visible()
            btnDelete.setThrottleOnClickListener {
                listener.onDeleteClick(item)
            }
        }
    }
}
