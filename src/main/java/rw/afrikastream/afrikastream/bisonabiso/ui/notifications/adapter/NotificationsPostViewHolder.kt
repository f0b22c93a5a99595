/*
 * Binds one notification row in a list. The holder inflates the notification item layout and hands
 * the base class the listener's item-click callback; each onBind then fills the avatar, a styled
 * title line, a relative time and a video preview. A "report" notification takes its avatar and
 * name from the userEntity given at construction and its preview from the reported video. Other
 * types read these from the notification's own user and video. Avatar taps go to the listener's
 * onAvatarClick, and the text styles are picked from the theme once per holder.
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
import rw.afrikastream.afrikastream.bisonabiso.data.database.model.UserEntity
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

class NotificationsPostViewHolder(
	parent: ViewGroup,
	private val listener: NotificationsAdapter.NotificationListener,
	private val userEntity: UserEntity?,
) : BaseViewHolder<Notification>(parent, R.layout.biso_item_notification_added, listener::onItemClick) {

	/**
	 * Each view is found with findViewById on first use and then reused on later binds of this
	 * holder.
	 */
	private val civAvatar: CircleImageView by threadUnsafeLazy {
		itemView.findViewById(R.id.civ_avatar)
	}

	private val tvTitle: TextView by threadUnsafeLazy {
		itemView.findViewById(R.id.tv_title)
	}

	private val tvTime: TextView by threadUnsafeLazy {
		itemView.findViewById(R.id.tv_time)
	}

	private val ivPreview: AppCompatImageView by threadUnsafeLazy {
		itemView.findViewById(R.id.iv_preview)
	}

	/**
	 * The theme is read once, when the holder is created, so a later theme switch only affects
	 * holders created after it.
	 */
	private val bisoNotificationUserStyle = if (AppThemeUtility.isDarkTheme()) {
		R.style.BisoNotificationUserDarkStyle
	} else {
		R.style.BisoNotificationUserStyle
	}

	private val bisoNotificationTitleStyle = if (!AppThemeUtility.isDarkTheme()) {
		R.style.BisoNotificationUserStyle
	} else {
		R.style.BisoNotificationUserDarkStyle
	}

	override fun onBind(item: Notification) {
		super.onBind(item)

		val avatar = if (item.type == "report") {
			userEntity?.photoThumb
		} else {
			item.user?.tnnUser?.userPhotoThumb
		}
		// A failed load leaves the default user drawable in the avatar.
		GlideApp.with(civAvatar)
			.load(avatar)
			.error(R.drawable.user)
			.into(civAvatar)

		civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }

		// The description fills the report string's format argument and falls back to empty when
		// the report or its description is missing.
		val reportTitle = item.report?.description ?: ""
		val username = if (item.type == "report") {
			userEntity?.nickname ?: ""
		} else {
			item.user?.tnnUser?.nickName ?: ""
		}
		// An unknown type gives an empty title, so only the username part carries text.
		val title = when (item.type) {
			"post" -> itemView.context.getString(R.string.notification_added_new_post)
			"repost_video" -> itemView.context.getString(R.string.notification_repost_video)
			"mentionVideo" -> itemView.context.getString(R.string.notification_mention_video)
			"like" -> itemView.context.getString(R.string.notification_liked_your_post)
			"report" -> itemView.context.getString(R.string.notification_report, reportTitle)
			else -> ""
		}
		// The username and the title go into the two slots of the pattern, each with its own
		// style.
		val titleStyled = Utils.formatStyles(
			itemView.context,
			"{0} {1}",
			username,
			bisoNotificationUserStyle,
			title,
			bisoNotificationTitleStyle
		)
		tvTitle.setText(titleStyled, TextView.BufferType.SPANNABLE)

		// The stored time is in seconds, so it is scaled to milliseconds; for example,
		// 1,700,000,000 becomes 1,700,000,000,000 before it is compared with the current clock.
		tvTime.text = DateUtils.getFormattedFeedTime(
			itemView.context,
			item.unixUpdatedAt * 1000L,
			System.currentTimeMillis()
		)
		// A zero timestamp is still formatted above, but the time view is then hidden.
		if (item.unixUpdatedAt == 0L) tvTime.gone() else tvTime.visible()

		// Corner radius of 4 converted to pixels for the rounded preview.
		val radius = 4f.toPx()
		val preview = if (item.type == "report") {
			item.report?.video?.thumbnails?.getOrNull(0)
		} else {
			item.video?.thumbnails?.getOrNull(0)
		}

		// Glide loads the preview only when the first thumbnail is non-blank, and clears it otherwise.
		if (!preview.isNullOrBlank()) {
			val multiTransformation = MultiTransformation(CenterCrop(), RoundedCorners(radius))
			Glide.with(ivPreview)
				.load(preview)
				.apply(RequestOptions.bitmapTransform(multiTransformation))
				.into(ivPreview)
		} else {
			// Clearing matters because a recycled holder would otherwise keep showing the previous
			// row's preview.
			Glide.with(ivPreview).clear(ivPreview)
		}
	}

}
