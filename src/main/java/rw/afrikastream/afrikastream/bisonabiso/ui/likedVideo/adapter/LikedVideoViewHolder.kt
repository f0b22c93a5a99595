/*
 * Binds one User row: an avatar, a nickname and a follow button whose label, selected state and
 * click action follow is_followed. onBind draws the whole row, while updateFollowing repeats only
 * the follow-button part. LikedVideoAdapter calls updateFollowing for the FOLLOWED payload, so the
 * two branches must stay alike. Every click goes to the listener handed in by the adapter.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.likedVideo.adapter

import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import android.widget.TextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

class LikedVideoViewHolder(parent: ViewGroup, private val listener: LikedVideoAdapter.UserListener) :
    BaseViewHolder<User>(parent, R.layout.biso_item_following, listener::onItemClick) {

    /**
     * These view lookups go through threadUnsafeLazy and are deferred until the first bind uses
     * them.
     */
    private val civAvatar: CircleImageView by threadUnsafeLazy {
        itemView.findViewById<CircleImageView>(R.id.civ_avatar)
    }
    private val tvContactName: TextView by threadUnsafeLazy {
        itemView.findViewById<TextView>(R.id.tv_contact_name)
    }
    private val btnContact: MaterialButton by threadUnsafeLazy {
        itemView.findViewById<MaterialButton>(R.id.btn_contact)
    }

    override fun onBind(item: User) {
        super.onBind(item)

        // A null or failing thumbnail URL falls back to the default user drawable.
        GlideApp.with(civAvatar)
            .load(item.tnnUser?.userPhotoThumb)
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(civAvatar)
        tvContactName.text = item.tnnUser?.nickName ?: ""
        // The follow button is hidden for the signed-in user's own entry
        if (rw.afrikastream.afrikastream.models.User.get() != null) {
            val user = rw.afrikastream.afrikastream.models.User.get()
            // A row with no userId still shows the button, and when no user is signed in the
            // button is hidden.
            if (item.userId == null || item.userId != user.id) btnContact.visible() else btnContact.gone()
        } else {
            btnContact.gone()
        }
        if (item.is_followed) {
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.unfollow)
            // The lambda captures this item, so each bind replaces it to report the current follow
            // state.
            btnContact.setThrottleOnClickListener { listener.onUnFollowClick(item) }
        } else {
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener { listener.onFollowClick(item) }
        }
        tvContactName.setThrottleOnClickListener { listener.onAvatarClick(item) }
        civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }
    }

    /**
     * On the payload path the click lambda from the last bind still holds the item with the old
     * is_followed value. Setting it again here keeps follow and unfollow from being swapped.
     */
    fun updateFollowing(item: User) {
        if (item.is_followed) {
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.unfollow)
            btnContact.setThrottleOnClickListener { listener.onUnFollowClick(item) }
        } else {
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener { listener.onFollowClick(item) }
        }
    }
}
