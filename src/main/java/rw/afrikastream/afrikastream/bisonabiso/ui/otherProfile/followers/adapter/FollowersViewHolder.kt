/*
 * Draws one follower row: an avatar loaded with Glide, a nickname, and a follow button. A full
 * bind through onBind hides the button, and only updateFollowing sets its state, text and tap
 * handler. The adapter calls updateFollowing on the FOLLOWED payload path. All taps go to the
 * adapter's listener, and item taps go to it through the base holder.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.followers.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

internal class FollowersViewHolder(
    parent: ViewGroup,
    private val listener: FollowersAdapter.FollowersListener
) : BaseViewHolder<FollowerUser>(parent, R.layout.biso_item_following, listener::onItemClick) {
    /**
     * Each view is looked up once, on first access, and then reused for the holder's lifetime.
     */
    private val civAvatar by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.civ_avatar) }
    private val tvContactName by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_contact_name) }
    private val btnContact by threadUnsafeLazy { itemView.findViewById<MaterialButton>(R.id.btn_contact) }

    override fun onBind(item: FollowerUser) {
        super.onBind(item)
        GlideApp.with(civAvatar)
            .load(item.user?.tnnUser?.userPhotoThumb)
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(civAvatar)
        tvContactName.text = item.user?.tnnUser?.nickName ?: ""
        btnContact.gone()
        // Name and avatar taps both report onAvatarClick, and the handlers are replaced on every
        // bind so they capture the current item.
        tvContactName.setThrottleOnClickListener { listener.onAvatarClick(item) }
        civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }
    }

    fun updateFollowing(item: FollowerUser) {
        // Followed rows are unselected, read unfollow and report onFollowingClick; unfollowed rows
        // are selected, read follow and report onFollowClick, always with the item passed here.
        if (item.is_followed){
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.unfollow)
            btnContact.setThrottleOnClickListener { listener.onFollowingClick(item) }
        }else{
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener { listener.onFollowClick(item) }
        }
    }

}
