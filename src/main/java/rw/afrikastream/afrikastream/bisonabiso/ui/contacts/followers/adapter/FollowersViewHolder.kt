/*
 * Fills one follower row: the avatar thumbnail through Glide, the nickname, and the follow
 * button's label, selected state and click action, all taken from is_followed. Clicks on the row,
 * the name, the avatar and the button go to the adapter's listener. updateFollowing repeats only
 * the button logic from onBind, so the adapter can update the button for a payload-only change.
 * The two branches must be changed together.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.followers.adapter

import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import android.widget.TextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowerUser
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

class FollowersViewHolder(
    parent: ViewGroup,
    private val listener: FollowersAdapter.FollowersListener
) : BaseViewHolder<FollowerUser>(parent, R.layout.biso_item_following, {
    listener.onItemClick(it)
}) {

    // Each view is found once, on first access, and kept for the rest of the holder's life.
    private val civAvatar: CircleImageView by threadUnsafeLazy { itemView.findViewById(R.id.civ_avatar) }
    private val tvContactName: TextView by threadUnsafeLazy { itemView.findViewById(R.id.tv_contact_name) }
    private val btnContact: MaterialButton by threadUnsafeLazy { itemView.findViewById(R.id.btn_contact) }

    public override fun onBind(item: FollowerUser) {
        super.onBind(item)
        // If user or tnnUser is missing, Glide gets a null path. The user drawable covers both
        // loading and failure.
        GlideApp.with(civAvatar).load(item.user?.tnnUser?.userPhotoThumb)
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(civAvatar)
        tvContactName.text = item.user?.tnnUser?.nickName ?: ""
        // The selected state is inverted here. Followed gives not selected, the "unfollow" text
        // and onFollowingClick. Not followed gives selected, the "follow" text and onFollowClick.
        if (item.is_followed) {
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.unfollow)
            // The click listener is set again on every bind, so the lambda captures the item that
            // is shown now and not one from a recycled row.
            btnContact.setThrottleOnClickListener { listener.onFollowingClick(item) }
        } else {
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener { listener.onFollowClick(item) }
        }
        // A click on the name and a click on the avatar both lead to onAvatarClick.
        tvContactName.setThrottleOnClickListener { listener.onAvatarClick(item) }
        civAvatar.setThrottleOnClickListener { listener.onAvatarClick(item) }

    }

    // This gets the new item from the adapter. Setting the button listener again matters here:
    // otherwise later clicks would report the item captured at the last full bind, with its old
    // follow state.
    fun updateFollowing(item: FollowerUser) {
        if (item.is_followed) {
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.unfollow)
            btnContact.setThrottleOnClickListener { listener.onFollowingClick(item) }
        } else {
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.follow)
            btnContact.setThrottleOnClickListener { listener.onFollowClick(item) }
        }
    }
}
