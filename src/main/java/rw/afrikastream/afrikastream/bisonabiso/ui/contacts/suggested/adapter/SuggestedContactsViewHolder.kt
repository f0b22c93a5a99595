/*
 * Binds a User to a suggested-contact row by loading the avatar thumbnail with Glide, showing the
 * nickname and a mutual-contacts line, and setting the follow button from the user's follow state.
 * Each click goes to the SuggestedListener passed in, and row clicks go to its onItemClick through
 * BaseViewHolder. updateFollowing can be called again on its own to refresh only the follow
 * button.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.suggested.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.User
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

class SuggestedContactsViewHolder(
    parent: ViewGroup,
    private val listener: SuggestedContactsAdapter.SuggestedListener
) : BaseViewHolder<User>(parent, R.layout.biso_item_suggested_contact, listener::onItemClick) {

    /**
     * Each view is looked up on first access and then reused across later binds of this holder.
     */
    private val civAvatar by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.civ_avatar) }
    private val tvContactName by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_contact_name) }
    private val tvContactMutualFriends by threadUnsafeLazy { itemView.findViewById<TextView>(R.id.tv_contact_mutual_friend) }
    private val btnFollow by threadUnsafeLazy { itemView.findViewById<MaterialButton>(R.id.btn_follow) }
    private val btnHide by threadUnsafeLazy { itemView.findViewById<MaterialButton>(R.id.btn_hide) }

    override fun onBind(item: User) {
        super.onBind(item)
        // When tnnUser or its photo is null, or loading fails, the user drawable is shown instead.
        // The same drawable shows while the image loads.
        GlideApp.with(civAvatar)
            .load(item.tnnUser?.photoThumb)
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(civAvatar)
        tvContactName.text = item.tnnUser?.nickName ?: ""
        tvContactMutualFriends.apply {
            // The count passed is always zero, so this line always shows the zero form of the
            // plural.
            text = context.resources.getQuantityString(R.plurals.mutual_contacts, 0, 0)
        }
        updateFollowing(item)
        // Click handlers are set again on every bind so that they capture the item currently
        // shown.
        btnHide.setThrottleOnClickListener { listener.onHideClick(item) }
        tvContactName.setThrottleOnClickListener { listener.onAvatarClick(item) }
        civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }
    }

    fun updateFollowing(item: User) {
        val onClick: (View) -> Unit
        // The selected state is inverted. A followed user gets an unselected button labelled
        // unfollow, and any other user gets a selected button labelled follow.
        if (item.is_followed) {
            btnFollow.isSelected = false
            btnFollow.text = itemView.context.getString(R.string.unfollow)
            onClick = { listener.onUnFollowClick(item) }
        } else {
            btnFollow.isSelected = true
            btnFollow.text = itemView.context.getString(R.string.follow)
            onClick = { listener.onFollowClick(item) }
        }
        // The lambda is picked by the branch above, so one tap calls only onFollowClick or only
        // onUnFollowClick, matching the current state.
        btnFollow.setThrottleOnClickListener(onClick)
    }

}
