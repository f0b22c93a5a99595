/*
 * Binds one "someone followed you" notification row. The follower's avatar and a two-part styled
 * title come from the notification's user, and the time line comes from its update timestamp.
 * Avatar and follow taps are sent to the adapter's listener through throttled click handlers. The
 * follow button is hidden on every bind.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.notifications.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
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
import rw.afrikastream.afrikastream.util.AppThemeUtility
import rw.afrikastream.afrikastream.util.GlideApp

/**
 * Gives the base class the row layout and listener::onItemClick as the item callback, alongside
 * the listener kept here.
 */
class NotificationsFollowedViewHolder(
    parent: ViewGroup,
    private val listener: NotificationsAdapter.NotificationListener
) : BaseViewHolder<Notification>(parent, R.layout.biso_item_notification_followed, listener::onItemClick) {

    /**
     * Each view is looked up once, on first access, and then reused each time this holder is
     * rebound.
     */
    private val civAvatar by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.civ_avatar) }
    private val tvTitle by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_title) }
    private val tvTime by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_time) }
    private val btnFollow by threadUnsafeLazy { itemView.findViewById<MaterialButton>(R.id.btn_follow) }

    /**
     * Both styles are picked once when the holder is built, so a theme change does not reach
     * holders that already exist.
     */
    private val bisoNotificationUserStyle = if (AppThemeUtility.isDarkTheme()) R.style.BisoNotificationUserDarkStyle else R.style.BisoNotificationUserStyle
    private val bisoNotificationTitleStyle = if (!AppThemeUtility.isDarkTheme()) R.style.BisoNotificationUserStyle else R.style.BisoNotificationUserDarkStyle

    override fun onBind(item: Notification) {
        super.onBind(item)

        GlideApp.with(civAvatar).load(item.user?.tnnUser?.userPhotoThumb).into(civAvatar)

        // A new listener is set on each bind, so a recycled row reports the item it is showing
        // now.
        civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }

        // {0} is replaced by the nickname, or an empty string, in the user style, and {1} by the
        // followed-you text in the title style. SPANNABLE keeps those style spans.
        tvTitle.setText(
            Utils.formatStyles(
                itemView.context,
                "{0} {1}",
                item.user?.tnnUser?.nickName ?: "",
                bisoNotificationUserStyle,
                itemView.context.getString(R.string.notification_followed_you),
                bisoNotificationTitleStyle
            ),
            TextView.BufferType.SPANNABLE
        )
        // Timestamps are stored in seconds, so 90 becomes 90000 ms. The Long multiply stops Int
        // overflow.
        tvTime.text = DateUtils.getFormattedFeedTime(itemView.context, item.unixUpdatedAt * 1000L, System.currentTimeMillis())

        // A zero timestamp is taken to mean there is no time, so the label is hidden.
        if (item.unixUpdatedAt == 0L) tvTime.gone() else tvTime.visible()

        item.user?.is_followed
        btnFollow.gone()

        btnFollow.setThrottleOnClickListener { listener.onFollowClick(item) }
    }
}
