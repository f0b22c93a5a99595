/*
 * Binds one FollowingUser row: an avatar loaded with Glide, a nickname and a follow toggle button.
 * Views are looked up on first access and then cached. onBind fills the whole row. updateFollowing
 * repeats only the button part, for the payload path in FollowingAdapter. All clicks go through
 * setThrottleOnClickListener to the listener, and the button's target depends on is_followed.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.following.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

/**
 * A click on the whole row is passed to the base class as listener::onItemClick.
 */
internal class FollowingViewHolder(
    parent: ViewGroup,
    private val listener: FollowingAdapter.FollowingListener
) : BaseViewHolder<FollowingUser>(parent, R.layout.biso_item_following, listener::onItemClick) {

    private val civAvatar by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.civ_avatar) }
    private val tvContactName by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_contact_name) }
    private val btnContact by threadUnsafeLazy { itemView.findViewById<MaterialButton>(R.id.btn_contact) }

    override fun onBind(item: FollowingUser) {
        super.onBind(item)
        // Glide is bound to the avatar view, so each load belongs to that view.
        val glide = GlideApp.with(civAvatar)
        // A null user, tnnUser or thumbnail path ends in the error drawable, so a recycled row
        // never shows the previous user's photo.
        glide.load(item.user?.tnnUser?.userPhotoThumb)
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(civAvatar)
        // The empty-string fallback clears a recycled row's old name.
        tvContactName.text = item.user?.tnnUser?.nickName ?: ""
        // Both branches set selection, text and listener, so a recycled row carries nothing over.
        // A followed user gets "unfollow" and is routed to onFollowingClick.
        if (item.is_followed) {
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.unfollow)
            btnContact.setThrottleOnClickListener {
                listener.onFollowingClick(item)
            }
        } else {
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener {
                listener.onFollowClick(item)
            }
        }
        // The avatar and the name both call onAvatarClick.
        civAvatar.setThrottleOnClickListener {
            listener.onAvatarClick(item)
        }
        tvContactName.setThrottleOnClickListener {
            listener.onAvatarClick(item)
        }
    }

    /**
     * Mirrors the button branch of onBind and must stay in step with it. It also re-registers the
     * click listener, so later clicks pass the new item rather than the one captured when onBind
     * ran.
     */
    fun updateFollowing(item: FollowingUser){
        if (item.is_followed) {
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.unfollow)
            btnContact.setThrottleOnClickListener {
                listener.onFollowingClick(item)
            }
        } else {
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener {
                listener.onFollowClick(item)
            }
        }
    }
}
