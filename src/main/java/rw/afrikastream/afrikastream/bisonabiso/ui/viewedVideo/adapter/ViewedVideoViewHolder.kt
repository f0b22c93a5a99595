/*
 * Binds one User to a biso_item_following row with an avatar thumbnail, a nickname and a
 * follow/unfollow button. A tap on the name or the avatar goes to onAvatarClick, and a tap on the
 * row goes to onItemClick through the base class. The button calls onFollowClick or
 * onUnFollowClick depending on is_followed. updateFollowing repeats only the button part of
 * onBind, so the adapter can flip it in place.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.viewedVideo.adapter

import android.widget.TextView
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.internal.visible
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

class ViewedVideoViewHolder(parent: ViewGroup, private val listener: ViewedVideoAdapter.UserListener)
    : BaseViewHolder<User>(parent, R.layout.biso_item_following, listener::onItemClick) {

    /**
     * Each view is looked up on first use and then reused across later binds of this holder.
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

        // A null thumbnail or a failed load both fall back to R.drawable.user.
        GlideApp.with(civAvatar)
                .load(item.tnnUser?.userPhotoThumb)
                .placeholder(R.drawable.user)
                .error(R.drawable.user)
                .into(civAvatar)

        // Falls back to an empty name so a recycled row never keeps the previous user's nickname.
        tvContactName.text = item.tnnUser?.nickName ?: ""

        // The follow button is hidden for the signed-in user's own entry or when nobody is signed in
        if (rw.afrikastream.afrikastream.models.User.get() != null &&  rw.afrikastream.afrikastream.models.User.get().id != item.userId){
            btnContact.visible()
        }else btnContact.gone()

        // The click listener is reset on every bind so that a recycled holder reports the current
        // item, and isSelected marks the followed state on the button.
        if (item.is_followed) {
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.unfollow)
            btnContact.setThrottleOnClickListener { listener.onUnFollowClick(item)}
        } else {
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener{ listener.onFollowClick(item)}
        }

        tvContactName.setThrottleOnClickListener{
            listener.onAvatarClick(item)
        }

        civAvatar.setThrottleOnClickListener {
            listener.onAvatarClick(item)
        }
    }

    /**
     * Uses the same button logic as onBind but leaves visibility, avatar and name untouched, so a
     * change to one copy needs the same change in the other.
     */
    fun updateFollowing(item: User) {
        if (item.is_followed) {
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.unfollow)
            btnContact.setThrottleOnClickListener { listener.onUnFollowClick(item)}
        } else {
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener{ listener.onFollowClick(item)}
        }
    }
}
