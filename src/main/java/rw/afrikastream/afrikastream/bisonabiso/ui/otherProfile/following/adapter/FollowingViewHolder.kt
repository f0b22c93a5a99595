/*
 * Binds one FollowingUser row. A full bind loads the avatar with Glide, sets the nickname, hides
 * the contact button and wires the avatar and name clicks. updateFollowing runs only on a FOLLOWED
 * partial bind and sets the button's selected state, label and click target from is_followed. Each
 * view is looked up once per holder and reused on every rebind.
 */
package rw.afrikastream.afrikastream.bisonabiso.ui.otherProfile.following.adapter

import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import de.hdodenhof.circleimageview.CircleImageView
import android.widget.TextView
import rw.afrikastream.afrikastream.R
import rw.afrikastream.afrikastream.bisonabiso.data.models.FollowingUser
import rw.afrikastream.afrikastream.bisonabiso.internal.gone
import rw.afrikastream.afrikastream.bisonabiso.internal.setThrottleOnClickListener
import rw.afrikastream.afrikastream.bisonabiso.internal.threadUnsafeLazy
import rw.afrikastream.afrikastream.bisonabiso.ui.base.BaseViewHolder
import rw.afrikastream.afrikastream.util.GlideApp

class FollowingViewHolder(
    parent: ViewGroup,
    private val listener: FollowingAdapter.FollowingListener)
    : BaseViewHolder<FollowingUser>(parent, R.layout.biso_item_following, listener::onItemClick){

    /**
     * The first access runs findViewById and later binds reuse the cached view. The
     * non-synchronized lazy relies on binding happening on one thread.
     */
    private val civAvatar       by threadUnsafeLazy { itemView.findViewById<CircleImageView>(R.id.civ_avatar       ) }
    private val tvContactName   by threadUnsafeLazy { itemView.findViewById<TextView>      (R.id.tv_contact_name   ) }
    private val btnContact      by threadUnsafeLazy { itemView.findViewById<MaterialButton>(R.id.btn_contact      ) }

    override fun onBind(item: FollowingUser) {
        super.onBind(item)

        //renderImage
        GlideApp.with(civAvatar)
            .load(item.user?.tnnUser?.userPhotoThumb)
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(civAvatar)

        //render name
        tvContactName.text = item.user?.tnnUser?.nickName ?: ""

        // A full bind hides the button every time, and updateFollowing does not change its
        // visibility.
        btnContact.gone()

        //render actions
        civAvatar.setThrottleOnClickListener {
            // Tapping the avatar and tapping the name both call onAvatarClick with the bound item.
            listener.onAvatarClick(item)
        }

        tvContactName.setThrottleOnClickListener {
            listener.onAvatarClick(item)
        }
    }

    fun updateFollowing(item: FollowingUser) {
        // is_followed is compared with true, so both null and false take the else branch.
        if (item.is_followed == true) {
            // A followed user gets an unselected button labelled follow, and a tap calls
            // onFollowingClick.
            btnContact.isSelected = false
            btnContact.text = itemView.context.getString(R.string.follow)

            // The listener is set again on each update so the closure captures the current item,
            // not an earlier one.
            btnContact.setThrottleOnClickListener {
                listener.onFollowingClick(item)
            }

        } else {
            // A user who is not followed, or whose is_followed is null, gets a selected button
            // labelled unfollow, and a tap calls onFollowClick.
            btnContact.isSelected = true
            btnContact.text = itemView.context.getString(R.string.unfollow)
            btnContact.setThrottleOnClickListener {
                listener.onFollowClick(item)
            }
        }
    }
}
