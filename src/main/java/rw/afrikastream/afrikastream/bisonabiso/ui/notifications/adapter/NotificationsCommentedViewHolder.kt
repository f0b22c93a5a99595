/*
 * Binds one comment or comment-mention notification row. It loads the sender's avatar, builds a
 * styled title from the sender's nickname and a message chosen by type, shows a relative time,
 * highlights the comment text and loads a video thumbnail. Child views are looked up once per
 * holder and reused. Holders are recycled, so every onBind rewrites or clears each view to avoid
 * showing the previous item's data.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.notifications.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import de.hdodenhof.circleimageview.CircleImageView

import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.Notification
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.bisonabiso.util.DateUtils
import rw.afrikastream.afrikastream.bisonabiso.util.Utils
import rw.afrikastream.afrikastream.extensions.toPx
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.GlideApp

class NotificationsCommentedViewHolder(
    parent: ViewGroup,
    private val listener: NotificationsAdapter.NotificationListener
) :
    BaseViewHolder<Notification>(parent, R.layout.biso_item_notification_commented, listener::onItemClick) {

    /**
     * Found lazily on first use and cached for the holder's life; threadUnsafeLazy assumes access
     * only from the UI thread.
     */
    private val civAvatar: CircleImageView by threadUnsafeLazy { itemView.findViewById(R.id.civ_avatar) }
    private val tvTitle: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_title) }
    private val tvTime: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_time) }
    private val tvComment: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_comment) }
    private val ivPreview: AppCompatImageView by threadUnsafeLazy { itemView.findViewById(R.id.iv_preview) }

    /**
     * Both style fields resolve once per holder from the theme at construction; the second is
     * written with the condition inverted but yields the same style for a given theme.
     */
    private val bisoNotificationUserStyle: Int =
        if (AppThemeUtility.isDarkTheme()) R.style.BisoNotificationUserDarkStyle
        else R.style.BisoNotificationUserStyle

    private val bisoNotificationTitleStyle: Int =
        if (!AppThemeUtility.isDarkTheme()) R.style.BisoNotificationUserStyle
        else R.style.BisoNotificationUserDarkStyle


    override fun onBind(item: Notification) {
        super.onBind(item)

        GlideApp.with(civAvatar)
            .load(item.user?.tnnUser?.userPhotoThumb)
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(civAvatar)
        // Re-registered on every bind so the click reports the current item, not the one the
        // recycled holder showed before.
        civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }

        // A missing user or nickname gives an empty name rather than a null in the title.
        val username = item.user?.tnnUser?.nickName.orEmpty()
        // The @ is added only to non-blank names, e.g. "amina" becomes "@amina", while a blank
        // stays as-is, so no lone "@" appears.
        val postOwner = item.video?.user?.tnnUser?.nickName.orEmpty()
            .let { if (it.isNotBlank()) "@$it" else it }
        // Only comment and mentionComment produce text; any other type gets an empty message,
        // though the adapter sends only those two here.
        val message: String = when (item.type) {
            NOTIFICATION_COMMENT -> itemView.context.getString(R.string.notification_commented)
            NOTIFICATION_MENTION_COMMENT -> itemView.context.getString(
                R.string.notification_mention_comment,
                postOwner
            )
            else -> ""
        }

        // "{0} {1}" places the name and the message with their own styles; SPANNABLE stores the
        // result as a Spannable.
        tvTitle.setText(
            Utils.formatTextWithRules(
                itemView.context, "{0} {1}",
                username, bisoNotificationUserStyle,
                message, bisoNotificationTitleStyle,
                R.style.BisoFeedMentionStyle
            ),
            TextView.BufferType.SPANNABLE
        )
        // unixUpdatedAt is in seconds and is scaled to milliseconds, e.g. 1_700_000_000 becomes
        // 1_700_000_000_000, to compare with the current clock.
        tvTime.text = DateUtils.getFormattedFeedTime(
            itemView.context, item.unixUpdatedAt * 1000L, System.currentTimeMillis()
        )
        // Zero means no timestamp, so the already computed text is hidden; visibility is set both
        // ways because holders are recycled.
        if (item.unixUpdatedAt == 0L) tvTime.gone() else tvTime.visible()
        tvComment.setText(
            Utils.formatHighlight(
                tvComment.context,
                item.comment?.comment.orEmpty(),
                R.style.BisoTextStyleHighlightYellow
            )
        )

        // RoundedCorners takes pixels, so 4 dp is converted for the screen density.
        val circleCornersRadius = 4f.toPx()
        // getOrNull(0) gives null for an empty thumbnail list, as does a missing comment, video or
        // list.
        val imageUrl = item.comment?.video?.thumbnails?.getOrNull(0)
        if (!imageUrl.isNullOrBlank()) {
            // Crops to fill first, then rounds the corners of the cropped bitmap.
            val multi = MultiTransformation(CenterCrop(), RoundedCorners(circleCornersRadius))
            Glide.with(ivPreview)
                .load(imageUrl)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(ivPreview)
        } else {
            // Cancels any load still pending for the previous item and blanks the image, so a
            // recycled row never keeps an old thumbnail.
            Glide.with(ivPreview).clear(ivPreview)
            ivPreview.setImageDrawable(null)
        }
    }
}
